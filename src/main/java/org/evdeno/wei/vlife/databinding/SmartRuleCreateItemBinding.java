/*
 * Gives typed access to the five child views of the smart_rule_create_item layout, a LinearLayout
 * root whose children include a nested LinearLayout along with text and image views. Either
 * inflate overload creates the tree and ends in bind, and bind can also wrap a root that was
 * inflated elsewhere. Lookups run in the order desc_text, icon_img, name_container, name_text,
 * status_text. The first that returns null stops the search and becomes a NullPointerException
 * carrying that id's resource name.
 */
package org.evdeno.wei.vlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.evdeno.wei.vlife.R;

public final class SmartRuleCreateItemBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;

    @NonNull public final TextView descText;

    @NonNull public final ImageView iconImg;

    @NonNull public final LinearLayout nameContainer;

    @NonNull public final TextView nameText;

    @NonNull public final TextView statusText;

    @NonNull
    public static SmartRuleCreateItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attach, so the root is created without layout params
        // from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SmartRuleCreateItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so inflate returns this layout's root rather than parent. The
        // view is attached afterwards, and only when asked, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.smart_rule_create_item, parent, false);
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

    private SmartRuleCreateItemBinding(@NonNull LinearLayout rootView,
            @NonNull TextView descText, @NonNull ImageView iconImg,
            @NonNull LinearLayout nameContainer, @NonNull TextView nameText,
            @NonNull TextView statusText) {
        this.rootView = rootView;
        this.descText = descText;
        this.iconImg = iconImg;
        this.nameContainer = nameContainer;
        this.nameText = nameText;
        this.statusText = statusText;
    }

    @NonNull
    public static SmartRuleCreateItemBinding bind(@NonNull View rootView) {
        // On the first missing view, leave the block and report its ID.
        int id;
        // Worked case: if desc_text and icon_img are found but name_container is not, id still
        // holds name_container's id when the block is left, so the exception names it and the last
        // two lookups never run.
        missingId: {
            id = R.id.desc_text;
            TextView descText = ViewBindings.findChildViewById(rootView, id);
            if (descText == null) {
                break missingId;
            }

            id = R.id.icon_img;
            ImageView iconImg = ViewBindings.findChildViewById(rootView, id);
            if (iconImg == null) {
                break missingId;
            }

            id = R.id.name_container;
            LinearLayout nameContainer = ViewBindings.findChildViewById(rootView, id);
            if (nameContainer == null) {
                break missingId;
            }

            id = R.id.name_text;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.status_text;
            TextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            // Reached only when all five lookups succeeded, so every field passed in is non-null.
            // A root other than a LinearLayout fails the cast with ClassCastException.
            return new SmartRuleCreateItemBinding((LinearLayout) rootView, descText, iconImg,
                    nameContainer, nameText, statusText);
        }
        // getResourceName turns the numeric id into its package:type/name form for the message. It
        // runs only on the failure path.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
