/*
 * Shows an update prompt in an AlertDialog built from a custom layout with a title bar, an
 * optional subtitle, a ListView of text lines and two text buttons. The constructor inflates the
 * layout. init then attaches the adapter, creates the dialog and builds the ViewHolder, so every
 * setter that uses mDialogHolder works once construction returns. A button tap dismisses the
 * dialog and then reports to the listener. Touch events show or hide a pressed overlay over the
 * touched button.
 */
package com.xm.ui.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import demo.xm.com.libxmfunsdk.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 升级对话框
 */
public class UpdateTipDialog implements View.OnClickListener {

	private ListView mContentListView;
	private LayoutInflater mInflater;
	private DialogContentAdapter mAdapter;
	private List<String> mContentList;
	private View mCustomDlgView;
	private AlertDialog mDialog;
	private ViewHolder mDialogHolder;
	private boolean mSubTitleEnable = true;
	private boolean mContentTipEnable = false;
	
	/**
	 * Appends to whatever list mContentList holds at that moment, which may be one passed to
	 * addContent(List).
	 */
	public void addContent(String content) {
		mContentList.add(content);
	}

	public void addContent(List<String> list) {
		// Replaces the list instead of appending, so the adapter then reads this same list object.
		// A null list gives zero rows through getCount.
		mContentList = list;
	}
	
	public UpdateTipDialog(Context context) {

		mInflater = LayoutInflater.from(context);
		mCustomDlgView = mInflater.inflate(R.layout.funsdk_update_tip_dlg,null);
		mContentList = new ArrayList<String>();
		// init needs mInflater and mCustomDlgView already set. mTouchListener is a field
		// initializer, so it is assigned before this body runs and the ViewHolder built in init
		// gets a non-null touch listener.
		init(context);
	}

	public void setSubTitleEnable(boolean isEnable) {

		mSubTitleEnable = isEnable;
		mDialogHolder.subTitle.setVisibility(mSubTitleEnable ? View.VISIBLE : View.GONE);
	}

	public boolean getSubTitleEnable() {
		return mSubTitleEnable;
	}

	public void setContentTipEnable(boolean isEnable) {
		mContentTipEnable = isEnable;
		mAdapter.notifyDataSetChanged();
	}

	public boolean getContentTipEnable() {
		return mContentTipEnable;
	}

	public void setTitle(String title) {
		mDialogHolder.titleText.setText(title);
	}

	public void setThemeColor(int color) {

		mDialogHolder.line.setBackgroundColor(color);
		mDialogHolder.titleText.setTextColor(color);
	}

	public void setPositiveButton(String text) {
		mDialogHolder.positiveButton.setText(text);
	}

	public void setNagetiveButton(String text) {
		mDialogHolder.nagetiveButton.setText(text);
	}

	public void setPositiveButtonEnable(boolean isEnable) {
		mDialogHolder.positiveButton.setEnabled(isEnable);
	}
	
	public void show() {
		if(mDialog != null) {
			mDialog.show();
		}
	}

	public void dimiss() {
		if(mDialog != null) {
			mDialog.dismiss();
		}
	}
	
	/**
	 * The ViewHolder is created here, after the layout is inflated, because its constructor looks
	 * up views in mCustomDlgView and reads mSubTitleEnable and mTouchListener.
	 */
	private void init(Context context) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setView(mCustomDlgView);

		mContentListView = (ListView) mCustomDlgView.findViewById(R.id.dlg_content_list);
		
		mAdapter = new DialogContentAdapter();
		mContentListView.setAdapter(mAdapter);

		mDialog = builder.create();
		mDialogHolder = new ViewHolder();
	}

	/**
	 * Caches the dialog's views and registers the same click and touch handlers on both buttons.
	 * The overlay views get no handlers of their own.
	 */
	class ViewHolder {

		RelativeLayout titelLayout;

		View line;

		TextView titleText;

		TextView subTitle;

		TextView positiveButton;

		TextView nagetiveButton;

		TextView positiveButtonOverlay;

		TextView nagetiveButtonOverlay;

		public ViewHolder(){
			titelLayout = (RelativeLayout) mCustomDlgView.findViewById(R.id.dlg_top_rl);
			line = mCustomDlgView.findViewById(R.id.dlg_top_line);
			titleText = (TextView) mCustomDlgView.findViewById(R.id.dlg_top_title);
			subTitle = (TextView) mCustomDlgView.findViewById(R.id.dlg_subtitle);
			subTitle.setVisibility(mSubTitleEnable ? View.VISIBLE : View.GONE);
			nagetiveButton = (TextView) mCustomDlgView.findViewById(R.id.nagative_button);
			nagetiveButtonOverlay = (TextView) mCustomDlgView.findViewById(R.id.nagative_button_overlay);
			positiveButton = (TextView) mCustomDlgView.findViewById(R.id.positive_button);
			positiveButtonOverlay = (TextView) mCustomDlgView.findViewById(R.id.positive_button_overlay);
			
			positiveButton.setOnClickListener(UpdateTipDialog.this);
			nagetiveButton.setOnClickListener(UpdateTipDialog.this);
			
			nagetiveButton.setOnTouchListener(mTouchListener);
			positiveButton.setOnTouchListener(mTouchListener);
		}

	}

	class DialogContentAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			return mContentList == null ? 0 : mContentList.size();
		}

		@Override
		public Object getItem(int position) {
			return mContentList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View view, ViewGroup viewgroup) {
			TextView contentText;
			ImageView imageView;
			// A recycled row keeps its TextView and ImageView as tags keyed by their own view ids,
			// so findViewById runs only when a row is first inflated.
			if(view == null){
				view = mInflater.inflate(R.layout.funsdk_dlg_content_item,null);
				contentText = (TextView) view.findViewById(R.id.dlg_content_item_text);
				imageView = (ImageView) view.findViewById(R.id.dlg_content_tip);
				view.setTag(R.id.dlg_content_item_text, contentText);
				view.setTag(R.id.dlg_content_tip, imageView);
			}else{
				contentText = (TextView) view.getTag(R.id.dlg_content_item_text);
				imageView = (ImageView) view.getTag(R.id.dlg_content_tip);
			}
			contentText.setText(mContentList.get(position));
			imageView.setVisibility(mContentTipEnable ? View.VISIBLE : View.GONE);
			return view;
		}

	}

	@Override
	public void onClick(View view) {

		// Dismissal comes first, so either button closes the dialog even when no listener is set.
		// The identity check then picks OnCanel or OnCommit.
		dimiss();
		if(mListener != null){
			if(view == mDialogHolder.nagetiveButton) {
				mListener.OnCanel();
			}
			if(view == mDialogHolder.positiveButton) {
				mListener.OnCommit();
			}
		}
	}

	public interface OnUpdateDialogClickListener{
		public void OnCommit();

		public void OnCanel();
	}

	OnUpdateDialogClickListener mListener;
	public void setOnUpdateDialogClickListener(OnUpdateDialogClickListener listener) {
		mListener = listener;
	}

	private void setNagetiveButtonEnable(boolean isEnable) {
		mDialogHolder.nagetiveButton.setEnabled(isEnable);
	}

	/**
	 * Shows the overlay while a finger is down or moving on a button, and hides it on release or
	 * cancel.
	 */
	View.OnTouchListener mTouchListener = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View view, MotionEvent motionevent) {
			int action = motionevent.getAction();
			switch (action) {
			case MotionEvent.ACTION_CANCEL:
				setOverLayEnable(view, false);
				break;
			case MotionEvent.ACTION_MOVE:
			case MotionEvent.ACTION_DOWN:
				setOverLayEnable(view, true);
				break;
			case MotionEvent.ACTION_UP:
				setOverLayEnable(view, false);
				break;
			default:
				break;
			}
			// Returning false leaves the event unconsumed, so the button's own touch handling
			// still runs and onClick fires on release.
			return false;
		}
	};
	
	/**
	 * Views other than the two buttons are ignored. INVISIBLE keeps the overlay's layout space
	 * while it is hidden.
	 */
	private void setOverLayEnable(View v, boolean isEnable) {
		if(v == mDialogHolder.nagetiveButton) {
			mDialogHolder.nagetiveButtonOverlay.setVisibility(isEnable ? View.VISIBLE : View.INVISIBLE);
		} else if(v == mDialogHolder.positiveButton) {
			mDialogHolder.positiveButtonOverlay.setVisibility(isEnable ? View.VISIBLE : View.INVISIBLE);
		}
	}
}
