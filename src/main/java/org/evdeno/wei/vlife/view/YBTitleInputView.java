/*
 * A compound row made of an optional icon, a title, an editable text field, an arrow image and a
 * divider line, inflated from title_input_view into this LinearLayout. When the view is built from
 * XML, init reads the YBTitleInputView attributes and passes each one through the public setters.
 * Styling from XML and styling from code therefore go through the same methods. Text sizes arrive
 * in pixels and are converted back to sp before they reach the text views.
 */
package org.evdeno.wei.vlife.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ConvertUtils;

import org.evdeno.wei.vlife.R;
import org.evdeno.wei.vlife.util.YBTools;

public class YBTitleInputView extends LinearLayout {

    public YBTitleInputView(Context context) {
        super(context);
        init(context, null);
    }

    public YBTitleInputView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * The layout is inflated with attachToRoot true, so its children become children of this view,
     * and the findViewById calls depend on that. Without an attribute set no setter runs, and
     * every child keeps its layout defaults.
     */
    private void init(Context context, AttributeSet attributeSet) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.title_input_view, this, true);
        iconView = findViewById(R.id.icon_img);
        arrowImg = findViewById(R.id.arrow_img);
        titleView = (TextView) findViewById(R.id.title_view);
        textView = (YBEditText) findViewById(R.id.text_view);
        lineView = findViewById(R.id.line_view);
        if (attributeSet != null) {
            // Attributes are read by raw index into R.styleable.YBTitleInputView, so each number
            // must stay in step with the index order of that generated array; a reorder silently
            // swaps attributes.
            TypedArray array = context.obtainStyledAttributes(attributeSet, R.styleable.YBTitleInputView);
            Drawable icon = array.getDrawable(2);
            if (icon != null) {
                // A missing size attribute falls back to WRAP_CONTENT (-2), which setIconSize
                // passes through unchanged.
                int iconWidth = array.getDimensionPixelSize(3, LinearLayout.LayoutParams.WRAP_CONTENT);
                int iconHeight = array.getDimensionPixelSize(1, LinearLayout.LayoutParams.WRAP_CONTENT);
                setIcon(icon);
                setIconSize(iconWidth, iconHeight);
                iconView.setVisibility(View.VISIBLE);
            } else {
                iconView.setVisibility(View.GONE);
            }

            String title = array.getString(11);
            if (title != null) {
                setTitle(title);
            }
            // Without an explicit width the title wraps its content; a width of 0 also means wrap,
            // as setLeftWidth maps it.
            int titleWidth = array.getDimensionPixelSize(15, LinearLayout.LayoutParams.WRAP_CONTENT);
            setLeftWidth(titleWidth);

            int titleColor = array.getColor(12, ContextCompat.getColor(context, android.R.color.black));
            setTitleColor(titleColor);

            // The default is 14sp expressed in pixels, for example 28px at a density scale of 2,
            // which setTitleSize turns back into 14sp.
            float titleSize = array.getDimension(14, ConvertUtils.sp2px(14));
            setTitleSize(titleSize);
            // These booleans default to false, and for the line and the arrow false means visible,
            // because their setters hide on true.
            boolean lineViewVisible = array.getBoolean(6, false);
            setLineVisibility(lineViewVisible);
            boolean isHasArrowView = array.getBoolean(5, false);
            setArrowVisibility(isHasArrowView);
            boolean isBoldTitle = array.getBoolean(13, false);
            setTitleBold(isBoldTitle);
            boolean isBoldInput = array.getBoolean(9, false);
            setTextBold(isBoldInput);
            boolean isEdit = array.getBoolean(4, false);
            setIsEdit(isEdit);

            String content = array.getString(7);
            if (content != null) {
                setText(content);
            }

            String hint = array.getString(0);
            if (hint != null) {
                setHint(hint);
            }
            int textColor = array.getColor(8, ContextCompat.getColor(context, android.R.color.black));
            setTextColor(textColor);
            float textSize = array.getDimension(10, ConvertUtils.sp2px(14));
            setTextSize(textSize);
            // Recycled once every value is read; the TypedArray must not be used after this.
            array.recycle();
        }
    }

    public String getHint() {
        Object hint = textView.getHint();
        // Returns null when no hint is set.
        return hint != null ? (String) hint : null;
    }

    public String getText() {
        Object content = textView.getText();
        // String.valueOf turns the field's editable content into a plain String.
        return String.valueOf(content);
    }

    public String getTitle() {
        return titleView.getText().toString();
    }


    public void setArrowVisibility(boolean visible) {
        // True hides the arrow and false shows it.
        arrowImg.setVisibility(visible ? GONE : VISIBLE);
    }

    public void setHint(String hint) {
        textView.setHint(hint);
    }

    public void setIcon(Drawable icon) {
        iconView.setImageDrawable(icon);
    }

    public void setIcon(String uri) {
        YBTools.setUriImage(iconView, uri);
    }

    public void setIconSize(int width, int height) {
        // A size of 0 is treated as WRAP_CONTENT, so an attribute set to 0 does not collapse the
        // icon.
        iconView.getLayoutParams().width = width == 0 ? LayoutParams.WRAP_CONTENT : width;
        iconView.getLayoutParams().height = height == 0 ? LayoutParams.WRAP_CONTENT : height;
    }

    public void setInputNumber() {
        // A numeric input type plus a digits-only key listener, so signs, decimal points and
        // spaces are rejected.
        textView.setInputType(InputType.TYPE_CLASS_NUMBER);
        String digits = "0123456789";
        textView.setKeyListener(DigitsKeyListener.getInstance(digits));
    }

    public void setIsEdit(boolean visible) {
        // False disables the field, so it still shows its text but cannot be edited.
        textView.setEnabled(visible);
    }

    public void setKeyboardType(int type) {
        textView.setInputType(type);
    }

    public void setLeftWidth(int width) {
        // A width of 0 becomes WRAP_CONTENT, the same rule setIconSize uses.
        titleView.getLayoutParams().width = width == 0 ? LayoutParams.WRAP_CONTENT : width;
    }

    public void setLineVisibility(boolean visible) {
        // True hides the divider and false shows it.
        lineView.setVisibility(visible ? GONE : VISIBLE);
    }

    public void setText(CharSequence text) {
        textView.setText(text);
    }

    public void setTextBold(boolean bold) {
        if (bold) {
            // Both the bold typeface and the BOLD style are set, and the else branch restores
            // normal weight.
            textView.setTypeface(Typeface.DEFAULT_BOLD, Typeface.BOLD);
        } else {
            textView.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        }
    }

    public void setTextColor(int color) {
        textView.setTextColor(color);
    }

    public void setTextSize(float textSize) {
        // TextView.setTextSize(float) takes sp, so the pixel size is converted first; for example
        // 42px at a scale of 3 becomes 14sp.
        textView.setTextSize(ConvertUtils.px2sp(textSize));
    }

    public void setTitle(CharSequence text) {
        titleView.setText(text);
    }

    public void setTitleBold(boolean bold) {
        if (bold) {
            titleView.setTypeface(Typeface.DEFAULT_BOLD, Typeface.BOLD);
        } else {
            titleView.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        }
    }

    public void setTitleColor(int color) {
        titleView.setTextColor(color);
    }

    public void setTitleSize(float textSize) {
        // The same pixel-to-sp conversion as setTextSize, applied to the title.
        titleView.setTextSize(ConvertUtils.px2sp(textSize));
    }

    private ImageView arrowImg;

    private View lineView;

    private ImageView iconView;

    private TextView titleView;

    /**
     * All text, hint, input-type and enable calls of this view go to this field.
     */
    private YBEditText textView;
}
