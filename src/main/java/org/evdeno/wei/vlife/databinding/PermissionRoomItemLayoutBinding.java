/*
 * Inflates or wraps the permission_room_item_layout view tree and holds its room-name TextView and
 * role Switch under a LinearLayout root. The inflate overloads both end in bind. bind finds the
 * two children in order and stops at the first missing one, reporting its id. Only bind constructs
 * instances, so both fields are always set.
 */
package org.evdeno.wei.vlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.evdeno.wei.vlife.R;

public final class PermissionRoomItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView roomName;

  @NonNull
  public final Switch roomRoleSwitch;

  @NonNull
  public static PermissionRoomItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionRoomItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false means the inflater only borrows parent's layout parameters; addView below attaches
    // before bind runs, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.permission_room_item_layout, parent, false);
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

  private PermissionRoomItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView roomName, @NonNull Switch roomRoleSwitch) {
    this.rootView = rootView;
    this.roomName = roomName;
    this.roomRoleSwitch = roomRoleSwitch;
  }

  @NonNull
  public static PermissionRoomItemLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view so its id can be reported.
    int id;
    missingId: {
      // The same room_name id is bound by MessageItemLayoutBinding. The lookup searches only
      // beneath this rootView, so the two layouts do not interfere.
      id = R.id.room_name;
      TextView roomName = ViewBindings.findChildViewById(rootView, id);
      if (roomName == null) {
        break missingId;
      }

      id = R.id.room_role_switch;
      Switch roomRoleSwitch = ViewBindings.findChildViewById(rootView, id);
      if (roomRoleSwitch == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, or ClassCastException is thrown here.
      return new PermissionRoomItemLayoutBinding((LinearLayout) rootView, roomName, roomRoleSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
