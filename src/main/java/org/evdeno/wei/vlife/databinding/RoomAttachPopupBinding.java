/*
 * Inflates or wraps the room_attach_popup view tree and keeps its tip ImageView, its room-manage
 * LinearLayout and its RecyclerView under a LinearLayout root. Both inflate overloads go through
 * bind. bind looks up the three children in order and throws, naming the first one absent. The
 * private constructor is used only by bind, so all fields are set on every instance.
 */
package org.evdeno.wei.vlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.evdeno.wei.vlife.R;

public final class RoomAttachPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView downTipImg;

  @NonNull
  public final LinearLayout roomManageClick;

  @NonNull
  public final RecyclerView roomlist;

  @NonNull
  public static RoomAttachPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomAttachPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, and addView below attaches before bind checks the
    // children; a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.room_attach_popup, parent, false);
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

  private RoomAttachPopupBinding(@NonNull LinearLayout rootView, @NonNull ImageView downTipImg,
      @NonNull LinearLayout roomManageClick, @NonNull RecyclerView roomlist) {
    this.rootView = rootView;
    this.downTipImg = downTipImg;
    this.roomManageClick = roomManageClick;
    this.roomlist = roomlist;
  }

  @NonNull
  public static RoomAttachPopupBinding bind(@NonNull View rootView) {
    // Stops at the first missing view so its id can be reported.
    int id;
    missingId: {
      id = R.id.downTipImg;
      ImageView downTipImg = ViewBindings.findChildViewById(rootView, id);
      if (downTipImg == null) {
        break missingId;
      }

      id = R.id.room_manage_click;
      LinearLayout roomManageClick = ViewBindings.findChildViewById(rootView, id);
      if (roomManageClick == null) {
        break missingId;
      }

      // Worked case: if only roomlist is missing, downTipImg and room_manage_click are found, id
      // holds R.id.roomlist at the break, and the message ends with package:id/roomlist.
      id = R.id.roomlist;
      RecyclerView roomlist = ViewBindings.findChildViewById(rootView, id);
      if (roomlist == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root, or ClassCastException is thrown here.
      return new RoomAttachPopupBinding((LinearLayout) rootView, downTipImg, roomManageClick,
          roomlist);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
