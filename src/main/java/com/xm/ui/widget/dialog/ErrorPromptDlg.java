/*
 * Shows an error message in a dialog and keeps one shared instance per Activity. setErrorMsg fills
 * in the message, a collapsed detail line and a flag that says whether to finish the Activity.
 * onShow opens the dialog with the details collapsed, and a tap on the detail link expands them. A
 * tap on the OK button or the outer layout finishes the Activity when flagged and closes the
 * dialog. Showing and closing happen only while UIUtils.isTopActivity reports the Activity as on
 * top.
 */
package com.xm.ui.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xm.UIUtils;
import com.xm.uilibrary.R;

public class ErrorPromptDlg implements View.OnClickListener {
    Activity mActivity;

    View mLayout;
    ViewHolder mViewHolder;

    /**
     * Set by setErrorMsg and consumed by the first tap on OK or the outer layout.
     */
    boolean needFinish = false;

    Dialog mDlg;
    static ErrorPromptDlg mErrorPromptDlg;

    private ErrorPromptDlg(Activity activity) {
        this.mActivity = activity;
        initView();
    }

    public synchronized static ErrorPromptDlg getInstance(Activity activity) {
        // Rebuilt whenever a different Activity object is passed; synchronized so two concurrent
        // first calls do not build two instances.
        if (mErrorPromptDlg == null || mErrorPromptDlg.mActivity != activity) {
            mErrorPromptDlg = new ErrorPromptDlg(activity);
        }
        return mErrorPromptDlg;
    }

    void initView() {
        mDlg = new Dialog(mActivity, R.style.ErrorDialogStyle);
        mDlg.setCancelable(true);
        mDlg.setCanceledOnTouchOutside(true);
        mLayout = LayoutInflater.from(mActivity).inflate(
                R.layout.xm_ui_dlg_error_prompt, null);
        mDlg.setContentView(mLayout);

        // Must follow the inflation above, since the ViewHolder constructor reads mLayout.
        mViewHolder = new ViewHolder();
    }

    @Override
    public void onClick(View v) {
        // 查看错误详细信息
        if (v.getId() == R.id.error_detail_info_tv) {
            // Swaps the detail link for the full detail text and the line above it.
            mViewHolder.error_detail_info_tv.setVisibility(View.GONE);
            mViewHolder.error_detail_info_text_tv.setVisibility(View.VISIBLE);
            mViewHolder.error_detail_top_line_v.setVisibility(View.VISIBLE);

        } else if (v.getId() == R.id.layoutRoot || v.getId() == R.id.ok_tv) {
            if (needFinish) {
                // Cleared before finishing so a reused instance does not finish the Activity again
                // on a later tap.
                needFinish = false;
                mActivity.finish();
            }
            onDismiss();
        }
    }

    public void onDismiss() {
        // Nothing is dismissed unless the Activity is on top.
        if (mDlg != null && UIUtils.isTopActivity(mActivity)) {
            if (mDlg.isShowing()) {
                mDlg.dismiss();
            }
        }
    }

    public void onShow() {
        if (mDlg != null && UIUtils.isTopActivity(mActivity)) {
            if (!mDlg.isShowing()) {
                mDlg.show();
            }

            // Each show resets the detail area to its collapsed state, even when the dialog was
            // already showing.
            mErrorPromptDlg.mViewHolder.error_detail_info_text_tv.setVisibility(View.GONE);
            mErrorPromptDlg.mViewHolder.error_detail_top_line_v.setVisibility(View.GONE);
            mErrorPromptDlg.mViewHolder.error_detail_info_tv.setVisibility(View.VISIBLE);
        }
    }

    public ErrorPromptDlg setErrorMsg(String info, String errorCodeDetailInfo,
            String errorCode, boolean changePsw) {
        mViewHolder.error_info_tv.setText(info);
        // For example, detail "timeout" and code "-1" give the error string followed by
        // timeout(-1).
        mViewHolder.error_detail_info_text_tv.setText(mActivity
                .getString(R.string.error)
                + errorCodeDetailInfo
                + "("
                + errorCode
                + ")");

        // 需要Finish掉当前的Activity
        needFinish = changePsw;
        return mErrorPromptDlg;
    }

    public ErrorPromptDlg setErrorMsg(String info, String errorCodeDetailInfo,
            boolean changePsw) {
        mViewHolder.error_info_tv.setText(info);
        // Same as the overload above but without the code in parentheses.
        mViewHolder.error_detail_info_text_tv.setText(mActivity
                .getString(R.string.error) + errorCodeDetailInfo);

        // 需要Finish掉当前的Activity
        needFinish = changePsw;
        return mErrorPromptDlg;
    }

    /**
     * Looks up the dialog's views from mLayout and routes the clickable ones to the outer class's
     * onClick.
     */
    class ViewHolder {
        TextView error_info_tv; // 错误提示信息
        TextView error_detail_info_text_tv; // 错误码详细信息
        TextView error_detail_info_tv; // 错误码详细信息
        LinearLayout error_outside_ll;
        LinearLayout error_inside_ll;
        TextView ok_tv;
        View error_detail_top_line_v; // 错误码详细信息上面的线条

        public ViewHolder() {
            error_info_tv = (TextView) mLayout.findViewById(R.id.error_info_tv);
            error_detail_info_text_tv = (TextView) mLayout
                    .findViewById(R.id.error_detail_info_text_tv);
            error_detail_info_tv = (TextView) mLayout
                    .findViewById(R.id.error_detail_info_tv);
            ok_tv = (TextView) mLayout.findViewById(R.id.ok_tv);
            error_detail_top_line_v = mLayout
                    .findViewById(R.id.error_detail_top_line_v);

            error_outside_ll = (LinearLayout) mLayout
                    .findViewById(R.id.layoutRoot);
            error_outside_ll.setOnClickListener(ErrorPromptDlg.this);
            error_inside_ll = (LinearLayout) mLayout
                    .findViewById(R.id.error_inside_ll);
            // The inner panel is clickable but matches no branch in onClick, so taps on it are
            // consumed there instead of reaching the outer layout that closes the dialog.
            error_inside_ll.setOnClickListener(ErrorPromptDlg.this);
            error_detail_info_tv.setOnClickListener(ErrorPromptDlg.this);
            ok_tv.setOnClickListener(ErrorPromptDlg.this);
        }
    }
}
