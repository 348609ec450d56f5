/*
 * Holds the two TextViews of family_manage_item_layout, with ids familyInfo and family_name,
 * beside their LinearLayout root. inflate defers to bind. bind looks up familyInfo first, then
 * family_name, and either builds the binding or throws, naming the first id it could not find.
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

public final class FamilyManageItemLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView familyInfo;

    @NonNull
    public final TextView familyName;

    private FamilyManageItemLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull TextView familyInfo, @NonNull TextView familyName) {
        this.rootView = rootView;
        this.familyInfo = familyInfo;
        this.familyName = familyName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FamilyManageItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and no attach, so the root is returned detached and without parent
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FamilyManageItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; the root is attached on the next lines when
        // the flag is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.family_manage_item_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FamilyManageItemLayoutBinding bind(@NonNull View rootView) {
        // Looks up every required child view; the first missing one is reported by resource name.
        int id;
        missingId: {
            // This id is already camel case, so the field keeps its spelling, while family_name
            // becomes familyName. If this lookup fails, family_name is not checked at all.
            TextView familyInfo = ViewBindings.findChildViewById(rootView, R.id.familyInfo);
            if (familyInfo == null) {
                id = R.id.familyInfo;
                break missingId;
            }
            TextView familyName = ViewBindings.findChildViewById(rootView, R.id.family_name);
            if (familyName == null) {
                id = R.id.family_name;
                break missingId;
            }
            // The cast requires a LinearLayout root, and a mismatch throws ClassCastException
            // instead of the missing-view error.
            return new FamilyManageItemLayoutBinding((LinearLayout) rootView, familyInfo,
                    familyName);
        }
        // Reached only by break; the message names the single id recorded before it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
