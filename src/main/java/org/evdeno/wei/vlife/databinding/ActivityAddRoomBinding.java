/*
 * Binds the three views of the activity_add_room layout, whose root is a LinearLayout, into final
 * fields. Callers inflate the layout through either inflate overload or pass an existing root to
 * bind, the single place where views are looked up.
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

public final class ActivityAddRoomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout addRoomBtn;

  @NonNull
  public final LinearLayout backBtn;

  @NonNull
  public final RecyclerView roomlist;

  private ActivityAddRoomBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout addRoomBtn,
      @NonNull LinearLayout backBtn, @NonNull RecyclerView roomlist) {
    this.rootView = rootView;
    this.addRoomBtn = addRoomBtn;
    this.backBtn = backBtn;
    this.roomlist = roomlist;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddRoomBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, producing a root that is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation, so attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_add_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddRoomBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it at the first absent ID; if add_room_btn
    // is missing, back_btn and roomlist are never searched.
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

      id = R.id.roomlist;
      RecyclerView roomlist = ViewBindings.findChildViewById(rootView, id);
      if (roomlist == null) {
        break missingId;
      }

      return new ActivityAddRoomBinding((LinearLayout) rootView, addRoomBtn, backBtn, roomlist);
    }
    // Converts that ID into its resource name so the NullPointerException says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
