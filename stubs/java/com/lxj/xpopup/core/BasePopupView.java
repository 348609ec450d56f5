package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.lxj.xpopup.animator.PopupAnimator;

/**
 * Stand-in for XPopup's BasePopupView (com.lxj.xpopup, 2.x): a full-screen layer added to the activity's
 * content view, holding getImplLayoutId() inflated once (then onCreate()), placed by the subclass.
 */
public abstract class BasePopupView extends FrameLayout {
    public PopupInfo popupInfo = new PopupInfo();
    private View implView;
    private Lifecycle host;
    private final LifecycleEventObserver hostObserver = (owner, event) -> {
        if (event == Lifecycle.Event.ON_DESTROY) {
            if (getParent() != null) ((ViewGroup) getParent()).removeView(this);
            finish();
        }
    };

    public BasePopupView(@NonNull Context context) {
        super(context);
        setOnClickListener(v -> {
            if (popupInfo.isDismissOnTouchOutside) dismiss();
        });
    }

    protected int getImplLayoutId() {
        return 0;
    }

    protected void onCreate() {
    }

    public void onDestroy() {
    }

    protected int getMaxWidth() {
        return 0;
    }

    protected int getMaxHeight() {
        return 0;
    }

    protected int getPopupWidth() {
        return 0;
    }

    protected int getPopupHeight() {
        return 0;
    }

    protected PopupAnimator getPopupAnimator() {
        return new PopupAnimator(implView, popupInfo.popupAnimation);
    }

    protected View getPopupImplView() {
        return implView;
    }

    /** Sets gravity and margins of the content; the base centres it. */
    void place(LayoutParams lp) {
        lp.gravity = android.view.Gravity.CENTER;
    }

    public BasePopupView show() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(this::show);
            return this;
        }
        if (getParent() != null) return this;
        if (implView == null) {
            if (getImplLayoutId() != 0) {
                implView = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false);
            } else {
                implView = new FrameLayout(getContext());
                implView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            }
            implView.setClickable(true);
            addView(implView);
            onCreate();
        }
        Activity activity = activityOf(getContext());
        ViewGroup root = activity.findViewById(android.R.id.content);
        setBackgroundColor(popupInfo.hasShadowBg ? 0x7F000000 : Color.TRANSPARENT);
        setClickable(!popupInfo.isClickThrough && !popupInfo.isTouchThrough);
        LayoutParams lp = (LayoutParams) implView.getLayoutParams();
        place(lp);
        if (getPopupWidth() != 0) lp.width = getPopupWidth();
        if (getPopupHeight() != 0) lp.height = getPopupHeight();
        implView.setLayoutParams(lp);
        root.addView(this, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        host = popupInfo.hostLifecycle != null ? popupInfo.hostLifecycle
                : activity instanceof LifecycleOwner ? ((LifecycleOwner) activity).getLifecycle() : null;
        if (host != null) host.addObserver(hostObserver);
        getPopupAnimator().animateShow();
        return this;
    }

    public void dismiss() {
        // The popup is removed at once with no exit animation, while XPopup animates its content
        // out before removing it.
        if (getParent() == null) return;
        ((ViewGroup) getParent()).removeView(this);
        if (popupInfo.isDestroyOnDismiss) finish();
    }

    public void dismissWith(Runnable after) {
        dismiss();
        // The action runs right away, while XPopup runs it only after the dismiss animation ends.
        if (after != null) after.run();
    }

    public void smartDismiss() {
        dismiss();
    }

    @Override
    protected void measureChildWithMargins(View child, int widthSpec, int widthUsed, int heightSpec, int heightUsed) {
        super.measureChildWithMargins(child, limit(widthSpec, getMaxWidth()), widthUsed, limit(heightSpec, getMaxHeight()), heightUsed);
    }

    private static int limit(int spec, int max) {
        return max > 0 && MeasureSpec.getSize(spec) > max ? MeasureSpec.makeMeasureSpec(max, MeasureSpec.getMode(spec)) : spec;
    }

    private void finish() {
        if (host != null) host.removeObserver(hostObserver);
        host = null;
        onDestroy();
    }

    private static Activity activityOf(Context context) {
        while (!(context instanceof Activity)) context = ((ContextWrapper) context).getBaseContext();
        return (Activity) context;
    }
}
