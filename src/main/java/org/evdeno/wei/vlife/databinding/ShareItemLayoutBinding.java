/*
 * Holds typed references to the views of the share_item_layout resource: a LinearLayout root with
 * a button, an image and a text view. Callers either inflate the layout through one of the two
 * inflate overloads, which both end in bind, or pass an already inflated root straight to bind.
 * bind looks up each child by id and builds the holder only when all three are found; otherwise it
 * throws with the resource name of the first id that was not found.
 */
package org.evdeno.wei.vlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.evdeno.wei.vlife.R;

public final class ShareItemLayoutBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;

    @NonNull public final Button cancelBtn;

    @NonNull public final ImageView shareImg;

    @NonNull public final TextView shareName;

    @NonNull
    public static ShareItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ShareItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false and adding the view by hand keeps root as the inflated layout itself. With
        // true, inflate would return parent instead, and bind would search the wrong view. Parent
        // still supplies the layout params.
        View root = inflater.inflate(R.layout.share_item_layout, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws
        // NullPointerException.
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

    private ShareItemLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button cancelBtn,
            @NonNull ImageView shareImg, @NonNull TextView shareName) {
        this.rootView = rootView;
        this.cancelBtn = cancelBtn;
        this.shareImg = shareImg;
        this.shareName = shareName;
    }

    @NonNull
    public static ShareItemLayoutBinding bind(@NonNull View rootView) {
        // On the first missing view, leave the block and report its ID.
        int id;
        missingId: {
            id = R.id.cancel_btn;
            Button cancelBtn = ViewBindings.findChildViewById(rootView, id);
            if (cancelBtn == null) {
                break missingId;
            }

            id = R.id.share_img;
            ImageView shareImg = ViewBindings.findChildViewById(rootView, id);
            if (shareImg == null) {
                break missingId;
            }

            id = R.id.share_name;
            TextView shareName = ViewBindings.findChildViewById(rootView, id);
            if (shareName == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the given root is not a LinearLayout.
            return new ShareItemLayoutBinding((LinearLayout) rootView, cancelBtn, shareImg,
                    shareName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
