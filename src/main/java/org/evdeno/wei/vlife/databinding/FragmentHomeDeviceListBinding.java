/*
 * Inflates fragment_home_device_list, or binds an existing tree of it, and finds two required
 * views, a RecyclerView and a refresh layout, under a FrameLayout root. Construction always passes
 * through bind, which throws NullPointerException naming the first ID it cannot find. Both public
 * fields are therefore non-null on every instance.
 */
package org.evdeno.wei.vlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.evdeno.wei.vlife.R;

public final class FragmentHomeDeviceListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView deviceListView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  /**
   * Reached only from bind, after both lookups have succeeded.
   */
  private FragmentHomeDeviceListBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView deviceListView, @NonNull SmartRefreshLayout smartRefreshLayout) {
    this.rootView = rootView;
    this.deviceListView = deviceListView;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because the view is added by the
   * explicit addView call rather than by the inflater.
   */
  @NonNull
  public static FragmentHomeDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home_device_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * deviceListView is checked before smartRefreshLayout. If both are absent, id still holds
   * R.id.deviceListView when the block is left, so only that one is named.
   */
  @NonNull
  public static FragmentHomeDeviceListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.deviceListView;
      RecyclerView deviceListView = ViewBindings.findChildViewById(rootView, id);
      if (deviceListView == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after both lookups pass. A root of any other class fails
      // here with ClassCastException instead of the missing-view message.
      return new FragmentHomeDeviceListBinding((FrameLayout) rootView, deviceListView,
          smartRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
