/*
 * Binds the activity_device_general_monitoring layout, with a LinearLayout root, to typed fields.
 * The fields are an error text, a loading ProgressBar, a Media3 PlayerView, a ShadowLayout refresh
 * button and a title bar. inflate creates the views and passes the root to bind. bind finds each
 * child by id in a fixed order and fails on the first one missing. Otherwise it returns one
 * binding where main and rootView point at the same root.
 */
package org.evdeno.wei.vlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.lihang.ShadowLayout;

import org.evdeno.wei.vlife.R;

public final class ActivityDeviceGeneralMonitoringBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final ProgressBar loadingIndicator;

  @NonNull
  public final LinearLayout main;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final ShadowLayout refreshBtn;

  @NonNull
  public final TitleBar titleBar;

  private ActivityDeviceGeneralMonitoringBinding(@NonNull LinearLayout rootView,
      @NonNull TextView errorText, @NonNull ProgressBar loadingIndicator,
      @NonNull LinearLayout main, @NonNull PlayerView playerView,
      @NonNull ShadowLayout refreshBtn, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.errorText = errorText;
    this.loadingIndicator = loadingIndicator;
    this.main = main;
    this.playerView = playerView;
    this.refreshBtn = refreshBtn;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceGeneralMonitoringBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceGeneralMonitoringBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is not attached during inflation, which lets the parent supply layout params. When
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_device_general_monitoring, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceGeneralMonitoringBinding bind(@NonNull View rootView) {
    // Look up each required child view; break out with the id of the first missing one.
    int id;
    missingId: {
      // error_text and loading_indicator are checked before the root cast, so either one missing
      // is reported even when the root has the wrong type.
      id = R.id.error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.loading_indicator;
      ProgressBar loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      // Unchecked cast: once those two views exist, a root that is not a LinearLayout throws
      // ClassCastException.
      LinearLayout main = (LinearLayout) rootView;

      // The PlayerView must be present in the layout tree. If player_view and refreshBtn are both
      // absent, only player_view is named.
      id = R.id.player_view;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.refreshBtn;
      ShadowLayout refreshBtn = ViewBindings.findChildViewById(rootView, id);
      if (refreshBtn == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // rootView is passed for both the root and main, so the two fields hold one object.
      return new ActivityDeviceGeneralMonitoringBinding((LinearLayout) rootView, errorText,
          loadingIndicator, main, playerView, refreshBtn, titleBar);
    }
    // id still holds the last assigned lookup, which is the one that failed, so the message names
    // a single view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
