/*
 * Binds the smart_rule_icon_item layout, a LinearLayout root with a single ImageView, to a small
 * holder. inflate creates the view tree and passes it to bind. bind finds the image by id, or
 * throws NullPointerException naming that id when it is absent.
 */
package org.evdeno.wei.vlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.evdeno.wei.vlife.R;

public final class SmartRuleIconItemBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;

    @NonNull public final ImageView iconImg;

    @NonNull
    public static SmartRuleIconItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is created without container layout params and stays detached
        // until a caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SmartRuleIconItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so inflate returns the item's own LinearLayout. The view is
        // attached afterwards, and only when asked.
        View root = inflater.inflate(R.layout.smart_rule_icon_item, parent, false);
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

    private SmartRuleIconItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconImg) {
        this.rootView = rootView;
        this.iconImg = iconImg;
    }

    @NonNull
    public static SmartRuleIconItemBinding bind(@NonNull View rootView) {
        // On a missing view, leave the block and report its ID.
        int id;
        missingId: {
            id = R.id.icon_img;
            ImageView iconImg = ViewBindings.findChildViewById(rootView, id);
            if (iconImg == null) {
                break missingId;
            }

            // rootView must be the LinearLayout from this layout, since any other type fails the
            // cast with ClassCastException.
            return new SmartRuleIconItemBinding((LinearLayout) rootView, iconImg);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
