/*
 * Shows one app-wide loading dialog on whatever activity ActivityManager reports as current, and
 * hides it again. The static ybShow and ybDismiss calls are synchronized on the class and share
 * the static instance, tip text and cancelable flag. onCreateView reads that text and flag later,
 * so ybShow must store them before it calls show. A second ybShow while a dialog is showing or
 * still pending only replaces its text. The finally block in ybDismiss and the onDetach hook clear
 * instance, so a later show builds a fresh dialog.
 */
package org.evdeno.wei.vlife.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import org.evdeno.wei.vlife.R;

/**
 * Filename:    YBLoadDialog
 * Desicption:  加载条
 */
public class YBLoadDialog extends DialogFragment {

    /**
     * 显示事件
     */
    public static void ybShow() {
        // Null content keeps the tip text hidden, and the dialog is cancelable.
        ybShow(null, true);
    }

    /**
     * 显示事件
     *
     * @param content 显示内容
     */
    public static void ybShow(String content) {
        ybShow(content, true);
    }

    /**
     * 显示事件
     *
     * @param context     上下文
     * @param resContent  显示内容
     */
    public static void ybShow(Context context, @StringRes int resContent){
        // Nothing is shown for a null context; otherwise the resource id is resolved to text
        // before delegating.
        if(context != null){
            String content = context.getResources().getString(resContent);
            ybShow(content, true);
        }
    }


    /**
     * 显示事件
     *
     * @param content     显示内容
     * @param cancelable  是否能取消
     */
    public synchronized static void ybShow(String content, boolean cancelable) {
        // Any exception from the fragment calls is printed and swallowed rather than thrown to the
        // caller.
        try {
            Activity currentActivity = ActivityManager.getCurrentActivity();
            // A dialog cannot be attached to a missing or closing activity, to a
            // non-FragmentActivity, or to a destroyed fragment manager, so these cases return
            // silently.
            if(currentActivity == null || currentActivity.isFinishing() ||currentActivity.isDestroyed()){
                return;
            }
            if(!(currentActivity instanceof FragmentActivity)){
                return;
            }
            FragmentManager fm = ((FragmentActivity) currentActivity).getSupportFragmentManager();
            if(fm == null || fm.isDestroyed()){
                return;
            }
            Fragment fragment = fm.findFragmentByTag(DEFAULT_TAG);
            if(fragment == null) fragment = pendingInstance();
            // Reusing the existing dialog keeps only one on screen; in this case the new
            // cancelable value is ignored and only the text changes.
            if(fragment != null && fragment instanceof  YBLoadDialog){
                ((YBLoadDialog)fragment).setText(content);
                return;
            }
            // Stored before show because onCreateView reads these statics when it builds the view
            // later on the main thread.
            sCancelable = cancelable;
            sTipMsg = content;
            instance = new YBLoadDialog();
            if(!(instance.isAdded())){
                instance.show(fm, DEFAULT_TAG);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 隐藏
     *
     */
    public synchronized static void ybDismiss() {
        try {
            Activity currentActivity = ActivityManager.getCurrentActivity();
            if(currentActivity == null || currentActivity.isFinishing() ||currentActivity.isDestroyed()){
                instance = null;
                return;
            }
            if(!(currentActivity instanceof FragmentActivity)){
                instance = null;
                return;
            }
            FragmentManager fm = ((FragmentActivity) currentActivity).getSupportFragmentManager();
            if(fm == null || fm.isDestroyed()){
                instance = null;
                return;
            }
            Fragment fragment = fm.findFragmentByTag(DEFAULT_TAG);
            if(fragment == null) fragment = pendingInstance();
            // Any DialogFragment under the tag is closed; dismissAllowingStateLoss still works
            // after the activity has saved its state, where a plain dismiss would throw.
            if(fragment != null && fragment instanceof DialogFragment){
                ((DialogFragment) fragment).dismissAllowingStateLoss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Cleared on every path, including the early returns and exceptions, so a later show
            // never reuses a dialog from an activity that is gone.
            instance = null;
        }
    }

    // A dialog that show() has committed but the main thread has not yet added, so the tag
    // does not find it: a second show reuses it and a dismiss removes it.
    private static YBLoadDialog pendingInstance() {
        return instance != null && !instance.isAdded() ? instance : null;
    }

    public YBLoadDialog() {
        // The fragment is kept across configuration changes; onDestroyView works together with
        // this so the dialog survives rotation.
        setRetainInstance(true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        try {
            // 去掉dialog默认的padding
            Dialog dialog = getDialog();
            if(dialog != null && dialog.getWindow() != null){
                // A transparent window background leaves only the inflated layout visible.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            View view = inflater.inflate(R.layout.yb_load_dialog, container, false);
            mTvTip = (TextView) view.findViewById(R.id.tvLoad);
            if(mTvTip != null){
                // An empty or null tip hides the text view completely instead of leaving a blank
                // line.
                if (!TextUtils.isEmpty(sTipMsg)) {
                    mTvTip.setVisibility(View.VISIBLE);
                    mTvTip.setText(sTipMsg);
                } else {
                    mTvTip.setVisibility(View.GONE);
                }
            }
            // 是否能够取消
            setCancelable(sCancelable);
            return view;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only after an exception, and the dialog then has no content view.
        return null;
    }

    @Override
    public void onDestroyView() {
        try {
            if (getDialog() != null && getRetainInstance()) {
                // Clearing the dismiss message stops the dialog from reporting a dismissal when
                // the old view is torn down, since that report would remove the retained fragment.
                getDialog().setDismissMessage(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // A detached dialog must not be handed back by pendingInstance, so the shared reference is
        // dropped.
        instance = null;
    }

    /**
     * 修改显示内容
     */
    public void setText(String content) {
        try {
            // Empty content is ignored and the old tip stays. Before the view exists mTvTip is
            // null, so a text update to a still-pending dialog has no effect.
            if(mTvTip != null && !TextUtils.isEmpty(content)){
                // Kept in the static so a view recreated for the retained fragment shows the
                // latest text.
                sTipMsg = content;
                mTvTip.setText(content);
                mTvTip.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static final String DEFAULT_TAG = "YBLoadDialogFragment";
    /**
     * The static methods write this under the class lock, but onDetach clears it on the main
     * thread, hence volatile.
     */
    private static volatile YBLoadDialog instance;

    /**
     * Shared by every instance, which fits one dialog on screen at a time.
     */
    private static String sTipMsg;
    private static boolean sCancelable;
    private TextView mTvTip;

}
