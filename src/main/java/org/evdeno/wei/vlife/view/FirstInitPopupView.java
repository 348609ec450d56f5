/*
 * Centered popup that only passes its context to the xpopup CenterPopupView base and adds no
 * behaviour of its own.
 */
package org.evdeno.wei.vlife.view;

import android.content.Context;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;

public class FirstInitPopupView extends CenterPopupView {
    public FirstInitPopupView(@NonNull Context context) {
        super(context);
    }
}
