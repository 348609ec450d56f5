/*
 * Keeps a list of files sorted by time and grouped under a key built from the first three time
 * fields, and shows them in a ListView where each row is a four-column GridView and a group's
 * first row carries its title. Two loader threads decode thumbnails off the UI thread by polling a
 * queue of tasks limited to a window around the last requested index. Results come back through a
 * Handler to the thread that built the adapter, which binds them to a fixed ring of reusable views
 * chosen by index modulo the ring size. Task maps and window bounds are guarded by the adapter's
 * monitor, and the group and file lists by mDatas. AddItem and RemoveItem do not notify the list;
 * Update does, after releasing every slot's bitmap.
 */
package com.xm.ui.widget.XImages;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.media.ThumbnailUtils;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.utils.PathUtils;
import com.utils.XUtils;
import com.xm.ui.base.APP;

import demo.xm.com.libxmfunsdk.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

@SuppressLint("UseSparseArrays")
public class XImagesListAdapter extends BaseAdapter {
    static final int N_COLUM_COUNT = 4;
    static final int N_BUF_PAGE_COUNT = 3;
    /**
     * Optional hook for files that are not a known image or video type: it returns another path,
     * which is decoded only if it ends in .jpg or .jpeg.
     */
    static IOnFileThumbnail _onFileThumbnail = null;
    /**
     * Static, so every new adapter overwrites it; the loader threads read it for each thumbnail
     * request.
     */
    static String thumbnailPath;
    IImagesAdapter mImagesAdt = null;
    LayoutInflater mInflater = null;
    Context mContext;
    ListView mListView;
    Handler mHandler;
    List<XImagesGroupData> mDatas = new ArrayList<XImagesGroupData>();
    int N_IMAGE_SIZE = 0;      //子视图最大数
    ImageItem[] mBufViews = null;      //子视图对象
    //同时显示的子视图个数
    int mOnePageCount = 0;
    /**
     * Incremented by a loader when it sends a result and decremented when the handler receives it.
     */
    int mDealBmpCount = 0;
    /**
     * Window of flat indexes, start inclusive, that PushTask accepts; rebuilt by GetTask whenever
     * mLastPostion moves.
     */
    int mStartPosition = 0;
    int mEndPosition = 0;
    /**
     * Last flat index handed out by the per-image getView; GetTask compares it with mCurPostion to
     * detect scrolling.
     */
    int mLastPostion = -1;
    int mCurPostion = 0;
    int mItemSize = 180;
    int mImageSize = 180;
    /**
     * Fallback bitmap shared by all slots; every recycle path compares against it first, so it is
     * never recycled.
     */
    Bitmap mDefBmp = null;
    boolean mRunning = true;
    /**
     * Flat list of all items in descending time order; a group's items form one run starting at
     * its mFilesIndex.
     */
    List<XImagesItemData> mFilesList = new ArrayList<XImagesItemData>();
    PreImageThread[] mImageLoad = new PreImageThread[2];
    List<ViewHolder> mHolderList = new ArrayList<>();
    /**
     * Tasks waiting for a loader, keyed by flat index; a key moves to mTasking once a loader takes
     * it.
     */
    Map<Integer, ImageItem> mTasks = new HashMap<>();
    /**
     * Tasks a loader is working on, so PushTask can tell whether the same file is already in
     * flight.
     */
    @SuppressLint("UseSparseArrays")
    Map<Integer, ImageItem> mTasking = new HashMap<Integer, ImageItem>();

    public XImagesListAdapter(Context context, View view, IImagesAdapter adt) {
        mContext = context;
        mImagesAdt = adt;
        mInflater = LayoutInflater.from(mContext);
        mListView = (ListView) view;
        mListView.setAdapter(this);

        thumbnailPath = PathUtils.getAndroidPath(context);
        // Example with a 1080-pixel-wide screen: (1080 - 14) / 4 = 266-pixel cells.
        mItemSize = (APP.GetScreenWidth() - 14) / 4;
        mImageSize = mItemSize-1;
        // Rows that fit on one screen, rounded to the nearest row, times four columns; for a
        // 1920-pixel screen and 266-pixel cells, (1920 + 133) / 266 = 7 rows, so 28 items and a
        // ring of 84 views.
        mOnePageCount = APP.GetScreenHeight() + mItemSize / 2;
        mOnePageCount /= mItemSize;
        mOnePageCount *= N_COLUM_COUNT;
        N_IMAGE_SIZE = N_BUF_PAGE_COUNT * mOnePageCount;
        System.out.println("N_IMAGE_SIZE:"+N_IMAGE_SIZE);
        mBufViews = new ImageItem[N_IMAGE_SIZE];

        // Every ring slot gets its view now, so later scrolling only rebinds views and never
        // inflates them.
        for (int i = 0; i < mBufViews.length; i++) {
            mBufViews[i] = new ImageItem();
            mBufViews[i].mView = mImagesAdt.NewView(mContext);
            mBufViews[i].mView.setLayoutParams(new AbsListView.LayoutParams(mItemSize, mItemSize));
        }
        // Built with no looper argument, so messages run on the thread that constructs the
        // adapter, which must have a looper.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 1) {
                    mDealBmpCount--;
                    ImageItem item = (ImageItem) msg.obj;
                    ImageItem buffer = mBufViews[item.mImageIndex];

                    // The slot was rebound to another file while this one was loading, so the
                    // result is dropped and PopTask recycles it.
                    if (buffer.mObj != item.mObj) {
                        PopTask(item);
                        return;
                    }
                    ImageView imageView = mImagesAdt.GetImageView(buffer.mView);
                    if (imageView != null) {
                        // Recycles the bitmap the slot showed before, unless it is the shared
                        // default.
                        if (buffer.mBmp != item.mBmp) {
                            imageView.setImageBitmap(item.mBmp);
                            if (buffer.mBmp != null) {
                                if (!buffer.mBmp.equals(mDefBmp))
                                    buffer.mBmp.recycle();
                                buffer.mBmp = null;
                            }
                            buffer.mBmp = item.mBmp;
                        }
                        // Detached from the task so PopTask below does not recycle the bitmap now
                        // on screen.
                        item.mBmp = null;
                        System.gc();
                    }
                    PopTask(item);
                }
            }
        };
        // Must follow the handler's creation, because each loader thread is given mHandler when it
        // is built.
        StartLoadThread();
    }

    /**
     * Also refreshes each group's row range and its offset into mFilesList, which getView and
     * GetGroud rely on. Rows are the count rounded up to fours: 5 items give 2 rows, 4 give 1.
     */
    public int getCount() {
        int count = 0;
        synchronized (mDatas){
            int offset = 0;
            for (int i=0; i<mDatas.size(); i++) {
                XImagesGroupData data = mDatas.get(i);
                int rows = (data.mCount+3) / 4;
                data.mStartGroup = count;
                count += rows;
                data.mEndGroup = count;
                data.mFilesIndex = offset;
                offset += data.mCount;
            }
        }
        return count;
    }

    /**
     * Uses the same key as AddItem; for {1, 2, 3} it is 480 + 80 + 3 = 563. Returns the first
     * matching index in mFilesList, or -1.
     */
    public int getDaysPosition(int[] times) {
        int days = times[0] * 480 + times[1] * 40 + times[2];
        for (int i=0; i<mFilesList.size(); i++)
            if (mFilesList.get(i).mDays == days)
                return i;
        return -1;
    }

    /**
     * Positions here index the flat file list, not the list rows.
     */
    public Object getItem(int position) {
        if (position>0 && position<mFilesList.size()) {
            return mFilesList.get(position).mUserObj;
        }
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int iPosition, View view, ViewGroup parent) {
        System.out.println("TEST_CC:"+iPosition);
        ViewHolder holder = null;
        View convertView = view;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.funsdk_item_images, null);
            holder = new ViewHolder();
            mHolderList.add(holder);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        XImagesGroupData groupData = GetGroud(iPosition);
        holder.InitParams(iPosition, (TextView) convertView.findViewById(R.id.tvTitle),
                convertView.findViewById(R.id.img_line),
                (GridView) convertView.findViewById(R.id.gvImages));

        // The title and divider appear only on a group's first row.
        if (groupData.mStartGroup == iPosition) {
            holder.mTextView.setVisibility(View.VISIBLE);
            holder.mLine.setVisibility(View.VISIBLE);
            holder.mTextView.setText(groupData.mTitle);
        } else {
            holder.mTextView.setVisibility(View.GONE);
            holder.mLine.setVisibility(View.GONE);
        }

        // Extra bottom padding separates the last row of a group from the next group.
        if (groupData.mEndGroup - 1 == iPosition) {
            convertView.setPadding(0, 0, 0, XUtils.dp2px(mContext, 6));
        } else {
            convertView.setPadding(0, 0, 0, 0);
        }

        // Example: a group with mFilesIndex 10 that starts at row 3, drawn at row 5, begins at 10
        // + (5 - 3) * 4 = 18. If its last row holds 6 % 4 = 2 items, count becomes 2.
        int startIndex = groupData.mFilesIndex + (iPosition-groupData.mStartGroup)* N_COLUM_COUNT;
        int count = N_COLUM_COUNT;
        if (iPosition == groupData.mEndGroup-1) {
            if (groupData.mCount % N_COLUM_COUNT >0)
                count = groupData.mCount % N_COLUM_COUNT;
        }
        holder.mImagesAdt.Update(startIndex, count);
        return convertView;
    }

    /**
     * Returns the ring slot for a flat index, so indexes a full ring apart share a view: with 84
     * slots, index 90 uses slot 6. The loaders then refill it through GetTask.
     */
    public View getView(int iPosition, int iPage, View convertView, ViewGroup parent) {
        int index = iPosition + iPage;
        System.out.println("TEST_AA:"+iPosition+"/"+iPage+"/"+index);
        View view = mBufViews[index%N_IMAGE_SIZE].mView;
        mLastPostion = index;

        mImagesAdt.OnShow(view, mFilesList.get(index).mUserObj);
        return view;
    }

    /**
     * Each recycled row view keeps one grid adapter, created on first bind and then reused;
     * InitParams repoints it at the row's current widgets.
     */
    class ViewHolder {
        TextView mTextView;
        View mLine;
        GridView mGridView;
        int mPosition;
        int mDays;
        XImagesGridViewAdt mImagesAdt = null;
        public void InitParams(int position, TextView tv, View line, GridView gv) {
            mPosition = position;
            mTextView = tv;
            mLine = line;
            mGridView = gv;
            if (mImagesAdt == null) {
                mImagesAdt = new XImagesGridViewAdt(mGridView, XImagesListAdapter.this,
                        mContext, N_COLUM_COUNT, mItemSize);
            }
            mGridView.setAdapter(mImagesAdt);
        }
    }

    public static void SetOnFileTypeThumbnail(IOnFileThumbnail iofile) {
        _onFileThumbnail = iofile;
    }

    /**
     * 获得缩略图
     */
    public static Bitmap getImageThumbnail(String thumbnailPath, String srcPath,
                                           int width, int height) {
        // Paths with no extension, or no '/' before the extension, or that do not exist give null
        // before any decoding.
        int lastDot = srcPath.lastIndexOf('.');
        if (lastDot == -1)
            return null;

        int lastSc = srcPath.lastIndexOf('/', lastDot);
        if (lastSc == -1)
            return null;

        File file = new File(srcPath);
        if (!file.exists())
            return null;

        String subfix = srcPath.substring(lastDot, srcPath.length());//后缀 .png
        String thumPath = thumbnailPath + File.separator
                + srcPath.substring(lastSc + 1, lastDot) + subfix;
        long fileTime = file.lastModified();

        // The bitmap is always decoded from the source file itself.
        return getImageThumbnail2(srcPath, width, height);
    }

    /**
     * 获取图片
     *
     * @return bitmap
     */
    public static Bitmap getImageThumbnail2(String srcPath, int width, int height) {
        if (srcPath == null)
            return null;

        // Two-pass decode: the first pass reads only the size, the second decodes at a reduced
        // scale, then the result is center-cropped to the exact size.
        if(srcPath.endsWith(".mp4") || srcPath.endsWith(".jpg")||srcPath.endsWith(".jpeg")||srcPath.endsWith(".bmp") || srcPath.endsWith(".png")){
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
            options.inJustDecodeBounds = false;
            int beWidth = options.outWidth;
            int beHeight = options.outHeight;
            if (width <= 0) {
                width = beWidth;
            }
            if (height <= 0) {
                height = beHeight;
            }
            // The sample size is the smaller of the width and height ratios, at least 1: a 4000 x
            // 3000 image for a 179 x 179 cell gives min(22, 16) = 16.
            int be = 1;
            int nbe = beWidth / width;
            be = nbe;

            nbe = beHeight / height;
            if (be > nbe)
                be = nbe;
            options.inSampleSize = be > 0 ? be : 1;
            bitmap = BitmapFactory.decodeFile(srcPath, options);
            if (bitmap != null) {
                // OPTIONS_RECYCLE_INPUT frees the larger decoded bitmap once the crop is made.
                bitmap = ThumbnailUtils.extractThumbnail(bitmap, width, height,
                        ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
            }
            return bitmap;
        }else if (_onFileThumbnail != null) {
            // Recursion stops because the second call takes the image branch for .jpg and .jpeg
            // paths.
            String newPath = _onFileThumbnail.Thumbnail(srcPath);
            if (newPath.endsWith(".jpg") || newPath.endsWith(".jpeg"))
                return getImageThumbnail2(newPath, width, height);
        }
        return null;
    }
    /**
     * 获取缩略图 支持图片 视频
     */
    public static Bitmap getThumbnail(String path, String srcPath, int width,
                                      int height) {
        // Only .mp4 goes through the video path; all other extensions are decoded as images.
        if (srcPath.endsWith(".mp4"))
            return getVideoThumbnail(path, srcPath, width, height,
                    MediaStore.Video.Thumbnails.MINI_KIND);
        return getImageThumbnail(path, srcPath, width, height);
    }

    /**
     * Applies the same path-shape checks as the image path but does not check that the file
     * exists.
     */
    static Bitmap getVideoThumbnail(String thumbnailPath, String srcPath, int width, int height, int kind) {
        int lastDot = srcPath.lastIndexOf('.');
        if (lastDot == -1)
            return null;

        int lastSc = srcPath.lastIndexOf('/', lastDot);
        if (lastSc == -1)
            return null;

        String subfix = srcPath.substring(lastDot, srcPath.length());
        String thumPath = thumbnailPath + File.separator
                + srcPath.substring(lastSc + 1, lastDot) + subfix;

        return getVideoThumbnail2(srcPath, width, height, kind);
    }

    static Bitmap getVideoThumbnail2(String srcPath, int width, int height, int kind) {
        // The platform extracts a frame, which is then cropped to the requested size with the
        // frame recycled.
        Bitmap b = ThumbnailUtils.createVideoThumbnail(srcPath, kind);
        if (b != null) {
            b = ThumbnailUtils.extractThumbnail(b, width, height, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        }
        return b;
    }

    /**
     * Returns true if the folder already exists or mkdir succeeds; mkdir does not create missing
     * parent folders.
     */
    static boolean isFolderExists(String strFolder) {
        File file = new File(strFolder);
        if (!file.exists()) {
            if (file.mkdir()) {
                return true;
            } else
                return false;
        }
        return true;
    }

    /**
     * Replaces any existing file with a JPEG at quality 90; I/O errors are printed, not thrown.
     */
    public static void saveBitmap(Bitmap bm, String strPth) {
        File f = new File(strPth);
        if (f.exists()) {
            f.delete();
        }
        try {
            FileOutputStream out = new FileOutputStream(f);
            bm.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            out.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取所有缓存的子视图
     */
    public View[] GetShowItems() {
        View[] views = new View[mBufViews.length];

        for (int i = 0; i < mBufViews.length; i++) {
            views[i] = mBufViews[i].mView;
        }
        return views;
    }

    /**
     * 获取每页项目总数
     *
     * @return int
     */
    public int GetOnPageCount() {
        return mOnePageCount;
    }

    /**
     * 启动加载线程
     */
    public void StartLoadThread() {
        mRunning = true;
        for (int i = 0; i < mImageLoad.length; i++) {
            mImageLoad[i] = new PreImageThread(mHandler);
            mImageLoad[i].Start();
        }
    }

    /**
     * 停止加载线程
     */
    public void StopLoadThread() {
        mRunning = false;
        for (int i = 0; i < mImageLoad.length; i++) {
            if (mImageLoad[i] != null) {
                mImageLoad[i] = null;
            }
        }
    }

    /**
     * 清除所有数据
     */
    public void Clear() {
        // Both lists are cleared under the same lock so groups and items stay consistent for
        // getCount and GetGroud.
        synchronized (mDatas) {
            mDatas.clear();
            mFilesList.clear();
        }
    }

    public void SetDefBitmap(int resID) {
        // Resource id 0 leaves any previous default bitmap in place.
        if (resID != 0) {
            InputStream is = mContext.getResources().openRawResource(resID);
            mDefBmp = new BitmapDrawable(is).getBitmap();
        }
    }

    public ListView GetView() {
        return mListView;
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<XImagesItemData> GetItemsData() {
        return mFilesList;
    }

    /**
     * 添加图片项目
     *
     * @param strFilePath 图片路径
     * @param times       图片时间
     * @return 在列表中的位置
     */
    public int AddItem(String strFilePath, int[] times, Object obj) {
        // The title is the first three fields joined by '/', and seconds come from the next three:
        // {.., 1, 2, 3} gives 3723.
        String title = times[0] + "/" + times[1] + "/" + times[2];
        int seconds = times[3] * 3600 + times[4] * 60 + times[5];
        int addAt = 0;
        int diffDays = times[0] * 480 + times[1] * 40 + times[2];

        synchronized (mDatas) {
            XImagesGroupData groudData = null;
            for (int i=0; i<mDatas.size(); i++) {
                if (mDatas.get(i).mDays == diffDays) {
                    groudData = mDatas.get(i);
                    break;
                }
            }

            if (groudData == null) {
                groudData = new XImagesGroupData();
                groudData.mTitle = title;
                groudData.mDays = diffDays;
                addAt = mDatas.size();
                // New groups go before the first group whose key is not larger, keeping mDatas in
                // descending key order: with keys [600, 563], key 580 goes at index 1.
                for (int i=0; i<mDatas.size(); i++) {
                    if (mDatas.get(i).mDays <= groudData.mDays) {
                        addAt = i;
                        break;
                    }
                }
                mDatas.add(addAt, groudData);
            }
            groudData.mCount++;
            XImagesItemData data = new XImagesItemData();
            data.mDays = diffDays;
            // Because the key dominates while seconds stay below 86400, sorting by this value
            // keeps each group's items contiguous and in the same order as mDatas.
            data.mSeconds = diffDays * 86400L + seconds;
            data.mFilePath = strFilePath;
            data.mUserObj = obj;
            data.parent = groudData;
            addAt = 0;
            // Inserted before the first item that is not newer, so items with equal times put the
            // newest addition first. The returned index is in mFilesList, not a list row.
            for (int i = 0; i < mFilesList.size(); i++) {
                if (mFilesList.get(i).mSeconds <= data.mSeconds)
                    break;
                addAt++;
            }
            mFilesList.add(addAt, data);
            return addAt;
        }
    }

    private int GetIndexByPath(String filePath) {
        for (int i=0; i<mFilesList.size(); i++) {
            if (mFilesList.get(i).mFilePath.equals(filePath))
                return i;
        }
        return -1;
    }

    //iIndex从mFilesList获取
    private void RemoveItemByIndex(int iIndex) {
        if (iIndex >=0 && iIndex <mFilesList.size()) {
            XImagesItemData data = mFilesList.get(iIndex);
            mFilesList.remove(iIndex);
            XImagesGroupData groudData = data.parent;
            groudData.mCount--;
            if (groudData.mCount == 0) {
                mDatas.remove(groudData);
            }
        }
    }

    /**
     * 移除图片项
     */
    public void RemoveItem(String strFilePath) {
        int iIndex = GetIndexByPath(strFilePath);
        if (iIndex != -1) {
            synchronized (mDatas) {
                RemoveItemByIndex(iIndex);
            }
        }
    }

    /**
     * Setting mCurPostion to -1 makes the next GetTask rebuild the window and requeue every slot,
     * unless no image view has been requested yet.
     */
    public void Update() {
        synchronized (XImagesListAdapter.this) {
            for (int i = 0; i < mBufViews.length; i++) {
                RecyClyBmp(mBufViews[i]);
            }
            notifyDataSetChanged();
            mCurPostion = -1;
        }
    }

    /**
     * 图片更新
     */
    public void ImageUpdate(String strFilePath) {
        // Only the first slot showing the path is refreshed; PushTask requeues it only while its
        // index is inside the current window.
        synchronized (XImagesListAdapter.this) {
            for (int i = 0; i < mBufViews.length; i++) {
                if (mBufViews[i].mPath != null)
                    if (mBufViews[i].mPath.equals(strFilePath)) {
                        RecyClyBmp(mBufViews[i]);
                        PushTask(mBufViews[i].mPosition);
                        break;
                    }
            }
        }
    }

    /**
     * 回收图片
     */
    void RecyClyBmp(ImageItem item) {
        ImageView imageView = mImagesAdt.GetImageView(item.mView);
        if (item.mBmp != null) {
            Bitmap bmp = item.mBmp;
            // Cleared at once so PushTask sees the slot as empty, while the actual release runs on
            // the handler's thread with the captured bitmap.
            item.mBmp = null;
            Runnable release = () -> {
                imageView.setImageBitmap(null);
                if (!bmp.equals(mDefBmp))
                    bmp.recycle();
            };
            // The loader threads get here through GetTask and PushTask: the view is cleared and
            // the shown bitmap recycled on the handler's thread, before any later result of theirs.
            if (Looper.myLooper() == mHandler.getLooper()) release.run();
            else mHandler.post(release);
        }
    }

    /**
     * 获取加载图片项
     */
    ImageItem GetTask() {
        // When the view index has moved, the window is centered on it, clipped at 0 and at the
        // list size, and every index in it is queued. Example: with 84 slots and index 100, the
        // window is 58 to 138. It is four short of the ring, so no two indexes in it share a slot.
        synchronized (XImagesListAdapter.this) {
            if (mLastPostion != mCurPostion) {

                mCurPostion = mLastPostion;
                mStartPosition = mCurPostion - mBufViews.length / 2;
                if (mStartPosition < 0)
                    mStartPosition = 0;

                mEndPosition = mStartPosition + mBufViews.length - N_COLUM_COUNT;
                if (mEndPosition > mFilesList.size()) {
                    mEndPosition = mFilesList.size();
                }

                for (int i = mStartPosition; i < mEndPosition; i++) {
                    PushTask(i);
                }
            }

            // 移除元素后重新获取迭代器
            for (Iterator<Integer> it = mTasks.keySet().iterator(); it.hasNext(); ) {
                Integer index = it.next();

                // Any task in the window may be chosen, since the map has no order; tasks outside
                // it are discarded.
                if (index.intValue() >= mStartPosition
                        && index.intValue() <= mEndPosition) {
                    ImageItem item = mTasks.get(index);
                    mTasks.remove(index);
                    mTasking.put(index, item);
                    return item;
                } else {
                    mTasks.remove(index);
                }
                it = mTasks.keySet().iterator();
            }
            return null;
        }
    }

    /**
     * Sums item counts of the first startGroup groups in mDatas, giving that group's offset into
     * mFilesList.
     */
    int GetStartIndex(int startGroup) {
        int count = 0;
        synchronized (mDatas) {
            for (int i=0; i<startGroup; i++) {
                count += mDatas.get(i).mCount;
            }
        }
        return count;
    }

    /**
     * Walks groups by row count and refreshes the matched group's ranges. With counts [5, 3], rows
     * 0-1 belong to group 0 and row 2 to group 1, with mFilesIndex 5. Past the last row it returns
     * null.
     */
    XImagesGroupData GetGroud(int position) {
        synchronized (mDatas) {
            int startGroup = 0;
            int iCount = 0;
            int filesIndex = 0;
            for (int i=0; i<mDatas.size(); i++) {
                XImagesGroupData grp = mDatas.get(i);
                iCount = grp.mCount;
                iCount = (iCount+3)/4;
                if (startGroup + iCount> position) {
                    grp.mStartGroup = startGroup;
                    grp.mEndGroup = grp.mStartGroup + iCount;
                    grp.mFilesIndex = filesIndex;
                    return grp;
                }
                startGroup += iCount;
                filesIndex += grp.mCount;
            }
            return null;
        }
    }

    /**
     * 取消任务
     */
    void PopTask(ImageItem item) {
        // Only recycles a bitmap still held by the task, which happens only when the handler
        // discarded the result.
        synchronized (XImagesListAdapter.this) {
            if (mTasking.containsKey(item.mPosition)) {
                if (item.mBmp != null) {
                    if (!item.mBmp.equals(mDefBmp))
                        item.mBmp.recycle();
                    item.mBmp = null;
                }
                mTasking.remove(item.mPosition);
            }
        }
    }

    /**
     * 添加任务
     */
    void PushTask(int position) {
        // Both callers hold the adapter lock. Indexes outside the window are ignored, and a slot
        // already holding this index with a bitmap needs no work.
        if (position >= mStartPosition && position < mEndPosition) {
            int index = position % N_IMAGE_SIZE;
            ImageItem item = mBufViews[index];
            if (item.mPosition != position || item.mBmp == null) {
                item.mPosition = position;
                item.mImageIndex = index;
                item.mObj = mFilesList.get(position);
                item.mPath = mFilesList.get(item.mPosition).mFilePath;

                RecyClyBmp(item);

                // A queued task for this index is repointed at the slot's current file instead of
                // queuing a second one.
                if (mTasks.containsKey(position)) {
                    ImageItem imageItem = mTasks.get(position);
                    imageItem.mImageIndex = index;
                    imageItem.mPosition = position;
                    imageItem.mObj = item.mObj;
                    imageItem.mPath = item.mPath;
                    return;
                }

                // A task already loading the same file is kept; one loading a different file is
                // forgotten and its bitmap freed.
                if (mTasking.containsKey(position)) {
                    ImageItem imageItem = mTasking.get(position);
                    if (imageItem.mObj == item.mObj) {
                        return;
                    }

                    if (imageItem.mBmp != null) {
                        if (!imageItem.mBmp.equals(mDefBmp))
                            imageItem.mBmp.recycle();
                        imageItem.mBmp = null;
                    }

                    mTasking.remove(position);
                }
                ImageItem imgItem = new ImageItem();
                imgItem.mImageIndex = index;
                imgItem.mPosition = position;
                imgItem.mObj = item.mObj;
                imgItem.mBmp = null;
                mTasks.put(position, imgItem);
            }
        }
    }

    /**
     * 数据结构
     */
    class XImagesGroupData {
        public String mTitle;
        public int mStartGroup;
        public int mEndGroup;
        public int mDays;
        public int mCount;
        public int mFilesIndex;
    }

    /**
     * 数据项
     */
    class ImageItem {
        View mView = null;
        Bitmap mBmp = null;
        Object mObj = null;
        String mPath = "";
        int mImageIndex = 0;
        int mPosition = 0;
    }

    /**
     * 图片加载线程
     */
    class PreImageThread extends Thread {
        Handler mHandler = null;

        public PreImageThread(Handler handler) {
            mHandler = handler;
        }

        public void Start() {
            start();
        }

        @Override
        public void run() {
            // When idle it polls GetTask every 4 ms. Paths not starting with '/' or not naming a
            // regular file get the default bitmap, and so does any failed decode.
            while (mRunning) {
                ImageItem item = GetTask();
                if (item == null) {
                    try {
                        Thread.sleep(4);
                    } catch (InterruptedException e) {
                    }
                    continue;
                }

                // The task carries the file it was queued for, so the list, which the UI thread
                // may clear or shorten meanwhile, is not read here.
                String strPath = ((XImagesItemData) item.mObj).mFilePath;
                if (strPath.startsWith("/") && new File(strPath).isFile()) {
                    String path = thumbnailPath;
                    item.mBmp = getThumbnail(path, strPath, mImageSize, mImageSize);
                }
                if (item.mBmp == null)
                    item.mBmp = mDefBmp;
                mDealBmpCount++;
                Message msg = new Message();
                msg.what = 1;
                msg.obj = item;
                mHandler.sendMessage(msg);
            }
        }
    }
}
