// Stands in for the camera SDK's dialog base (com.xm.ui.widget.dialog.BaseDlg).
package com.xm.ui.widget.dialog;

import android.app.Dialog;
import android.view.View;

public abstract class BaseDlg implements View.OnClickListener {
    protected Dialog mDlg;
}
