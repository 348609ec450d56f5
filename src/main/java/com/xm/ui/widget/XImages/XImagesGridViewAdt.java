/*
 * Adapter for a GridView that shows mCount items starting at mStartIndex, building each cell
 * through XImagesListAdapter.getView with that start index and the cell's position. Update changes
 * the slice and resizes the grid so every row fits at mItemSize. The static decode helpers follow
 * the same two-pass sampling as XImagesAdapter.
 */
package com.xm.ui.widget.XImages;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;

import com.xm.ui.widget.listener.OnSelectedImageListener;

public class XImagesGridViewAdt extends BaseAdapter {
	int              mItemSize   = 0;
	int              mStartIndex = 0;
	int              mIndex      = 0;
	int              N_COLUM_COUNT;
    OnSelectedImageListener mListener;
	final int        SELECTED_ALPHA = 0xC4;
	Context          mContext;
	XImagesListAdapter    mAdt;
	GridView         mGirView;
	int              mCount = 0;

	/**
	 * Delegates to XImagesAdapter's full-size decode.
	 */
	public static Bitmap LoadImage(String path) {
		return XImagesAdapter.LoadImage(path);
	}

	public static Bitmap LoadImage(String path, int w, int h) {
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;

		BitmapFactory.decodeFile(path, options);
		options.inSampleSize = GetSampleSize(options.outWidth, options.outHeight, w, h);
		options.inJustDecodeBounds = false;

		return BitmapFactory.decodeFile(path, options);
	}

	/**
	 * Same rule as XImagesAdapter.GetSampleSize, e.g. a 1200x1600 image for 300x300 gives
	 * round(1200/300) = 4.
	 */
	public static int GetSampleSize(int width, int height, int reqWidth, int reqHeight) {
		int n = 1;

		if (height>reqHeight || width>reqWidth) {
			if (width > height) {
				n = Math.round((float) height / (float) reqHeight);
			} else {
				n = Math.round((float) width / (float) reqWidth);
			}
		}
		return n;
	}

	public XImagesGridViewAdt(GridView girView, XImagesListAdapter adt,
							  Context context, int nColum, int nItemSize) {
		mGirView = girView;
		mContext = context;
		mAdt     = adt;
		N_COLUM_COUNT = nColum;
		mItemSize     = nItemSize;
	}

	public void SetSelectedListener(OnSelectedImageListener adapterView) {
		mListener = adapterView;
	}

	/**
	 * Returns 0 and does nothing when start and count are unchanged; otherwise the height becomes
	 * whole rows times mItemSize, e.g. 10 items in 4 columns of 200 px give (10+3)/4 = 3 rows and
	 * 600 px, and it returns 1.
	 */
	public int Update(int nStartIndex, int nCount) {
		if (nStartIndex == mStartIndex && mCount == nCount) return 0;

		mStartIndex = nStartIndex;
		mCount      = nCount;
        ViewGroup.LayoutParams params = mGirView.getLayoutParams();
		params.height = ((nCount + N_COLUM_COUNT - 1) / N_COLUM_COUNT) * mItemSize;
		mGirView.setLayoutParams(params);
		notifyDataSetChanged();

		return 1;
	}

	@Override
	public int getCount() {
		return mCount;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public int getStartIndex() {
		return mStartIndex;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Passes the slice start along with the cell's own position, which counts from 0 within
		// the slice.
		return mAdt.getView(mStartIndex, position, convertView, parent);
	}
}
