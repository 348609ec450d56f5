/*
 * Binds the device_radar_status layout, a ConstraintLayout root, to five views: an ImageView and
 * TextView pair for activity status, a second pair for person status, and a TextView for time.
 * Both inflate overloads produce the tree and pass it to bind, which can also take a tree inflated
 * elsewhere. bind resolves the children in declaration order and builds the binding only when all
 * are present. Otherwise it throws, naming the first ID it could not find.
 */
package org.evdeno.wei.vlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.evdeno.wei.vlife.R;

public final class DeviceRadarStatusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView activityStatusImg;

  @NonNull
  public final TextView activityStatusText;

  @NonNull
  public final ImageView personStatusImg;

  @NonNull
  public final TextView personStatusText;

  @NonNull
  public final TextView timeText;

  private DeviceRadarStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView activityStatusImg, @NonNull TextView activityStatusText,
      @NonNull ImageView personStatusImg, @NonNull TextView personStatusText,
      @NonNull TextView timeText) {
    this.rootView = rootView;
    this.activityStatusImg = activityStatusImg;
    this.activityStatusText = activityStatusText;
    this.personStatusImg = personStatusImg;
    this.personStatusText = personStatusText;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceRadarStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceRadarStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater with attach set to false, so it only supplies layout
    // parameters; a true flag then adds the view and needs a non-null parent.
    View root = inflater.inflate(R.layout.device_radar_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceRadarStatusBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its resource name.
    int id;
    missingId: {
      id = R.id.activityStatusImg;
      ImageView activityStatusImg = ViewBindings.findChildViewById(rootView, id);
      if (activityStatusImg == null) {
        break missingId;
      }

      id = R.id.activityStatusText;
      TextView activityStatusText = ViewBindings.findChildViewById(rootView, id);
      if (activityStatusText == null) {
        break missingId;
      }

      id = R.id.personStatusImg;
      ImageView personStatusImg = ViewBindings.findChildViewById(rootView, id);
      if (personStatusImg == null) {
        break missingId;
      }

      id = R.id.personStatusText;
      TextView personStatusText = ViewBindings.findChildViewById(rootView, id);
      if (personStatusText == null) {
        break missingId;
      }

      // Because lookups run in declaration order, a layout missing both personStatusText and
      // timeText reports personStatusText, and this lookup is never reached.
      id = R.id.timeText;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // Every child has been found by this point; the root cast comes last and fails with a
      // ClassCastException if the root is not a ConstraintLayout.
      return new DeviceRadarStatusBinding((ConstraintLayout) rootView, activityStatusImg,
          activityStatusText, personStatusImg, personStatusText, timeText);
    }
    // The numeric ID of the failed lookup is resolved to its resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
