/*
 * Shows a dialog with a title, one text field and cancel and confirm buttons, and keeps one shared
 * instance per context. getInstance rebuilds that instance when the context changes. The caller's
 * button listeners are expected to close the dialog through dismiss(boolean), which records which
 * button closed it. Once setOnDismissListener has registered this object on the dialog, onDismiss
 * passes that flag to the caller's listener and clears it. The window is sized to 80% of the
 * screen width.
 */
package com.xm.ui.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.xm.uilibrary.R;

/**
 * 编辑框对话框
 */
public class EditDialog implements DialogInterface.OnDismissListener {

    public interface OnEditContentListener {
        void onResult(String string);
    }

    public interface OnDismissListener {
        void onDismiss(DialogInterface dialog, boolean isPositiveBtn);
    }

    private Dialog mDlg;
    private EditText mContentEdit;
    private TextView mTitle;
    private OnDismissListener mDismissLs;
    private TextView mCancelButton;
    private TextView mConfirmButton;

    private boolean mIsPositive;

    private static EditDialog mInstance;

    /**
     * The themed Dialog wraps the given context, so the wrapper's base context is the one the
     * cached instance was built with. Any other context object, compared by reference, replaces
     * the cache with a new instance.
     */
    public static EditDialog getInstance(Context context) {
        if (mInstance == null
                || ((ContextWrapper) (mInstance.mDlg.getContext()))
                        .getBaseContext() != context) {
            mInstance = new EditDialog(context);
        }

        return mInstance;
    }

    /**
     * 构造函数
     *
     * @param context
     *            上下文
     */
    private EditDialog(Context context) {
        mDlg = new Dialog(context, R.style.custom_dialog);
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.xm_ui_dialog_edit, null);
        mDlg.setContentView(view);

        mDlg.setCanceledOnTouchOutside(false);

        initView(view);

        Window win = mDlg.getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();
        DisplayMetrics dm = new DisplayMetrics();

        // The context must be an Activity, since it is cast to one here to read the display size.
        Display d = ((Activity) context).getWindowManager()
                .getDefaultDisplay(); // 获取屏幕宽、高用
        d.getMetrics(dm);
        // For example, a 1080-pixel-wide display gives a window 864 pixels wide.
        lp.width = (int) (dm.widthPixels * 0.8);

        win.setAttributes(lp);
    }

    private void initView(View view) {
        mTitle = (TextView) view.findViewById(R.id.txtDigTitle);
        mCancelButton = (TextView) view.findViewById(R.id.btnDigCancel);
        mConfirmButton = (TextView) view.findViewById(R.id.btnDigOk);
        mContentEdit = (EditText) view.findViewById(R.id.editInputPass);
        // The input field takes focus as soon as the dialog is built, before it is shown.
        mContentEdit.requestFocus();
    }

    public void dismiss(boolean isPositiveBtn) {
        // Set before dismissing so that onDismiss, which runs from the dialog's dismiss callback,
        // can read which button closed the dialog.
        mIsPositive = isPositiveBtn;
        mDlg.dismiss();
    }

    /**
     * @return 返回输入的内容
     */
    public String getInputText() {
        return mContentEdit.getText().toString();
    }

    /**
     * @return 对话框是否已显示
     */
    public boolean isShowing() {
        return mDlg.isShowing();
    }

    /**
     * Runs only after setOnDismissListener has registered this object on the dialog; a dismiss by
     * back press or outside cancel reports false.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        boolean isPositive = mIsPositive;
        // Cleared after reading, so the flag covers only this one dismiss and the next close
        // starts from false.
        mIsPositive = false;
        if (mDismissLs != null) {
            mDismissLs.onDismiss(dialog, isPositive);
        }
    }

    /**
     * @param titleColor
     *            标题颜色
     * @param buttonColor
     *            按钮字体颜色
     */
    public void setButtonTextColor(int titleColor, int buttonColor) {
        // The first color goes to the cancel button and the second to the confirm button; 0 leaves
        // that button's color unchanged.
        if (0 != titleColor) {
            mCancelButton.setTextColor(titleColor);
        }
        if (0 != buttonColor) {
            mConfirmButton.setTextColor(buttonColor);
        }
    }

    public EditDialog setCancelable(boolean cancelable) {
        mDlg.setCancelable(cancelable);
        return this;
    }

    /**
     * @param hintColor
     *            提示信息颜色
     */
    public void setContentTextColor(int hintColor) {

        // The color is applied to the title view; 0 leaves it unchanged.
        if (0 != hintColor) {
            mTitle.setTextColor(hintColor);
        }
    }

    /**
     * 设置输入框的值
     */
    public void setInputText(String string) {
        mContentEdit.setText(string);
        // Places the cursor after the new text; string must not be null, since its length is read.
        mContentEdit.setSelection(string.length());
    }

    public EditDialog setNegativeButton(View.OnClickListener negativeListener) {

        mCancelButton.setOnClickListener(negativeListener);

        return this;
    }

    public EditDialog setOnDismissListener(OnDismissListener dismissLs) {
        mDismissLs = dismissLs;
        // Registering this object is what makes onDismiss run, so callers need this call to learn
        // how the dialog closed.
        mDlg.setOnDismissListener(this);
        return this;
    }

    public EditDialog setPositiveButton(View.OnClickListener positiveListener) {

        mConfirmButton.setOnClickListener(positiveListener);

        return this;
    }

    public void setTitle(String title) {
        mTitle.setText(title);
        // The same text also serves as the input field's hint.
        mContentEdit.setHint(title);
    }

    public void show() {
        if (!mDlg.isShowing()) {
            mDlg.show();
        }
    }
}
