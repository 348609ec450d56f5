// Stands in for the camera SDK's loading dialog type (com.xm.ui.widget.dialog.ILoadingDlg).
package com.xm.ui.widget.dialog;

import android.app.Dialog;

public interface ILoadingDlg {
    void show();

    void show(String value);

    void dismiss();

    void destroy();

    void embedAnimation(IAnimController iAnimController);

    Dialog getDialog();

    void setCancelable(boolean cancelable);

    void setCanceledOnTouchOutside(boolean cancelable);
}
