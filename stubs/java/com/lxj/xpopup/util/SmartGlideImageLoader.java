package com.lxj.xpopup.util;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

/** Stand-in for XPopup's SmartGlideImageLoader (com.lxj.xpopup, 2.x): loads the image viewer's picture with Glide. */
public class SmartGlideImageLoader {
    public void loadImage(Object url, ImageView imageView) {
        Glide.with(imageView).load(url).into(imageView);
    }
}
