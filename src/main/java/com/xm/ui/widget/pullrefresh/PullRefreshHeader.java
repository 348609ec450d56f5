/*
 * Pull-to-refresh header that inflates its layout into itself and drives the loading logo inside
 * it. Each setState call passes the pull progress to the logo. Only a change of state starts its
 * animation (when refreshing) or stops it (when finished). initViewState stops the animation and
 * returns the header to the arrows-down state. A chosen logo size is stored so that
 * onFinishInflate can apply it again.
 */
package com.xm.ui.widget.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.xm.ui.widget.icseelogoview.ICSeeLogoView;

import demo.xm.com.libxmfunsdk.R;

public class PullRefreshHeader extends LinearLayout {
    public final static int ACTION_FINISH = 0x01;
    public final static int STATE_ARROWS_TO_TOP = 0x02;
    public final static int STATE_ARROWS_TO_DOWN = 0x03;
    public final static int STATE_FRESHING = 0x04;
    /**
     * The start value equals initViewState's reset value, so a first arrows-down call only updates
     * progress.
     */
    private int mState = STATE_ARROWS_TO_DOWN;
    private LinearLayout mContainer;
    private ICSeeLogoView mLoadingView;
    private boolean isFreshing = false;
    private int icseeLoadingSize;

    public PullRefreshHeader(Context context) {
        super(context);
        initView(context);
    }

    public PullRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        // Inflating with this view as root attaches the layout's children to this header, so the
        // cast result is the header itself.
        mContainer = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.funsdk_view_pullrefresh_header, this);
        mLoadingView = (ICSeeLogoView) mContainer.findViewById(R.id.loading_icsee);
    }

    public int getState() {
        return mState;
    }

    public void initViewState() {
        mLoadingView.stopAnimation();
        isFreshing = false;
        mState = STATE_ARROWS_TO_DOWN;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Only a positive size is applied here, so the layout's own size is kept when none was
        // set.
        if (icseeLoadingSize > 0) {
            setLoadingViewSize(icseeLoadingSize);
        }
    }

    /**
     * The same value goes to width and height, so the logo stays square, and the value is stored
     * even if the view or its params are missing.
     */
    public void setLoadingViewSize(int splashSize) {
        icseeLoadingSize = splashSize;
        if (mLoadingView != null) {
            ViewGroup.LayoutParams loadingLayoutParams = mLoadingView.getLayoutParams();
            if (loadingLayoutParams != null) {
                loadingLayoutParams.width = splashSize;
                loadingLayoutParams.height = splashSize;
            }
            mLoadingView.requestLayout();
        }
    }

    /**
     * Progress reaches the logo even when the state repeats, but two STATE_FRESHING calls start
     * the animation only once.
     */
    public void setState(int state, float pullProgress) {
        System.out.println("pullProgress:" + pullProgress);
        mLoadingView.setBackgroundStep(pullProgress);
        if (mState == state) {
            return;
        }
        switch (state) {
            case ACTION_FINISH:
                isFreshing = false;
                mLoadingView.stopAnimation();
                break;
            case STATE_FRESHING: // 显示正在刷新...
                isFreshing = true;
                mLoadingView.startAnimation();
                break;
            case STATE_ARROWS_TO_DOWN:
                break;
            case STATE_ARROWS_TO_TOP:
                break;
            default:
                break;
        }
        // Saved after the switch so a repeated state returns early next time.
        mState = state;
    }
}
