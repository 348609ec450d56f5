/*
 * Gives typed access to the views of the activity_device_humiture_detail layout, whose root is a
 * FrameLayout. The layout holds a DeviceInfoView, humidness and temperature text views, a records
 * list inside a CardView, a refresh layout and a title bar. inflate creates the views and passes
 * the root to bind. bind checks seven child ids in a fixed order and throws a NullPointerException
 * naming the first one absent. When all are present, it returns one binding in which main and
 * rootView are the same FrameLayout, and the fields never change afterwards.
 */
package org.evdeno.wei.vlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

public final class ActivityDeviceHumitureDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final DeviceInfoView deviceInfoView;

  @NonNull
  public final TextView humidnessValue;

  @NonNull
  public final FrameLayout main;

  @NonNull
  public final RecyclerView recordsList;

  @NonNull
  public final CardView recordsListContainer;

  /**
   * Typed SmartRefreshLayout and filled from the swipeRefreshLayout id.
   */
  @NonNull
  public final SmartRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView temperatureValue;

  @NonNull
  public final TitleBar titleBar;

  private ActivityDeviceHumitureDetailBinding(@NonNull FrameLayout rootView,
      @NonNull DeviceInfoView deviceInfoView, @NonNull TextView humidnessValue,
      @NonNull FrameLayout main, @NonNull RecyclerView recordsList,
      @NonNull CardView recordsListContainer, @NonNull SmartRefreshLayout swipeRefreshLayout,
      @NonNull TextView temperatureValue, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.deviceInfoView = deviceInfoView;
    this.humidnessValue = humidnessValue;
    this.main = main;
    this.recordsList = recordsList;
    this.recordsListContainer = recordsListContainer;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.temperatureValue = temperatureValue;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceHumitureDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root gets no container layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceHumitureDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so parent can still supply layout params. attachToParent
    // true requires a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.activity_device_humiture_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceHumitureDetailBinding bind(@NonNull View rootView) {
    // Look up each required child view; break out with the id of the first missing one.
    int id;
    missingId: {
      // deviceInfoView and humidness_value are checked before the root cast, so either one missing
      // is reported even for a root of the wrong type.
      id = R.id.deviceInfoView;
      DeviceInfoView deviceInfoView = ViewBindings.findChildViewById(rootView, id);
      if (deviceInfoView == null) {
        break missingId;
      }

      id = R.id.humidness_value;
      TextView humidnessValue = ViewBindings.findChildViewById(rootView, id);
      if (humidnessValue == null) {
        break missingId;
      }

      // Unchecked cast: a root that is not a FrameLayout throws ClassCastException once the first
      // two views are found.
      FrameLayout main = (FrameLayout) rootView;

      // Looked up from the root rather than from recordsListContainer, so the list is found at any
      // depth below the root.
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

      id = R.id.swipeRefreshLayout;
      SmartRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // Order matters for the report: if both temperature_value and titleBar are absent, only
      // temperature_value is named.
      id = R.id.temperature_value;
      TextView temperatureValue = ViewBindings.findChildViewById(rootView, id);
      if (temperatureValue == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // rootView is passed for both the root and main, so both fields hold the same view.
      return new ActivityDeviceHumitureDetailBinding((FrameLayout) rootView, deviceInfoView,
          humidnessValue, main, recordsList, recordsListContainer, swipeRefreshLayout,
          temperatureValue, titleBar);
    }
    // Only a break reaches here, and id is the resource whose lookup failed. getResourceName gives
    // the full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
