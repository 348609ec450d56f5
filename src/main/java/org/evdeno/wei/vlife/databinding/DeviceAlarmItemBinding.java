/*
 * Holds direct references to the views of the device_alarm_item layout, a LinearLayout with a name
 * TextView and a Switch. Callers get an instance in one of two ways: inflate, which builds the
 * layout and then delegates to bind, or bind itself, called on a view already inflated from that
 * layout. bind looks up each child by id and fails fast with the first missing id, so a returned
 * instance always has every field set.
 */
package org.evdeno.wei.vlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.evdeno.wei.vlife.R;

public final class DeviceAlarmItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView alarmName;

  @NonNull
  public final Switch alarmSwitch;

  private DeviceAlarmItemBinding(@NonNull LinearLayout rootView, @NonNull TextView alarmName,
      @NonNull Switch alarmSwitch) {
    this.rootView = rootView;
    this.alarmName = alarmName;
    this.alarmSwitch = alarmSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceAlarmItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceAlarmItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout root rather than the
    // parent, so bind receives the right view. The parent still supplies layout params, and it
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.device_alarm_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceAlarmItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.alarmName;
      TextView alarmName = ViewBindings.findChildViewById(rootView, id);
      if (alarmName == null) {
        break missingId;
      }

      id = R.id.alarmSwitch;
      Switch alarmSwitch = ViewBindings.findChildViewById(rootView, id);
      if (alarmSwitch == null) {
        break missingId;
      }

      return new DeviceAlarmItemBinding((LinearLayout) rootView, alarmName, alarmSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
