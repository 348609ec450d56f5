/*
 * Gives typed access to the views of the activity_device_gauge_detail layout, whose root is a
 * FrameLayout. The layout holds a DeviceInfoView, a gauge icon, value and unit, a records list
 * inside a CardView, a refresh layout and a title bar. inflate creates the views and passes the
 * root to bind. bind looks up each child in turn and throws on the first id it cannot find.
 * Otherwise it returns a binding in which main and rootView are the same FrameLayout.
 */
package org.evdeno.wei.vlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.evdeno.wei.vlife.R;
import org.evdeno.wei.vlife.view.DeviceInfoView;

public final class ActivityDeviceGaugeDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final DeviceInfoView deviceInfoView;

  @NonNull
  public final ImageView gaugeIcon;

  @NonNull
  public final TextView gaugeUnit;

  @NonNull
  public final TextView gaugeValue;

  @NonNull
  public final FrameLayout main;

  @NonNull
  public final RecyclerView recordsList;

  @NonNull
  public final CardView recordsListContainer;

  /**
   * This field is typed SmartRefreshLayout and is filled from the swipeRefreshLayout id.
   */
  @NonNull
  public final SmartRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TitleBar titleBar;

  private ActivityDeviceGaugeDetailBinding(@NonNull FrameLayout rootView,
      @NonNull DeviceInfoView deviceInfoView, @NonNull ImageView gaugeIcon,
      @NonNull TextView gaugeUnit, @NonNull TextView gaugeValue, @NonNull FrameLayout main,
      @NonNull RecyclerView recordsList, @NonNull CardView recordsListContainer,
      @NonNull SmartRefreshLayout swipeRefreshLayout, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.deviceInfoView = deviceInfoView;
    this.gaugeIcon = gaugeIcon;
    this.gaugeUnit = gaugeUnit;
    this.gaugeValue = gaugeValue;
    this.main = main;
    this.recordsList = recordsList;
    this.recordsListContainer = recordsListContainer;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceGaugeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceGaugeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached, so layout params can come from parent. attachToParent true
    // requires a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.activity_device_gauge_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceGaugeDetailBinding bind(@NonNull View rootView) {
    // Look up each required child view; break out with the id of the first missing one.
    int id;
    missingId: {
      // The four lookups before the cast mean that a non-FrameLayout root missing any of these
      // views reports that id rather than failing the cast.
      id = R.id.deviceInfoView;
      DeviceInfoView deviceInfoView = ViewBindings.findChildViewById(rootView, id);
      if (deviceInfoView == null) {
        break missingId;
      }

      id = R.id.gauge_icon;
      ImageView gaugeIcon = ViewBindings.findChildViewById(rootView, id);
      if (gaugeIcon == null) {
        break missingId;
      }

      id = R.id.gauge_unit;
      TextView gaugeUnit = ViewBindings.findChildViewById(rootView, id);
      if (gaugeUnit == null) {
        break missingId;
      }

      id = R.id.gauge_value;
      TextView gaugeValue = ViewBindings.findChildViewById(rootView, id);
      if (gaugeValue == null) {
        break missingId;
      }

      // Unchecked cast: after the four views are found, a root that is not a FrameLayout throws
      // ClassCastException.
      FrameLayout main = (FrameLayout) rootView;

      // recordsList is searched for from the root, not from recordsListContainer, so it is found
      // anywhere below the root.
      id = R.id.recordsList;
      RecyclerView recordsList = ViewBindings.findChildViewById(rootView, id);
      if (recordsList == null) {
        break missingId;
      }

      id = R.id.recordsListContainer;
      CardView recordsListContainer = ViewBindings.findChildViewById(rootView, id);
      if (recordsListContainer == null) {
        break missingId;
      }

      // If both this view and titleBar are missing, only swipeRefreshLayout appears in the
      // message, because it is checked first.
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

      // The same root object fills both the rootView and main slots.
      return new ActivityDeviceGaugeDetailBinding((FrameLayout) rootView, deviceInfoView, gaugeIcon,
          gaugeUnit, gaugeValue, main, recordsList, recordsListContainer, swipeRefreshLayout,
          titleBar);
    }
    // Only a break reaches this point; id holds the resource of the first lookup that returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
