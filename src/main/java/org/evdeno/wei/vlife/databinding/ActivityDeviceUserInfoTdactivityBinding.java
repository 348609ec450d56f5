/*
 * Gives typed access to the views of the activity_device_user_info_tdactivity layout: a
 * LinearLayout root, a RecyclerView, a SmartRefreshLayout and a TitleBar. The inflate overloads
 * inflate the layout and hand the root to bind. bind finds the three child views by ID and builds
 * the binding only if all are present; otherwise it throws with the missing ID's name.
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.evdeno.wei.vlife.R;

public final class ActivityDeviceUserInfoTdactivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout main;

  @NonNull
  public final RecyclerView recordsList;

  @NonNull
  public final SmartRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TitleBar titleBar;

  private ActivityDeviceUserInfoTdactivityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout main, @NonNull RecyclerView recordsList,
      @NonNull SmartRefreshLayout swipeRefreshLayout, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.main = main;
    this.recordsList = recordsList;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceUserInfoTdactivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates the layout with no parent and leaves it detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceUserInfoTdactivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false here, parent only supplies layout params, and addView below does the attaching.
    // If attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_device_user_info_tdactivity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceUserInfoTdactivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Unlike the child searches, this cast comes first. A root that is not a LinearLayout
      // therefore throws ClassCastException before any child is searched for.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.recordsList;
      RecyclerView recordsList = ViewBindings.findChildViewById(rootView, id);
      if (recordsList == null) {
        break missingId;
      }

      // Example: if recordsList is found but this search returns null, id is still
      // R.id.swipeRefreshLayout at the break. The thrown message names that ID, and titleBar is
      // never searched for.
      id = R.id.swipeRefreshLayout;
      SmartRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new ActivityDeviceUserInfoTdactivityBinding((LinearLayout) rootView, main, recordsList,
          swipeRefreshLayout, titleBar);
    }
    // Reached only by a break. id names the view whose search returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
