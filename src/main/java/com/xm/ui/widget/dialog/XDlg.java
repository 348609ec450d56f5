package com.xm.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import demo.xm.com.libxmfunsdk.R;

/**
 * 自定义进度对话框
 */
public class XDlg extends Dialog {

	/**
	 * There is a single shared instance: every static setter acts on the views of the dialog most
	 * recently shown.
	 */
	private static XDlg dlg;
	private static TextView dlgTitle;
	private static Button dlgBtn;
	private static ProgressBar mProgress;
	private static TextView mProgressState;
	private static TextView mProgressPercent;
	private static int mProgressTotal = 100;

	private Context context;
	private static View view;

	/**
	 * themeResId is not passed on to super, so the default dialog theme is used.
	 */
	public XDlg(Context context, int themeResId) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.context = context;
	}

	/**
	 * 显示带有进度条、无按钮的对话框
	 * @param context 上下文
	 * @param title 标题
	 * @param status 状态
	 * @param subStatus 子状态
	 * @return XDlg
	 */
	public static XDlg show(Context context, String title,
			String status, String subStatus) {
		return show(context, title, status, subStatus, "", null, true);
	}

	/**
	 * @param context 上下文
	 * @param title 标题
	 * @param status 状态
	 * @param subStatus 子状态
	 * @param btn_text 按钮文字
	 * @param ocl 按钮点击事件
	 * @param progressVisible 进度条是否可见
	 * @return XDlg
	 */
	public static XDlg show(Context context, String title,
			String status, String subStatus, String btn_text,
			View.OnClickListener ocl, boolean progressVisible) {
		// Any dialog already open is dismissed before it is replaced, so at most one is visible at
		// a time.
		if(dlg != null) {
			dlg.dissmis();
		}
		dlg = new XDlg(context, R.style.CustomDialog);
		view = LayoutInflater.from(context).inflate(R.layout.funsdk_dlg_progress,
				null);
		dlgTitle = (TextView) view.findViewById(R.id.dlg_title);
		mProgress = (ProgressBar)view.findViewById(R.id.progressBar1);
		mProgressState = (TextView) view.findViewById(R.id.dlg_msg1);
		mProgressPercent = (TextView) view.findViewById(R.id.dlg_msg2);
		dlgBtn = (Button) view.findViewById(R.id.dlg_btn);

		dlg.setContentView(view);
		dlg.setTitle(title);
		// These setters read the static views assigned just above, so they must come after the
		// lookups.
		setProgressState(status);
		setProgressPercent(subStatus);
		setProgress(progressVisible);
		setButton(btn_text, ocl);
		dlg.setCanceledOnTouchOutside(false);
        dlg.show();
		return dlg;
	}
	
	/**
	 * 显示带有进度条的对话框
	 * @param context 上下文
	 * @param title 标题
	 * @param status 状态
	 * @param subStatus 子状态
	 * @param btn_text 按钮菜单文字
	 * @param ocl 按钮点击事件
	 * @return XDlg
	 */
	public static XDlg showProgressBar(Context context, String title,
			String status, String subStatus, String btn_text,
			View.OnClickListener ocl) {
		return show(context, title, status, subStatus, btn_text, ocl, true);
	}


	/**
	 * 显示没有进度条的对话框
	 * @param context 上下文
	 * @param title 对话框标题
	 * @param status 对话框状态
	 * @param btn_text 对话框按钮文字
	 * @param ocl 按钮点击事件
	 * @return XDlg
	 */
	public static XDlg showNoProgressBar(Context context, String title,
			String status, String btn_text, View.OnClickListener ocl) {
		return show(context, title, status, "", btn_text, ocl, false);
	}

	/**
	 * 取消对话框
	 */
	public static void Dismiss() {
		// Clears the static reference so that the guarded setters become no-ops until the next
		// show.
		if(dlg != null) {
			dlg.dissmis();
			dlg = null;
		}
	}

	/**
	 * 取消对话框
	 */
	public void dissmis() {
		if (dlg != null) {
			dlg.dismiss();
		}
	}
	
	/**
	 * 设置对话框按钮
	 * @param btn_text 文字内容
	 * @param ocl     按钮点击事件
	 */
	public static void setButton(String btn_text, View.OnClickListener ocl) {
		// An empty text hides the button and its listener is left unchanged; a null text throws
		// here.
		if (btn_text.equals("")) {
			dlgBtn.setVisibility(View.GONE);
		} else {
			dlgBtn.setVisibility(View.VISIBLE);
			dlgBtn.setText(btn_text);
			dlgBtn.setOnClickListener(ocl);
		}
	}
	
	/**
	 * 设置对话框标题
	 * @param mTitle 标题
	 */
	public void setTitle(String mTitle) {
		// The check is on the static dlg, but the text is written to the shared title view,
		// whichever instance makes the call.
		if (dlg != null)
			dlgTitle.setText(mTitle);
	}
	
	/**
	 * 设置进度条是否可见
	 * @param isVisible 是否可见
	 */
	public static void setProgress(boolean isVisible) {
		if (isVisible) {
			mProgress.setVisibility(View.VISIBLE);
		} else {
			mProgress.setVisibility(View.GONE);
		}
	}
	
	/**
	 * 设置进度百分比
	 * @param percent 百分比
	 */
	public static void setProgressPercent(String percent) {
		if (dlg != null)
			mProgressPercent.setText(percent);
	}
	
	/**
	 * 设置进度条状态信息
	 * @param state 进度信息
	 */
	public static void setProgressState(String state) {
		if (dlg != null)
			mProgressState.setText(state);
	}
	
	/**
	 * 设置进度总量
	 * @param total 总量
	 */
	public static void setProgressTotal(int total) {
		if (dlg != null) {
			// Totals of zero or less are ignored, which keeps the division in setSecondaryProgress
			// from dividing by zero.
			if (total > 0)
				mProgressTotal = total;
		}
	}
	
	/**
	 * 设置第二进度条进度
	 * @param size  进度 
	 */
	public static void setSecondaryProgress(int size) {
		if (dlg != null) {
			// This gives the remaining share as a percentage: with total 200 and size 50, per =
			// 150*100/200 = 75. The multiplication is done in int.
			int per = (mProgressTotal - size) * 100 / mProgressTotal;
			mProgress.setSecondaryProgress(per);
		}
	}
}
