/*
 * A list row widget that shows a title, a tip, a right caption, left and right icons, an optional
 * switch and optional extra views, built on a LinearLayout. The constructor inflates a fixed
 * layout and copies the styled attributes into fields. onFinishInflate then finds the child views
 * and applies those fields to them. Most view fields, and the setters that use them, are only
 * usable after that step. When extraMode is not none, a ViewStub adds an expandable frame holding
 * a SeekBar, a RollerRadioGroup or an ExtraSpinner. Each one writes its value into the right
 * caption. _rightValue is shared by the icons and the expand state, with 0 for collapsed and 1 for
 * expanded. Expanding hides the sibling views up the hierarchy and records them in
 * isViewVisibleMap, so collapsing can show them again.
 */
package com.xm.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.xm.MoreClickManager;
import com.xm.ui.widget.listselectitem.extra.adapter.ExtraSpinnerAdapter;
import com.xm.ui.widget.listselectitem.extra.view.ExtraSpinner;
import com.xm.ui.widget.rollerradiogroup.RollerRadioGroup;
import com.xm.uilibrary.R;

import java.util.HashMap;

/**
 * @ClassName ListSelectItem
 *
 * 列表选择条目, 自带监听列表选择点击事件
 */
public class ListSelectItem<T extends View, M> extends LinearLayout implements View.OnClickListener {
    private LinearLayout leftContent;
    /**
     * Hosts for the optional RightExtraViewLayout and TipExtraViewLayout resources; a layout
     * inflated into one of them becomes that frame's first child.
     */
    private FrameLayout rightExtraViewLayout, tipExtraViewLayout;
    /**
     * Frame added by the ViewStub; its visibility is the expanded or collapsed state read by the
     * toggles and isExtraViewShow. It stays null when extraMode is none.
     */
    private FrameLayout extraFrame;
    private ImageView _imageRight;
    /**
     * Index into the two-entry image arrays. toggleExtraView keeps it at 0 when collapsed and 1
     * when expanded; any other value makes the array access throw ArrayIndexOutOfBoundsException.
     */
    private int _rightValue;
    /**
     * Attribute strings applied in onFinishInflate: a null _right hides the caption, and a null or
     * empty _tip hides the tip.
     */
    private String _text, _tip, _right;
    private float contentPaddingTop;
    private float contentPaddingBottom;
    private int _textColor, _tipColor, _rightColor;
    private float _textSize, _tipSize, _rightSize;
    /**
     * Divider colour; 0 means the layout's own line background is kept, because the code applies
     * only non-zero values.
     */
    private int _lineColor;
    private float _lineMargin;
    private float leftMargin;
    /**
     * Layout resource ids for the custom right and tip views; 0 means no view is inflated.
     */
    private int rightExViewId, tipExViewId;
    /**
     * One of the EXTRA_MODE_* values, read from the ExtraMode attribute; it decides whether the
     * ViewStub is inflated and which extra control is shown.
     */
    private int extraMode;
    /**
     * Sets whether the right icon and the switch are clickable, and whether the right icon gets
     * the expand/collapse click handler.
     */
    private boolean rightClickable;
    private Boolean showClickRipper;
    /**
     * First child of rightExtraViewLayout, cast without a check to T.
     */
    private T rightExView;
    private ViewGroup tipExView;
    private boolean isShowTopLine; // 是否显示顶部分割条
    private float contentPaddingStart, contentPaddingEnd;
    private LinearLayout contentLayout;
    /**
     * mLine1 is the top divider and mLine2 the bottom one; mLine2 is also forced visible while the
     * extra frame is expanded.
     */
    private View mLine1;
    private View mLine2;
    private float rightTextRightPadding;
    private boolean isTitleTextSingleLine; // 标题textView是否是单行
    private float tipPaddingTop;
    private float leftImgRadius;
    private OnRightImageClickListener mOnRightImageClickListener;
    private float leftImageWidth;
    private float leftImageHeight;
    private float rightImageWidth;
    private float rightImageHeight;
    private boolean isShowBottomLine;
    /**
     * When true, onClick asks MoreClickManager whether the click repeats a recent one and drops it
     * if so.
     */
    private boolean isSingleClick;

    /**
     * Gates only the right icon's click handler. It is set by setEnable and is separate from the
     * View enabled state.
     */
    private boolean mEnableFlag = true;
    private OnLeftImageClickListener mOnLeftImageClickListener;
    /**
     * Caller's item listener. This view registers itself with the base class so it can filter
     * clicks before forwarding them.
     */
    private OnClickListener mItemClickListener;
    private int titleTextStyle;

    /**
     * Passed to btnSwitch once in onFinishInflate; changing the fields later does not reach the
     * switch.
     */
    private int switchCount, switchOpenColorId, switchCloseColorId;
    private boolean isShowSwitch;
    private MoreSelectSwitch btnSwitch;
    /**
     * Typed by M so getExtraRightValue can return the selected value without a cast.
     */
    private ExtraSpinner<M> extraSpinner;
    private ViewStub extraViewStub;
    /**
     * Caller's spinner callback, forwarded after the internal handler has updated the caption and
     * collapsed the frame.
     */
    private ExtraSpinnerAdapter.OnExtraSpinnerItemListener mOnExSpinnerItemLs;
    private SeekBar extraSeekbar;
    private RollerRadioGroup extraRoller;
    /**
     * 没有附加模式
     */
    private static final int EXTRA_MODE_NONE = 0;
    /**
     * 使用Seekbar选择
     */
    private static final int EXTRA_MODE_SEEKBAR = 1;
    /**
     * 使用RollerRadioGroup选择
     */
    private static final int EXTRA_MODE_ROLLER = 2;
    /**
     * 使用Spinner选择
     */
    private static final int EXTRA_MODE_SPINNER = 3;
    /**
     * FrameLayout模式
     */
    private static final int EXTRA_MODE_FRAME_LAYOUT = 4;
    /**
     * 是否已经隐藏ExtraView的记录
     */
    private HashMap<Integer, Boolean> isViewVisibleMap;

    /**
     * 设置显示的右侧的图片是第几个
     *
     * @param id 是第几个
     */
    public void setRightImage(int id) {
        // Also changes the index the next toggle starts from. id must be 0 or 1, and _imageRight
        // must already exist.
        _rightValue = id;
        _imageRight.setImageResource(_imgRightId[_rightValue]);
    }

    /**
     * 设置右侧图片
     *
     * @param bitmap 图片
     */
    public void setRightImage(Bitmap bitmap) {
        // Leaves _rightValue and _imgRightId as they are, so the next toggle replaces this bitmap
        // with a resource image.
        _imageRight.setImageBitmap(bitmap);
    }

    public void setSwitchState(int state) {
        // Same as the two-argument form with the switch animation on.
        setSwitchState(state, true);
    }

    /**
     * 显示或隐藏ExtraView
     */
    public void toggleExtraView(boolean toShrink) {
        // Uses the window's top view as the boundary, so hiding climbs through every ancestor
        // below it.
        toggleExtraView(toShrink, getRootView());
    }

    public void setSwitchState(int state, boolean showAnim) {
        // Does nothing unless ShowSwitch was set and the switch view was found.
        if (isShowSwitch && btnSwitch != null) {
            btnSwitch.setSwitchState(state, showAnim);
        }
    }

    /**
     * 显示或隐藏ExtraView
     * Item展开时，其父布局非rootView（顶层View）的其他View隐藏，收起时恢复显示
     *
     * @param toShrink : true为收起， false为展开状态
     * @param rootView : 顶层的View
     */
    public void toggleExtraView(boolean toShrink, View rootView) {
        // With no extra mode, extraFrame was never created, so returning first avoids touching a
        // null frame.
        if (extraMode == EXTRA_MODE_NONE) {
            return;
        }
        // toggle
        extraFrame.setVisibility(toShrink ? GONE : VISIBLE);
        // update icon
        _rightValue = toShrink ? 0 : 1;
        // Index 0 shows the collapsed icon and index 1 the expanded one. The index is written
        // here, so getRightValue matches the frame state.
        _imageRight.setImageResource(_imgRightId[_rightValue]);
        if (toShrink) {
            // Collapsing puts the bottom line back to the configured isShowBottomLine. Expanding
            // forces it visible so the row stays separated from the extra frame.
            setShowBottomLine(isShowBottomLine);
        } else {
            if (_lineColor != 0 && mLine2 != null) {
                mLine2.setBackgroundColor(_lineColor);
            }
            mLine2.setVisibility(VISIBLE);
        }
        // Created on first use; it must exist before dealWithHideShowExtraView reads and writes
        // it.
        if (isViewVisibleMap == null) {
            isViewVisibleMap = new HashMap<>();
        }
        // 隐藏或显示父布局中的其他View
        dealWithHideShowExtraView(toShrink, rootView, this);
    }

    /**
     * 切换ExtraView的显示状态
     */
    public void toggleExtraView() {
        if (extraMode != EXTRA_MODE_NONE) {
            // A visible frame means the row is expanded, so this passes toShrink = true to
            // collapse it, and false otherwise.
            toggleExtraView(extraFrame.getVisibility() == VISIBLE);
        }
    }

    /**
     * 切换ExtraView的显示状态
     *
     * @param rootView 顶层的View
     */
    public void toggleExtraView(View rootView) {
        if (extraMode != EXTRA_MODE_NONE) {
            // Same flip as above, but the hiding stops at the given rootView instead of the window
            // root.
            toggleExtraView(extraFrame.getVisibility() == VISIBLE, rootView);
        }
    }

    /**
     * Receives the caller's toShrink value, so true restores the recorded views and false hides
     * them. It starts at this item and works one ancestor per call. Example: with root R holding
     * group A that holds this item, the first call handles A's other children. The next call has A
     * as the item and R as the parent, so it stops, and R's other children are never touched.
     */
    private void dealWithHideShowExtraView(boolean isExpand, View rootView, ViewGroup itemViewGroup) {
        if (itemViewGroup == null) {
            return;
        }
        ViewGroup parentViewGroup = (ViewGroup) itemViewGroup.getParent();
        // Stops at the top of the view tree or at the boundary view. Siblings inside rootView
        // itself are left alone.
        if (parentViewGroup == null || parentViewGroup == rootView) {
            return;
        }
        View parentView;
        int childCount = parentViewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            // 与上一层View相同的父View不隐藏
            parentView = parentViewGroup.getChildAt(i);
            // Skips the branch that leads down to this item, so the item and its ancestors are
            // never hidden.
            if (parentView == null || parentView == this || parentView == itemViewGroup) {
                continue;
            }
            // A title bar is matched by its simple class name and is never hidden. Only its bottom
            // line is switched, and only when this item shows its top line.
            if (XTitleBar.class.getSimpleName().equals(parentView.getClass().getSimpleName())) {
                if (isShowTopLine) {
                    if (isExpand) {
                        // Restores the title bar's bottom-line state saved when the frame
                        // expanded, if there is one.
                        if (isViewVisibleMap.containsKey(parentView.hashCode())) {
                            Boolean refreshBottomLine = isViewVisibleMap.get(parentView.hashCode());
                            if (refreshBottomLine != null) {
                                ((XTitleBar) parentView).setShowBottomLine(refreshBottomLine);
                            }
                        }
                    } else {
                        // Saves the title bar's current bottom-line state under its hashCode
                        // before turning the line off.
                        isViewVisibleMap.put(parentView.hashCode(), ((XTitleBar) parentView).isShowBottomLine());
                        ((XTitleBar) parentView).setShowBottomLine(false);
                    }
                }
                continue;
            }
            // Only views recorded as visible are shown again, with the show animation, and their
            // entries are removed so a second collapse does nothing.
            if (isExpand) {
                if (isViewVisibleMap.containsKey(parentView.hashCode())) {
                    parentView.setVisibility(VISIBLE);
                    parentView.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.show));
                    isViewVisibleMap.remove(parentView.hashCode());
                }
            } else {
                // Only views that were VISIBLE are recorded. An INVISIBLE or GONE view is also set
                // GONE but is not recorded, so collapsing leaves it GONE.
                if (parentView.getVisibility() == VISIBLE) {
                    isViewVisibleMap.put(parentView.hashCode(), true);
                }
                parentView.setVisibility(GONE);
            }
        }
        // Moves up one level, treating the current parent as the new branch to keep.
        dealWithHideShowExtraView(isExpand, rootView, parentViewGroup);
    }

    /**
     * Chains to the three-argument constructor, which does the inflation and attribute reading.
     */
    public ListSelectItem(Context context) {
        this(context, null);
    }

    /**
     * Two image states per side, index 0 and 1, chosen by _rightValue. A 0 entry means no image
     * was configured.
     */
    private int[] _imgLeftId = new int[2];
    private int[] _imgRightId = new int[2];
    /**
     * Stays null until onFinishInflate or setLeftImageResource looks up the view.
     */
    private XCRoundRectImageView _imageLeft = null;

    public ListSelectItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 获取附加内容的布局
     *
     * @return ExtraView的FrameLayout
     */
    public ViewGroup getExtraFrameLayout() {
        // Null when extraMode is none, because the ViewStub is never inflated.
        return extraFrame;
    }

    /**
     * 获取Spinner选中的值
     *
     * @return 值或null
     */
    public M getExtraRightValue() {
        // extraSpinner is found whenever any extra mode is set, even if it is hidden, so this
        // returns null only when no extra view was inflated.
        if (extraSpinner != null) {
            return extraSpinner.getSelectedValue();
        }
        return null;
    }

    /**
     * 获取附加的Roller
     *
     * @return RollerRadioGroup
     */
    public RollerRadioGroup getExtraRoller() {
        if (extraMode != EXTRA_MODE_ROLLER) {
            // Throws a RuntimeException naming the current extraMode whenever the mode is not the
            // roller mode; the two getters below check their own modes the same way.
            throw new RuntimeException("extraMode = " + extraMode + "\uff0c\u4e0d\u5e94\u8be5\u83b7\u53d6ExtraRoller");
        }
        return extraRoller;
    }

    /**
     * 获取附加的Seekbar
     *
     * @return SeekBar
     */
    public SeekBar getExtraSeekbar() {
        if (extraMode != EXTRA_MODE_SEEKBAR) {
            throw new RuntimeException("extraMode = " + extraMode + " \uff0c\u4e0d\u5e94\u8be5\u83b7\u53d6ExtraSeekbar");
        }
        return extraSeekbar;
    }

    /**
     * 获取附加的Spinner
     *
     * @return ExtraSpinner
     */
    public ExtraSpinner<M> getExtraSpinner() {
        if (extraMode != EXTRA_MODE_SPINNER) {
            throw new RuntimeException("extraMode = " + extraMode + "\uff0c\u4e0d\u5e94\u8be5\u83b7\u53d6ExtraSpinner");
        }
        return extraSpinner;
    }

    /**
     * 获取设置的左侧图片对象
     *
     * @return 左侧的ImageView
     */
    public ImageView getImageLeft() {
        return _imageLeft;
    }

    /**
     * 获取附加到子布局中的View<br>
     * 若使用getRightView无法获取到响应的view，则需要使用这个方法获取view
     *
     * @return View对象或null
     */
    public T getRightExtraView() {
        // Null unless a RightExtraViewLayout resource was given.
        return rightExView;
    }

    /**
     * 获取右边图片的View对象
     *
     * @return 右侧的ImageView对象
     */
    public ImageView getRightImageView() {
        return _imageRight;
    }

    /**
     * 获取显示的右侧文本
     *
     * @return 显示的右侧文本
     */
    public String getRightText() {
        TextView tv_right = (TextView) this.findViewById(R.id.tv_right);
        if (tv_right != null) {
            // The caption is looked up on every call, so it reflects text set by any of the extra
            // controls.
            return tv_right.getText().toString();
        }
        return null;
    }

    /**
     * 获取右边图片的index
     *
     * @return 0或1
     */
    public int getRightValue() {
        // Usually 0 (collapsed) or 1 (expanded). setRightImage and setLeftImage store their
        // argument here as given.
        return _rightValue;
    }

    /**
     * 获取右侧文本视图对象
     *
     * @return 右侧的TextView
     */
    public View getRightView() {
        return (TextView) this.findViewById(R.id.tv_right);
    }

    /**
     * 获取右侧开关的切换状态
     */
    public int getSwitchState() {
        if (isShowSwitch && btnSwitch != null) {
            return btnSwitch.getSwitchState();
        }
        // Returns 0 when no switch is shown.
        return 0;
    }

    /**
     * 获取提示
     *
     * @return 提示文本
     */
    public String getTip() {
        TextView tv_tip = (TextView) this.findViewById(R.id.tv_tip);
        // Expects tv_tip in the inflated layout; there is no null check here, unlike getRightText.
        return tv_tip.getText().toString();
    }

    /**
     * 获取提示处的附加视图
     *
     * @return 附加视图或null
     */
    public ViewGroup getTipExView() {
        return tipExView;
    }

    /**
     * 获取标题
     *
     * @return 标题文本
     */
    public String getTitle() {
        return ((TextView) this.findViewById(R.id.tv)).getText().toString();
    }

    /**
     * 判断Extra是否展开
     *
     * @return 下拉状态时返回true，收起状态返回false;<br />
     * 若不存在下拉视图返回false
     */
    public boolean isExtraViewShow() {
        // A null frame means no extra mode, which counts as collapsed.
        if (extraFrame == null) {
            return false;
        }
        return extraFrame.getVisibility() == VISIBLE;
    }

    @Override
    public void onClick(View v) {
        // The repeat check is keyed by the clicked view's hashCode. A repeat returns before the
        // caller's listener runs.
        if (isSingleClick && MoreClickManager.getInstance().isMoreClick(v.hashCode())) {
            return;
        }
        if (mItemClickListener != null) {
            mItemClickListener.onClick(v);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The stub is inflated only for an extra mode. It gets the same start and end padding as
        // the content, so the extra views line up with the row text.
        if (extraMode != EXTRA_MODE_NONE) {
            extraViewStub = findViewById(R.id.extra_view_stub);
            extraViewStub.setPadding((int) contentPaddingStart, 0, (int) contentPaddingEnd, 0);
            // inflate must run before the lookups below, because extra_content and its controls
            // exist only after the stub is replaced.
            extraViewStub.inflate();
            extraFrame = findViewById(R.id.extra_content);
            extraSeekbar = findViewById(R.id.extra_seekbar);
            extraRoller = findViewById(R.id.extra_roller);
            extraSpinner = findViewById(R.id.extra_spinner);

            // 选中的一个显示，其他的隐藏
            extraSeekbar.setVisibility(extraMode == EXTRA_MODE_SEEKBAR ? VISIBLE : GONE);
            // Only the control for the chosen mode is shown. The others stay in the frame as GONE
            // but are still kept in their fields.
            extraRoller.setVisibility(extraMode == EXTRA_MODE_ROLLER ? VISIBLE : GONE);
            extraSpinner.setVisibility(extraMode == EXTRA_MODE_SPINNER ? VISIBLE : GONE);

            // Adds the listener that copies the chosen control's value into the right caption.
            setupExtraView();
        }

        contentLayout = findViewById(R.id.ll_content);
        // The padding attributes go to the inner content layout rather than to this view, so the
        // dividers and the extra frame keep their own horizontal extent.
        contentLayout.setPadding((int) contentPaddingStart, (int) contentPaddingTop, (int) contentPaddingEnd,
                (int) contentPaddingBottom);

        leftContent = findViewById(R.id.left_content);
        ViewGroup.MarginLayoutParams leftLp = (ViewGroup.MarginLayoutParams) leftContent.getLayoutParams();
        // Edits the layout params in place before the first layout pass, so no setLayoutParams
        // call is made.
        leftLp.leftMargin = (int) leftMargin;

        _imageLeft = findViewById(R.id.icon);
        if (_imageLeft != null) {
            // The left icon uses the same index as the right icon.
            _imageLeft.setImageResource(_imgLeftId[_rightValue]);
        }

        _imageRight = findViewById(R.id.icon2);
        if (_imageRight != null) {
            // With neither right image configured, the icon is hidden. A non-zero entry in either
            // slot shows it at index _rightValue.
            if (_imgRightId[0] == 0 && _imgRightId[1] == 0) {
                _imageRight.setVisibility(View.GONE);
            } else {
                _imageRight.setVisibility(View.VISIBLE);
                _imageRight.setImageResource(_imgRightId[_rightValue]);
                _imageRight.setClickable(rightClickable);
            }
        }

        // 开关属性
        btnSwitch = findViewById(R.id.btn_switch);
        if (btnSwitch != null) {
            btnSwitch.setSwitchCount(switchCount);
            btnSwitch.setOpenColorId(switchOpenColorId);
            btnSwitch.setCloseColorId(switchCloseColorId);
            btnSwitch.setClickable(rightClickable);
        }
        // A shown switch takes the right icon's place.
        if (isShowSwitch) {
            _imageRight.setVisibility(GONE);
            btnSwitch.setVisibility(VISIBLE);
        } else {
            btnSwitch.setVisibility(GONE);
        }

        // 右侧附加视图
        rightExtraViewLayout = findViewById(R.id.right_ex_view_layout);
        if (rightExViewId != 0) {
            // Inflated with attachToRoot true, so the resource's root becomes the first child of
            // rightExtraViewLayout; the custom view also replaces the right icon.
            LayoutInflater.from(getContext()).inflate(rightExViewId, rightExtraViewLayout, true);
            rightExView = (T) rightExtraViewLayout.getChildAt(0);
            rightExtraViewLayout.setVisibility(VISIBLE);
            // 隐藏右侧的imageView
            _imageRight.setVisibility(GONE);
        }
        // 提示处的附加视图
        tipExtraViewLayout = findViewById(R.id.tip_ex_view_layout);
        if (tipExViewId != 0) {
            LayoutInflater.from(getContext()).inflate(tipExViewId, tipExtraViewLayout, true);
            // The tip layout's root must be a ViewGroup or this cast throws.
            tipExView = (ViewGroup) tipExtraViewLayout.getChildAt(0);
            tipExtraViewLayout.setVisibility(VISIBLE);
        }

        // 标题
        TextView tv = findViewById(R.id.tv);
        if (tv != null) {
            // A null title keeps whatever text the layout defines; colour, size, line mode and
            // style are applied in every case.
            if (_text != null) {
                tv.setText(_text);
            }
            tv.setTextColor(_textColor);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, _textSize);
            tv.setSingleLine(isTitleTextSingleLine);
            // titleTextStyle follows Typeface styles: 0 normal, 1 bold, 2 italic, 3 bold italic.
            tv.setTypeface(Typeface.defaultFromStyle(titleTextStyle));
        }
        // 小标题
        TextView tv_tip = findViewById(R.id.tv_tip);
        if (tv_tip != null) {
            String tip_temp = _tip;
            // A null or empty tip hides the view. Colour and size are still applied so a later
            // setTip shows it styled.
            if (TextUtils.isEmpty(tip_temp)) {
                tv_tip.setVisibility(View.GONE);
            } else {
                tv_tip.setVisibility(View.VISIBLE);
                tv_tip.setText(tip_temp);
                // The top padding is applied only when set; the tip's other paddings are set to 0
                // along with it.
                if (tipPaddingTop != 0) {
                    tv_tip.setPadding(0, (int) tipPaddingTop, 0, 0);
                }
            }
            tv_tip.setTextColor(_tipColor);
            tv_tip.setTextSize(TypedValue.COMPLEX_UNIT_PX, _tipSize);
        }
        // 右侧文本
        TextView tv_right = findViewById(R.id.tv_right);
        if (tv_right != null) {
            // The caption is hidden only when the Cap attribute is missing; an empty string still
            // shows an empty caption.
            if (_right == null) {
                tv_right.setVisibility(GONE);
            } else {
                tv_right.setVisibility(VISIBLE);
                tv_right.setText(_right);
            }
            tv_right.setTextColor(_rightColor);
            tv_right.setTextSize(TypedValue.COMPLEX_UNIT_PX, _rightSize);
            tv_right.setPadding(0, 0, (int) rightTextRightPadding, 0);
        }
        // 顶部分割条
        mLine1 = findViewById(R.id.line1);
        // The colour is applied only when the line is meant to show and a colour was given. Line
        // visibility itself is left to the layout until setShowTopLine or setShowBottomLine runs.
        if (isShowTopLine && _lineColor != 0 && mLine1 != null) {
            mLine1.setBackgroundColor(_lineColor);
        }
        // 底部分割条
        mLine2 = findViewById(R.id.line2);
        if (isShowBottomLine && _lineColor != 0 && mLine2 != null) {
            mLine2.setBackgroundColor(_lineColor);
        }
        // 分割条左右边距
        if (_lineMargin != 0) {
            // Both dividers get the same margin on the left and right.
            if (mLine1 != null) {
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mLine1.getLayoutParams();
                layoutParams.leftMargin = (int) _lineMargin;
                layoutParams.rightMargin = (int) _lineMargin;
            }
            if (mLine2 != null) {
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mLine2.getLayoutParams();
                layoutParams.leftMargin = (int) _lineMargin;
                layoutParams.rightMargin = (int) _lineMargin;
            }
        }

        // The handler flips the index, updates the icon and expands or collapses to match.
        // Example: index 0 becomes 1, the icon shows _imgRightId[1], and toggleExtraView(false)
        // expands the frame. It does nothing while mEnableFlag is false.
        if (rightClickable) {
            _imageRight.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mEnableFlag) {
                        _rightValue = _rightValue == 0 ? 1 : 0;
                        _imageRight.setImageResource(_imgRightId[_rightValue]);
                        toggleExtraView(_rightValue == 0);
                        if (mOnRightImageClickListener != null) {
                            mOnRightImageClickListener.onClick(ListSelectItem.this, v);
                        }
                    }
                }
            });
        }
        // 左侧图片宽度
        if (leftImageWidth != 0) {
            // Sizes of 0 mean the size was not set, so the layout's own icon sizes are kept.
            ViewGroup.LayoutParams layoutParams = _imageLeft.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.width = (int) leftImageWidth;
            }
        }
        // 左侧图片高度
        if (leftImageHeight != 0) {
            ViewGroup.LayoutParams layoutParams = _imageLeft.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.height = (int) leftImageHeight;
            }
        }
        // 右侧图片宽度
        if (rightImageWidth != 0) {
            _imageLeft.getLayoutParams();
            ViewGroup.LayoutParams layoutParams = _imageRight.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.width = (int) rightImageWidth;
            }
        }
        // 右侧图片高度
        if (rightImageHeight != 0) {
            _imageLeft.getLayoutParams();
            ViewGroup.LayoutParams layoutParams = _imageRight.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.height = (int) rightImageHeight;
            }
        }
        // The radius is applied only when positive. setLeftImgRadius can set it later.
        if (leftImgRadius > 0) {
            _imageLeft.setImageRadius(leftImgRadius);
        }
    }

    public void setEnable(Boolean bool) {
        // Only stops the right icon from toggling; unlike setEnabled, it does not grey out any
        // text.
        mEnableFlag = bool;
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Views are looked up again on each call. Disabled text uses the line colour, and enabled
        // text goes back to the stored _textColor, _tipColor and _rightColor. Colours set through
        // setTitleColor or setRightTextColor are not stored, so re-enabling replaces them.
        _imageRight = findViewById(R.id.icon2);
        _imageRight.setEnabled(enabled);
        _imageLeft = findViewById(R.id.icon);
        _imageLeft.setEnabled(enabled);
        // 标题
        TextView tv = findViewById(R.id.tv);
        tv.setEnabled(enabled);
        tv.setTextColor(enabled ? _textColor : getResources().getColor(R.color.line_color));
        // 小标题
        TextView tv_tip = findViewById(R.id.tv_tip);
        tv_tip.setEnabled(enabled);
        tv_tip.setTextColor(enabled ? _tipColor : getResources().getColor(R.color.line_color));
        // 右侧文本
        TextView tv_right = findViewById(R.id.tv_right);
        tv_right.setEnabled(enabled);
        tv_right.setTextColor(enabled ? _rightColor : getResources().getColor(R.color.line_color));
        // 右侧附加视图
        if (rightExView != null) {
            rightExView.setEnabled(enabled);
        }
        // The base class call comes last, after every child has been updated.
        super.setEnabled(enabled);
    }

    /**
     * 设置显示的左侧边的图片是第几个
     *
     * @param id 是第几个
     */
    public void setLeftImage(int id) {
        // Also overwrites the shared index, so the next right-icon toggle or getRightValue starts
        // from this id. id must be 0 or 1.
        _rightValue = id;
        _imageLeft.setImageResource(_imgLeftId[id]);
    }

    /**
     * 设置左侧边ImageView的背景色<br />
     * 必须存在图片
     *
     * @param color 色值
     */
    public void setLeftImageBackgroundColor(String color) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
        _imageLeft.setBackgroundColor(Color.parseColor(color));
    }

    /**
     * 设置左边的图标资源
     *
     * @param id 图片的资源id
     */
    public void setLeftImageResource(int id) {
        // 只设置resId不为0
        if (id != 0) {
            // Both states get the same id, so toggling no longer changes the left icon. A 0 id is
            // ignored.
            _imgLeftId[0] = id;
            _imgLeftId[1] = id;
            if (_imageLeft == null) {
                _imageLeft = findViewById(R.id.icon);
            }
            _imageLeft.setImageResource(id);
        }
    }

    /**
     * 设置左侧边View的圆角矩形的角半径大小
     *
     * @param radius 圆角矩形的角半径大小
     */
    public void setLeftImgRadius(float radius) {
        // Stored as well as applied, so onFinishInflate uses it if it runs after this call.
        this.leftImgRadius = radius;
        if (_imageLeft != null) {
            _imageLeft.setImageRadius(radius);
        }
    }

    /**
     * 设置item条目点击事件
     *
     * @param listener item条目点击监听事件
     */
    @Override
    public void setOnClickListener(@Nullable OnClickListener listener) {
        // showClickRipper is a boxed Boolean and is still null while the base constructor runs. The ripple is
        // added only when there is no background, so a custom background is never replaced.
        if (Boolean.TRUE.equals(showClickRipper)) {
            // 设置波纹效果
            try {
                // The ripple is taken from the theme's selectableItemBackground through a
                // TypedArray, which is recycled after the drawable is read. Any exception is
                // printed, and the listener is still set.
                if (getBackground() == null) {
                    TypedValue typedValue = new TypedValue();
                    getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true);
                    int[] attrs = new int[]{android.R.attr.selectableItemBackground};
                    TypedArray ta = getContext().getTheme().obtainStyledAttributes(typedValue.resourceId, attrs);
                    setBackground(ta.getDrawable(0));
                    ta.recycle();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The base class receives this view, so every click goes through onClick and its repeat
        // filter first.
        mItemClickListener = listener;
        super.setOnClickListener(this);
    }

    public void setOnExtraSpinnerItemListener(ExtraSpinnerAdapter.OnExtraSpinnerItemListener listener) {
        // Called by the spinner handler set up in setupExtraView, after the caption update and
        // collapse.
        mOnExSpinnerItemLs = listener;
    }

    /**
     * 左侧图片点击事件监听器
     *
     * @param mOnLeftImageClickListener 监听事件
     */
    public void setOnLeftClick(OnLeftImageClickListener mOnLeftImageClickListener) {
        this.mOnLeftImageClickListener = mOnLeftImageClickListener;
    }

    public void setOnMoreSelSwitchClickListener(MoreSelectSwitch.OnMoreSelSwitchClickListener onMoreSelSwitchClickListener) {
        // Ignored unless a switch is shown.
        if (isShowSwitch && btnSwitch != null) {
            btnSwitch.setOnMoreSelSwitchClickListener(onMoreSelSwitchClickListener);
        }
    }

    /**
     * 设置右侧图片点击事件监听器
     *
     * @param listener 监听事件
     */
    public void setOnRightClick(OnRightImageClickListener listener) {
        mOnRightImageClickListener = listener;
    }

    public void setRightClickEnable(boolean clickEnable) {
        // Changes only the right icon's enabled and clickable state; the handler's own mEnableFlag
        // gate is separate.
        _imageRight.setEnabled(clickEnable);
        _imageRight.setClickable(clickEnable);
    }

    /**
     * 设置右边的图标资源<br />
     * 该方法没有收起和展开状态显示不同的图片，要换的话调用{@link #setRightImage(int)}
     *
     * @param id 图片的资源id
     */
    public void setRightImageResource(int id) {
        // A 0 id is ignored. Both states get the same id, so expanding and collapsing show the
        // same icon until setRightImage-style state images are set again.
        if (id != 0) {
            _imgRightId[0] = id;
            _imgRightId[1] = id;
            if (_imageRight == null) {
                _imageRight = findViewById(R.id.icon2);
            }
            _imageRight.setImageResource(id);
        }
    }

    /**
     * 设置右侧图片的可见性
     *
     * @param visibility 可见性，参考{@link android.view.View}
     */
    public void setRightImageVisibility(int visibility) {
        _imageRight.setVisibility(visibility);
    }

    /**
     * 设置右侧文本文字
     *
     * @param text 右侧文本
     */
    public void setRightText(CharSequence text) {
        // A null text is ignored, so the caption cannot be cleared with null; an empty string
        // clears it.
        try {
            TextView tv_right = (TextView) this.findViewById(R.id.tv_right);
            if (text != null && tv_right != null) {
                tv_right.setText(text);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置右侧文本的颜色
     *
     * @param color 右侧文本颜色
     */
    public void setRightTextColor(int color) {
        TextView tv_right = (TextView) findViewById(R.id.tv_right);
        tv_right.setTextColor(color);
    }

    /**
     * 设置右侧文本文字显示行数最大值
     *
     * @param Maxline 文字显示行数的最大值
     */
    public void setRightTextMaxLines(int Maxline) {
        TextView right_tv = (TextView) findViewById(R.id.tv_right);
        right_tv.setMaxLines(Maxline);
    }

    /**
     * 设置右图标的padding值
     *
     * @param left   左边距
     * @param top    上边距
     * @param right  右边距
     * @param bottom 下边距
     */
    public void setRightViewPaddings(int left, int top, int right, int bottom) {
        if (_imageRight != null) {
            this._imageRight.setPadding(left, top, right, bottom);
        }
    }

    /**
     * 设置是否显示首条的底部分割条
     *
     * @param isShowBottomLine true，显示底部分割条；false，隐藏底部分割条
     */
    public void setShowBottomLine(boolean isShowBottomLine) {
        this.isShowBottomLine = isShowBottomLine;
        // The stored colour is reapplied each time, so a later collapse that calls this keeps the
        // configured line colour.
        if (_lineColor != 0 && mLine2 != null) {
            mLine2.setBackgroundColor(_lineColor);
        }
        mLine2.setVisibility(isShowBottomLine ? VISIBLE : GONE);
    }

    /**
     * 设置是否显示首条顶部分割条
     *
     * @param isShowTopLine true，显示顶部分割条；false，隐藏顶部分割条
     */
    public void setShowTopLine(boolean isShowTopLine) {
        this.isShowTopLine = isShowTopLine;
        if (_lineColor != 0 && mLine1 != null) {
            mLine1.setBackgroundColor(_lineColor);
        }
        // mLine1 must already be found, so this needs onFinishInflate to have run.
        mLine1.setVisibility(isShowTopLine ? VISIBLE : GONE);
    }

    /**
     * 设置提示
     *
     * @param text 提示文本
     */
    public void setTip(String text) {
        TextView tv_tip = findViewById(R.id.tv_tip);
        // Colour and size are reapplied before the text. An empty string sets the text and hides
        // the view, and null only hides it.
        if (text != null) {
            tv_tip.setTextColor(_tipColor);
            tv_tip.setTextSize(TypedValue.COMPLEX_UNIT_PX, _tipSize);
            tv_tip.setText(text);
            if (!TextUtils.isEmpty(text)) {
                tv_tip.setVisibility(VISIBLE);
            } else {
                tv_tip.setVisibility(GONE);
            }
        } else {
            tv_tip.setVisibility(GONE);
        }
    }

    /**
     * 设置副标题的颜色
     *
     * @param color 副标题颜色
     */
    public void setTipColor(int color) {
        // Stored as well, so setEnabled(true) restores this colour rather than the attribute's.
        _tipColor = color;
        TextView tv_tip = findViewById(R.id.tv_tip);
        if (tv_tip != null) {
            tv_tip.setTextColor(color);
        }
    }

    /**
     * 设置小标题文字显示行数最大值
     *
     * @param Maxline 文字显示行数的最大值
     */
    public void setTipsMaxLines(int Maxline) {
        TextView tv_tip = (TextView) findViewById(R.id.tv_tip);
        tv_tip.setMaxLines(Maxline);
    }

    /**
     * 设置标题
     *
     * @param text 标题文本
     */
    public void setTitle(String text) {
        // Null is ignored, so the title keeps its current text.
        if (text != null) {
            TextView tv = findViewById(R.id.tv);
            tv.setText(text);
        }
    }

    /**
     * 设置标题的颜色
     *
     * @param color 标题颜色
     */
    public void setTitleColor(int color) {
        TextView tv = (TextView) findViewById(R.id.tv);
        tv.setTextColor(color);
    }

    /**
     * 设置TitleTextView显示行数的最大值
     *
     * @param Maxline 行数的最大值
     */
    public void setTitleMaxLines(int Maxline) {
        TextView tv = (TextView) findViewById(R.id.tv);
        tv.setMaxLines(Maxline);
    }

    /**
     * 设置标题独有的字体样式
     *
     * @param titleTextStyle 样式：0常规、1粗体、2斜体、3粗斜体
     */
    public void setTitleTextStyle(int titleTextStyle) {
        // Stored so the style survives even if the TextView is not found yet; requestLayout
        // remeasures for the new typeface.
        this.titleTextStyle = titleTextStyle;
        TextView tv = (TextView) this.findViewById(R.id.tv);
        if (tv != null) {
            tv.setTypeface(Typeface.defaultFromStyle(this.titleTextStyle));
            tv.requestLayout();
        }
    }

    /**
     * Inflates the row layout into this view before reading the attributes. The values are only
     * stored here; onFinishInflate applies them to the views.
     */
    public ListSelectItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(R.layout.xm_ui_list_select_item, this, true);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ListSelectItem);
        // 左右两侧的图片
        _imgLeftId[0] = a.getResourceId(R.styleable.ListSelectItem_ImageLeft1, 0);
        _imgLeftId[1] = a.getResourceId(R.styleable.ListSelectItem_ImageLeft2, 0);
        _imgRightId[0] = a.getResourceId(R.styleable.ListSelectItem_ImageRight1, 0);
        _imgRightId[1] = a.getResourceId(R.styleable.ListSelectItem_ImageRight2, 0);
        // 当前选中项
        _rightValue = a.getInt(R.styleable.ListSelectItem_IconValue, 0);
        // 是否有点击波纹，默认点击
        showClickRipper = a.getBoolean(R.styleable.ListSelectItem_ShowClickRipper, true);
        // 标题内容
        _text = a.getString(R.styleable.ListSelectItem_Title);
        // Sizes are read with getDimension in pixels, which is why onFinishInflate sets them with
        // COMPLEX_UNIT_PX.
        _textColor = a.getColor(R.styleable.ListSelectItem_ItemTitleColor, 0);
        _textSize = a.getDimension(R.styleable.ListSelectItem_ItemTitleSize,
                getResources().getDimension(R.dimen.normal_text_size));
        // 标题是否单行显示
        isTitleTextSingleLine = a.getBoolean(R.styleable.ListSelectItem_ItemTitleSingleLine, false);
        // 下边副标题内容
        _tipColor = a.getColor(R.styleable.ListSelectItem_ItemTipColor,
                getResources().getColor(R.color.hint_color));
        _tip = a.getString(R.styleable.ListSelectItem_Tip);
        // 小标题的padding默认为0
        tipPaddingTop = a.getDimension(R.styleable.ListSelectItem_TipPaddingTop, 0f);
        // 右侧图片的宽度
        rightImageWidth = a.getDimension(R.styleable.ListSelectItem_ImageRightWidth, 0);
        // 右侧图片的高度
        rightImageHeight = a.getDimension(R.styleable.ListSelectItem_ImageRightHeight, 0);
        _tipSize = a.getDimension(R.styleable.ListSelectItem_ItemTipSize,
                getResources().getDimension(R.dimen.bottom_tip_text_size));
        // 右边文字说明内容
        _right = a.getString(R.styleable.ListSelectItem_Cap);
        _rightColor = a.getColor(R.styleable.ListSelectItem_CapColor, 0);
        _rightSize = a.getDimension(R.styleable.ListSelectItem_CapSize,
                getResources().getDimension(R.dimen.item_right_cap_size));
        // 线条
        _lineColor = a.getColor(R.styleable.ListSelectItem_LineColor, 0);
        _lineMargin = a.getDimension(R.styleable.ListSelectItem_LineMargin, 0);
        // 下拉拓展方式
        extraMode = a.getInt(R.styleable.ListSelectItem_ExtraMode, EXTRA_MODE_NONE);
        // 左侧内容的左边距
        leftMargin = a.getDimension(R.styleable.ListSelectItem_leftMargin, dp2px(8));
        // 右侧的自定义布局
        rightExViewId = a.getResourceId(R.styleable.ListSelectItem_RightExtraViewLayout, 0);
        // A missing attribute gives 0, which onFinishInflate treats as no tip view.
        tipExViewId = a.getResourceId(R.styleable.ListSelectItem_TipExtraViewLayout, 0);
        // 右侧按钮是否可以点击，默认可以
        rightClickable = a.getBoolean(R.styleable.ListSelectItem_RightClickable, true);
        // 是否显示分割条1
        isShowTopLine = a.getBoolean(R.styleable.ListSelectItem_ShowTopLine, true);
        // 是否显示分割条2
        isShowBottomLine = a.getBoolean(R.styleable.ListSelectItem_ShowBottomLine, false);
        // 根布局内容的左边padding
        contentPaddingStart = a.getDimension(R.styleable.ListSelectItem_android_paddingStart, dp2px(15));
        // 根布局内容的右边padding
        contentPaddingEnd = a.getDimension(R.styleable.ListSelectItem_android_paddingEnd, dp2px(15));
        // 根布局内容的顶部padding
        contentPaddingTop = a.getDimension(R.styleable.ListSelectItem_contentPaddingTop, dp2px(0));
        // 根布局内容的底部padding
        contentPaddingBottom = a.getDimension(R.styleable.ListSelectItem_contentPaddingBottom, dp2px(0));
        // 右侧文本右边的padding
        rightTextRightPadding = a.getDimension(R.styleable.ListSelectItem_rightTextRightPadding, dp2px(0));
        // 左侧图片的宽度
        leftImageWidth = a.getDimension(R.styleable.ListSelectItem_ImageLeftWidth, 0);
        // 左侧图片的高度
        leftImageHeight = a.getDimension(R.styleable.ListSelectItem_ImageLeftHeight, 0);
        // 是否忽略重复点击
        isSingleClick = a.getBoolean(R.styleable.ListSelectItem_singleClick, false);
        // 标题样式
        titleTextStyle = a.getInt(R.styleable.ListSelectItem_android_textStyle, 0);
        // 开关属性
        switchCount = a.getInt(R.styleable.ListSelectItem_SwitchCount, 2);
        // The open and close switch colours are colour values, as MoreSelectSwitch reads them.
        switchOpenColorId = a.getColor(R.styleable.ListSelectItem_OpenColor,
                context.getResources().getColor(R.color.theme_color));
        switchCloseColorId = a.getColor(R.styleable.ListSelectItem_CloseColor,
                context.getResources().getColor(R.color.btn_unselected));
        isShowSwitch = a.getBoolean(R.styleable.ListSelectItem_ShowSwitch, false);
        // Recycled once all attributes have been read. Reading from a after this point is not
        // allowed.
        a.recycle();
    }

    public interface OnLeftImageClickListener {
        /**
         * Callback that receives the row and the clicked view.
         */
        void onClick(ListSelectItem item, View view);
    }

    public interface OnRightImageClickListener {
        /**
         * Called by the right icon's handler after it has flipped the index and toggled the extra
         * frame.
         */
        void onClick(ListSelectItem item, View view);
    }

    private int dp2px(int dpVal) {
        // Converts dp to pixels with the display density and truncates toward zero. Example: 15 dp
        // at density 2.0 gives 30 px, and 15 dp at density 1.5 gives 22 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpVal, getResources()
                .getDisplayMetrics());
    }

    /**
     * Each mode writes its value into the right caption, so the caption shows the current choice
     * while the frame is open or closed.
     */
    private void setupExtraView() {
        if (extraMode == EXTRA_MODE_SEEKBAR) {
            extraSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    TextView cap = (TextView) ListSelectItem.this.findViewById(R.id.tv_right);
                    if (cap != null) {
                        // Shows the progress as a decimal string, for example 42 becomes "42", for
                        // both user and code changes.
                        cap.setText("" + progress);
                    }
                }
            });
        } else if (extraMode == EXTRA_MODE_ROLLER) {
            extraRoller.setOnRollerListener(new RollerRadioGroup.OnRollerListener() {
                @Override
                public void onItemSelected(RollerRadioGroup rollerRadioGroup, int index, int id) {
                    // Assumes the roller's data entries are Strings; any other type makes this
                    // cast throw ClassCastException.
                    String text = (String) rollerRadioGroup.getData().get(index);
                    TextView cap = (TextView) ListSelectItem.this.findViewById(R.id.tv_right);
                    if (cap != null) {
                        cap.setText("" + text);
                    }
                }
            });
        } else if (extraMode == EXTRA_MODE_SPINNER) {
            extraSpinner.setOnExtraSpinnerItemListener(new ExtraSpinnerAdapter.OnExtraSpinnerItemListener() {
                @Override
                public void onItemClick(int index, String text, Object object) {
                    TextView cap = (TextView) ListSelectItem.this.findViewById(R.id.tv_right);
                    if (cap != null) {
                        cap.setText(text);
                    }
                    // Collapses the frame after a pick, then forwards the same index, text and
                    // object to the caller's listener.
                    toggleExtraView(true);
                    if (mOnExSpinnerItemLs != null) {
                        mOnExSpinnerItemLs.onItemClick(index, text, object);
                    }
                }
            });
        }
    }
}
