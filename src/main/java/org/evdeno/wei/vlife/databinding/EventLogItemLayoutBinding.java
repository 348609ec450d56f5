/*
 * Wraps event_log_item_layout, a LinearLayout holding two TextViews, create_time and event_name,
 * so each inflated item keeps direct references to both. Both inflate overloads build the views
 * and defer to bind. bind checks both children before it constructs the binding, and the fields
 * cannot change after that.
 */
package org.evdeno.wei.vlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.evdeno.wei.vlife.R;

public final class EventLogItemLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView createTime;

    @NonNull
    public final TextView eventName;

    private EventLogItemLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull TextView createTime, @NonNull TextView eventName) {
        this.rootView = rootView;
        this.createTime = createTime;
        this.eventName = eventName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EventLogItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attach, so the root gets no parent layout params and the
        // caller decides where it goes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EventLogItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent lends layout params but the root is attached only on a true flag; a true flag
        // with a null parent fails at addView.
        View root = inflater.inflate(R.layout.event_log_item_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EventLogItemLayoutBinding bind(@NonNull View rootView) {
        // Looks up every required child view; the first missing one is reported by resource name.
        int id;
        missingId: {
            // create_time is checked before event_name. If both are absent, only create_time is
            // named in the exception.
            TextView createTime = ViewBindings.findChildViewById(rootView, R.id.create_time);
            if (createTime == null) {
                id = R.id.create_time;
                break missingId;
            }
            TextView eventName = ViewBindings.findChildViewById(rootView, R.id.event_name);
            if (eventName == null) {
                id = R.id.event_name;
                break missingId;
            }
            // The cast requires a LinearLayout root, and a mismatch throws ClassCastException
            // rather than the missing-view error.
            return new EventLogItemLayoutBinding((LinearLayout) rootView, createTime, eventName);
        }
        // Only reached after a break, with id set to the view that could not be found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
