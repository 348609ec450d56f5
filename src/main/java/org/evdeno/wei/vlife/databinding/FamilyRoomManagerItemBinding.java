/*
 * Binds family_room_manager_item, a RelativeLayout root holding three ImageViews and two
 * TextViews. The ImageViews are arrow_img, delete_img and move_img; the TextViews are device_count
 * and room_name. Both inflate overloads end in bind. bind looks the five up in one fixed order,
 * throws on the first missing one, and otherwise passes all of them to the private constructor.
 * Callers then use the public final fields, which are never reassigned.
 */
package org.evdeno.wei.vlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.evdeno.wei.vlife.R;

public final class FamilyRoomManagerItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView arrowImg;

    @NonNull
    public final ImageView deleteImg;

    /**
     * A TextView, so a numeric count must be turned into a string before display; setText with a
     * bare int treats it as a string resource id.
     */
    @NonNull
    public final TextView deviceCount;

    @NonNull
    public final ImageView moveImg;

    @NonNull
    public final TextView roomName;

    /**
     * Private, so bind is the only way in; each argument has already passed bind's null check.
     */
    private FamilyRoomManagerItemBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView arrowImg, @NonNull ImageView deleteImg,
            @NonNull TextView deviceCount, @NonNull ImageView moveImg,
            @NonNull TextView roomName) {
        this.rootView = rootView;
        this.arrowImg = arrowImg;
        this.deleteImg = deleteImg;
        this.deviceCount = deviceCount;
        this.moveImg = moveImg;
        this.roomName = roomName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FamilyRoomManagerItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and no attach, so the root carries no parent layout params and
        // stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FamilyRoomManagerItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent lends layout params while the flag alone decides attaching; a true flag with
        // a null parent fails at addView.
        View root = inflater.inflate(R.layout.family_room_manager_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FamilyRoomManagerItemBinding bind(@NonNull View rootView) {
        // Looks up every required child view; the first missing one is reported by resource name.
        int id;
        missingId: {
            // Lookups run in field order: arrow_img, delete_img, device_count, move_img,
            // room_name. If both delete_img and room_name are absent, only delete_img is reported.
            ImageView arrowImg = ViewBindings.findChildViewById(rootView, R.id.arrow_img);
            if (arrowImg == null) {
                id = R.id.arrow_img;
                break missingId;
            }
            ImageView deleteImg = ViewBindings.findChildViewById(rootView, R.id.delete_img);
            if (deleteImg == null) {
                id = R.id.delete_img;
                break missingId;
            }
            TextView deviceCount = ViewBindings.findChildViewById(rootView, R.id.device_count);
            if (deviceCount == null) {
                id = R.id.device_count;
                break missingId;
            }
            ImageView moveImg = ViewBindings.findChildViewById(rootView, R.id.move_img);
            if (moveImg == null) {
                id = R.id.move_img;
                break missingId;
            }
            // room_name is checked last, so getting past this test means all five views were
            // found.
            TextView roomName = ViewBindings.findChildViewById(rootView, R.id.room_name);
            if (roomName == null) {
                id = R.id.room_name;
                break missingId;
            }
            // The cast requires a RelativeLayout root; any other root type throws
            // ClassCastException rather than the missing-view error.
            return new FamilyRoomManagerItemBinding((RelativeLayout) rootView, arrowImg, deleteImg,
                    deviceCount, moveImg, roomName);
        }
        // Reached only through a break; id names the single view whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
