// Stands in for the camera SDK's image grid cell provider (com.xm.ui.widget.XImages.IImagesAdapter).
package com.xm.ui.widget.XImages;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

public interface IImagesAdapter {
    View NewView(Context context);

    ImageView GetImageView(View view);

    void OnShow(View view, Object userObj);
}
