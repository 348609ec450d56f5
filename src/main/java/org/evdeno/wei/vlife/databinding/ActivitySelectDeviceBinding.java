/*
 * Gives typed access to the device-selection layout: a back control, a room-list row and two
 * RecyclerViews, one for devices and one for rooms. inflate creates the tree and hands it to bind.
 * bind looks up four required children in order and throws a NullPointerException naming the first
 * one missing. main is the root cast to LinearLayout, so it is the same view as getRoot().
 */
package org.evdeno.wei.vlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.evdeno.wei.vlife.R;

/** @noinspection unused*/
public final class ActivitySelectDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout backBtn;

  @NonNull
  public final RecyclerView devicelist;

  /**
   * Same view as rootView; bind sets it by casting the root rather than searching for an id.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final LinearLayout moreRoomClick;

  /**
   * roomlist and devicelist are separate ids; the binding holds both RecyclerViews and configures
   * neither.
   */
  @NonNull
  public final RecyclerView roomlist;

  private ActivitySelectDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout backBtn, @NonNull RecyclerView devicelist, @NonNull LinearLayout main,
      @NonNull LinearLayout moreRoomClick, @NonNull RecyclerView roomlist) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.devicelist = devicelist;
    this.main = main;
    this.moreRoomClick = moreRoomClick;
    this.roomlist = roomlist;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is not attached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false here, parent only shapes layout params; attaching is done by addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_select_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectDeviceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Order is back_btn, devicelist, more_room_click, roomlist; e.g. if roomlist alone is missing,
    // id was set to R.id.roomlist just before the null check breaks out.
    missingId: {
      id = R.id.back_btn;
      LinearLayout backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.devicelist;
      RecyclerView devicelist = ViewBindings.findChildViewById(rootView, id);
      if (devicelist == null) {
        break missingId;
      }

      // The cast does not touch id, so the failure path cannot report this step.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.more_room_click;
      LinearLayout moreRoomClick = ViewBindings.findChildViewById(rootView, id);
      if (moreRoomClick == null) {
        break missingId;
      }

      id = R.id.roomlist;
      RecyclerView roomlist = ViewBindings.findChildViewById(rootView, id);
      if (roomlist == null) {
        break missingId;
      }

      return new ActivitySelectDeviceBinding((LinearLayout) rootView, backBtn, devicelist, main,
          moreRoomClick, roomlist);
    }
    // Resolves the failed id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
