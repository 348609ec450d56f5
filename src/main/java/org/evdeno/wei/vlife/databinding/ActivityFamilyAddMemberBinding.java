/*
 * Gives typed access to the views of the activity_family_add_member layout: a LinearLayout root
 * and eleven child views, including two permission rows, two RadioButtons, a CardView, a
 * RecyclerView, a Button, text views, an image and a TitleBar. Either inflate overload inflates
 * the layout and passes the root to bind. bind can also wrap a root inflated elsewhere. bind
 * searches for the children in a fixed order and either returns a full binding or throws a
 * NullPointerException naming the first ID it could not find.
 */
package org.evdeno.wei.vlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;

import org.evdeno.wei.vlife.R;

public final class ActivityFamilyAddMemberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout adminPermission;

  @NonNull
  public final Button createCodeBtn;

  @NonNull
  public final ImageView draweeImg;

  @NonNull
  public final CardView infoView;

  @NonNull
  public final LinearLayout main;

  @NonNull
  public final LinearLayout memberPermission;

  @NonNull
  public final TextView nicknameText;

  @NonNull
  public final RadioButton permissionRadio1;

  @NonNull
  public final RadioButton permissionRadio2;

  @NonNull
  public final RecyclerView roomlist;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView usernameText;

  private ActivityFamilyAddMemberBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout adminPermission, @NonNull Button createCodeBtn,
      @NonNull ImageView draweeImg, @NonNull CardView infoView, @NonNull LinearLayout main,
      @NonNull LinearLayout memberPermission, @NonNull TextView nicknameText,
      @NonNull RadioButton permissionRadio1, @NonNull RadioButton permissionRadio2,
      @NonNull RecyclerView roomlist, @NonNull TitleBar titleBar, @NonNull TextView usernameText) {
    this.rootView = rootView;
    this.adminPermission = adminPermission;
    this.createCodeBtn = createCodeBtn;
    this.draweeImg = draweeImg;
    this.infoView = infoView;
    this.main = main;
    this.memberPermission = memberPermission;
    this.nicknameText = nicknameText;
    this.permissionRadio1 = permissionRadio1;
    this.permissionRadio2 = permissionRadio2;
    this.roomlist = roomlist;
    this.titleBar = titleBar;
    this.usernameText = usernameText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFamilyAddMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFamilyAddMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means parent is used only for layout params, and addView below does the
    // attaching. That call requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_family_add_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFamilyAddMemberBinding bind(@NonNull View rootView) {
    // Each step sets id before its search. A break from missingId therefore leaves id as the ID of
    // the first view that was not found.
    int id;
    missingId: {
      id = R.id.admin_permission;
      LinearLayout adminPermission = ViewBindings.findChildViewById(rootView, id);
      if (adminPermission == null) {
        break missingId;
      }

      id = R.id.create_code_btn;
      Button createCodeBtn = ViewBindings.findChildViewById(rootView, id);
      if (createCodeBtn == null) {
        break missingId;
      }

      id = R.id.drawee_img;
      ImageView draweeImg = ViewBindings.findChildViewById(rootView, id);
      if (draweeImg == null) {
        break missingId;
      }

      id = R.id.infoView;
      CardView infoView = ViewBindings.findChildViewById(rootView, id);
      if (infoView == null) {
        break missingId;
      }

      // A non-LinearLayout root throws ClassCastException here. This happens only after
      // admin_permission, create_code_btn, drawee_img and infoView have all been found, so a
      // missing one of those is reported first as a NullPointerException.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.member_permission;
      LinearLayout memberPermission = ViewBindings.findChildViewById(rootView, id);
      if (memberPermission == null) {
        break missingId;
      }

      id = R.id.nickname_text;
      TextView nicknameText = ViewBindings.findChildViewById(rootView, id);
      if (nicknameText == null) {
        break missingId;
      }

      id = R.id.permission_radio1;
      RadioButton permissionRadio1 = ViewBindings.findChildViewById(rootView, id);
      if (permissionRadio1 == null) {
        break missingId;
      }

      id = R.id.permission_radio2;
      RadioButton permissionRadio2 = ViewBindings.findChildViewById(rootView, id);
      if (permissionRadio2 == null) {
        break missingId;
      }

      id = R.id.roomlist;
      RecyclerView roomlist = ViewBindings.findChildViewById(rootView, id);
      if (roomlist == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // This is the last of the eleven child searches. Only when it succeeds is the binding built
      // below.
      id = R.id.username_text;
      TextView usernameText = ViewBindings.findChildViewById(rootView, id);
      if (usernameText == null) {
        break missingId;
      }

      // rootView is cast a second time for the private root field, and main holds the same
      // reference.
      return new ActivityFamilyAddMemberBinding((LinearLayout) rootView, adminPermission,
          createCodeBtn, draweeImg, infoView, main, memberPermission, nicknameText,
          permissionRadio1, permissionRadio2, roomlist, titleBar, usernameText);
    }
    // Example: if permission_radio2 is absent, id is R.id.permission_radio2 at the break. The
    // message ends with that resource name, not with "permissionRadio2". The seven views already
    // found are discarded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
