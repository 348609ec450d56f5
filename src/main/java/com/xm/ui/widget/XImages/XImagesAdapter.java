/*
 * Backs a four-column image grid with a fixed ring of item views sized to three screens of cells,
 * so list position p always uses slot p modulo the ring length. getView records the last position
 * asked for, and two background threads keep calling PopTask, which recenters a loading window on
 * that position, queues a decode job for each slot whose assigned position changed, and hands out
 * the job nearest the visible area. Each thread decodes a 180x180 thumbnail and posts it to a
 * Handler on the constructing thread, which installs it only if the slot still holds that
 * position. UpdateList rescans a directory and resets every slot and job.
 */
package com.xm.ui.widget.XImages;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.xm.ui.base.APP;
import com.xm.ui.widget.listener.OnSelectedImageListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;

public class XImagesAdapter extends BaseAdapter implements View.OnClickListener {
    static final int N_COLUM_COUNT    = 4;
    static final int N_BUF_PAGE_COUNT = 3; // 缓冲页数
    /**
     * Shared by all instances and overwritten by each constructor; it is the ring length, rows per
     * screen times columns times buffer pages.
     */
    static int N_IMAGE_SIZE = 0;

    View[]                _images       = null;
    /**
     * _tags[i] holds the list position currently assigned to slot i (-1 when none) and the bitmap
     * shown there; PopTask writes positions and the Handler writes bitmaps.
     */
    ImageItem[]           _tags         = null;
    /**
     * Pending decode jobs in rising position order, touched under the adapter's monitor by PopTask
     * and UpdateList.
     */
    ArrayList<ImageItem>  _tasks        = new ArrayList<ImageItem>();
    ArrayList<String>     _fileList     = new ArrayList<String>();
    int                   _index        = 0;
    OnSelectedImageListener    _listener;
    final int             SELECTED_ALPHA = 0xC4;

    class ImageItem {
        Bitmap bmp = null;
        int    nPosiotion = 0;
        int    nImageIndex = 0;
    }

    /**
     * Called by the worker threads under the adapter lock. The window is rebuilt only when getView
     * has reported a new position, e.g. ring 84 and last position 100 give start 58 and end 142
     * (clamped to the list size), with position 100 landing in slot 16. Returns null when nothing
     * is queued or more than 16 decoded bitmaps still wait for the Handler.
     */
    synchronized ImageItem PopTask() {
        if (_nLastPostion != _nCurPostion) {
            _nCurPostion = _nLastPostion;
            _nStartPosition = _nLastPostion - _images.length / 2;

            if (_nStartPosition < 0) _nStartPosition = 0;
            _nEndPosition = _nStartPosition + _images.length;
            if (_nEndPosition > _fileList.size()) _nEndPosition = _fileList.size();

            for (int i = _nStartPosition; i < _nEndPosition; i++) {
                int nIndex = i % _images.length;
                ImageItem item = _tags[nIndex];

                // Only slots now assigned a different position get a job; a slot already holding
                // position i is left alone.
                if (item.nPosiotion != i) {
                    item.nPosiotion = i;
                    ImageItem itemTask = new ImageItem();
                    itemTask.nImageIndex = nIndex;
                    itemTask.nPosiotion = i;

                    System.out.println("TEST_ADD0:" + i + "  " + nIndex);

                    // keep the task list ordered by position
                    int nTaskSize = _tasks.size();
                    // Walks back from the tail past tasks with larger positions and inserts after
                    // where the scan stops; since i rises through the loop, new jobs usually land
                    // at the end.
                    if (nTaskSize > 0) {
                        nTaskSize--;
                        while (nTaskSize > 0) {
                            if (_tasks.get(nTaskSize).nPosiotion <= i) break;
                            nTaskSize--;
                        }
                        nTaskSize++;

                        _tasks.add(nTaskSize, itemTask);
                    } else {
                        _tasks.add(itemTask);
                    }
                } else {
                    System.out.println("TEST_ADD1:" + i + "  " + nIndex);
                }
            }
        }
        if (_nDealBmpCount > 16 || _tasks.isEmpty()) return null;

        // Marks positions more than a page plus a row behind the last request, e.g. last 100, page
        // 28 and 4 columns give 68, so jobs at 68 or later are served first.
        int nDelSize = _nLastPostion - _nOnePage - N_COLUM_COUNT;

        if (nDelSize < 0) nDelSize = 0;
        int nSize = 0;

        // Drops jobs whose position has left the window and stops at the first job inside it at or
        // past the mark.
        for(; nSize<_tasks.size(); nSize++) {
            ImageItem t = _tasks.get(nSize);
            int n = t.nPosiotion;
            if (n>=_nStartPosition && n<_nEndPosition) {
                if (n >= nDelSize) break;
            } else {
                _tasks.remove(nSize);
                System.out.println("TEST_DEL:" + t.nPosiotion + "  " + t.nImageIndex);
            }
        }
        if (_tasks.isEmpty()) return null;

        // If no job reaches the mark, the lowest remaining job is taken instead.
        if (nSize >= _tasks.size()) nSize = 0;

        ImageItem task = _tasks.get(nSize);

        _tasks.remove(nSize);

        System.out.println("TEST_ADD2:" + task.nPosiotion + " Last:" + _nLastPostion + " page:" + _nOnePage);

        return task;
    }

    /**
     * Decodes the whole file at full size; an unreadable file prints its stack trace and yields
     * null.
     */
    public static Bitmap LoadImage(String path) {
        try (FileInputStream in = new FileInputStream(path)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Two-pass decode: the first pass reads only the dimensions into options, the second decodes
     * with the subsampling factor GetSampleSize derives from them.
     */
    public static Bitmap LoadImage(String path, int w, int h) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;

        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = GetSampleSize(options.outWidth, options.outHeight, w, h);
        options.inJustDecodeBounds = false;

        return BitmapFactory.decodeFile(path, options);
    }

	/**
	 * The factor comes from the shorter side over its requested size, rounded, e.g. 4000x3000 for
	 * 180x180 gives round(3000/180) = 17. Returns 1 when neither side exceeds the request.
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

    /**
     * Decodes subsampled by the smaller of the two integer ratios, then center-crops to exactly
     * width x height, recycling the intermediate bitmap. A width or height of zero or less means
     * the image's own size. For example, 4000x3000 to 180x180 gives ratios 22 and 16, so the
     * factor is 16.
     */
    public static Bitmap getImageThumbnail(String imagePath, int width, int height) {
        Bitmap bitmap = null;
        BitmapFactory.Options options = new BitmapFactory.Options();

        options.inJustDecodeBounds = true;

        // 获取这个图片的宽和高，注意此处的bitmap为null
        bitmap = BitmapFactory.decodeFile(imagePath, options);

        options.inJustDecodeBounds = false; // 设为 false

        // 计算缩放比
        int h = options.outHeight;
        int w = options.outWidth;
        if (width <= 0) width = w;
        if (height <= 0) height = h;

        int beWidth  = w / width;
        int beHeight = h / height;
        int be = 1;

        if (beWidth < beHeight) {
            be = beWidth;
        } else {
            be = beHeight;
        }
        // Keeps the factor at 1 when the image is smaller than the target and a ratio comes out as
        // 0.
        if (be <= 0) be = 1;
        options.inSampleSize = be;
        bitmap = BitmapFactory.decodeFile(imagePath, options);

        return  ThumbnailUtils.extractThumbnail(bitmap, width, height, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
    }

    /**
     * Builds the platform video thumbnail of the given kind and crops it to width x height; null
     * when the platform produces none.
     */
    public static Bitmap getVideoThumbnail(String videoPath, int width, int height, int kind) {
        Bitmap bitmap = null;

        // 获取视频的缩略图
        bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, kind);
        if (bitmap == null) return null;

        System.out.println("w" + bitmap.getWidth());
        System.out.println("h" + bitmap.getHeight());
        return ThumbnailUtils.extractThumbnail(bitmap, width, height, 2);
    }

    class PreImageThread extends Thread {
        Handler _handler;
        public PreImageThread(Handler h) {
            _handler = h;
        }

        public void Start() { start(); }

        /**
         * Runs until Destoy clears _bRunning; when PopTask has nothing, it sleeps 4 ms and polls
         * again.
         */
        public void run() {
            while (_bRunning) {
                ImageItem t = PopTask();

                if (t == null) {
                    try {
                        Thread.sleep(4);
                    } catch (InterruptedException e) { }
                    continue;
                }

                // The window may have moved since the job was popped; such stale jobs are dropped
                // without decoding.
                if (t.nPosiotion<_nStartPosition || t.nPosiotion>_nEndPosition) continue;
                String strFileName = GetImageFileName(t.nPosiotion);
                File file = new File(strFileName);

                // GetImageFileName returns an empty name past the list end, which is not a file,
                // so nothing is decoded.
                if (file.isFile()) {
                    t.bmp = getImageThumbnail(strFileName, 180, 180);
                    if (t.bmp != null) {
                        // Counts bitmaps in flight to the Handler; PopTask stops handing out jobs
                        // above 16, and handleMessage decrements it.
                        _nDealBmpCount++;

                        Message msg = new Message();
                        msg.what   = 1;
                        msg.obj    = t;
                        _handler.sendMessage(msg);
                    } else {
                        t.bmp = null;
                    }
                }
            }
        }
    }

    int _nOnePage     = 0;
    int _nDealBmpCount = 0;

    Bitmap           _defBmp = null;
    int              _nCurPostion    = 0;
    int              _nLastPostion    = -1;
    int              _nStartPosition  = 0;
    int              _nEndPosition  = 0;
    IImagesAdapter  _adapter;
    Context          _context;
    Handler          _handler;
    boolean          _bRunning = true;

    /**
     * For example, a 1080x1920 screen gives 270 px cells and (1920+135)/270 = 7 rows, rounding to
     * the nearest whole cell, so a page holds 28 cells and the ring 84 views.
     */
    public XImagesAdapter(Context context, IImagesAdapter adapter) {
        _context = context;
        _adapter = adapter;

        int nSize   = APP.GetScreenWidth() / N_COLUM_COUNT;
        int nPage   = (APP.GetScreenHeight() + (nSize / 2)) / nSize;

        _nOnePage = nPage * N_COLUM_COUNT;
        N_IMAGE_SIZE = nPage * N_COLUM_COUNT * N_BUF_PAGE_COUNT;
        System.out.println("N_IMAGE_SIZE:" + N_IMAGE_SIZE);

        _images = new View[N_IMAGE_SIZE];
        _tags   = new ImageItem[N_IMAGE_SIZE];
        for(int i=0; i<N_IMAGE_SIZE; i++) {
            ImageView imgView;
            _images[i] = adapter.NewView(context);

            imgView = adapter.GetImageView(_images[i]);

            imgView.setAdjustViewBounds(true);
            imgView.setScaleType(ImageView.ScaleType.FIT_XY);
            ImageItem t = new ImageItem();

            // -1 marks a slot with no position, so PopTask queues a job for it the first time the
            // window covers it.
            t.nPosiotion  = -1;
            t.nImageIndex = i;

            _tags[i] = t;
        }
        // Created without a Looper argument, so it runs on the constructing thread's Looper and
        // bitmaps reach the views there, not on the workers.
        _handler = new Handler()
        {
            @Override
            public void handleMessage(Message msg)
            {
                super.handleMessage(msg);
                if(msg.what == 1) {
                    _nDealBmpCount--;

                    ImageItem t = (ImageItem) msg.obj;
                    ImageItem item = _tags[t.nImageIndex];

                    // Discards the result if decoding failed or the slot has since been reassigned
                    // to another position.
                    if (t.bmp == null || item.nPosiotion != t.nPosiotion) return;

                    ImageView imgView = _adapter.GetImageView(_images[t.nImageIndex]);

                    if (imgView != null) {
                        ImageItem item1 = _tags[t.nImageIndex];

                        if (item1.bmp != null) {
                            item1.bmp = null;
                        }
                        item1.bmp = t.bmp;
                        imgView.setImageBitmap(item1.bmp);
                    }
                    t.bmp = null;
                    System.gc();
                }
            }
        };
        // Both workers share PopTask's queue and start at once, before any list is loaded.
        for(int i=0; i<2; i++) {
            new PreImageThread(_handler).Start();
        }
    }

    /**
     * Only signals; each thread exits after finishing its current loop pass.
     */
    public void Destoy() {
        _bRunning = false;
    }

    /**
     * Names ending in neither .bmp nor .jpg have their last three characters replaced with jpg,
     * e.g. clip.mp4 becomes clip.jpg.
     */
    synchronized String GetImageFileName(int nPosition) {
        if (nPosition >= _fileList.size()) return "";
        String strFileName = _fileList.get(nPosition);

        if (!strFileName.endsWith(".bmp") && !strFileName.endsWith(".jpg")) {
            strFileName = strFileName.substring(0, strFileName.length() - 3) + "jpg";
        }

        return strFileName;
    }

    /**
     * Linear search over the tags set on the ring views; null when none matches.
     */
    View GetImageViewByFileName(String strFileName) {
        for(int i=0; i<_images.length; i++) {
            View view = _images[i];
            String strName = (String)view.getTag();

            if (strName != null) {
                if (strFileName.equals(strName)) return _images[i];
            }
        }
        return null;
    }

	/**
	 * Dims the view to alpha 0xC4 of 255 before notifying the listener, if one is set.
	 */
	void OnSelected(ImageView v) {
		v.setAlpha(SELECTED_ALPHA);
		if (_listener != null) {
			_listener.OnSelectedImage(v);
		}
	}

    public void SetSelectedListener(OnSelectedImageListener adapterView) {
        _listener = adapterView;
    }

    /**
     * Setting _nLastPostion to -1 while _nCurPostion is 0 makes the next PopTask rebuild the
     * window from position 0, and clearing each slot's position forces every thumbnail to reload.
     */
    public synchronized int UpdateList(String strDir, String strExc, String strFilter) {
        _fileList.clear();
        _tasks.clear();
        _nLastPostion = -1;
        _nCurPostion  = 0;
        for (ImageItem t : _tags) t.nPosiotion = -1;

        File dir = new File(strDir);

        if (dir.exists()) {
            File files[] = dir.listFiles();

            if (files != null) {
                // Walks the listFiles result backwards, keeping files whose path ends with strExc
                // and whose name contains strFilter; an empty filter keeps all.
                for (int i = files.length - 1; i > -1; i--) {
                    String strFileName = files[i].getPath();

                    if (files[i].isFile() && strFileName.endsWith(strExc)) {
                        if (strFilter.equals("") || files[i].getName().contains(strFilter)) {
                            _fileList.add(strFileName);
                        }
                    }
                }
            }
        }
        notifyDataSetChanged();
        if (_fileList.size()>0) {
            _images[0].setTag(_fileList.get(0));
        }
        return _fileList.size();
    }

    public void SetDefultBmp(Bitmap bmp) {
        _defBmp = bmp;
    }

	@Override
	public int getCount() {
		return _fileList.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
        System.out.println("TEST_AA:" + position);
        view = _images[position%_images.length];

        view.setOnClickListener(this);

        if (position!=0) {
            _nLastPostion = position;
        }
		return view;
	}

    /**
     * Expects the clicked item view to be an ImageView; the cast throws otherwise.
     */
    public void onClick(View v) {
        OnSelected((ImageView)v);
    }
}
