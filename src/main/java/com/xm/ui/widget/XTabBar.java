/*
 * Shows a row of up to six text tabs whose titles come from the Text1 to Text6 attributes.
 * Clicking a tab slides the indicator view mVC horizontally under that tab's centre and reports
 * the tab's index and text to the registered listener. mFToX carries the indicator's current
 * offset from one animation to the next. The first onDraw selects tab 0 through the same click
 * path.
 */
package com.xm.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import demo.xm.com.libxmfunsdk.R;

public class XTabBar extends LinearLayout implements View.OnClickListener {
    public interface OnTabBarClickListener
    {
        void onTabBarClickClick(XTabBar bar, int index, String text);
    }

    /**
     * This listener receives every selection, including the automatic one on first draw and those
     * made through Selected.
     */
    OnTabBarClickListener _lister = null;
    /**
     * Both arrays have six slots to match the six title attributes, and any slot past the last
     * shown tab stays null in a new bar.
     */
    public String[] mTitles = new String[6];
    public TextView[] mTextViews = new TextView[6];

    public int mTextColor;
    public int mBkColor;

    View mVC;

    /**
     * This is the indicator's current offset from its laid-out position, and each animation starts
     * from it so the indicator moves on from where it last stopped.
     */
    float mFToX = 0;

    boolean mInited = true;

    public XTabBar(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.funsdk_xtabbar, this);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.XTabBar);

        mTitles[0] = typedArray.getString(R.styleable.XTabBar_Text1);
        mTitles[1] = typedArray.getString(R.styleable.XTabBar_Text2);
        mTitles[2] = typedArray.getString(R.styleable.XTabBar_Text3);
        mTitles[3] = typedArray.getString(R.styleable.XTabBar_Text4);
        mTitles[4] = typedArray.getString(R.styleable.XTabBar_Text5);
        mTitles[5] = typedArray.getString(R.styleable.XTabBar_Text6);

        mTextColor =  typedArray.getColor(R.styleable.XTabBar_android_textColor, 0xffffffff);
        mBkColor =  typedArray.getColor(R.styleable.XTabBar_tb_backgroud, 0x00000fff);

        View mi = findViewById(R.id.ll);

        // The inner ll view gets the colour only when it is non-zero, while the bar itself always
        // gets it.
        if(mBkColor != 0){
            mi.setBackgroundColor(mBkColor);
        }
        // Setting a background also lets this ViewGroup draw, and onDraw depends on that to make
        // the first selection.
        setBackgroundColor(mBkColor);
        typedArray.recycle();
        mVC = findViewById(R.id.viewCircle);

        SetTitles(mTitles);
    }

    /**
     * Scans the filled slots in order and stops at the first empty one. A view that is not found
     * maps to index 0.
     */
    int GetIndexByView(View view)
    {
        for(int i=0; i<mTextViews.length; i++){
            TextView tv = mTextViews[i];
            if(tv == null){
                break;
            }

            if(tv.equals(view)){
                return i;
            }
        }

        return 0;
    }

    /**
     * Out-of-range or unfilled indices are ignored. Otherwise this acts exactly like a tap,
     * animating the indicator and notifying the listener.
     */
    public void Selected(int index){
        if(index < 0 || index >= mTextViews.length){
            return;
        }

        TextView tv = mTextViews[index];
        if(tv != null){
            onClick(tv);
        }
    }

    public void SetTitles(String[] titles){
        LinearLayout mi = (LinearLayout)findViewById(R.id.titleLayout);
        mi.removeAllViews();

        // Titles are used up to the first null or empty entry, and any after it are dropped.
        // mTextViews holds at most six, so no more than six titles can be placed.
        for(int i=0; i<titles.length; i++){
            if(titles[i] == null || titles[i].length() == 0){
                break;
            }

            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.weight = 1;
            TextView titleBtn = new TextView(this.getContext());
            titleBtn.setBackgroundColor(mBkColor);
            titleBtn.setText(titles[i]);
            titleBtn.setTextSize(16);
            titleBtn.setTextColor(mTextColor);
            titleBtn.setGravity(Gravity.CENTER);
            titleBtn.setLayoutParams(params);

            mi.addView(titleBtn);

            mTextViews[i] = titleBtn;
            titleBtn.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {

        // The offset is the clicked tab's centre minus the indicator's laid-out centre, e.g. a tab
        // at left 200 with width 100 and an indicator at left 20 with width 40 give 250 - 40 =
        // 210.
        float tempfromx = ((view.getLeft() + view.getWidth() / 2) - (mVC.getLeft() + mVC.getWidth() / 2));
        TranslateAnimation ta = new TranslateAnimation(mFToX, tempfromx, 0, 0);

        mFToX = tempfromx;
        ta.setDuration(200);

        // Fill-after keeps the indicator at its end point, but the view's real left never changes,
        // so every offset is measured from the original position.
        ta.setFillAfter(true);
        mVC.startAnimation(ta);
        if(_lister != null){
            TextView tv = (TextView)view;
            String str = tv.getText().toString();
            int index = GetIndexByView(tv);
            _lister.onTabBarClickClick(this, index, str);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Selecting on the first draw rather than in the constructor means layout has already run,
        // so getLeft and getWidth hold real values for the offset.
        if(mInited) {
            Selected(0);
            mInited = false;
        }
    }

    public void setOnTabBarClickListener(OnTabBarClickListener listener) {
        _lister = listener;
    }
}
