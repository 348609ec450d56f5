/*
 * Binds family_member_item_layout, a LinearLayout root holding two TextViews and an ImageView:
 * member_identity, member_img and member_name. Both inflate overloads end in bind. bind looks the
 * three up in that order, throws on the first one missing, and otherwise passes them to the
 * private constructor. The resulting public final fields are read directly and never reassigned.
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

public final class FamilyMemberItemLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView memberIdentity;

    @NonNull
    public final ImageView memberImg;

    @NonNull
    public final TextView memberName;

    /**
     * Private, so only bind creates instances, and it passes views already checked for null.
     */
    private FamilyMemberItemLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull TextView memberIdentity, @NonNull ImageView memberImg,
            @NonNull TextView memberName) {
        this.rootView = rootView;
        this.memberIdentity = memberIdentity;
        this.memberImg = memberImg;
        this.memberName = memberName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FamilyMemberItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent and no attach leave the root detached and without parent layout params
        // until the caller places it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FamilyMemberItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed for layout params only; attaching happens on the next lines when
        // the flag is true, and a true flag with a null parent fails at addView.
        View root = inflater.inflate(R.layout.family_member_item_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FamilyMemberItemLayoutBinding bind(@NonNull View rootView) {
        // Looks up every required child view; the first missing one is reported by resource name.
        int id;
        missingId: {
            // Order matters for error reporting: member_identity, then member_img, then
            // member_name. If both member_img and member_name are missing, only member_img is
            // named.
            TextView memberIdentity = ViewBindings.findChildViewById(rootView, R.id.member_identity);
            if (memberIdentity == null) {
                id = R.id.member_identity;
                break missingId;
            }
            ImageView memberImg = ViewBindings.findChildViewById(rootView, R.id.member_img);
            if (memberImg == null) {
                id = R.id.member_img;
                break missingId;
            }
            TextView memberName = ViewBindings.findChildViewById(rootView, R.id.member_name);
            if (memberName == null) {
                id = R.id.member_name;
                break missingId;
            }
            // The cast requires a LinearLayout root; any other root type throws ClassCastException
            // after all three lookups succeed.
            return new FamilyMemberItemLayoutBinding((LinearLayout) rootView, memberIdentity,
                    memberImg, memberName);
        }
        // id holds the first failed lookup, turned into its full resource name for the exception
        // text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
