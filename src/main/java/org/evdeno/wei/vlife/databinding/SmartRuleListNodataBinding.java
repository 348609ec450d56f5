/*
 * Wraps the smart_rule_list_nodata layout: a RelativeLayout root holding a ShadowLayout and an
 * ImageView. inflate builds the tree from the resource and hands its root to bind, and bind can
 * also take a root inflated elsewhere. It resolves createBtn first and then createImg, returning a
 * holder only when both exist and throwing NullPointerException otherwise.
 */
package org.evdeno.wei.vlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lihang.ShadowLayout;

import org.evdeno.wei.vlife.R;

public final class SmartRuleListNodataBinding implements ViewBinding {
    /**
     * getRoot returns this with the narrower RelativeLayout type, so callers need no cast.
     */
    @NonNull private final RelativeLayout rootView;

    @NonNull public final ShadowLayout createBtn;

    @NonNull public final ImageView createImg;

    @NonNull
    public static SmartRuleListNodataBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SmartRuleListNodataBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the RelativeLayout itself. When
        // attachToParent is true, parent must be non-null for the addView below.
        View root = inflater.inflate(R.layout.smart_rule_list_nodata, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    private SmartRuleListNodataBinding(@NonNull RelativeLayout rootView,
            @NonNull ShadowLayout createBtn, @NonNull ImageView createImg) {
        this.rootView = rootView;
        this.createBtn = createBtn;
        this.createImg = createImg;
    }

    @NonNull
    public static SmartRuleListNodataBinding bind(@NonNull View rootView) {
        // On the first missing view, leave the block and report its ID.
        int id;
        // For example, if createBtn is found but createImg is not, id still holds createImg's id
        // and the exception names it.
        missingId: {
            id = R.id.createBtn;
            ShadowLayout createBtn = ViewBindings.findChildViewById(rootView, id);
            if (createBtn == null) {
                break missingId;
            }

            id = R.id.createImg;
            ImageView createImg = ViewBindings.findChildViewById(rootView, id);
            if (createImg == null) {
                break missingId;
            }

            // A root of any type other than RelativeLayout fails this cast with
            // ClassCastException.
            return new SmartRuleListNodataBinding((RelativeLayout) rootView, createBtn, createImg);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
