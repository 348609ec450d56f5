/*
 * Builds a compound button from one ImageView and one TextView inside a RelativeLayout, with the
 * icon placed left of, above, right of or below the text. Styled attributes are read once in init,
 * which seeds the normal and selected text, icon and background values and then places the
 * children through setIconPosition and setIconTextSpacing; each layout change ends by reapplying
 * the spacing margin. setSelected and setEnabled later swap between those stored values, onMeasure
 * narrows the width to the content under an AT_MOST limit, and a registered touch listener takes
 * over touch handling.
 */
package org.evdeno.wei.vlife.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ConvertUtils;

import org.evdeno.wei.vlife.R;

public class YBButton extends RelativeLayout {
    /**
     * Receives the raw MotionEvent action code of each touch event while registered; see
     * onTouchEvent for how it replaces the default handling.
     */
    public interface OnTouchEventListener {
        void onTouchEvent(YBButton v, int motionEvent);
    }

    /**
     * Values accepted by setIconPosition and the position attribute; any other value leaves both
     * children without placement rules and without a spacing margin.
     */
    public static final int ICON_LEFT = 0;
    public static final int ICON_TOP = 1;
    public static final int ICON_RIGHT = 2;
    public static final int ICON_BOTTOM = 3;

    private ImageView imageView;
    private TextView textView;

    /**
     * Normal-state icon; setSelected and setEnabled show this one again when the selected or
     * disabled icon is not in use.
     */
    private Drawable iconNor;
    private Drawable iconSel;
    private Drawable iconDisable;
    private OnTouchEventListener touchEventlistener;

    /**
     * Gap in pixels between icon and text, applied as a margin by setIconTextSpacing and added
     * into the content width in onMeasure; it stays 0 when no attributes are given.
     */
    private int iconTextSpacing;
    /**
     * Icon size in pixels; 0 is treated as WRAP_CONTENT wherever layout params are built.
     */
    private int iconWidth;
    private int iconHeight;
    private int iconPosition;

    private String title;
    private String titleSel;

    /**
     * Normal and selected text styles; sizes are kept in pixels and converted to sp only when
     * handed to the TextView.
     */
    private int textColor;
    private float textSize;
    private int textSelColor;
    private float textSelSize;
    private boolean textIsBold;

    private boolean textSelIsBold;
    private float cornerRadius;
    private float cornerRadiusTopLeft;
    private float cornerRadiusTopRight;
    private float cornerRadiusBottomLeft;
    private float cornerRadiusBottomRight;
    /**
     * Background sources in priority order: an image wins over a color, and a color of 0 means no
     * color background is applied.
     */
    private Drawable backgroundImage;
    private Drawable backgroundSelImage;
    private int backgroundColor;
    private int backgroundSelColor;
    /**
     * One GradientDrawable shared by the normal and selected colors; setColor changes this single
     * instance, so the last state applied decides its color.
     */
    private GradientDrawable backgroundDrawable;

    private Context context;


    public YBButton(Context context) {
        super(context);
        init(context, null);
    }

    public YBButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public YBButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Creates the shared rectangle on first use, so it is allocated only when a color background
     * is actually applied.
     */
    private void ensureBackgroundDrawable() {
           if (backgroundDrawable == null) {
               backgroundDrawable = new GradientDrawable();
               backgroundDrawable.setShape(GradientDrawable.RECTANGLE);
           }
    }
    /**
     * Each constructor funnels here. Text color and size defaults come from the fresh TextView, so
     * without attributes the selected and normal styles match and setSelected changes nothing
     * visible.
     */
    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        setClipChildren(true);
        setClipToPadding(true);

        imageView = new ImageView(context);
        textView = new TextView(context);
        // Generated ids are needed because the RelativeLayout rules BELOW and END_OF refer to the
        // sibling view by id.
        imageView.setId(View.generateViewId());
        textView.setId(View.generateViewId());
        addView(imageView);
        addView(textView);

        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setSingleLine(true);
        textView.setMaxLines(1);
        setGravity(Gravity.CENTER);
        textColor = textView.getCurrentTextColor();
        textSelColor = textColor;
        textSize = textView.getTextSize();
        textSelSize = textSize;

        if(attrs != null){
            // Attributes are read by index, so each number here must match its position in
            // R.styleable.YBButton.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.YBButton);
            iconNor = typedArray.getDrawable(13);
            iconSel = typedArray.getDrawable(15);
            iconDisable = typedArray.getDrawable(14);
            // A missing width or height yields WRAP_CONTENT, which the nonzero checks in setIcon
            // pass through unchanged.
            iconWidth = typedArray.getDimensionPixelSize(17, LayoutParams.WRAP_CONTENT);
            iconHeight = typedArray.getDimensionPixelSize(11, LayoutParams.WRAP_CONTENT);
            iconPosition = typedArray.getInt(12, ICON_LEFT);
            // The title has not been read yet, so the spacing call inside setIcon returns early;
            // the later setIconTextSpacing call applies the margin.
            if (iconNor != null) {
                setIcon(iconNor);
            }


            title = typedArray.getString(18);
            titleSel = typedArray.getString(25);
            if (!TextUtils.isEmpty(title)) {
                setText(title);
            }
            textColor = typedArray.getColor(19,
                    ContextCompat.getColor(context, android.R.color.black));
            textSelColor = typedArray.getColor(20, textColor);
            setTextColor(textColor);

            // The default is 14sp converted to pixels, the same unit getDimension returns.
            textSize = typedArray.getDimension(23, ConvertUtils.sp2px(14));
            textSelSize = typedArray.getDimension(24, textSize);
            setTextSize(textSize);

            textIsBold = typedArray.getBoolean(21, false);
            textSelIsBold = typedArray.getBoolean(22, false);
            setTextIsBold(textIsBold);

            iconTextSpacing = typedArray.getDimensionPixelSize(16, ConvertUtils.dp2px(5));
            setIconTextSpacing(iconTextSpacing);


            // Defaults to transparent; an image takes priority, and a color is applied only when
            // nonzero, otherwise the view's own background is left as is.
            backgroundColor = typedArray.getColor(0,
                    ContextCompat.getColor(context, android.R.color.transparent));
            backgroundSelColor = typedArray.getColor(1, backgroundColor);

            backgroundImage = typedArray.getDrawable(2);
            backgroundSelImage = typedArray.getDrawable(3);
            if (backgroundImage != null) {
                setBackgroundImage(backgroundImage);
            } else if (this.backgroundColor != 0) {
                setButtonBackground(backgroundColor);
            }

            // Must stay after the last attribute read, since the array is released here.
            typedArray.recycle();
        }
        // Runs even without attributes, so the children always get placement rules; with no icon
        // or title the spacing call does nothing.
        setIconTextSpacing(iconTextSpacing);
        setIconPosition(iconPosition);
    }


    /**
     * Reuses the ImageView's current params when present, so the position rules from
     * setIconPosition survive and only width and height are replaced.
     */
    public void setIcon(Drawable icon) {
        LayoutParams iconParams = (LayoutParams)imageView.getLayoutParams();
        if(iconParams == null){
            iconParams = new LayoutParams(iconWidth != 0 ? iconWidth : LayoutParams.WRAP_CONTENT,
                    iconHeight != 0 ? iconHeight : LayoutParams.WRAP_CONTENT);
        }else{
            iconParams.width = iconWidth != 0 ? iconWidth : LayoutParams.WRAP_CONTENT;
            iconParams.height = iconHeight != 0 ? iconHeight : LayoutParams.WRAP_CONTENT;
        }
        iconNor = icon;
        imageView.setLayoutParams(iconParams);
        imageView.setImageDrawable(icon);
        setIconTextSpacing(iconTextSpacing);
    }

    public void setIcon(int iconId) {
        setIcon(ContextCompat.getDrawable(context, iconId));
    }

    /**
     * Builds fresh params for both children, which drops earlier rules and margins; that is why
     * spacing is reapplied at the end. Example ICON_TOP: the icon is pinned to the top and
     * centered horizontally, and the text is placed below it by id.
     */
    public void setIconPosition(int iconPosition) {
        this.iconPosition = iconPosition;
        LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                iconWidth != 0 ? iconWidth : LayoutParams.WRAP_CONTENT,
                iconHeight != 0 ? iconHeight : LayoutParams.WRAP_CONTENT);
        LayoutParams textLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);

        switch (iconPosition) {
            case ICON_TOP:
                layoutParams.addRule(ALIGN_PARENT_TOP);
                layoutParams.addRule(CENTER_HORIZONTAL);
                textLayoutParams.addRule(BELOW, imageView.getId());
                textLayoutParams.addRule(CENTER_HORIZONTAL);
                break;
            case ICON_RIGHT:
                textLayoutParams.addRule(ALIGN_PARENT_START);
                textLayoutParams.addRule(CENTER_VERTICAL);
                layoutParams.addRule(END_OF, textView.getId());
                layoutParams.addRule(CENTER_VERTICAL);
                break;
            case ICON_BOTTOM:
                textLayoutParams.addRule(ALIGN_PARENT_TOP);
                textLayoutParams.addRule(CENTER_HORIZONTAL);
                layoutParams.addRule(BELOW, textView.getId());
                layoutParams.addRule(CENTER_HORIZONTAL);
                break;
            case ICON_LEFT:
                layoutParams.addRule(ALIGN_PARENT_START);
                layoutParams.addRule(CENTER_VERTICAL);
                textLayoutParams.addRule(END_OF, imageView.getId());
                textLayoutParams.addRule(CENTER_VERTICAL);
                break;
            default:
                break;
        }

        imageView.setLayoutParams(layoutParams);
        textView.setLayoutParams(textLayoutParams);
        setIconTextSpacing(iconTextSpacing);
    }

    /**
     * Does nothing unless both a title and a normal icon are set. Margins are first reset to zero
     * so a position change leaves no old gap, then only one side gets the spacing: ICON_LEFT puts
     * it on the icon's right edge, ICON_RIGHT on the text's right edge.
     */
    public void setIconTextSpacing(int iconTextSpacing) {
        if (TextUtils.isEmpty(title) || this.iconNor == null
        ) {
            return;
        }

        MarginLayoutParams imageLayoutParams = (LayoutParams)imageView.getLayoutParams();
        MarginLayoutParams textLayoutParams = (LayoutParams)textView.getLayoutParams();
        if (imageLayoutParams == null)
            imageLayoutParams = new LayoutParams(iconWidth != 0 ? iconWidth : LayoutParams.WRAP_CONTENT
                    , iconHeight != 0 ? iconHeight : LayoutParams.WRAP_CONTENT);

        if (textLayoutParams == null)
            textLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);

        imageLayoutParams.setMargins(0, 0, 0, 0);
        textLayoutParams.setMargins(0, 0, 0, 0);

        switch (iconPosition) {
            case ICON_TOP:
                imageLayoutParams.setMargins(0, 0, 0, iconTextSpacing);
                break;
            case ICON_RIGHT:
                textLayoutParams.setMargins(0, 0, iconTextSpacing, 0);
                break;
            case ICON_BOTTOM:
                textLayoutParams.setMargins(0, 0, 0, iconTextSpacing);
                break;
            case ICON_LEFT:
                imageLayoutParams.setMargins(0, 0, iconTextSpacing, 0);
                break;
            default:
                break;
        }

        imageView.setLayoutParams(imageLayoutParams);
        textView.setLayoutParams(textLayoutParams);
    }

    public void setText(String text) {
        title = text;
        textView.setText(text);
    }

    public void setTextColor(int color) {
        textColor = color;
        textView.setTextColor(color);
    }

    /**
     * Applies the style to the TextView only and stores nothing; setSelected passes in the stored
     * normal or selected flag.
     */
    public void setTextIsBold(boolean textIsBold) {
        textView.setTypeface(Typeface.defaultFromStyle(textIsBold? Typeface.BOLD:Typeface.NORMAL));
    }

    /**
     * Takes pixels, stores them, and converts to sp because TextView.setTextSize(float) reads its
     * argument as sp; for example 42 px at a scaled density of 3 becomes 14 sp.
     */
    public void setTextSize(float size) {
        textSize = size;
        textView.setTextSize(ConvertUtils.px2sp(size));
    }


    public String getText() {
        return String.valueOf(textView.getText());
    }

    /**
     * Stored only; it shows on the next setSelected call, as do the selected icon and selected
     * background setters below.
     */
    public void setSelText(String textSel) {
        this.titleSel = textSel;
    }

    public void setSelectIcon(int iconId) {
        iconSel = ContextCompat.getDrawable(context, iconId);
    }

    /**
     * Icon, text and background switch only when a selected counterpart exists (iconSel set,
     * titleSel non-null, a selected image or nonzero selected color); otherwise that part keeps
     * what it shows. Text color, size and bold always switch and fall back to the normal values
     * when no selected ones were given.
     */
    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);

        if (iconSel != null) {
            imageView.setImageDrawable(selected ?  iconSel : iconNor);
        }

        if (titleSel != null) {
            textView.setText(selected ?  titleSel : title);
        }

        textView.setTextColor(selected ? textSelColor : textColor);

        if (selected) {
            if (backgroundSelImage != null) {
                setBackground(backgroundSelImage);
            } else if (backgroundSelColor != 0) {
                ensureBackgroundDrawable();
                backgroundDrawable.setColor(backgroundSelColor);
                setBackground(backgroundDrawable);
            }
        } else {
            if (backgroundImage != null) {
                setBackground(backgroundImage);
            } else if (backgroundColor != 0) {
                ensureBackgroundDrawable();
                backgroundDrawable.setColor(backgroundColor);
                setBackground(backgroundDrawable);
            }
        }

        // Text size
        textView.setTextSize(ConvertUtils.px2sp(selected? textSelSize:textSize));

        // Bold
        setTextIsBold(selected? textSelIsBold:textIsBold);
    }

    /**
     * Swaps to the disabled icon only if one was set; enabling again shows iconNor whatever the
     * selection state.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);

        if (iconDisable != null) {
            imageView.setImageDrawable(enabled ?  iconNor : iconDisable);
        }
    }

    /**
     * Lets RelativeLayout measure first; under an AT_MOST width it narrows to the children's
     * widths plus spacing and horizontal padding. Example: icon 24, text 60, spacing 5, padding 10
     * and 10 give 109, so a measured 200 becomes 109. Other modes keep the measured width, and
     * height is never changed.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        int textWidth = 0;


        if (imageView.getVisibility() != View.GONE) {
            textWidth += imageView.getMeasuredWidth();
        }

        if (textView.getVisibility() != View.GONE) {
            textWidth += textView.getMeasuredWidth();
        }

        // Spacing counts only when both children take up space.
        if (imageView.getVisibility() != View.GONE
                && textView.getVisibility() != View.GONE) {
            textWidth += iconTextSpacing;
        }

        textWidth += getPaddingLeft() + getPaddingRight();

        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.AT_MOST
                && width > textWidth)
            width = textWidth;

        setMeasuredDimension(width, height);
    }

    public void setOnTouchEventListener(OnTouchEventListener listener) {
        this.touchEventlistener = listener;
    }

    /**
     * Reports the click as handled whether or not a click listener ran.
     */
    @Override
    public boolean performClick() {
        super.performClick();

        return true;
    }

    /**
     * With a listener set, each event is consumed and only its action code is forwarded, so View's
     * own press, click and long-press handling does not run; without one, normal handling applies.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (touchEventlistener != null) {
            touchEventlistener.onTouchEvent(this, event.getAction());
            return true;
        }
        else {
            return super.onTouchEvent(event);
        }
    }

    /**
     * A color of 0 clears the background entirely instead of painting the shared drawable.
     */
    public void setButtonBackground(int color) {
        this.backgroundColor = color;

        if (backgroundColor != 0) {
            ensureBackgroundDrawable();
            backgroundDrawable.setColor(color);
            setBackground(backgroundDrawable);
        } else {
            setBackground(null);
        }
    }

    /**
     * Shown at once and also kept as the unselected background that setSelected(false) restores.
     */
    public void setBackgroundImage(Drawable image) {
        this.backgroundImage = image;
        setBackground(backgroundImage);
    }

    public void setBackgroundImage(int imageId) {
        setBackgroundImage(ContextCompat.getDrawable(context, imageId));
    }

    public void setSelectedBackgroundImage(Drawable selectedImage) {
        this.backgroundSelImage = selectedImage;
    }

    public void setSelectedBackgroundImage(int imageId) {
        setSelectedBackgroundImage(ContextCompat.getDrawable(context, imageId));
    }

    public void setSelectedBackgroundColor(int color) {
        this.backgroundSelColor = color;
    }

}
