/*
 * Binds the device_record_item layout, a RelativeLayout root, to five children: a plain View, a
 * LinearLayout and three TextViews for name, time and value. Both inflate overloads build the tree
 * and pass it to bind. bind looks each child up in declaration order and builds the binding only
 * when all five are present. Otherwise it throws a NullPointerException that names the first
 * missing ID.
 */
package org.evdeno.wei.vlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.evdeno.wei.vlife.R;

public final class DeviceRecordItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed only as View, so any widget carrying this ID satisfies the lookup, and callers get only
   * the View methods.
   */
  @NonNull
  public final View lineView;

  @NonNull
  public final LinearLayout recordLeftView;

  @NonNull
  public final TextView recordName;

  @NonNull
  public final TextView recordTime;

  @NonNull
  public final TextView recordValue;

  private DeviceRecordItemBinding(@NonNull RelativeLayout rootView, @NonNull View lineView,
      @NonNull LinearLayout recordLeftView, @NonNull TextView recordName,
      @NonNull TextView recordTime, @NonNull TextView recordValue) {
    this.rootView = rootView;
    this.lineView = lineView;
    this.recordLeftView = recordLeftView;
    this.recordName = recordName;
    this.recordTime = recordTime;
    this.recordValue = recordValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceRecordItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceRecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout parameters because the attach argument is false;
    // the flag then decides attachment, and a true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.device_record_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceRecordItemBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its resource name.
    int id;
    missingId: {
      id = R.id.lineView;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.recordLeftView;
      LinearLayout recordLeftView = ViewBindings.findChildViewById(rootView, id);
      if (recordLeftView == null) {
        break missingId;
      }

      id = R.id.recordName;
      TextView recordName = ViewBindings.findChildViewById(rootView, id);
      if (recordName == null) {
        break missingId;
      }

      id = R.id.recordTime;
      TextView recordTime = ViewBindings.findChildViewById(rootView, id);
      if (recordTime == null) {
        break missingId;
      }

      id = R.id.recordValue;
      TextView recordValue = ViewBindings.findChildViewById(rootView, id);
      if (recordValue == null) {
        break missingId;
      }

      // The cast happens after all five lookups, so a root that is not a RelativeLayout fails only
      // when every child is present.
      return new DeviceRecordItemBinding((RelativeLayout) rootView, lineView, recordLeftView,
          recordName, recordTime, recordValue);
    }
    // id holds whichever of the five constants failed first, for example recordName when lineView
    // and recordLeftView were found but recordName was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
