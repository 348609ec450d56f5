/*
 * Builds a message dialog on the inherited mDlg, with optional positive, negative and center
 * buttons, a "not again" checkbox and an auto-cancel countdown. The constructor shows the dialog
 * and then loads the layout into its window, so the dialog is already on screen when callers chain
 * the setters. Button rows stay hidden until their setters run, and the divider appears only once
 * both side buttons are visible. onShow picks the positive button's background from which rows are
 * visible. The countdown runs on a Timer, posts each tick to the main thread, and is cancelled by
 * the dismiss wrapper.
 */
package com.xm.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.xm.UIUtils;
import com.xm.ui.widget.ButtonCheck;
import com.xm.uilibrary.R;

import java.util.Timer;
import java.util.TimerTask;

public class MyAlertDialog extends BaseDlg implements ButtonCheck.OnButtonClickListener, DialogInterface.OnShowListener {

    private RelativeLayout rl_dialog_positive;
    private RelativeLayout rl_dialog_negative;
    private TextView tv_dialog_tip;
    private TextView tv_dialog_positive;
    private TextView tv_dialog_negative;
    private View iv_dialog_divider;
    private ButtonCheck mCbNotAgain;
    private TextView tv_cancel_countdown;

    private RelativeLayout rl_dialog_center;
    private TextView tv_center;

    private Timer mCountDown;

    private Context context;
    private long mCountdownTimes;

    @Override
    public void onClick(View v) {
    }

    public MyAlertDialog(Context context){
        this.context = context;
        mDlg= new Dialog(context, R.style.custom_dialog);
        // Registered before the first show so onShow also runs for the show below.
        mDlg.setOnShowListener(this);
        // Installs the dismiss wrapper with no outer listener, so the countdown timer is cancelled
        // on dismiss even if the caller never sets a listener.
        setOnDismissListener(null);
        // Showing before the layout is set means the dialog appears at construction; a later
        // show() does nothing while the dialog is still showing.
        mDlg.show();

        Window window = mDlg.getWindow();
        window.setContentView(R.layout.xm_ui_alert_dialog);

        initView(window);
    }

    private void initView(Window window) {
        tv_dialog_tip = (TextView) window.findViewById(R.id.tv_dialog_tip);
        rl_dialog_positive = (RelativeLayout) window.findViewById(R.id.rl_dialog_positive);
        rl_dialog_negative = (RelativeLayout) window.findViewById(R.id.rl_dialog_negative);
        tv_dialog_positive = (TextView) window.findViewById(R.id.tv_dialog_positive);
        tv_dialog_negative = (TextView) window.findViewById(R.id.tv_dialog_negative);
        iv_dialog_divider = window.findViewById(R.id.iv_dialog_divider);
        tv_cancel_countdown = (TextView) window.findViewById(R.id.tv_cancel_countdown);
        mCbNotAgain = (ButtonCheck) window.findViewById(R.id.cbNotAgain);


        rl_dialog_center = (RelativeLayout) window.findViewById(R.id.rl_dialog_center);
        tv_center = (TextView) window.findViewById(R.id.tv_dialog_center);

        // Side buttons and their divider start hidden; setPositiveButton and setNegativeButton
        // reveal them.
        iv_dialog_divider.setVisibility(View.GONE);
        rl_dialog_positive.setVisibility(View.GONE);
        rl_dialog_negative.setVisibility(View.GONE);
        mCbNotAgain.setOnButtonClick(this);
    }

    public void HidePositiveButton(){
        rl_dialog_positive.setVisibility(View.GONE);
        // The divider goes too, since it only separates two visible side buttons.
        iv_dialog_divider.setVisibility(View.GONE);
    }

    public void dismiss() {
        mDlg.dismiss();

    }

    public String getTitle() {
        return tv_dialog_tip.getText().toString();
    }

    public boolean isNotAgainChecked() {
        return mCbNotAgain.IsChecked();
    }

    public boolean isShowing() {
        if(mDlg!=null) {
            return mDlg.isShowing();
        }
        return false;
    }

    @Override
    public boolean onButtonClick(ButtonCheck v, boolean isChecked) {
        if (v.getId() == R.id.cbNotAgain) {
            return true;
        }
        return false;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        if (rl_dialog_negative != null && rl_dialog_positive != null) {
            // A lone positive button gets the center-corner background. In any other case, for
            // example when both side buttons are visible, it gets the right-side background.
            if ((rl_dialog_negative.getVisibility() == View.GONE)
                    && (rl_dialog_positive.getVisibility() == View.VISIBLE)) {
                rl_dialog_positive
                .setBackgroundResource(R.drawable.btn_dlg_error_center_corner);
            } else {
                rl_dialog_positive.setBackgroundResource(R.drawable.btn_dlg_error_right);
            }
        }
    }

    public void setButtonTextColor(int negativeColor, int positiveColor) {
        tv_dialog_negative.setTextColor(negativeColor);
        tv_dialog_positive.setTextColor(positiveColor);
    }

    public MyAlertDialog setCancelable(boolean cancelable) {
        mDlg.setCancelable(cancelable);
        return this;
    }

    public MyAlertDialog setCenterButton(String text, View.OnClickListener listener) {
        rl_dialog_center.setVisibility(View.VISIBLE);
        tv_center.setText(text);
        rl_dialog_center.setOnClickListener(listener);
        return this;
    }

    public MyAlertDialog setNegativeButton(String text,
            View.OnClickListener negativeListener) {
        rl_dialog_negative.setVisibility(View.VISIBLE);
        // Whichever side-button setter runs second shows the divider, so the call order does not
        // matter.
        if ((rl_dialog_positive.getVisibility() == View.VISIBLE)
                && (rl_dialog_negative.getVisibility() == View.VISIBLE)) {
            iv_dialog_divider.setVisibility(View.VISIBLE);
        }
        tv_dialog_negative.setText(text);
        rl_dialog_negative.setOnClickListener(negativeListener);
        return this;
    }


    public void setNotAgainVisibility(int visibility, String rightText) {
        mCbNotAgain.setVisibility(visibility);
        mCbNotAgain.setRightText(rightText);

        // Sets 20 dp of padding on the left, top and right of the message and 10 dp at the bottom,
        // converted to pixels by UIUtils.dp2px, whatever visibility is passed.
        tv_dialog_tip.setPadding(UIUtils.dp2px(context, 20), UIUtils.dp2px(context, 20), UIUtils.dp2px(context, 20), UIUtils.dp2px(context, 10));
    }

    public MyAlertDialog setOnDismissListener(final DialogInterface.OnDismissListener listener) {
        // Replaces any earlier dismiss listener on the dialog, so only the latest outer listener
        // runs, followed by the timer cleanup.
        mDlg.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                if (listener != null) {
                    // 调用外部的监听
                    listener.onDismiss(dialog);
                }

                if(mCountDown!=null) {
                    mCountDown.cancel();
                    // Nulling the field lets showCancelCountDown see that there is no timer left
                    // to cancel.
                    mCountDown = null;
                }
            }
        });
        return this;
    }

    public MyAlertDialog setPositiveButton(String text,
            View.OnClickListener positiveListener) {
        rl_dialog_positive.setVisibility(View.VISIBLE);

        if ((rl_dialog_positive.getVisibility() == View.VISIBLE)
                && (rl_dialog_negative.getVisibility() == View.VISIBLE)) {
            iv_dialog_divider.setVisibility(View.VISIBLE);
        }
        tv_dialog_positive.setText(text);
        rl_dialog_positive.setOnClickListener(positiveListener);

        return this;
    }

    public void setTitleGravity(int gravity) {
        tv_dialog_tip.setGravity(gravity);
    }

    public MyAlertDialog setTitle(String title) {
        tv_dialog_tip.setText(title);

        return this;
    }

    public MyAlertDialog setTitle(Spanned sp) {
        tv_dialog_tip.setText(sp);
        tv_dialog_tip.setMovementMethod(LinkMovementMethod.getInstance());  //设置超链接可点击

        return this;
    }

    public void show() {
        if (!mDlg.isShowing()) {
            mDlg.show();
        }
    }

    public void showCancelCountDown(final long countdownTimes) {

        // For example, 3 shows (3s), then (2s), (1s) and (0s) one second apart. At (0s) the
        // negative button is clicked, running whatever listener setNegativeButton installed.
        mCountdownTimes = countdownTimes;
        tv_cancel_countdown.setText("("+countdownTimes + "s)");
        tv_cancel_countdown.setVisibility(View.VISIBLE);

        // Only one countdown runs at a time, because any previous timer is cancelled before the
        // new one starts.
        if(mCountDown!=null) {
            mCountDown.cancel();
            mCountDown = null;
        }

        mCountDown = new Timer();
        mCountDown.schedule(new TimerTask() {

            @Override
            public void run() {

                // Timer callbacks run on a background thread, so each tick is posted to the main
                // looper, where the views may be updated.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {

                        // Pre-decrement, so the shown value is the count after this tick. A start
                        // value of 0 or less never lands on 0, so no click happens.
                        tv_cancel_countdown.setText("("+--mCountdownTimes + "s)");
                        if (mCountdownTimes == 0) {
                            if (rl_dialog_negative != null) {
                                // The timer is not stopped here; it ends when the dialog's dismiss
                                // wrapper or a new countdown cancels it.
                                rl_dialog_negative.performClick();
                            }
                        }
                    }
                });
            }
        }, 1 * 1000, 1 * 1000);
    }
}
