/*
 * Binds the views of the activity_device_localizer_trajectory layout to typed non-null fields, one
 * per required id, plus the root. Both inflate overloads inflate without attaching, add the root
 * to the parent themselves if asked, then hand it to bind. bind looks up each id in turn and
 * either builds the single instance through the private constructor or throws, naming the first id
 * it could not find. The root must be a LinearLayout, and main holds that same root.
 */
package org.evdeno.wei.vlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.amap.api.maps.MapView;
import com.hjq.bar.TitleBar;

import org.evdeno.wei.vlife.R;
import org.evdeno.wei.vlife.view.ProgressTimeView;
import org.evdeno.wei.vlife.view.YBButton;

public final class ActivityDeviceLocalizerTrajectoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentView;

  @NonNull
  public final ImageView deviceImg;

  @NonNull
  public final TextView deviceName;

  @NonNull
  public final TextView deviceSn;

  @NonNull
  public final TextView endTime;

  @NonNull
  public final LinearLayout main;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final YBButton movePlayView;

  @NonNull
  public final ProgressTimeView progressView;

  @NonNull
  public final TextView startTime;

  @NonNull
  public final ImageView stopPlayView;

  @NonNull
  public final TextView timeNodeTip;

  @NonNull
  public final TitleBar titleBar;

  private ActivityDeviceLocalizerTrajectoryBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentView, @NonNull ImageView deviceImg,
      @NonNull TextView deviceName, @NonNull TextView deviceSn, @NonNull TextView endTime,
      @NonNull LinearLayout main, @NonNull MapView mapView, @NonNull YBButton movePlayView,
      @NonNull ProgressTimeView progressView, @NonNull TextView startTime,
      @NonNull ImageView stopPlayView, @NonNull TextView timeNodeTip,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.deviceImg = deviceImg;
    this.deviceName = deviceName;
    this.deviceSn = deviceSn;
    this.endTime = endTime;
    this.main = main;
    this.mapView = mapView;
    this.movePlayView = movePlayView;
    this.progressView = progressView;
    this.startTime = startTime;
    this.stopPlayView = stopPlayView;
    this.timeNodeTip = timeNodeTip;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceLocalizerTrajectoryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's layout_ attributes go unresolved and the view is left unattached
    // for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceLocalizerTrajectoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and attaching below keeps the return value the layout root; passing true would
    // make inflate return the parent. If attachToParent is true and parent is null, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_device_localizer_trajectory, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceLocalizerTrajectoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is written before every lookup, so after a break it names the missing view. For example,
    // if content_view, device_img and device_name are found but device_sn is not, id is
    // R.id.device_sn and later ids are not tried.
    missingId: {
      id = R.id.content_view;
      LinearLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.device_img;
      ImageView deviceImg = ViewBindings.findChildViewById(rootView, id);
      if (deviceImg == null) {
        break missingId;
      }

      id = R.id.device_name;
      TextView deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.device_sn;
      TextView deviceSn = ViewBindings.findChildViewById(rootView, id);
      if (deviceSn == null) {
        break missingId;
      }

      id = R.id.end_time;
      TextView endTime = ViewBindings.findChildViewById(rootView, id);
      if (endTime == null) {
        break missingId;
      }

      // main is taken by casting the root, not by lookup. A root that is not a LinearLayout throws
      // ClassCastException here, after the five lookups before it have passed.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.mapView;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.movePlayView;
      // An element with this id whose class is not YBButton makes the typed assignment throw
      // ClassCastException rather than leave null; the same holds for ProgressTimeView below.
      YBButton movePlayView = ViewBindings.findChildViewById(rootView, id);
      if (movePlayView == null) {
        break missingId;
      }

      id = R.id.progressView;
      ProgressTimeView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.start_time;
      TextView startTime = ViewBindings.findChildViewById(rootView, id);
      if (startTime == null) {
        break missingId;
      }

      id = R.id.stopPlayView;
      ImageView stopPlayView = ViewBindings.findChildViewById(rootView, id);
      if (stopPlayView == null) {
        break missingId;
      }

      id = R.id.timeNodeTip;
      TextView timeNodeTip = ViewBindings.findChildViewById(rootView, id);
      if (timeNodeTip == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new ActivityDeviceLocalizerTrajectoryBinding((LinearLayout) rootView, contentView,
          deviceImg, deviceName, deviceSn, endTime, main, mapView, movePlayView, progressView,
          startTime, stopPlayView, timeNodeTip, titleBar);
    }
    // The resource name has the form package:type/entry, so the exception message ends in
    // something like ":id/device_sn".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
