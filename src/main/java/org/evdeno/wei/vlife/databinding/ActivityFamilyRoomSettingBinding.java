/*
 * Binds the room settings layout: a name input, two device lists and a title bar, with the root
 * also exposed as main. inflate loads the layout and passes its root to bind. bind checks
 * inRoomDeviceList, nameView, notInRoomDeviceList and titleBar in order, casting the root between
 * the first two. The holder exists only when all four are found, so callers can use every field
 * without null checks.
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

import com.hjq.bar.TitleBar;

import org.evdeno.wei.vlife.R;
import org.evdeno.wei.vlife.view.YBTitleInputView;

public final class ActivityFamilyRoomSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is a separate RecyclerView from notInRoomDeviceList. The two are told apart only by their
   * ids, so swapping the ids in the layout swaps what the fields point to.
   */
  @NonNull
  public final RecyclerView inRoomDeviceList;

  /**
   * Same object as rootView.
   */
  @NonNull
  public final LinearLayout main;

  /**
   * The lookup expects the app's own YBTitleInputView, so the view with this id in the layout must
   * be that type or a subclass.
   */
  @NonNull
  public final YBTitleInputView nameView;

  @NonNull
  public final RecyclerView notInRoomDeviceList;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Private, so only bind constructs instances, with arguments in field order.
   */
  private ActivityFamilyRoomSettingBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView inRoomDeviceList, @NonNull LinearLayout main,
      @NonNull YBTitleInputView nameView, @NonNull RecyclerView notInRoomDeviceList,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.inRoomDeviceList = inRoomDeviceList;
    this.main = main;
    this.nameView = nameView;
    this.notInRoomDeviceList = notInRoomDeviceList;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFamilyRoomSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFamilyRoomSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation, so the returned binding always wraps the layout
    // root. A true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_family_room_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFamilyRoomSettingBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      id = R.id.inRoomDeviceList;
      RecyclerView inRoomDeviceList = ViewBindings.findChildViewById(rootView, id);
      if (inRoomDeviceList == null) {
        break missingId;
      }

      // The cast runs before nameView is looked up, so a root that is not a LinearLayout fails
      // here with ClassCastException rather than with a missing-view message.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.nameView;
      // A view with this id of another type throws ClassCastException at the assignment, not the
      // NullPointerException below.
      YBTitleInputView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.notInRoomDeviceList;
      RecyclerView notInRoomDeviceList = ViewBindings.findChildViewById(rootView, id);
      if (notInRoomDeviceList == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new ActivityFamilyRoomSettingBinding((LinearLayout) rootView, inRoomDeviceList, main,
          nameView, notInRoomDeviceList, titleBar);
    }
    // If nameView is absent, id holds R.id.nameView when the block breaks, and the message ends
    // with that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
