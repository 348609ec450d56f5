/*
 * Gives typed access to the views of the room-management layout so callers need no id lookups of
 * their own. Both inflate methods build the view tree and pass it to bind, and bind can also be
 * called on a tree that already exists. bind looks up six required children in a fixed order. It
 * builds the object only if all six are found, and otherwise throws a NullPointerException naming
 * the first id it could not find.
 */
package org.evdeno.wei.vlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.evdeno.wei.vlife.R;

/** @noinspection unused*/
public final class ActivityRoomManageBinding implements ViewBinding {
  /**
   * Top of the inflated tree and the value getRoot returns; bind casts the view it receives to
   * LinearLayout, so the layout's root must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout addRoomBtn;

  @NonNull
  public final LinearLayout backBtn;

  @NonNull
  public final LinearLayout editRoomClick;

  @NonNull
  public final TextView editRoomText;

  @NonNull
  public final RecyclerView roommanagelist1;

  @NonNull
  public final RecyclerView roommanagelist2;

  private ActivityRoomManageBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addRoomBtn, @NonNull LinearLayout backBtn,
      @NonNull LinearLayout editRoomClick, @NonNull TextView editRoomText,
      @NonNull RecyclerView roommanagelist1, @NonNull RecyclerView roommanagelist2) {
    this.rootView = rootView;
    this.addRoomBtn = addRoomBtn;
    this.backBtn = backBtn;
    this.editRoomClick = editRoomClick;
    this.editRoomText = editRoomText;
    this.roommanagelist1 = roommanagelist1;
    this.roommanagelist2 = roommanagelist2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRoomManageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no layout params from a container and is
    // attached to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRoomManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate uses parent only to build layout params; attaching is left
    // to addView below, which needs parent non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_room_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRoomManageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each lookup and a null result breaks out of this labeled block, so id still
    // holds the id that failed; e.g. with add_room_btn and back_btn present but edit_room_click
    // absent, the message names edit_room_click.
    missingId: {
      id = R.id.add_room_btn;
      LinearLayout addRoomBtn = ViewBindings.findChildViewById(rootView, id);
      if (addRoomBtn == null) {
        break missingId;
      }

      id = R.id.back_btn;
      LinearLayout backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.edit_room_click;
      LinearLayout editRoomClick = ViewBindings.findChildViewById(rootView, id);
      if (editRoomClick == null) {
        break missingId;
      }

      id = R.id.edit_room_text;
      TextView editRoomText = ViewBindings.findChildViewById(rootView, id);
      if (editRoomText == null) {
        break missingId;
      }

      id = R.id.roommanagelist1;
      RecyclerView roommanagelist1 = ViewBindings.findChildViewById(rootView, id);
      if (roommanagelist1 == null) {
        break missingId;
      }

      id = R.id.roommanagelist2;
      RecyclerView roommanagelist2 = ViewBindings.findChildViewById(rootView, id);
      if (roommanagelist2 == null) {
        break missingId;
      }

      return new ActivityRoomManageBinding((LinearLayout) rootView, addRoomBtn, backBtn,
          editRoomClick, editRoomText, roommanagelist1, roommanagelist2);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
