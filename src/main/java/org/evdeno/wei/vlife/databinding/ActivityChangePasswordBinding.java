/*
 * Holds typed references to the activity_change_password layout: two TextViews, an EditText, a
 * YBButton and a TitleBar inside a LinearLayout root. inflate creates the layout and passes its
 * root to bind. bind searches for each child in turn and stops at the first missing one with a
 * NullPointerException carrying its resource name. Otherwise it builds the instance through the
 * private constructor. The root is kept both as rootView, returned by getRoot, and as main.
 */
package org.evdeno.wei.vlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;

import org.evdeno.wei.vlife.R;
import org.evdeno.wei.vlife.view.YBButton;

public final class ActivityChangePasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView completeBtn;

  /**
   * The root itself, taken by cast in bind; getRoot returns the same object.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final EditText pwdView;

  @NonNull
  public final YBButton pwdVisibilityBtn;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView titleView;

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params during inflation, and attaching follows as a
    // separate step. A null parent therefore works only when attachToParent is false.
    View root = inflater.inflate(R.layout.activity_change_password, parent, false);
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

  private ActivityChangePasswordBinding(@NonNull LinearLayout rootView,
      @NonNull TextView completeBtn, @NonNull LinearLayout main, @NonNull EditText pwdView,
      @NonNull YBButton pwdVisibilityBtn, @NonNull TitleBar titleBar,
      @NonNull TextView titleView) {
    this.rootView = rootView;
    this.completeBtn = completeBtn;
    this.main = main;
    this.pwdView = pwdView;
    this.pwdVisibilityBtn = pwdVisibilityBtn;
    this.titleBar = titleBar;
    this.titleView = titleView;
  }

  @NonNull
  public static ActivityChangePasswordBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups follow the written order, each setting id first. The first absent view decides the
    // message, and the later ones are not searched.
    missingId: {
      id = R.id.completeBtn;
      TextView completeBtn = ViewBindings.findChildViewById(rootView, id);
      if (completeBtn == null) {
        break missingId;
      }

      // No search and no null check: the root always exists, so this step cannot leave the block.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.pwdView;
      EditText pwdView = ViewBindings.findChildViewById(rootView, id);
      if (pwdView == null) {
        break missingId;
      }

      id = R.id.pwdVisibilityBtn;
      YBButton pwdVisibilityBtn = ViewBindings.findChildViewById(rootView, id);
      if (pwdVisibilityBtn == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // Reached only when all five searches found their views. A root of another type than
      // LinearLayout would already have failed the cast for main.
      return new ActivityChangePasswordBinding((LinearLayout) rootView, completeBtn, main, pwdView,
          pwdVisibilityBtn, titleBar, titleView);
    }
    // Example: if completeBtn and pwdView are found but pwdVisibilityBtn is not, id is
    // R.id.pwdVisibilityBtn, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
