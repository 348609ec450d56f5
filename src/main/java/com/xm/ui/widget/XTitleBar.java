/*
 * Implements a title bar view that inflates a fixed layout into itself and fills it from XML
 * attributes: a title, a left icon and text, a right icon and text, a second right icon, an
 * optional extra right view inflated from a layout resource, a bottom line and a bottom tip. The
 * constructor only reads and stores attribute values. onFinishInflate then looks up the child
 * views, applies those values and wires the click handlers, so setters that touch views expect it
 * to have run first. Each icon keeps a normal and a selected image, and a click flips an index
 * between 0 and 1 to swap them. The left and right icons share one index, _btnValue, while the
 * second right icon has its own.
 */
package com.xm.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.xm.UIUtils;
import com.xm.uilibrary.R;

/**
 * T is the type that the root of the extra right view is cast to when it is inflated.
 */
public class XTitleBar<T> extends RelativeLayout {

    /**
     * Default text sizes used only when the matching attribute is absent; the constructor passes
     * them through UIUtils.sp2px before storing them.
     */
    private static final float LEFT_TEXT_DEFAULT_SIZE = 14;
    private static final float RIGHT_TEXT_DEFAULT_SIZE = 14;
    private static final float TITLE_TEXT_DEFAULT_SIZE = 17;
    private static final float BOTTOM_TEXT_DEFAULT_SIZE = 10;

    // values from attrs
    private String _titleText;

    private int _titleColor = 0;
    private float _titleSize = 0;
    /**
     * Index 0 holds the normal image and index 1 the selected one; 0 in a slot means no resource.
     * The same layout holds for _rightImageID and _secondRightImageID.
     */
    private int[] _leftImageID = new int[2];

    private String _leftText;
    private int _leftTextColor = 0;
    private float _leftTextSize = 0;
    private int[] _rightImageID = new int[2];
    private int[] _secondRightImageID = new int[2];
    private String _rightText;
    private int _rightTextColor = 0;
    private float _rightTextSize = 0;
    /**
     * Toggle index into both _leftImageID and _rightImageID, flipped by clicks on either icon.
     * Example: starting at 0, a left click sets it to 1; a following right click sets it back to 0
     * and shows the right normal image.
     */
    private int _btnValue = 0;
    /**
     * Toggle index for _secondRightImageID, changed only by the second right icon's click handler
     * and setSecondRightValue.
     */
    private int _secondRightBtnValue = 0;
    /**
     * 0, the default, keeps the layout's own size for the right icon; the same holds for
     * rightImageHeight.
     */
    private float rightImageWidth; //right btn image width
    private float rightImageHeight; //right btn image height
    private boolean isShowBottomLine;
    /**
     * Minimum height in pixels for the item layout, 0 when the attribute is absent.
     */
    private int itemMinHeight = 0;
    private boolean isShowBottomTip;
    private String bottomTipText;
    private float bottomTipTextSize;
    private int bottomTipTextColor;
    private int leftImgPadding;
    private int rightImgPadding;
    /**
     * Defaults to true, so the right text is underlined unless the attribute turns it off.
     */
    private boolean isShowUnderLineTextFlag;

    public void setTitleText(String text) {
        // Ellipsizes at the end rather than scrolling.
        setTitleText(text,false);
    }

    /**
     * isMarquee true：truncate and marquee；false：ellipsize at the end
     * @param text
     * @param isMarquee
     */
    public void setTitleText(String text, boolean isMarquee){
        mTitle.setText(text);
        mTitle.setEllipsize(isMarquee ? TextUtils.TruncateAt.MARQUEE : TextUtils.TruncateAt.END);
        // The layout request is posted so it runs after the current message, once the new text and
        // ellipsize mode are both in place.
        post(()-> mTitle.requestLayout());
    }

    public XTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflates with attachToRoot true, so the layout's views become children of this bar; the
        // fields that point at them are filled only later in onFinishInflate.
        LayoutInflater.from(context).inflate(R.layout.xm_ui_item_title_bar, this, true);
        TypedArray typeArray = context.obtainStyledAttributes(attrs, R.styleable.XTitleBar);
        _titleText = typeArray.getString(R.styleable.XTitleBar_TitleText);
        _titleColor = typeArray.getColor(R.styleable.XTitleBar_TitleTextColor, 0);
        // getDimension returns pixels, which is why onFinishInflate applies every text size with
        // COMPLEX_UNIT_PX.
        _titleSize = typeArray.getDimension(R.styleable.XTitleBar_TitleTextSize, UIUtils.sp2px(getContext(), TITLE_TEXT_DEFAULT_SIZE));
        rightImageWidth = typeArray.getDimension(R.styleable.XTitleBar_XTitleImageRightWidth, 0);
        rightImageHeight = typeArray.getDimension(R.styleable.XTitleBar_XTitleImageRightHeight, 0);
        _btnValue = typeArray.getInteger(R.styleable.XTitleBar_ImageValue, 0);
        _secondRightBtnValue = typeArray.getInteger(R.styleable.XTitleBar_ImageValue, 0);
        _leftImageID[0] = typeArray.getResourceId(R.styleable.XTitleBar_LeftBtn_Nor, 0);
        _leftImageID[1] = typeArray.getResourceId(R.styleable.XTitleBar_LeftBtn_Sel, 0);
        _leftText = typeArray.getString(R.styleable.XTitleBar_LeftText);
        _leftTextColor = typeArray.getColor(R.styleable.XTitleBar_LeftTextColor, 0);
        _leftTextSize = typeArray.getDimension(R.styleable.XTitleBar_LeftTextSize, UIUtils.sp2px(getContext(), LEFT_TEXT_DEFAULT_SIZE));
        _rightImageID[0] = typeArray.getResourceId(R.styleable.XTitleBar_RightBtn_Nor, 0);
        _rightImageID[1] = typeArray.getResourceId(R.styleable.XTitleBar_RightBtn_Sel, 0);
        _secondRightImageID[0] = typeArray.getResourceId(R.styleable.XTitleBar_SecondRightBtn_Nor, 0);
        _secondRightImageID[1] = typeArray.getResourceId(R.styleable.XTitleBar_SecondRightBtn_Sel, 0);
        _rightText = typeArray.getString(R.styleable.XTitleBar_RightText);
        _rightTextColor = typeArray.getColor(R.styleable.XTitleBar_RightTextColor, 0);
        _rightTextSize = typeArray.getDimension(R.styleable.XTitleBar_RightTextSize, UIUtils.sp2px(getContext(), RIGHT_TEXT_DEFAULT_SIZE));


        // Layout resource for the extra right view; 0 means none is inflated.
        rightExViewId = typeArray.getResourceId(R.styleable.XTitleBar_TitleRightExtraViewLayout,0);
        isShowBottomLine = typeArray.getBoolean(R.styleable.XTitleBar_IsShowBottomLine,false);
        itemMinHeight = (int) typeArray.getDimension(R.styleable.XTitleBar_ItemMinHeight,0);
        isShowBottomTip = typeArray.getBoolean(R.styleable.XTitleBar_ShowBottomTip,false);
        bottomTipText = typeArray.getString(R.styleable.XTitleBar_BottomTipText);
        bottomTipTextSize = typeArray.getDimension(R.styleable.XTitleBar_BottomTipSize,UIUtils.sp2px(getContext(), BOTTOM_TEXT_DEFAULT_SIZE));
        bottomTipTextColor = typeArray.getColor(R.styleable.XTitleBar_BottomTipColor, 0);
        leftImgPadding = (int) typeArray.getDimension(R.styleable.XTitleBar_LeftImgPadding, 0);
        rightImgPadding = (int)typeArray.getDimension(R.styleable.XTitleBar_RightImgPadding,0);
        // Unlike the other boolean attributes, this one defaults to true when absent.
        isShowUnderLineTextFlag = typeArray.getBoolean(R.styleable.XTitleBar_IsShowUnderLineTextFlag,true);
        // All values have been copied into fields above, so nothing reads the TypedArray after it
        // is recycled.
        typeArray.recycle();
    }

    // UI
    private TextView mLeftTv;
    private ImageView mLeftIv;
    private TextView mTitle;
    private TextView mRightTv;
    private ImageView mRightIv;
    private FrameLayout rightExtraViewLayout;
    /**
     * Root view of the inflated extra right layout, cast unchecked to T; null when no layout
     * resource was given.
     */
    private T rightExView;


    private ImageView mSecondRightIv;

    private RelativeLayout mItemLayout;
    private RelativeLayout mTitleContent;
    private View mBottomLineView;
    private TextView mBottomTip;

    /**
     * Looks up every child view except rightExtraViewLayout, which onFinishInflate finds
     * separately. A field stays null if the layout lacks that id, which is why onFinishInflate
     * checks each one before use.
     */
    private void initView() {
        mItemLayout = findViewById(R.id.item_title_bar);
        mTitleContent = findViewById(R.id.rl_title_content);
        mLeftIv = findViewById(R.id.left_ib);
        mLeftTv = findViewById(R.id.left_tv);
        mTitle = findViewById(R.id.title);
        mBottomTip = findViewById(R.id.tv_tip);
        mRightIv = findViewById(R.id.right_ib);
        mRightTv = findViewById(R.id.right_tv);
        mSecondRightIv = findViewById(R.id.second_right_Iv);
        mBottomLineView = findViewById(R.id.view_bottom_line);
    }

    /**
     * Callback for taps on the left icon or the left text; one listener serves both.
     */
    public interface OnLeftClickListener{
        void onLeftclick();
    }

    public interface OnRightClickListener {
        void onRightClick();
    }

    public interface OnSecondRightClickListener {
        void onSecondRightClick();
    }

    public TextView getBottomTipTextView(){
        return mBottomTip;
    }
    public ImageView getLeftBtn(){
        return mLeftIv;
    }
    public ImageView getRightBtn(){
        return mRightIv;
    }
    public FrameLayout getRightExtraViewLayout() {
        return rightExtraViewLayout;
    }
    public TextView getRightTextView() {
        return mRightTv;
    }
    /**
     * Trimmed, unlike getTitleText, so leading and trailing spaces are dropped.
     */
    public String getRightTitleText() {
        return mRightTv.getText().toString().trim();
    }
    public ImageView getSecondRightBtn(){
        return mSecondRightIv;
    }
    public int getSecondRightValue() {
        return _secondRightBtnValue;
    }
    public String getTitleText() {
        return mTitle.getText().toString();
    }

    public boolean isShowBottomLine() {
        return isShowBottomLine;
    }

    /**
     * Constants name the views setViewVisibility can target; the second right icon is not among
     * them and has setSecondRightIvVisible instead.
     */
    public enum ViewName {
        mLeftIv, mLeftTv, mTitle, mRightIv, mRightTv, rightExtraViewLayout
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Must run first because every step below reads the view fields it fills.
        initView();

        if (mTitle != null) {
            // A missing title attribute yields null, which is shown as an empty string.
            mTitle.setText(_titleText == null ? "" : _titleText);
            mTitle.setTextColor(_titleColor);
            mTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,_titleSize);
        }

        if (mLeftTv != null){
            // The left text is made visible only when the attribute supplies text; otherwise it
            // keeps its layout visibility, while color and size are applied either way.
            if (_leftText != null) {
                if (mLeftTv.getVisibility() !=  View.VISIBLE){
                    mLeftTv.setVisibility(VISIBLE);
                }
                mLeftTv.setText(_leftText);
            }
            mLeftTv.setTextColor(_leftTextColor);
            mLeftTv.setTextSize(TypedValue.COMPLEX_UNIT_PX,_leftTextSize);
        }

        // Only applies when a normal image is set; a later toggle keeps the normal image when no
        // selected image is given.
        if (_leftImageID[0] != 0 && mLeftIv != null){
            // Indexed by _btnValue from the ImageValue attribute, so a value of 1 starts the icon
            // on its selected image.
            mLeftIv.setImageResource(_leftImageID[_btnValue]);
        }

        if (mRightTv != null) {
            mRightTv.setText(_rightText == null ? "" : _rightText);
            mRightTv.setTextColor(_rightTextColor);
            mRightTv.setTextSize(TypedValue.COMPLEX_UNIT_PX,_rightTextSize);
            if (isShowUnderLineTextFlag) {
                // setFlags replaces the whole flag set with the underline flag, so anti-aliasing
                // is switched back on right after.
                mRightTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                mRightTv.getPaint().setAntiAlias(true);
            }
        }

        if (_rightImageID[0] != 0 && mRightIv != null) {
            mRightIv.setImageResource(_rightImageID[_btnValue]);//set right image resource
        }

        if (_secondRightImageID[0] != 0 && mSecondRightIv != null) {
            // The second right icon uses a background resource rather than an image, here, in its
            // click handler and in setSecondRightValue.
            mSecondRightIv.setBackgroundResource(_secondRightImageID[_secondRightBtnValue]);//set second right image resource
        }

        if (mLeftIv != null) {
            mLeftIv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v){
                    // Flips 0 to 1 or 1 to 0, then shows the image at the new index, falling back
                    // to the normal image when no selected one was given; the icon changes before
                    // the listener runs.
                    _btnValue = (_btnValue == 0) ? 1 : 0;
                    mLeftIv.setImageResource(_leftImageID[_btnValue] != 0 ? _leftImageID[_btnValue] : _leftImageID[0]);
                    if (mOnLeftClick != null){
                        mOnLeftClick.onLeftclick();
                    }
                }
            });
            if(leftImgPadding != 0){
                mLeftIv.setPadding(leftImgPadding,leftImgPadding,leftImgPadding,leftImgPadding);
            }
        }

        if (mLeftTv != null){
            mLeftTv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the left text calls the same listener but does not toggle the icon.
                    if (mOnLeftClick != null){
                        mOnLeftClick.onLeftclick();
                    }
                }
            });
        }

        if (mRightIv != null) {
            mRightIv.setOnClickListener(new OnClickListener(){
                @Override
                public void onClick(View v){
                    _btnValue = (_btnValue == 0) ? 1 : 0;
                    mRightIv.setImageResource(_rightImageID[_btnValue] != 0 ? _rightImageID[_btnValue] : _rightImageID[0]);
                    if (mOnRightClick != null){
                        mOnRightClick.onRightClick();
                    }
                }
            });

            // Width and height are written into the icon's existing LayoutParams only when the
            // attribute was nonzero, before the first layout pass.
            if(rightImageWidth != 0) {
                ViewGroup.LayoutParams layoutParams = mRightIv.getLayoutParams();
                if (layoutParams != null){
                    layoutParams.width = (int) rightImageWidth;
                }
            }
            if(rightImageHeight != 0) {
                ViewGroup.LayoutParams layoutParams = mRightIv.getLayoutParams();
                if (layoutParams != null){
                    layoutParams.height = (int) rightImageHeight;
                }
            }
            if(rightImgPadding != 0){
                mRightIv.setPadding(rightImgPadding,rightImgPadding,rightImgPadding,rightImgPadding);
            }
        }

        if(mSecondRightIv != null){
            mSecondRightIv.setOnClickListener(new OnClickListener(){
                @Override
                public void onClick(View v){
                    // Same toggle as the other icons but on its own index, so it leaves _btnValue
                    // untouched.
                    _secondRightBtnValue = (_secondRightBtnValue == 0) ? 1 : 0;
                    mSecondRightIv.setBackgroundResource(_secondRightImageID[_secondRightBtnValue] != 0 ? _secondRightImageID[_secondRightBtnValue] : _secondRightImageID[0]);
                    if (mOnSecondRightClick != null){
                        mOnSecondRightClick.onSecondRightClick();
                    }
                }
            });
        }

        if (mRightTv != null) {
            mRightTv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnRightClick != null) {
                        mOnRightClick.onRightClick();
                    }
                }
            });
        }

        // Looked up here rather than in initView, before the extra layout is inflated into it.
        rightExtraViewLayout = findViewById(R.id.right_ex_view_layout);
        if(rightExViewId != 0){
            // attachToRoot true adds the inflated views to the frame, whose first child is then
            // cast to T.
            LayoutInflater.from(getContext()).inflate(rightExViewId, rightExtraViewLayout,true);
            rightExView = (T) rightExtraViewLayout.getChildAt(0);
            // The frame is shown only when an extra layout was inflated; otherwise it keeps the
            // visibility it has in the bar's layout.
            rightExtraViewLayout.setVisibility(View.VISIBLE);
        }


        if(mBottomLineView != null){
            mBottomLineView.setVisibility(isShowBottomLine?View.VISIBLE:View.GONE);
        }
        if(mItemLayout != null){
            mItemLayout.setMinimumHeight(itemMinHeight);
        }

        if(mBottomTip != null){
            // 0 means the color attribute was absent, so the tip keeps the color from the layout.
            if(bottomTipTextColor != 0){
                mBottomTip.setTextColor(bottomTipTextColor);
            }
            // The default size is nonzero, so this applies unless the attribute sets 0 or less.
            if(bottomTipTextSize > 0){
                mBottomTip.setTextSize(TypedValue.COMPLEX_UNIT_PX,bottomTipTextSize);
            }
            mBottomTip.setVisibility(isShowBottomTip?View.VISIBLE:View.GONE);
            mBottomTip.setText(bottomTipText);
        }

    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed,l,t,r,b);
        if(mSecondRightIv != null){
            // Pads the title content by the second right icon's width on both sides; equal padding
            // keeps the content's middle at the bar's middle. Runs on every layout pass, after the
            // icon has its measured width.
            mTitleContent.setPadding(mSecondRightIv.getWidth(),0,mSecondRightIv.getWidth(),0);
        }
    }

    /**
     * Empty or null text hides the tip, any other text shows it; the text is stored either way.
     */
    public void setBottomTip(String bottomTipText){
        this.bottomTipText = bottomTipText;
        if(TextUtils.isEmpty(this.bottomTipText)){
            mBottomTip.setVisibility(View.GONE);
        }else {
            mBottomTip.setVisibility(View.VISIBLE);
            if(mBottomTip != null){
                mBottomTip.setText(this.bottomTipText);
            }
        }
    }

    /**
     * Stores both images and shows the one at the shared _btnValue, so after an odd number of left
     * or right icon clicks it shows value2.
     */
    public void setLeftBtnResource(int value1, int value2) { //set left image resource
        _leftImageID[0] = value1;
        _leftImageID[1] = value2;
        if (mLeftIv!=null) {
            mLeftIv.setImageResource(_leftImageID[_btnValue]);
        }
    }

    /**
     * value must be 0 or 1 because it indexes a two-element array; it also sets the index the
     * right icon uses.
     */
    public void setLeftBtnValue(int value) {
        _btnValue = value;
        mLeftIv.setImageResource(_leftImageID[_btnValue]);
    }

    public void setLeftClick(OnLeftClickListener l) {
        // Shares mOnLeftClick with setLeftTvClick, so the last call of either sets the listener
        // for both the icon and the text.
        mOnLeftClick = l;
    }

    public void setLeftImgPadding(int value) { //set left image padding
        // A value of 0 is stored but leaves the current padding in place.
        leftImgPadding = value;
        if(leftImgPadding != 0){
            mLeftIv.setPadding(leftImgPadding,leftImgPadding,leftImgPadding,leftImgPadding);
        }
    }

    public void setLeftTitleText(String value) { //set left text
        mLeftTv.setText(value);
    }

    public void setLeftTvClick(OnLeftClickListener l) {
        mOnLeftClick = l;
    }

    public void setLeftVisible(int value) { // set left button visiable
        // Affects only the left icon, not the left text.
        mLeftIv.setVisibility(value);
    }

    /**
     * Like setLeftBtnResource, shows the image at the shared _btnValue.
     */
    public void setRightBtnResource(int value1, int value2) {//set right image resource
        _rightImageID[0] = value1;
        _rightImageID[1] = value2;
        if (mRightIv !=null) {
            mRightIv.setImageResource(_rightImageID[_btnValue]);
        }
    }


    public void setRightBtnValue(int value) {
        // value must be 0 or 1; it also changes the index the left icon's next toggle starts from.
        _btnValue = value;
        mRightIv.setImageResource(_rightImageID[_btnValue]);
    }

    /**
     * 设置图标padding
     * @param value
     * @param status 1 左侧，2:右侧，3：上面，4：下面， -1：上下左右
     */
    public void setRightImg2Padding(int value,int status){
        // Stores into the same field setRightImgPadding uses, though the padding goes on the
        // second right icon. A status other than -1 or 1 to 4, or a value of 0, changes no
        // padding.
        rightImgPadding = value;
        if(rightImgPadding != 0){
            if(status == -1){
                mSecondRightIv.setPadding(rightImgPadding,rightImgPadding,rightImgPadding,rightImgPadding);
            }else if(status == 1){
                mSecondRightIv.setPadding(rightImgPadding,0,0,0);
            }else if(status == 2){
                mSecondRightIv.setPadding(0,0,rightImgPadding,0);
            }else if(status == 3){
                mSecondRightIv.setPadding(0,rightImgPadding,0,0);
            }else if(status == 4){
                mSecondRightIv.setPadding(0,0,0,rightImgPadding);
            }
        }
    }
    public void setRightImgPadding(int value) {
        rightImgPadding = value;
        if(rightImgPadding != 0){
            mRightIv.setPadding(rightImgPadding,rightImgPadding,rightImgPadding,rightImgPadding);
        }
    }

    public void setRightIvClick(OnRightClickListener l) {
        // Both right setters assign mOnRightClick, so the right icon and the right text share one
        // listener and the last call wins.
        mOnRightClick = l;
    }

    public void setRightTitleText(String value) {
        mRightTv.setText(value);
    }

    public void setRightTvClick(OnRightClickListener l) {
        mOnRightClick = l;
    }



    public void setSecondRightIvVisible(int value) {
        mSecondRightIv.setVisibility(value);
    }

    public void setSecondRightTvClick(OnSecondRightClickListener l) {
        // Sets the listener called after the second right icon toggles.
        mOnSecondRightClick = l;
    }


    public void setSecondRightValue(int value) {
        // value must be 0 or 1; unlike the click handler, this sets the background without falling
        // back to the normal image.
        _secondRightBtnValue = value;
        mSecondRightIv.setBackgroundResource(_secondRightImageID[_secondRightBtnValue]);
    }


    public void setShowBottomLine(boolean showBottomLine) {
        // Stores the flag so isShowBottomLine reports it, then updates the line when the view
        // exists.
        isShowBottomLine = showBottomLine;
        if(mBottomLineView != null){
            mBottomLineView.setVisibility(isShowBottomLine?View.VISIBLE:View.GONE);
        }
    }

    public void setViewVisibility(ViewName name, int visibility) {
        // A null name is ignored; each constant maps to the view field of the same name.
        if(name==null){
            return;
        }
        switch (name){
            case mLeftIv:
                mLeftIv.setVisibility(visibility);
                break;
            case mLeftTv:
                mLeftTv.setVisibility(visibility);
                break;
            case mTitle:
                mTitle.setVisibility(visibility);
                break;
            case mRightIv:
                mRightIv.setVisibility(visibility);
                break;
            case mRightTv:
                mRightTv.setVisibility(visibility);
                break;
            case rightExtraViewLayout:
                rightExtraViewLayout.setVisibility(visibility);
                break;
           default:
                break;
        }
    }


    /**
     * Listeners may stay null; each click handler checks before calling its listener.
     */
    private OnLeftClickListener mOnLeftClick;
    private OnRightClickListener mOnRightClick;
    private OnSecondRightClickListener mOnSecondRightClick;
    /**
     * Read in the constructor and used in onFinishInflate to decide whether the extra right view
     * is inflated.
     */
    private int rightExViewId;



}
