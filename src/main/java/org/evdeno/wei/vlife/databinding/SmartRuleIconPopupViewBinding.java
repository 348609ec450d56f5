/*
 * Holds the RecyclerView inside the smart_rule_icon_popup_view layout, whose root is a
 * LinearLayout, so callers reach the list and the root through one object. Both inflate overloads
 * lead to bind. bind checks for the iconListView child and either builds the holder or throws
 * NullPointerException naming the missing id.
 */
package org.evdeno.wei.vlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.evdeno.wei.vlife.R;

public final class SmartRuleIconPopupViewBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;

    @NonNull public final RecyclerView iconListView;

    @NonNull
    public static SmartRuleIconPopupViewBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent and no attach, the returned root has no layout params from a container
        // until a caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SmartRuleIconPopupViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.smart_rule_icon_popup_view, parent, false);
        // parent must be non-null here. The view is added only after inflation, so bind receives
        // the LinearLayout itself and not parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    private SmartRuleIconPopupViewBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView iconListView) {
        this.rootView = rootView;
        this.iconListView = iconListView;
    }

    @NonNull
    public static SmartRuleIconPopupViewBinding bind(@NonNull View rootView) {
        // On a missing view, leave the block and report its ID.
        int id;
        missingId: {
            id = R.id.iconListView;
            RecyclerView iconListView = ViewBindings.findChildViewById(rootView, id);
            if (iconListView == null) {
                break missingId;
            }

            // A root that is not a LinearLayout fails this cast with ClassCastException after the
            // list was found.
            return new SmartRuleIconPopupViewBinding((LinearLayout) rootView, iconListView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
