/*
 * Binds the family room manager layout: an add-room text button, a room list and a title bar, with
 * the root also exposed as main. inflate loads the layout and hands its root to bind. bind finds
 * each child by id and either returns a complete holder or throws, naming the first id it could
 * not find.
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

import com.hjq.bar.TitleBar;

import org.evdeno.wei.vlife.R;

public final class ActivityFamilyRoomManagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addRoomBtn;

  /**
   * Refers to the same object as rootView, so the root is reachable both through getRoot and
   * through this field.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final RecyclerView roomListView;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Private, so only bind creates instances, passing views it has already found.
   */
  private ActivityFamilyRoomManagerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView addRoomBtn, @NonNull LinearLayout main,
      @NonNull RecyclerView roomListView, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.addRoomBtn = addRoomBtn;
    this.main = main;
    this.roomListView = roomListView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFamilyRoomManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFamilyRoomManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, then adds to the parent only when asked, so
    // attachToParent must come with a non-null parent.
    View root = inflater.inflate(R.layout.activity_family_room_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFamilyRoomManagerBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      id = R.id.addRoomBtn;
      TextView addRoomBtn = ViewBindings.findChildViewById(rootView, id);
      if (addRoomBtn == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after addRoomBtn is
      // found but before roomListView is checked.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.roomListView;
      RecyclerView roomListView = ViewBindings.findChildViewById(rootView, id);
      if (roomListView == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new ActivityFamilyRoomManagerBinding((LinearLayout) rootView, addRoomBtn, main,
          roomListView, titleBar);
    }
    // When addRoomBtn is missing, id still holds R.id.addRoomBtn and the later ids are never
    // checked, so only the first gap in the layout is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
