/*
 * Wraps the family_room_setting_item layout in an object holding typed references to its
 * RelativeLayout root and five child views: two text views and three image views. Either inflate
 * overload inflates the layout and passes the root to bind. bind looks up each child by id and
 * hands them all to the private constructor. As a result, every instance has all fields set, and
 * none of them change afterwards.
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

public final class FamilyRoomSettingItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView deleteImg;

  @NonNull
  public final ImageView deviceImg;

  @NonNull
  public final TextView deviceName;

  @NonNull
  public final ImageView moveImg;

  @NonNull
  public final TextView roomDesc;

  @NonNull
  public static FamilyRoomSettingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FamilyRoomSettingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToRoot false lets the parent supply layout params for
    // the root without adding it. The addView below does the attaching, and it needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.family_room_setting_item, parent, false);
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

  private FamilyRoomSettingItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView deleteImg, @NonNull ImageView deviceImg, @NonNull TextView deviceName,
      @NonNull ImageView moveImg, @NonNull TextView roomDesc) {
    this.rootView = rootView;
    this.deleteImg = deleteImg;
    this.deviceImg = deviceImg;
    this.deviceName = deviceName;
    this.moveImg = moveImg;
    this.roomDesc = roomDesc;
  }

  @NonNull
  public static FamilyRoomSettingItemBinding bind(@NonNull View rootView) {
    // id always holds the id currently being looked up, so after any break it names the first
    // missing view. For example, if delete_img is found but device_img is not, the error reports
    // device_img and the later ids are never checked.
    int id;
    missingId: {
      id = R.id.delete_img;
      ImageView deleteImg = ViewBindings.findChildViewById(rootView, id);
      if (deleteImg == null) {
        break missingId;
      }

      id = R.id.device_img;
      ImageView deviceImg = ViewBindings.findChildViewById(rootView, id);
      if (deviceImg == null) {
        break missingId;
      }

      id = R.id.deviceName;
      TextView deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.move_img;
      ImageView moveImg = ViewBindings.findChildViewById(rootView, id);
      if (moveImg == null) {
        break missingId;
      }

      id = R.id.roomDesc;
      TextView roomDesc = ViewBindings.findChildViewById(rootView, id);
      if (roomDesc == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed. The cast throws ClassCastException if the view
      // passed in is not a RelativeLayout.
      return new FamilyRoomSettingItemBinding((RelativeLayout) rootView, deleteImg, deviceImg,
          deviceName, moveImg, roomDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
