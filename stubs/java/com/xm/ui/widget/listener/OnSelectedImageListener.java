// Stands in for the camera SDK's image selection callback (com.xm.ui.widget.listener.OnSelectedImageListener).
package com.xm.ui.widget.listener;

import android.widget.ImageView;

public interface OnSelectedImageListener {
    void OnSelectedImage(ImageView imageView);
}
