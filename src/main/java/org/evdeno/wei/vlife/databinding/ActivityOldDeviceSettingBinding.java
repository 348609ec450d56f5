/*
 * Binds the device settings layout to typed references for its children. Both inflate overloads
 * end in bind, which finds every child by id under the given root before building an instance. No
 * field here mirrors the root, so getRoot is the only way to reach the LinearLayout itself. If a
 * child is missing, bind throws and no binding exists.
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

public final class ActivityOldDeviceSettingBinding implements ViewBinding {
  /**
   * Root of the tree handed to bind, cast to LinearLayout there and returned unchanged by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout assignRoomClick;

  @NonNull
  public final LinearLayout backBtn;

  @NonNull
  public final ImageView deviceImg;

  @NonNull
  public final TextView deviceName;

  @NonNull
  public final TextView deviceName2;

  @NonNull
  public final LinearLayout deviceShareClick;

  @NonNull
  public final LinearLayout editDeviceNameClick;

  @NonNull
  public final Button removeDevice;

  @NonNull
  public final TextView roomName;

  @NonNull
  public final LinearLayout submitFeedbackClick;

  /**
   * Private, so instances come only from bind, which has checked every argument for null first;
   * several arguments share a type (four LinearLayout, three TextView), so their order in bind's
   * call must match.
   */
  private ActivityOldDeviceSettingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout assignRoomClick, @NonNull LinearLayout backBtn,
      @NonNull ImageView deviceImg, @NonNull TextView deviceName, @NonNull TextView deviceName2,
      @NonNull LinearLayout deviceShareClick, @NonNull LinearLayout editDeviceNameClick,
      @NonNull Button removeDevice, @NonNull TextView roomName,
      @NonNull LinearLayout submitFeedbackClick) {
    this.rootView = rootView;
    this.assignRoomClick = assignRoomClick;
    this.backBtn = backBtn;
    this.deviceImg = deviceImg;
    this.deviceName = deviceName;
    this.deviceName2 = deviceName2;
    this.deviceShareClick = deviceShareClick;
    this.editDeviceNameClick = editDeviceNameClick;
    this.removeDevice = removeDevice;
    this.roomName = roomName;
    this.submitFeedbackClick = submitFeedbackClick;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOldDeviceSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOldDeviceSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply layout params while still returning the
    // layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.activity_old_device_setting, parent, false);
    // A true flag with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOldDeviceSettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup sets id before searching, so a break leaves id naming exactly the view that was
    // not found; checks run top to bottom and stop at the first miss.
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

      id = R.id.device_img;
      ImageView deviceImg = ViewBindings.findChildViewById(rootView, id);
      if (deviceImg == null) {
        break missingId;
      }

      id = R.id.device_name;
      TextView deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.device_name2;
      TextView deviceName2 = ViewBindings.findChildViewById(rootView, id);
      if (deviceName2 == null) {
        break missingId;
      }

      id = R.id.device_share_click;
      LinearLayout deviceShareClick = ViewBindings.findChildViewById(rootView, id);
      if (deviceShareClick == null) {
        break missingId;
      }

      id = R.id.edit_device_name_click;
      LinearLayout editDeviceNameClick = ViewBindings.findChildViewById(rootView, id);
      if (editDeviceNameClick == null) {
        break missingId;
      }

      id = R.id.remove_device;
      Button removeDevice = ViewBindings.findChildViewById(rootView, id);
      if (removeDevice == null) {
        break missingId;
      }

      id = R.id.room_name;
      TextView roomName = ViewBindings.findChildViewById(rootView, id);
      if (roomName == null) {
        break missingId;
      }

      id = R.id.submit_feedback_click;
      LinearLayout submitFeedbackClick = ViewBindings.findChildViewById(rootView, id);
      if (submitFeedbackClick == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the root is not a LinearLayout, after all ten
      // children were found.
      return new ActivityOldDeviceSettingBinding((LinearLayout) rootView, assignRoomClick, backBtn,
          deviceImg, deviceName, deviceName2, deviceShareClick, editDeviceNameClick, removeDevice,
          roomName, submitFeedbackClick);
    }
    // Example: with deviceName present but deviceName2 absent, the break happens while id is
    // R.id.device_name2, so the message ends with id/device_name2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
