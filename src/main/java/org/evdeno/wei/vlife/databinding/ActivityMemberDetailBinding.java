/*
 * Binds the activity_member_detail layout into final, typed fields: a back control, a delete
 * button, an image, two text views, two radio buttons, a room list and a placeholder container.
 * inflate builds the tree without attaching it and passes the root to bind. bind checks nine
 * required children in order and either builds the binding or throws, naming the first child it
 * could not find. No listener, adapter or text is set here, so callers fill the views in after
 * binding.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.evdeno.wei.vlife.R;

public final class ActivityMemberDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound as a LinearLayout, not a Button, so any click handling must be set on this container.
   */
  @NonNull
  public final LinearLayout backBtn;

  @NonNull
  public final Button deleteBtn;

  @NonNull
  public final ImageView draweeImg;

  @NonNull
  public final TextView nicknameText;

  @NonNull
  public final LinearLayout noRoomToast;

  @NonNull
  public final RadioButton permissionRadio1;

  @NonNull
  public final RadioButton permissionRadio2;

  /**
   * Returned with no adapter or layout manager set here; a RecyclerView shows no rows until the
   * caller supplies both.
   */
  @NonNull
  public final RecyclerView roomlist;

  @NonNull
  public final TextView usernameText;

  private ActivityMemberDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout backBtn, @NonNull Button deleteBtn, @NonNull ImageView draweeImg,
      @NonNull TextView nicknameText, @NonNull LinearLayout noRoomToast,
      @NonNull RadioButton permissionRadio1, @NonNull RadioButton permissionRadio2,
      @NonNull RecyclerView roomlist, @NonNull TextView usernameText) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.deleteBtn = deleteBtn;
    this.draweeImg = draweeImg;
    this.nicknameText = nicknameText;
    this.noRoomToast = noRoomToast;
    this.permissionRadio1 = permissionRadio1;
    this.permissionRadio2 = permissionRadio2;
    this.roomlist = roomlist;
    this.usernameText = usernameText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMemberDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMemberDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so root is the layout's own root. A non-null
    // parent still supplies its layout params.
    View root = inflater.inflate(R.layout.activity_member_detail, parent, false);
    // If attachToParent is true and parent is null, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMemberDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup overwrites id before the search, so on exit id holds the first id that failed.
    // For example, if drawee_img is absent, back_btn and delete_btn are found, id is left at
    // R.id.drawee_img, and the six later ids are never searched.
    missingId: {
      id = R.id.back_btn;
      LinearLayout backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.delete_btn;
      Button deleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn == null) {
        break missingId;
      }

      id = R.id.drawee_img;
      ImageView draweeImg = ViewBindings.findChildViewById(rootView, id);
      if (draweeImg == null) {
        break missingId;
      }

      id = R.id.nickname_text;
      TextView nicknameText = ViewBindings.findChildViewById(rootView, id);
      if (nicknameText == null) {
        break missingId;
      }

      id = R.id.no_room_toast;
      LinearLayout noRoomToast = ViewBindings.findChildViewById(rootView, id);
      if (noRoomToast == null) {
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

      id = R.id.username_text;
      TextView usernameText = ViewBindings.findChildViewById(rootView, id);
      if (usernameText == null) {
        break missingId;
      }

      // Reached only after all nine views are non-null. The root cast comes last, so a root of the
      // wrong class throws ClassCastException only after every child lookup passed.
      return new ActivityMemberDetailBinding((LinearLayout) rootView, backBtn, deleteBtn,
          draweeImg, nicknameText, noRoomToast, permissionRadio1, permissionRadio2, roomlist,
          usernameText);
    }
    // The numeric id is turned into its resource name so the exception text identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
