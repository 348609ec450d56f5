/*
 * Binds the device_camera_record_item layout, a ShadowLayout root with an ImageView thumbnail and
 * two TextViews for duration and time. inflate creates the views and calls bind. bind resolves the
 * three children by id and returns the binding, or throws a NullPointerException naming the first
 * id it cannot find.
 */
package org.evdeno.wei.vlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lihang.ShadowLayout;

import org.evdeno.wei.vlife.R;

public final class DeviceCameraRecordItemBinding implements ViewBinding {
  @NonNull
  private final ShadowLayout rootView;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final ImageView thumbImg;

  @NonNull
  public final TextView timeText;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private DeviceCameraRecordItemBinding(@NonNull ShadowLayout rootView,
      @NonNull TextView durationText, @NonNull ImageView thumbImg, @NonNull TextView timeText) {
    this.rootView = rootView;
    this.durationText = durationText;
    this.thumbImg = thumbImg;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceCameraRecordItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceCameraRecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.device_camera_record_item, parent, false);
    // If attachToParent is true and parent is null, parent.addView throws, so callers that attach
    // must pass a container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceCameraRecordItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.durationText;
      TextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.thumbImg;
      ImageView thumbImg = ViewBindings.findChildViewById(rootView, id);
      if (thumbImg == null) {
        break missingId;
      }

      id = R.id.timeText;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // rootView is cast to ShadowLayout because getRoot returns that type. A root of another
      // class raises ClassCastException here.
      return new DeviceCameraRecordItemBinding((ShadowLayout) rootView, durationText, thumbImg,
          timeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
