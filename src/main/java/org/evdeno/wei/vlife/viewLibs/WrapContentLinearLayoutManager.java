package org.evdeno.wei.vlife.viewLibs;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Vertical list manager for the record lists of the device screens, which size to their rows.
 */
public class WrapContentLinearLayoutManager extends LinearLayoutManager {

    /**
     * Only the context constructor exists, so orientation stays LinearLayoutManager's default,
     * vertical.
     */
    public WrapContentLinearLayoutManager(Context context) {
        super(context);
    }
}
