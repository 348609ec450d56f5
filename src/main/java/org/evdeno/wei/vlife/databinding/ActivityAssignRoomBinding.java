/*
 * Holds typed references to the views of the activity_assign_room layout so callers can skip
 * repeated lookups. Either inflate variant creates the layout and passes its root to bind. bind
 * can also be called on a root that was inflated elsewhere. It finds the three required child
 * views by id and builds the instance through the private constructor. If a child is missing,
 * binding stops with a NullPointerException naming that child's resource, and a root that is not a
 * LinearLayout fails the cast.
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

public final class ActivityAssignRoomBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind sets it by casting the view it was given.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout addRoomBtn;

  @NonNull
  public final LinearLayout backBtn;

  @NonNull
  public final RecyclerView roomlist;

  @NonNull
  public static ActivityAssignRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAssignRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Passing
    // false and then adding the view by hand makes attaching optional. When attachToParent is
    // true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_assign_room, parent, false);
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

  private ActivityAssignRoomBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addRoomBtn, @NonNull LinearLayout backBtn,
      @NonNull RecyclerView roomlist) {
    this.rootView = rootView;
    this.addRoomBtn = addRoomBtn;
    this.backBtn = backBtn;
    this.roomlist = roomlist;
  }

  @NonNull
  public static ActivityAssignRoomBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each lookup first writes its resource into id, so a break leaves id naming the view that was
    // not found.
    missingId: {
      id = R.id.add_room_btn;
      LinearLayout addRoomBtn = ViewBindings.findChildViewById(rootView, id);
      if (addRoomBtn == null) {
        break missingId;
      }

      // Example: if add_room_btn is found but back_btn is not, the block is left with id equal to
      // R.id.back_btn, so the message names back_btn and roomlist is never searched.
      id = R.id.back_btn;
      LinearLayout backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.roomlist;
      RecyclerView roomlist = ViewBindings.findChildViewById(rootView, id);
      if (roomlist == null) {
        break missingId;
      }

      return new ActivityAssignRoomBinding((LinearLayout) rootView, addRoomBtn, backBtn, roomlist);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message. The
    // message is only built on failure, so a successful bind never pays for the name lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
