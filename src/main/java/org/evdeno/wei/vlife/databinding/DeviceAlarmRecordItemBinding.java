/*
 * Wraps the device_alarm_record_item layout. Its LinearLayout root carries a time TextView, a
 * description TextView, a ShadowLayout named circle, and two plain View fields, topLine and
 * bottomLine. Both inflate overloads funnel into bind, which resolves the five children in
 * declaration order. It either returns a fully populated binding or throws, naming the first child
 * it could not find.
 */
package org.evdeno.wei.vlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lihang.ShadowLayout;

import org.evdeno.wei.vlife.R;

public final class DeviceAlarmRecordItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final ShadowLayout circle;

  @NonNull
  public final View topLine;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTime;

  private DeviceAlarmRecordItemBinding(@NonNull LinearLayout rootView, @NonNull View bottomLine,
      @NonNull ShadowLayout circle, @NonNull View topLine, @NonNull TextView tvDescription,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.circle = circle;
    this.topLine = topLine;
    this.tvDescription = tvDescription;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceAlarmRecordItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's own layout_ attributes get no LayoutParams from a parent. Use
    // the three-argument form when the item goes into a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceAlarmRecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.device_alarm_record_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceAlarmRecordItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.bottom_line;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.circle;
      ShadowLayout circle = ViewBindings.findChildViewById(rootView, id);
      if (circle == null) {
        break missingId;
      }

      id = R.id.top_line;
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout. Binding a view from another layout
      // whose children happen to match these ids fails here with a ClassCastException.
      return new DeviceAlarmRecordItemBinding((LinearLayout) rootView, bottomLine, circle, topLine,
          tvDescription, tvTime);
    }
    // getResourceName turns the numeric id into its full resource name, ending in id/bottom_line
    // when that child is the one absent, so the message names the view and not a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
