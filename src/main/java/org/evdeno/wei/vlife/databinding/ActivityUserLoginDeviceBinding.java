/*
 * Binds the user-login-device screen's views. inflate loads the layout and passes its root to
 * bind, which finds a text view, a RecyclerView and a title bar by id and wraps them with the root
 * in an immutable holder. The root must be a LinearLayout, and it fills both getRoot and the main
 * field.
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

public final class ActivityUserLoginDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView completeBtn;

  @NonNull
  public final RecyclerView familyList;

  @NonNull
  public final LinearLayout main;

  @NonNull
  public final TitleBar titleBar;

  private ActivityUserLoginDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull TextView completeBtn, @NonNull RecyclerView familyList, @NonNull LinearLayout main,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.completeBtn = completeBtn;
    this.familyList = familyList;
    this.main = main;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserLoginDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserLoginDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root. With attachToParent true, the root is
    // added to the parent afterwards, and bind still receives the root.
    View root = inflater.inflate(R.layout.activity_user_login_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserLoginDeviceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure path can name the missing view.
    int id;
    // The order is completeBtn, familyList, titleBar. The first absent view is named in the
    // exception, and later ones are not checked.
    missingId: {
      id = R.id.completeBtn;
      TextView completeBtn = ViewBindings.findChildViewById(rootView, id);
      if (completeBtn == null) {
        break missingId;
      }

      id = R.id.familyList;
      RecyclerView familyList = ViewBindings.findChildViewById(rootView, id);
      if (familyList == null) {
        break missingId;
      }

      // The same object as getRoot(). A root of another type throws ClassCastException here.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new ActivityUserLoginDeviceBinding((LinearLayout) rootView, completeBtn, familyList,
          main, titleBar);
    }
    // Runs only after a break, with id set to the missing view's id. The resource name comes from
    // the root's own Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
