/*
 * Stitches a list of image files side by side into one bitmap as wide as the view, shows it, and
 * maps touches on that strip to a step index that is reported to a listener. The image list must
 * be set first. The strip is then built by compose, or once on the first window focus change if
 * the view has a width and no bitmap yet. The x of the last touch is kept and used as the
 * horizontal anchor whenever the bubble indicator is shown or moved. When the touch flag is on, a
 * red outline marks the slot of the current image, and touches or initPanoramaView update that
 * slot.
 */
package com.xm.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.utils.XUtils;
import com.xm.ui.widget.data.BubbleIndicator;

import java.io.File;
import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;

//全景图
public class PanoramaView extends AppCompatImageView implements View.OnTouchListener{
    /**
     * Height of the composed strip, taken from the image decoded into slot 0.
     */
    private int height;
    private Paint paint;
    /**
     * True keeps imgList order from left to right; false reverses it, both when composing and when
     * converting a touch x into a step.
     */
    private boolean isPositiveSeq;
    /**
     * Number of equal-width slots; set by createBitmaps or initPanoramaView and used to size the
     * highlight rectangle.
     */
    private int picNum;
    /**
     * Total number of steps across the width; while it is zero, onTouch ignores every touch.
     */
    private int horSteps;
    /**
     * Index of the highlighted slot, kept at or below picNum - 1.
     */
    private int position;
    private Bitmap bitmap;

    /**
     * Makes the build in onWindowFocusChanged run only on the first focus change.
     */
    private boolean isInit;
    private ArrayList<String> imgList;
    private OnPanoramaViewListener listener;
    private boolean isShowTouchFlag;
    private BubbleIndicator bubbleIndicator;
    /**
     * Last touch coordinates; touchX is shared with the indicator methods as their anchor.
     */
    private float touchX, touchY;
    /**
     * Path of the image last decoded for the indicator, so repeated calls with the same path only
     * move it.
     */
    private String touchPicPath;

    public PanoramaView(Context context) {
        super(context);
        init(context, null, 0);
    }

    public PanoramaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public PanoramaView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    /**
     * Rebuilds the strip at the given width; a width of zero skips the build but still shows any
     * bitmap already held.
     */
    public void compose(boolean isPositiveSeq, int width) {
        this.isPositiveSeq = isPositiveSeq;
        if (width != 0) {
            this.createBitmaps(width);
        }
        if (this.bitmap != null) {
            setImageBitmap(this.bitmap);
        }
    }

    /**
     * Uses the current view width instead, so before layout it only re-shows an existing bitmap.
     */
    public void compose(boolean isPositiveSeq) {
        this.isPositiveSeq = isPositiveSeq;
        if (this.getWidth()!= 0) {
            this.createBitmaps(this.getWidth());
        }
        if (this.bitmap != null) {
            setImageBitmap(this.bitmap);
        }
    }

    /**
     * StringUtils.contains returns false when touchPicPath is null, so the first call always
     * decodes a thumbnail, sampled toward 128x72 dp. A failed decode leaves the indicator where it
     * was, but touchPicPath is still updated.
     */
    public void moveIndicator(String imagePath) {
        if (imagePath != null) {
            if (!StringUtils.contains(this.touchPicPath, imagePath)) {
                this.touchPicPath = imagePath;
                Bitmap bitmap = getDealWithBitmap(imagePath, XUtils.dp2px(getContext(), 128), XUtils.dp2px(getContext(), 72));
                if (bitmap != null) {
                    bubbleIndicator.moveIndicator((int)touchX, bitmap);
                }
            } else {
                bubbleIndicator.moveIndicator((int)touchX);
            }
        }
    }

    /**
     * A null path or missing file keeps the previous bitmap, which is then shown again.
     */
    public void setImagePath(String imagePath) {
        if (imagePath != null) {
            File file = new File(imagePath);
            if (file.exists()) {
                this.bitmap = BitmapFactory.decodeFile(imagePath);
            }
        }

        if (this.bitmap != null) {
            setImageBitmap(this.bitmap);
        }
    }

    public void setImagePath(ArrayList<String> imgList) {
        if ((imgList != null) && (!imgList.isEmpty())){
            // Stores a shallow copy, so later changes the caller makes to its list do not affect
            // the next build; a null or empty list keeps the old one.
            this.imgList = ((ArrayList) imgList.clone());
        }
    }

    public boolean isEffective() {
        return this.bitmap != null;
    }

    public void moveIndicator(Bitmap bitmap) {
        bubbleIndicator.moveIndicator((int)touchX, bitmap);
    }

    public void hideIndicator() {
        bubbleIndicator.hideIndicator();
    }

    /**
     * The first pass reads only the bounds and yields no pixels; any bitmap it did return is
     * recycled before the real decode with the given sample factor.
     */
    public static Bitmap getDealWithBitmap(String pathName, int inSampleSize) {
        /* 压缩图片 */
        Bitmap resultBitmap = null;
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        // 获取这个图片的宽和高
        Bitmap bitmap = BitmapFactory.decodeFile(pathName, opts);
        opts.inJustDecodeBounds = false;
        opts.inSampleSize = inSampleSize;
        if (bitmap != null) {
            bitmap.recycle();
        }
        resultBitmap = BitmapFactory.decodeFile(pathName, opts);
        return resultBitmap;
    }

    /**
     * Picks the sample size from the larger of the height and width ratios. Example: a 1920x1080
     * file with target width 640 and height 0 gives h = 1 and w = 3, so the sample size is 3.
     */
    public static Bitmap getDealWithBitmap(String pathName, int outWidth, int outHeight) {
        /* 压缩图片 */
        Bitmap resultBitmap = null;
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        // 获取这个图片的宽和高
        BitmapFactory.decodeFile(pathName, opts);

        opts.inJustDecodeBounds = false;

        // A non-positive target falls back to the source size, which makes that ratio 1, so only
        // the other dimension limits sampling.
        if (outHeight <= 0) {
            outHeight = opts.outHeight;
        }

        if (outWidth <= 0) {
            outWidth = opts.outWidth;
        }

        int h = opts.outHeight / outHeight;
        int w = opts.outWidth / outWidth;

        if(w > h){
            h = w;
        }

        // An image smaller than its target gives a ratio of 0, which is raised to 1, so images are
        // never upscaled.
        opts.inSampleSize = h > 0 ? h : 1;

        resultBitmap = BitmapFactory.decodeFile(pathName, opts);
        return resultBitmap;
    }

    /**
     * Composes imgList into one bitmap exactly totalWidth wide. Each image gets an equal slot; a
     * reversed sequence puts the last image in slot 0.
     */
    private void createBitmaps(int totalWidth) {
        if(this.imgList != null){
            int picNum = this.imgList.size();
            this.picNum = picNum;

            // Slot width uses integer division, so leftover columns stay empty at the right.
            // Example: 1000 px with 3 images gives 333 px slots and one unused column.
            Bitmap[] bitmaps = new Bitmap[picNum];
            //每张图片平摊的宽度
            int width = totalWidth / picNum;

            if(isPositiveSeq){
                for (int i = 0; i < this.picNum; i++) {
                    bitmaps[i] = getDealWithBitmap(this.imgList.get(i), width, 0);
                }
            }else {
                // Slot index is picNum - i - 1, so with 3 images, i = 2 fills slot 0 and i = 0
                // fills slot 2.
                for (int i = picNum - 1; i >= 0; i--) {
                    bitmaps[this.picNum - i - 1] = getDealWithBitmap(this.imgList.get(i), width, 0);
                }
            }

            // The strip height comes from slot 0. If slot 0 fails to decode, nothing is built and
            // any earlier bitmap stays. Taller images in later slots are clipped; shorter ones
            // leave transparent space below.
            if (bitmaps[0] == null) {
                return;
            }
            height = bitmaps[0].getHeight();

            this.bitmap = Bitmap.createBitmap(totalWidth, this.height,
                    Bitmap.Config.ARGB_8888);

            Canvas canvas = new Canvas(this.bitmap);

            for (int j = 0; j < picNum; j++) {
                // A failed decode in any other slot leaves that slot transparent.
                if (bitmaps[j] != null) {
                    canvas.drawBitmap(bitmaps[j], width * j, 0.0F, null);
                }
            }

            if(this.listener != null){
                this.listener.onCreatePanorama(this.bitmap);
            }
        }
    }

    /**
     * Creates the indicator and the red outline paint, and routes this view's own touches to
     * onTouch.
     */
    private void init(Context context, AttributeSet attrs, int defStyle) {
        bubbleIndicator = new BubbleIndicator(context);
        bubbleIndicator.createImageViewFloater(context, attrs, defStyle, "100");
        this.paint = new Paint();
        this.paint.setColor(Color.RED);
        this.paint.setStyle(Paint.Style.STROKE);
        setOnTouchListener(this);
    }

    /**
     * Sets the slot count and step range, then highlights the slot for step. isPositiveSeq should
     * already be set by compose. Example: picNum 4, horSteps 8, step 5 gives 5*4/8 = 2; reversed
     * gives 4 - 2 = 2. Step 0 reversed gives 4, which is lowered to 3.
     */
    public void initPanoramaView(int picNum, int horSteps, int step) {
        this.picNum = picNum;
        this.horSteps = horSteps;

        int pos;
        if (this.isPositiveSeq) {
            pos = step * picNum / horSteps;
            this.position = pos;

            if(pos >= picNum){
                this.position = (picNum - 1);
            }
        } else {
            pos = picNum - step * picNum / horSteps;
            this.position = pos;

            if(pos >= picNum){
                this.position = (picNum - 1);
            }
        }
    }

    /**
     * The outline spans one slot of width getWidth()/picNum. The guard prevents division by zero
     * before layout or before the slot count is known.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.isShowTouchFlag) {
            if ((getWidth() > 0) && (this.picNum > 0)) {
                int interval = getWidth() / this.picNum;
                canvas.drawRect(interval * this.position, 0.0F,
                        interval * (this.position + 1), getBottom(),
                        this.paint);
            }
        }
    }

    /**
     * Passes the new size to the indicator before the normal size handling.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        bubbleIndicator.changeScreenSize(w, h);
        super.onSizeChanged(w, h, oldw, oldh);
    }

    /**
     * Shows the indicator in the given direction at the last touch x.
     */
    public void showIndicator(int direction) {
        bubbleIndicator.setDirection(direction);
        bubbleIndicator.showIndicator(this, touchX);
    }

    public void setOnPanormaViewListener(OnPanoramaViewListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Returning false passes the touch on until a bitmap exists and horSteps is non-zero.
        if ((this.bitmap == null) || (this.horSteps == 0)) {
            return false;
        }

        touchX = event.getX();
        touchY = event.getY();

        if (this.listener != null) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                this.listener.onStartTrackingTouch();

                // Example: horSteps 10, width 500, touch at x 125 gives step 2, or 8 when
                // reversed. A touch at the right edge yields 10, or 0 when reversed; the step is
                // not clamped.
                if (this.isPositiveSeq) {
                    this.listener.onSeleted((int) (this.horSteps * touchX / getWidth()));
                } else {
                    this.listener.onSeleted(this.horSteps - (int) (this.horSteps * touchX / getWidth()));
                }

            }else if ((event.getAction() == MotionEvent.ACTION_CANCEL)
                    || (event.getAction() == MotionEvent.ACTION_UP)) {
                this.listener.onStopTrackingTouch();
            } else {
                if (this.isPositiveSeq) {
                    this.listener.onSeleted((int) (this.horSteps * touchX / getWidth()));
                } else {
                    this.listener.onSeleted(this.horSteps - (int) (this.horSteps * touchX / getWidth()));
                }
            }
        }
        // Moves the highlight to the slot under the finger, lowered to picNum - 1 at the right
        // edge, and redraws.
        if (this.isShowTouchFlag) {
            int value = (int) (this.picNum * touchX / getWidth());
            this.position = value;

            if(value >= this.picNum){
                this.position = this.picNum - 1;
            }

            invalidate();
        }

        return true;
    }

    /**
     * Builds the strip here only if no bitmap was set by then, because the width is known by the
     * first focus change.
     */
    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (!this.isInit) {
            if ((getWidth()!= 0) && (this.bitmap == null)) {
                this.createBitmaps(getWidth());
                if (this.bitmap != null) {
                    setImageBitmap(this.bitmap);
                }
            }
            this.isInit = true;
        }
    }

    /**
     * Shows an already composed bitmap; passing null keeps the current image on screen.
     */
    public void setBitmap(Bitmap bitmap){
        this.bitmap = bitmap;

        if (this.bitmap != null) {
            setImageBitmap(this.bitmap);
        }
    }

    /**
     * The outline appears or disappears on the next redraw.
     */
    public void setShowTouchFlag(boolean isShow) {
        this.isShowTouchFlag = isShow;
    }

    //全景图监听接口
    public interface OnPanoramaViewListener{
        void onCreatePanorama(Bitmap bitmap);
        /**
         * Receives the step computed from touch x on down and move events.
         */
        void onSeleted(int pos);
        void onStartTrackingTouch();
        void onStopTrackingTouch();
    }
}
