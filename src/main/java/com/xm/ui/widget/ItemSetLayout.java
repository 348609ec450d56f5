/*
 * Builds a settings-list row from the xm_ui_layout_item_set layout: a vertical line image, a left
 * title text and a RelativeLayout host into which a layout resource chosen in XML is inflated. The
 * constructor only reads attributes into fields. onFinishInflate then looks up the child views and
 * applies those values, so it must run before getMainLayout returns the host or setLeftTitle can
 * touch the title view. When the row is built from code with no attributes, the constructor calls
 * onFinishInflate itself.
 */
package com.xm.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.xm.uilibrary.R;

/**
 * @Description 设置listitem样式布局
 **/
public class ItemSetLayout extends RelativeLayout {

    private ImageView leftTitleIv;
    private TextView leftTitleTv;

    private int leftTitleSrcId;
    private int mainLayoutId;
    private float leftTitleSize;
    private int leftTitleColorId;
    private String leftTitleText;
    private boolean isShowLeftLine;
    private RelativeLayout mainLayout;
    //内容背景距离左边、右边、上边、下边的距离
    private int contentPaddingStart;
    private int contentPaddingEnd;
    private int contentPaddingTop;
    private int contentPaddingBottom;
    private LinearLayout contentLayout;

    public ItemSetLayout(Context context) {
        this(context, null);
    }

    public ItemSetLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemSetLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.xm_ui_layout_item_set, this, true);

        // Defaults when an attribute is absent: the line mipmap as image, no extra layout (0),
        // text size 0, black text, no title text and the line shown.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ItemSetLayout);
        leftTitleSrcId = ta.getResourceId(R.styleable.ItemSetLayout_left_src, R.mipmap.line);
        mainLayoutId = ta.getResourceId(R.styleable.ItemSetLayout_main_layout, 0);
        leftTitleSize = ta.getDimension(R.styleable.ItemSetLayout_android_textSize, 0);
        // Stores the resolved ARGB color value, not a resource id, and falls back to opaque black.
        leftTitleColorId = ta.getColor(R.styleable.ItemSetLayout_android_textColor, Color.BLACK);
        leftTitleText = ta.getString(R.styleable.ItemSetLayout_left_title_text);
        isShowLeftLine = ta.getBoolean(R.styleable.ItemSetLayout_show_left_line, true);

        //内容背景距离左边、右边、上边、下边的距离
        contentPaddingStart = (int) ta.getDimension(R.styleable.ItemSetLayout_contentPaddingStart, getResources().getDimension(R.dimen.half_of_normal_padding));
        contentPaddingEnd = (int) ta.getDimension(R.styleable.ItemSetLayout_contentPaddingEnd, getResources().getDimension(R.dimen.half_of_normal_padding));
        contentPaddingTop = (int) ta.getDimension(R.styleable.ItemSetLayout_contentPaddingTop, getResources().getDimension(R.dimen.half_of_normal_padding));
        contentPaddingBottom = (int) ta.getDimension(R.styleable.ItemSetLayout_contentPaddingBottom, getResources().getDimension(R.dimen.half_of_normal_padding));

        ta.recycle();

        if (attrs == null) {
            // Built in code, not inflated from XML, so the children are set up here.
            onFinishInflate();
        }
    }

    public View getMainLayout() {
        return mainLayout;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        leftTitleIv = (ImageView) findViewById(R.id.ver_line);
        leftTitleTv = (TextView) findViewById(R.id.left_title_tv);
        leftTitleIv.setImageResource(leftTitleSrcId);
        mainLayout = (RelativeLayout) findViewById(R.id.main_layout);
        contentLayout = (LinearLayout) findViewById(R.id.ll_content);

        // An id of 0 means no main_layout attribute was given. Otherwise the inflated views become
        // children of mainLayout and can be reached through getMainLayout.
        if (mainLayoutId != 0) {
            LayoutInflater.from(getContext()).inflate(mainLayoutId, mainLayout, true);
        }

        // A color of 0 (fully transparent) counts as unset, so the title keeps the color from the
        // layout.
        if (leftTitleColorId != 0) {
            leftTitleTv.setTextColor(leftTitleColorId);
        }

        if (leftTitleSize != 0) {
            // The size came from getDimension in pixels, so COMPLEX_UNIT_PX keeps it from being
            // scaled a second time. A size of 0 keeps the layout's own text size.
            leftTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, leftTitleSize);
        }

        if (leftTitleText != null) {
            leftTitleTv.setText(leftTitleText);
        }

        if (isShowLeftLine) {
            leftTitleIv.setVisibility(View.VISIBLE);
        } else {
            leftTitleIv.setVisibility(View.GONE);
        }

        // The padding is applied only when the inflated layout contains ll_content.
        if (contentLayout != null) {
            contentLayout.setPadding(contentPaddingStart, contentPaddingTop, contentPaddingEnd, contentPaddingBottom);
        }

    }

    /**
     * Relies on leftTitleTv having been set by onFinishInflate. Passing null clears the stored
     * text but leaves the text on screen unchanged.
     */
    public void setLeftTitle(String text) {
        leftTitleText = text;
        if (leftTitleText != null) {
            leftTitleTv.setText(leftTitleText);
        }
    }
}
