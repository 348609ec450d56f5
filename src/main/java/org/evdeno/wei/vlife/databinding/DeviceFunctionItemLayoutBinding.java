/*
 * Holds the views of device_function_item_layout, a LinearLayout row with a name TextView, a data
 * TextView, a Switch and an inner LinearLayout called arrowView. inflate creates the row and
 * delegates to bind. bind looks up the four children in field order, stops at the first absent id,
 * and turns it into a NullPointerException whose message carries that id's resource name. The
 * constructor is private and reached only from bind, so every field of a returned instance refers
 * to a real view.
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

public final class DeviceFunctionItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as LinearLayout, so the view with id arrow_view must be a LinearLayout or a subclass of
   * it. A view of another class makes bind throw ClassCastException when the lookup result is
   * assigned.
   */
  @NonNull
  public final LinearLayout arrowView;

  @NonNull
  public final TextView functionData;

  @NonNull
  public final TextView functionName;

  @NonNull
  public final Switch functionSwitch;

  private DeviceFunctionItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout arrowView, @NonNull TextView functionData,
      @NonNull TextView functionName, @NonNull Switch functionSwitch) {
    this.rootView = rootView;
    this.arrowView = arrowView;
    this.functionData = functionData;
    this.functionName = functionName;
    this.functionSwitch = functionSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceFunctionItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceFunctionItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only to derive LayoutParams. Attaching happens
    // explicitly afterwards, so root keeps pointing at the row.
    View root = inflater.inflate(R.layout.device_function_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceFunctionItemLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.arrow_view;
      LinearLayout arrowView = ViewBindings.findChildViewById(rootView, id);
      if (arrowView == null) {
        break missingId;
      }

      id = R.id.function_data;
      TextView functionData = ViewBindings.findChildViewById(rootView, id);
      if (functionData == null) {
        break missingId;
      }

      id = R.id.function_name;
      TextView functionName = ViewBindings.findChildViewById(rootView, id);
      if (functionName == null) {
        break missingId;
      }

      id = R.id.function_switch;
      Switch functionSwitch = ViewBindings.findChildViewById(rootView, id);
      if (functionSwitch == null) {
        break missingId;
      }

      return new DeviceFunctionItemLayoutBinding((LinearLayout) rootView, arrowView, functionData,
          functionName, functionSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
