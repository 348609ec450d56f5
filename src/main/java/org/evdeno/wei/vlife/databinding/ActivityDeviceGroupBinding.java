/*
 * Maps the activity_device_group layout onto typed fields: two RecyclerViews, groupList and
 * otherList, and a title bar under a LinearLayout root. inflate creates the views and passes the
 * root to bind. bind looks up the three children in order and throws on the first absent id.
 * Otherwise it returns a binding whose main and rootView are the same LinearLayout.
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

public final class ActivityDeviceGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView groupList;

  @NonNull
  public final LinearLayout main;

  @NonNull
  public final RecyclerView otherList;

  @NonNull
  public final TitleBar titleBar;

  private ActivityDeviceGroupBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView groupList, @NonNull LinearLayout main,
      @NonNull RecyclerView otherList, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.groupList = groupList;
    this.main = main;
    this.otherList = otherList;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added only on request. attachToParent true with a null
    // parent throws in addView.
    View root = inflater.inflate(R.layout.activity_device_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceGroupBinding bind(@NonNull View rootView) {
    // Look up each required child view; break out with the id of the first missing one.
    int id;
    missingId: {
      // Checked before the cast, so a missing groupList is reported even if the root type is
      // wrong.
      id = R.id.groupList;
      RecyclerView groupList = ViewBindings.findChildViewById(rootView, id);
      if (groupList == null) {
        break missingId;
      }

      // Unchecked cast: after groupList is found, a non-LinearLayout root throws
      // ClassCastException.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.otherList;
      RecyclerView otherList = ViewBindings.findChildViewById(rootView, id);
      if (otherList == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The same root fills the rootView and main slots.
      return new ActivityDeviceGroupBinding((LinearLayout) rootView, groupList, main, otherList,
          titleBar);
    }
    // id names the first view whose lookup returned null; if all three are absent, that is
    // groupList.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
