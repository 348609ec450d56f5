package com.lxj.xpopup.core;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.util.SmartGlideImageLoader;

/** Stand-in for XPopup's ImageViewerPopupView (com.lxj.xpopup, 2.x): one picture over a black screen; a tap closes it. */
public class ImageViewerPopupView extends BasePopupView {
    private final ImageView srcView;
    private final Object url;
    private final SmartGlideImageLoader imageLoader;

    public ImageViewerPopupView(@NonNull Context context, ImageView srcView, Object url, SmartGlideImageLoader imageLoader) {
        super(context);
        this.srcView = srcView;
        this.url = url;
        this.imageLoader = imageLoader;
    }

    @Override
    protected int getPopupWidth() {
        return LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int getPopupHeight() {
        return LayoutParams.MATCH_PARENT;
    }

    @Override
    protected void onCreate() {
        // This is a plain ImageView with no pinch zoom or drag-to-close, both of which XPopup's
        // image viewer offers.
        ImageView image = new ImageView(getContext());
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        image.setImageDrawable(srcView.getDrawable());
        image.setBackgroundColor(0xFF000000);
        image.setOnClickListener(v -> dismiss());
        ((ViewGroup) getPopupImplView()).addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        imageLoader.loadImage(url, image);
    }
}
