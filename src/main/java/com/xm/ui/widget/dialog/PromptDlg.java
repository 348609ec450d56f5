/*
 * Static helpers build and configure several kinds of prompt: MyAlertDialog prompts with OK,
 * cancel or a third button, an EditDialog input prompt, and a plain Dialog around a caller's view.
 * Most prompt variants first pass their message to isShowing, which keys a shared static map by
 * the message and stores the time it was last registered. A repeat of the same message within five
 * seconds is skipped. Button handlers run the caller's listener, dismiss the dialog and then call
 * dismissDlg to remove the message from the map, and most dismiss listeners remove it too, so
 * haveDlgShow tells whether any registered prompt remains. Prompts are built only when
 * UIUtils.isTopActivity accepts the context, and exceptions thrown while building are printed
 * rather than rethrown.
 */
package com.xm.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Spanned;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.xm.UIUtils;
import com.xm.uilibrary.R;

import java.util.HashMap;

/**
 * 自定义dlg-弹窗
 */
public class PromptDlg extends BaseDlg {

    //同一个弹窗两次显示间隔5秒才能再显示
    private static final int SAME_DLG_SHOW_TIMES = 5*1000;
    //缓存正在显示的弹窗信息
    private static HashMap<Object,Long> isDialogShow = new HashMap<>();
    /**
     * Thirty minutes in milliseconds: 30 × 60 × 1000 = 1,800,000.
     */
    private static final int SHOW_NOTIFICATION_PERMISSION_TIPS_INTERVAL = 30*60*1000;

    //是否不再提示复选框
    public static boolean mNotAgainIsChecked = false;

    /**
     * 标题
     * @param context 上下文
     * @param msg 标题
     * @param okListener 确定按钮事件
     * @param cancelable 是否可取消
     */
    public final static void onShow(final Context context, final String msg, final View.OnClickListener okListener, final boolean cancelable ) {
        // isShowing both tests and registers: if msg was registered less than five seconds ago
        // nothing is built, otherwise the current time is stored under msg before the dialog is
        // created. Example: registered at 10,000 ms and called again at 13,000 ms, the 3,000 ms
        // gap is within 5,000, so this call does nothing.
        if (!isShowing(msg)){
            try {
                //是否是Activity的第一个Activity
                if (UIUtils.isTopActivity(context))
                {
                    // A new MyAlertDialog is made on each call, and its title is msg, the same
                    // value that serves as the registry key.
                    final MyAlertDialog dialog = new MyAlertDialog(context);
                    dialog.setTitle(msg);
                    // The caller's listener runs before dismiss, so it still sees the dialog open;
                    // the entry is then cleared so the same text can be prompted again at once.
                    dialog.setPositiveButton(context.getString(R.string.ok),new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (okListener != null) {
                                okListener.onClick(v);
                            }
                            dialog.dismiss();
                            dismissDlg(msg);
                        }
                    });
                    // Dismissals that do not come through a button skip the click handler, so the
                    // entry is cleared here as well; after a button click this second removal
                    // finds no key and does nothing.
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            dismissDlg(msg);
                        }
                    });
                    dialog.setCancelable(cancelable);
                }
            } catch (Exception e) {
                // Failures while building are printed and swallowed, but the entry that isShowing
                // stored remains, so the same msg stays blocked for five seconds.
                e.printStackTrace();
            }
        }
    }

    /**
     * 编辑弹窗
     * @param context 上下文
     * @param title 标题
     * @param content 内容
     * @param listener 监听
     */
    public final static void onShowEditDialog(Context context, String title, String content, EditDialog.OnEditContentListener listener)
    {
        // Delegates with no dismiss listener, so the caller hears only about OK results.
        onShowEditDialog(context,title,content,listener,null);
    }

    /**
     * 编辑弹窗
     * @param context 上下文
     * @param title 标题
     * @param content 内容
     * @param listener 监听
     * @param dismissListener 解除监听
     */
    public final static void onShowEditDialog(Context context, String title, String content, final EditDialog.OnEditContentListener listener, final EditDialog.OnDismissListener dismissListener)
    {
        // EditDialog.getInstance supplies the dialog; the title and input text are set only when
        // it is non-null.
        final EditDialog dialog = EditDialog.getInstance(context);
        if (null != dialog)
        {
            dialog.setTitle(title);
            dialog.setInputText(content);
        }

        // Cancel only dismisses: listener is not called, so the caller learns of a cancel only
        // through dismissListener.
        dialog.setNegativeButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss(true);
            }
        });

        dialog.setPositiveButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed first and the input is read afterwards; the text from
                // getInputText goes to listener as is.
                dialog.dismiss(true);
                String content = dialog.getInputText();
                if (null != listener)
                {
                    listener.onResult(content);
                }
            }
        });

        // Forwards EditDialog's dismiss callback, together with its hasDismissByOk flag, to the
        // optional dismissListener.
        dialog.setOnDismissListener(new EditDialog.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog, boolean hasDismissByOk) {
                if (null != dismissListener)
                {
                    dismissListener.onDismiss(dialog,hasDismissByOk);
                }
            }
        });

        dialog.setCancelable(true);
        // Unlike the MyAlertDialog prompts, this path skips isShowing and the top-activity check,
        // so repeated calls are not deduplicated.
        dialog.show();
    }

    /**
     * 标题,带取消按钮
     * @param context 上下文
     * @param msg 标题
     * @param okListener 确定按钮事件
     * @param cancelListener 取消按钮事件
     * @param cancelable 是否可取消
     */
    public final static void onShow(final Context context, final String msg, final View.OnClickListener okListener, final View.OnClickListener cancelListener, final boolean cancelable) {
        // Same flow as the OK-only variant with a cancel button added; each button runs its own
        // listener, dismisses the dialog and clears the message entry.
        if (!isShowing(msg)){
            try {
                //是否是Activity的第一个Activity
                if (UIUtils.isTopActivity(context))
                {
                    final MyAlertDialog dialog = new MyAlertDialog(context);
                    dialog.setTitle(msg);
                    dialog.setPositiveButton(context.getString(R.string.ok),new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (okListener != null) {
                                okListener.onClick(v);
                            }
                            dialog.dismiss();
                            dismissDlg(msg);
                        }
                    });
                    dialog.setNegativeButton(context.getString(R.string.cancel),new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (cancelListener != null) {
                                cancelListener.onClick(v);
                            }
                            dialog.dismiss();
                            dismissDlg(msg);
                        }
                    });
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            dismissDlg(msg);
                        }
                    });
                    dialog.setCancelable(cancelable);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }



    /**
     * 标题,带取消按钮
     * @param context 上下文
     * @param msg 标题
     * @param negativeButtonText 取消按钮显示语（如“取消”等）
     * @param positiveText 确定按钮显示语
     * @param cancelListener 取消按钮事件
     * @param okListener 确定按钮事件
     * @param cancelable 是否可取消
     */
    public final static void onShow(final Context context, final String msg, final String negativeButtonText, final String positiveText,final View.OnClickListener cancelListener, final View.OnClickListener okListener, final boolean cancelable) {
        // Variant with caller-supplied button labels; its argument order puts cancelListener
        // before okListener.
        if (!isShowing(msg)){
            try {
                //是否是Activity的第一个Activity
                if (UIUtils.isTopActivity(context))
                {
                    final MyAlertDialog dialog = new MyAlertDialog(context);
                    dialog.setTitle(msg);
                    dialog.setNegativeButton(negativeButtonText,new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (cancelListener != null) {
                                cancelListener.onClick(v);
                            }
                            dialog.dismiss();
                            dismissDlg(msg);
                        }
                    });
                    dialog.setPositiveButton(positiveText,new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (okListener != null) {
                                okListener.onClick(v);
                            }
                            dialog.dismiss();
                            dismissDlg(msg);
                        }
                    });
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            dismissDlg(msg);
                        }
                    });
                    dialog.setCancelable(cancelable);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 标题
     * @param context 上下文
     * @param msg 标题
     * @param negativeButtonText 取消按钮显示语（如“取消”等）
     * @param layoutId 按钮文字颜色资源
     * @param notAgain 不再提示复选框的可见性
     * @param notAgainText 不再提示文字
     * @param cancelListener 取消按钮事件
     */
    public final static void onShow(@NonNull final Context context, final String msg, final String negativeButtonText, final int layoutId,final int notAgain,final String notAgainText, final View.OnClickListener cancelListener) {
        // Single-button prompt: the positive button is hidden, so only the negative button
        // labelled negativeButtonText remains, next to a not-again checkbox whose visibility comes
        // from notAgain.
        if (!isShowing(msg)){
            try {
                //是否是Activity的第一个Activity
                if (UIUtils.isTopActivity(context))
                {
                    final MyAlertDialog dialog = new MyAlertDialog(context);
                    dialog.setTitle(msg);
                    // layoutId is resolved as a color resource, and that one color is applied to
                    // both button colors.
                    dialog.setButtonTextColor(context.getResources().getColor(layoutId), context.getResources().getColor(layoutId));
                    dialog.HidePositiveButton();
                    dialog.setNotAgainVisibility(notAgain,notAgainText);
                    dialog.setNegativeButton(negativeButtonText,new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The checkbox state is copied into the static mNotAgainIsChecked
                            // before cancelListener runs, so the listener can read it; the value
                            // persists until the next such click overwrites it.
                            mNotAgainIsChecked=dialog.isNotAgainChecked();
                            if (cancelListener != null) {
                                cancelListener.onClick(v);
                            }
                            dialog.dismiss();
                            dismissDlg(msg);
                        }
                    });
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            dismissDlg(msg);
                        }
                    });
                    // Cancelable is fixed to true here; the caller cannot change it.
                    dialog.setCancelable(true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 标题
     * @param context 上下文
     * @param msg 标题
     * @param okListener 确定按钮事件
     */
    public final static void onShow(final Context context, final String msg, final View.OnClickListener okListener   ) {
        // OK-only prompt that is always cancelable, unlike the overload that takes a cancelable
        // flag.
        if (!isShowing(msg)){
            try {
                //是否是Activity的第一个Activity
                if (UIUtils.isTopActivity(context))
                {
                    final MyAlertDialog dialog = new MyAlertDialog(context);
                    dialog.setTitle(msg);
                    dialog.setPositiveButton(context.getString(R.string.ok),new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (okListener != null) {
                                okListener.onClick(v);
                            }
                            dialog.dismiss();
                            dismissDlg(msg);
                        }
                    });
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            dismissDlg(msg);
                        }
                    });
                    dialog.setCancelable(true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }



    /**
     * 标题
     * @param context 上下文
     * @param msg 标题
     * @param okListener 确定按钮事件
     * @param cancelListener 取消按钮事件
     */
    public final static void onShow(final Context context, final String msg, final View.OnClickListener okListener, final View.OnClickListener cancelListener) {
        // OK and cancel prompt with standard labels, always cancelable.
        if (!isShowing(msg))
        {
            try {
                //是否是Activity的第一个Activity
                if (UIUtils.isTopActivity(context))
                {
                    final MyAlertDialog dialog = new MyAlertDialog(context);
                    dialog.setTitle(msg);
                    dialog.setPositiveButton(context.getString(R.string.ok),new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (okListener != null) {
                                okListener.onClick(v);
                            }
                            dialog.dismiss();
                            dismissDlg(msg);
                        }
                    });
                    dialog.setNegativeButton(context.getString(R.string.cancel),new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (cancelListener != null) {
                                cancelListener.onClick(v);
                            }
                            dialog.dismiss();
                            dismissDlg(msg);
                        }
                    });
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            // Here dialog is the listener's parameter, which shadows the outer
                            // MyAlertDialog, so dismiss is called on the interface that was passed
                            // in.
                            dialog.dismiss();
                            dismissDlg(msg);
                        }
                    });
                    dialog.setCancelable(true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 标题
     * @param context 上下文
     * @param msg 标题
     * @param okListener 确定按钮事件
     * @param cancelListener 取消按钮事件
     * @param toastPosition 标题对齐方式
     */
    public final static void onShow(final Context context, final String msg, final View.OnClickListener okListener, final View.OnClickListener cancelListener, final int toastPosition) {
        // Same as the OK/cancel prompt, plus a title gravity taken from toastPosition, which is
        // applied after the buttons are set.
        if (!isShowing(msg)){
            try {
                //是否是Activity的第一个Activity
                if (UIUtils.isTopActivity(context))
                {
                    final MyAlertDialog dialog = new MyAlertDialog(context);
                    dialog.setTitle(msg);
                    dialog.setPositiveButton(context.getString(R.string.ok),new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (okListener != null) {
                                okListener.onClick(v);
                            }
                            dialog.dismiss();
                            dismissDlg(msg);
                        }
                    });
                    dialog.setNegativeButton(context.getString(R.string.cancel),new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (cancelListener != null) {
                                cancelListener.onClick(v);
                            }
                            dialog.dismiss();
                            dismissDlg(msg);
                        }
                    });
                    // This dismiss listener does nothing, so only the two buttons clear the entry.
                    // Other dismissals leave it in place: isShowing still allows the same msg
                    // again after five seconds, and haveDlgShow keeps reporting it.
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

                        @Override
                        public void onDismiss(DialogInterface dialog) {
                        }
                    });
                    dialog.setCancelable(true);
                    dialog.setTitleGravity(toastPosition);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 标题,带取消按钮
     * @param context 上下文
     * @param msg 标题
     * @param negativeButtonText 取消按钮显示语（如“取消”等）
     * @param positiveText 确定按钮显示语
     * @param cancelListener 取消按钮事件
     * @param okListener 确定按钮事件
     */
    public final static void onShow(final Context context, final String msg, final String negativeButtonText, final String positiveText, final View.OnClickListener cancelListener, final View.OnClickListener okListener) {
        // Labelled-button prompt without a cancelable flag; it is always cancelable.
        if (!isShowing(msg))
        {
            try {
                //是否是Activity的第一个Activity
                if (UIUtils.isTopActivity(context))
                {
                    final MyAlertDialog dialog = new MyAlertDialog(context);
                    dialog.setTitle(msg);
                    dialog.setNegativeButton(negativeButtonText,new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (cancelListener != null) {
                                cancelListener.onClick(v);
                            }
                            dialog.dismiss();
                            dismissDlg(msg);
                        }
                    });
                    dialog.setPositiveButton(positiveText,new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (okListener != null) {
                                okListener.onClick(v);
                            }
                            dialog.dismiss();
                            dismissDlg(msg);
                        }
                    });
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            dismissDlg(msg);
                        }
                    });
                    dialog.setCancelable(true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 标题，三个按钮
     * @param context
     * @param msg
     * @param okListener
     * @param cancelListener
     * @param neverShowListener
     */
    public final static void onShow(final Context context, final String msg, final View.OnClickListener okListener, final View.OnClickListener cancelListener, final View.OnClickListener neverShowListener) {
        // Three-button prompt: OK, cancel and a centre button labelled from R.string.never_show,
        // each running its listener, dismissing the dialog and clearing the entry.
        if (!isShowing(msg)){
            try {
                //是否是Activity的第一个Activity
                if (UIUtils.isTopActivity(context))
                {
                    final MyAlertDialog dialog = new MyAlertDialog(context);
                    dialog.setTitle(msg);
                    dialog.setPositiveButton(context.getString(R.string.ok),new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (okListener != null) {
                                okListener.onClick(v);
                            }
                            dialog.dismiss();
                            dismissDlg(msg);
                        }
                    });
                    dialog.setNegativeButton(context.getString(R.string.cancel),new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (cancelListener != null) {
                                cancelListener.onClick(v);
                            }
                            dialog.dismiss();
                            dismissDlg(msg);
                        }
                    });
                    dialog.setCenterButton(context.getString(R.string.never_show),new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (neverShowListener != null) {
                                neverShowListener.onClick(v);
                            }
                            dialog.dismiss();
                            dismissDlg(msg);
                        }
                    });
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            dismissDlg(msg);
                        }
                    });
                    dialog.setCancelable(true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Default window size (zero width and height mean no override), cancelable, and no dismiss
     * listener.
     */
    public static Dialog onShow(Context context,View contentView){
        return onShow(context,contentView,0,0,true,null);
    }
    /**
     * Keeps the default window size but lets the caller set cancelability and a dismiss listener.
     */
    public static Dialog onShow(Context context,View contentView,boolean cancelable,DialogInterface.OnDismissListener onDismissListener){
        return onShow(context,contentView,0,0,cancelable,onDismissListener);
    }
    /**
     * Wraps a caller's view in a plain Dialog styled R.style.custom_dialog and returns it, or null
     * if the context is not the top activity or building throws. isShowing is not used, so no
     * deduplication applies.
     */
    public static Dialog onShow(final Context context, final View contentView, int width, int height, boolean cancelable, final DialogInterface.OnDismissListener onDismissListener) {
        try {
            //是否是Activity的第一个Activity
            if (UIUtils.isTopActivity(context)) {
                final Dialog dialog = new Dialog(context,R.style.custom_dialog);
                dialog.setContentView(contentView);

                Window window = dialog.getWindow();
                // A zero width or height keeps the window's own value; layout params are changed
                // and gravity centred only when at least one is non-zero. Example: width 600 and
                // height 0 sets only params.width, to 600 px.
                if(width != 0 || height != 0){
                    WindowManager.LayoutParams params = window.getAttributes();
                    params.gravity = Gravity.CENTER;
                    if(width != 0){
                        params.width = width;
                    }
                    if(height != 0){
                        //设置自定义弹窗的高度
                        params.height = height;
                    }
                    window.setAttributes(params);
                }


                //设置成透明背景色
                window.setBackgroundDrawableResource(android.R.color.transparent);

                // The dialog is shown before its dismiss listener and cancelable flag are set;
                // both are applied to the live dialog before this method returns.
                dialog.show();

                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // The caller's listener runs before the view is detached from its parent.
                        if (null != onDismissListener)
                        {
                            onDismissListener.onDismiss(dialog);
                        }
                        //必须要移除，否则contentView不能复用
                        ((ViewGroup) contentView.getParent()).removeAllViews();
                    }
                });

                dialog.setCancelable(cancelable);

                return dialog;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached when the context is not the top activity or an exception was caught.
        return null;
    }

    /**
     * 标题,带取消按钮
     * @param context 上下文
     * @param msg 标题
     * @param negativeButtonText 取消按钮显示语（如“取消”等）
     * @param positiveText 确定按钮显示语
     * @param cancelListener 取消按钮事件
     * @param okListener 确定按钮事件
     * @param cancelable 是否可取消
     */
    public final static void onShow(final Context context, final Spanned msg, final String negativeButtonText, final String positiveText,final View.OnClickListener cancelListener, final View.OnClickListener okListener, final boolean cancelable) {
        // Same as the String labelled-button variant, but the title is styled Spanned text and
        // that Spanned object is the registry key, so deduplication depends on its equals and
        // hashCode.
        if (!isShowing(msg)){
            try {
                //是否是Activity的第一个Activity
                if (UIUtils.isTopActivity(context))
                {
                    final MyAlertDialog dialog = new MyAlertDialog(context);
                    dialog.setTitle(msg);
                    dialog.setNegativeButton(negativeButtonText,new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (cancelListener != null) {
                                cancelListener.onClick(v);
                            }
                            dialog.dismiss();
                            dismissDlg(msg);
                        }
                    });
                    dialog.setPositiveButton(positiveText,new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (okListener != null) {
                                okListener.onClick(v);
                            }
                            dialog.dismiss();
                            dismissDlg(msg);
                        }
                    });
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            dismissDlg(msg);
                        }
                    });
                    dialog.setCancelable(cancelable);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Instance click handling is empty; each dialog built here gets its own listeners from the
     * static builders.
     */
    @Override
    public void onClick(View v) {
    }

    /**
     * Removes msg's entry under the map's lock; an absent key, as on the second of the
     * click-then-dismiss calls, is ignored.
     */
    private static void dismissDlg(Object msg) {
        if(null != isDialogShow){
            synchronized (isDialogShow) {
                if(isDialogShow.containsKey(msg)){
                    isDialogShow.remove(msg);
                }
            }
        }
    }

    /**
     * True while any message entry remains; entries count whatever their age, because only
     * dismissDlg removes them.
     */
    public static boolean haveDlgShow(){
        if(null != isDialogShow){
            synchronized (isDialogShow) {
                return !isDialogShow.isEmpty();
            }
        }
        return false;
    }

    /**
     * Returns true only when msg has an entry no older than SAME_DLG_SHOW_TIMES; otherwise it
     * stores the current time under msg and returns false, so a false answer also registers the
     * caller. Example: an entry at 20,000 ms checked at 26,000 ms gives 6,000 > 5,000, so the time
     * is refreshed to 26,000 and false is returned.
     */
    private static boolean isShowing(final Object msg){
        if(null != isDialogShow){
            synchronized (isDialogShow) {
                if(isDialogShow.containsKey(msg)){
                    // 从hashMap中拿到保存的时间
                    long showTime = isDialogShow.get(msg);
                    if ((System.currentTimeMillis() - showTime) <= SAME_DLG_SHOW_TIMES){
                        return true;
                    }
                }
            }
            // Reached for both a new key and an expired one; this put replaces the old timestamp.
            isDialogShow.put(msg, System.currentTimeMillis());
        }
        return false;
    }

    /**
     * 具有自动解除的弹窗
     * @param context 上下文
     * @param msg 标题
     * @param negativeButtonText 取消按钮显示语（如“取消”等）
     * @param positiveText 确定按钮显示语
     * @param countDownTimer 倒计时时长，到时自动点击Cancel按钮
     * @param cancelListener 取消按钮事件
     * @param okListener 确定按钮事件
     */
    public final static void onShowAndAutoDismiss(final Context context, final String msg, final String negativeButtonText, final String positiveText, final long countDownTimer, final View.OnClickListener cancelListener, final View.OnClickListener okListener) {
        // isShowing runs first, so msg is registered even when countDownTimer is zero or negative
        // and no dialog is made.
        if (!isShowing(msg) && countDownTimer > 0){
            try {
                //是否是Activity的第一个Activity
                if (UIUtils.isTopActivity(context))
                {
                    final MyAlertDialog dialog = new MyAlertDialog(context);
                    dialog.setTitle(msg);
                    dialog.setNegativeButton(negativeButtonText,new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (cancelListener != null) {
                                cancelListener.onClick(v);
                            }
                            dialog.dismiss();
                            dismissDlg(msg);
                        }
                    });
                    dialog.setPositiveButton(positiveText,new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (okListener != null) {
                                okListener.onClick(v);
                            }
                            dialog.dismiss();
                            dismissDlg(msg);
                        }
                    });
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            dismissDlg(msg);
                        }
                    });
                    // Not cancelable, so the dialog ends only through a button or the countdown,
                    // which showCancelCountDown starts last, using countDownTimer as its length.
                    dialog.setCancelable(false);
                    dialog.showCancelCountDown(countDownTimer);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds an OK/cancel prompt with no isShowing check and no registry entry, so each call
     * builds a new dialog; this prompt is not cancelable.
     */
    public final static void onShowMoreDlg(final Context context, String title, final View.OnClickListener okListener, final View.OnClickListener cancelListener){
        try {
            //是否是Activity的第一个Activity
            if (UIUtils.isTopActivity(context))
            {
                final MyAlertDialog dialog = new MyAlertDialog(context);
                dialog.setTitle(title);
                dialog.setPositiveButton(context.getString(R.string.ok),new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (okListener != null) {
                            okListener.onClick(v);
                        }
                        dialog.dismiss();
                    }
                });
                dialog.setNegativeButton(context.getString(R.string.cancel),new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (cancelListener != null) {
                            cancelListener.onClick(v);
                        }
                        dialog.dismiss();
                    }
                });
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {

                    }
                });
                dialog.setCancelable(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
