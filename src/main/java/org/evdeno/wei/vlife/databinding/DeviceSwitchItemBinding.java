/*
 * Wraps the device_switch_item layout in a typed handle, so callers reach its one YBButton without
 * searching for it again. Both inflate overloads end in bind. bind can also wrap a root that was
 * inflated elsewhere. It finds the button once and stores it with the RelativeLayout root in final
 * fields that cannot be reassigned.
 */
package org.evdeno.wei.vlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.evdeno.wei.vlife.R;
import org.evdeno.wei.vlife.view.YBButton;

public final class DeviceSwitchItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final YBButton switchItemBtn;

    /**
     * Private, so the static methods are the only way to build a binding, and they only pass views
     * that have already been found.
     */
    private DeviceSwitchItemBinding(@NonNull RelativeLayout rootView,
            @NonNull YBButton switchItemBtn) {
        this.rootView = rootView;
        this.switchItemBtn = switchItemBtn;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DeviceSwitchItemBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the inflated root gets no layout params from any parent, so sizes
        // declared on the root are not applied until some container adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DeviceSwitchItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The real parent is passed so the root picks up that parent's layout params, and false
        // keeps attaching under this method's control. A true flag with a null parent fails at
        // addView, so attaching needs a parent.
        View root = inflater.inflate(R.layout.device_switch_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DeviceSwitchItemBinding bind(@NonNull View rootView) {
        // Looks up every required child view; the first missing one is reported by resource name.
        int id;
        missingId: {
            YBButton switchItemBtn = ViewBindings.findChildViewById(rootView, R.id.switchItemBtn);
            if (switchItemBtn == null) {
                id = R.id.switchItemBtn;
                break missingId;
            }

            // The cast requires the layout root to be a RelativeLayout; any other root type throws
            // ClassCastException here, after the lookups have succeeded.
            return new DeviceSwitchItemBinding((RelativeLayout) rootView, switchItemBtn);
        }
        // Reached only through the break, with id holding the resource of the lookup that returned
        // null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
