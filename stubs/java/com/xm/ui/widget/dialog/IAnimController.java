// Stands in for the camera SDK's loading animation controller type (com.xm.ui.widget.dialog.IAnimController).
package com.xm.ui.widget.dialog;

import android.view.View;

public interface IAnimController<T extends View> {
    void createAnim(T view);

    T getLoadingView();

    void startAnim();

    void stopAnim();
}
