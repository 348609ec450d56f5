/*
 * Holds typed references to the ten views of the activity_add_success layout, whose root is a
 * LinearLayout. Both inflate overloads produce the root and pass it to bind, which callers may
 * also use directly on an existing view tree. bind resolves every view by ID in a fixed order and
 * only then calls the private constructor, so each final field is set once and is non-null.
 */
package org.evdeno.wei.vlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.evdeno.wei.vlife.R;

public final class ActivityAddSuccessBinding implements ViewBinding {
  /**
   * Kept private; getRoot returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout assignRoomClick;

  @NonNull
  public final LinearLayout backBtn;

  @NonNull
  public final TextView deviceName;

  @NonNull
  public final RelativeLayout editDeviceNameClick;

  @NonNull
  public final ImageView nameArrow;

  @NonNull
  public final TextView nameDesc;

  @NonNull
  public final ImageView productImg;

  @NonNull
  public final TextView productName;

  @NonNull
  public final TextView roomName;

  @NonNull
  public final Button successBtn;

  /**
   * Private, so bind is the only source of instances and the non-null guarantee on every field
   * rests on its checks.
   */
  private ActivityAddSuccessBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout assignRoomClick, @NonNull LinearLayout backBtn,
      @NonNull TextView deviceName, @NonNull RelativeLayout editDeviceNameClick,
      @NonNull ImageView nameArrow, @NonNull TextView nameDesc, @NonNull ImageView productImg,
      @NonNull TextView productName, @NonNull TextView roomName, @NonNull Button successBtn) {
    this.rootView = rootView;
    this.assignRoomClick = assignRoomClick;
    this.backBtn = backBtn;
    this.deviceName = deviceName;
    this.editDeviceNameClick = editDeviceNameClick;
    this.nameArrow = nameArrow;
    this.nameDesc = nameDesc;
    this.productImg = productImg;
    this.productName = productName;
    this.roomName = roomName;
    this.successBtn = successBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a root with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the parent only shapes layout parameters, and attaching is left to
    // the addView call below, which needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.activity_add_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddSuccessBinding bind(@NonNull View rootView) {
    int id;
    // Before each lookup the ID goes into id, so breaking out leaves id at the first missing view;
    // with the first four found and nameArrow absent, id equals R.id.nameArrow and the five
    // lookups after it do not run.
    missingId: {
      id = R.id.assign_room_click;
      LinearLayout assignRoomClick = ViewBindings.findChildViewById(rootView, id);
      if (assignRoomClick == null) {
        break missingId;
      }

      id = R.id.back_btn;
      LinearLayout backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.device_name;
      TextView deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.edit_device_name_click;
      RelativeLayout editDeviceNameClick = ViewBindings.findChildViewById(rootView, id);
      if (editDeviceNameClick == null) {
        break missingId;
      }

      id = R.id.nameArrow;
      ImageView nameArrow = ViewBindings.findChildViewById(rootView, id);
      if (nameArrow == null) {
        break missingId;
      }

      id = R.id.nameDesc;
      TextView nameDesc = ViewBindings.findChildViewById(rootView, id);
      if (nameDesc == null) {
        break missingId;
      }

      id = R.id.product_img;
      ImageView productImg = ViewBindings.findChildViewById(rootView, id);
      if (productImg == null) {
        break missingId;
      }

      id = R.id.product_name;
      TextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.room_name;
      TextView roomName = ViewBindings.findChildViewById(rootView, id);
      if (roomName == null) {
        break missingId;
      }

      id = R.id.success_btn;
      Button successBtn = ViewBindings.findChildViewById(rootView, id);
      if (successBtn == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned a view; the cast to LinearLayout throws
      // ClassCastException for any other root type.
      return new ActivityAddSuccessBinding((LinearLayout) rootView, assignRoomClick, backBtn,
          deviceName, editDeviceNameClick, nameArrow, nameDesc, productImg, productName, roomName,
          successBtn);
    }
    // The failing ID is turned into its resource name, ending in id/nameArrow in the example, and
    // thrown as NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
