/*
 * Gives typed access to the views of the activity_family_detail layout: a LinearLayout root and
 * ten child views, namely two clickable rows, a delete Button, count and name labels, an image, a
 * member RecyclerView and a TitleBar. The inflate overloads inflate the layout and pass the root
 * to bind. bind can also wrap a root inflated elsewhere. bind searches for each child by ID in a
 * fixed order and returns a binding only if all are found; otherwise it throws naming the first
 * missing ID.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;

import org.evdeno.wei.vlife.R;

public final class ActivityFamilyDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout addMemberClick;

  @NonNull
  public final Button deleteBtn;

  @NonNull
  public final TextView deviceCount;

  @NonNull
  public final ImageView familyImg;

  @NonNull
  public final TextView familyName;

  @NonNull
  public final RecyclerView familymemberlist;

  @NonNull
  public final LinearLayout main;

  @NonNull
  public final TextView memberCount;

  @NonNull
  public final TextView roomCount;

  @NonNull
  public final LinearLayout roomManageClick;

  @NonNull
  public final TitleBar titleBar;

  private ActivityFamilyDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addMemberClick, @NonNull Button deleteBtn,
      @NonNull TextView deviceCount, @NonNull ImageView familyImg, @NonNull TextView familyName,
      @NonNull RecyclerView familymemberlist, @NonNull LinearLayout main,
      @NonNull TextView memberCount, @NonNull TextView roomCount,
      @NonNull LinearLayout roomManageClick, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.addMemberClick = addMemberClick;
    this.deleteBtn = deleteBtn;
    this.deviceCount = deviceCount;
    this.familyImg = familyImg;
    this.familyName = familyName;
    this.familymemberlist = familymemberlist;
    this.main = main;
    this.memberCount = memberCount;
    this.roomCount = roomCount;
    this.roomManageClick = roomManageClick;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFamilyDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFamilyDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so parent serves only for layout params. The
    // addView below attaches the root and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_family_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFamilyDetailBinding bind(@NonNull View rootView) {
    // Each search sets id first, so on break it names the view that was not found and the message
    // can report it.
    int id;
    missingId: {
      id = R.id.add_member_click;
      LinearLayout addMemberClick = ViewBindings.findChildViewById(rootView, id);
      if (addMemberClick == null) {
        break missingId;
      }

      id = R.id.delete_btn;
      Button deleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn == null) {
        break missingId;
      }

      id = R.id.device_count;
      TextView deviceCount = ViewBindings.findChildViewById(rootView, id);
      if (deviceCount == null) {
        break missingId;
      }

      id = R.id.family_img;
      ImageView familyImg = ViewBindings.findChildViewById(rootView, id);
      if (familyImg == null) {
        break missingId;
      }

      id = R.id.family_name;
      TextView familyName = ViewBindings.findChildViewById(rootView, id);
      if (familyName == null) {
        break missingId;
      }

      id = R.id.familymemberlist;
      RecyclerView familymemberlist = ViewBindings.findChildViewById(rootView, id);
      if (familymemberlist == null) {
        break missingId;
      }

      // The ClassCastException for a root that is not a LinearLayout can only occur after the six
      // earlier searches have succeeded.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.member_count;
      TextView memberCount = ViewBindings.findChildViewById(rootView, id);
      if (memberCount == null) {
        break missingId;
      }

      id = R.id.room_count;
      TextView roomCount = ViewBindings.findChildViewById(rootView, id);
      if (roomCount == null) {
        break missingId;
      }

      id = R.id.room_manage_click;
      LinearLayout roomManageClick = ViewBindings.findChildViewById(rootView, id);
      if (roomManageClick == null) {
        break missingId;
      }

      // This is the tenth and last child search. If any search returned null, construction below
      // is skipped.
      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Reached only when all ten child searches returned non-null views.
      return new ActivityFamilyDetailBinding((LinearLayout) rootView, addMemberClick, deleteBtn,
          deviceCount, familyImg, familyName, familymemberlist, main, memberCount, roomCount,
          roomManageClick, titleBar);
    }
    // Example: if room_count is missing, id is R.id.room_count at the break. getResourceName
    // yields its resource name, and the NullPointerException message reads "Missing required view
    // with ID: " followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
