/*
 * Gives typed access to the smart_scene_item_layout views: a LinearLayout root holding a
 * ShadowLayout, a text view and an image view. Either inflate overload builds the tree and passes
 * the root to bind. bind resolves executeBtn, linkage_name and sceneIcon in that order and throws
 * NullPointerException naming the first id it cannot find. Each field is final and filled once by
 * the private constructor.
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

import com.lihang.ShadowLayout;

import org.evdeno.wei.vlife.R;

public final class SmartSceneItemLayoutBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;

    @NonNull public final ShadowLayout executeBtn;

    @NonNull public final TextView linkageName;

    @NonNull public final ImageView sceneIcon;

    @NonNull
    public static SmartSceneItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SmartSceneItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false and attaching afterwards gives the root parent's layout params
        // while still returning the root itself, not parent, for bind.
        View root = inflater.inflate(R.layout.smart_scene_item_layout, parent, false);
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

    private SmartSceneItemLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull ShadowLayout executeBtn, @NonNull TextView linkageName,
            @NonNull ImageView sceneIcon) {
        this.rootView = rootView;
        this.executeBtn = executeBtn;
        this.linkageName = linkageName;
        this.sceneIcon = sceneIcon;
    }

    @NonNull
    public static SmartSceneItemLayoutBinding bind(@NonNull View rootView) {
        // On the first missing view, leave the block and report its ID.
        int id;
        // Example: with executeBtn present and linkage_name absent, the block exits before
        // sceneIcon is looked up and the message names linkage_name.
        missingId: {
            id = R.id.executeBtn;
            ShadowLayout executeBtn = ViewBindings.findChildViewById(rootView, id);
            if (executeBtn == null) {
                break missingId;
            }

            id = R.id.linkage_name;
            TextView linkageName = ViewBindings.findChildViewById(rootView, id);
            if (linkageName == null) {
                break missingId;
            }

            id = R.id.sceneIcon;
            ImageView sceneIcon = ViewBindings.findChildViewById(rootView, id);
            if (sceneIcon == null) {
                break missingId;
            }

            // A root that is not a LinearLayout fails this cast with ClassCastException.
            return new SmartSceneItemLayoutBinding((LinearLayout) rootView, executeBtn, linkageName,
                    sceneIcon);
        }
        // Resolves the numeric id into its package:type/name form. This runs only on the failure
        // path.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
