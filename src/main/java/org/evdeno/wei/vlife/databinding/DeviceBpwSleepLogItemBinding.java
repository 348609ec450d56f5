/*
 * Gives typed access to the device_bpw_sleep_log_item layout, a ShadowLayout root holding four
 * TextViews for awake-up, deep-sleep, light-sleep and total time. A caller creates it with
 * inflate, which builds the view tree and hands the root to bind, or calls bind directly on an
 * existing tree. bind checks each of the four ids in turn and constructs the binding only once all
 * are found, so the public fields never hold null.
 */
package org.evdeno.wei.vlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lihang.ShadowLayout;

import org.evdeno.wei.vlife.R;

public final class DeviceBpwSleepLogItemBinding implements ViewBinding {
  @NonNull
  private final ShadowLayout rootView;

  @NonNull
  public final TextView awakeUpTime;

  @NonNull
  public final TextView deepSleepTime;

  @NonNull
  public final TextView lightSleepTime;

  @NonNull
  public final TextView totalTime;

  private DeviceBpwSleepLogItemBinding(@NonNull ShadowLayout rootView,
      @NonNull TextView awakeUpTime, @NonNull TextView deepSleepTime,
      @NonNull TextView lightSleepTime, @NonNull TextView totalTime) {
    this.rootView = rootView;
    this.awakeUpTime = awakeUpTime;
    this.deepSleepTime = deepSleepTime;
    this.lightSleepTime = lightSleepTime;
    this.totalTime = totalTime;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceBpwSleepLogItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceBpwSleepLogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build LayoutParams for the root. Attaching is done
    // separately below, so root stays the ShadowLayout rather than becoming the parent.
    View root = inflater.inflate(R.layout.device_bpw_sleep_log_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceBpwSleepLogItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // Lookups run in the same order as the fields. If awakeUpTime and totalTime are both absent,
    // the exception names awakeUpTime, because the first break stops the search.
    missingId: {
      id = R.id.awakeUpTime;
      TextView awakeUpTime = ViewBindings.findChildViewById(rootView, id);
      if (awakeUpTime == null) {
        break missingId;
      }

      id = R.id.deepSleepTime;
      TextView deepSleepTime = ViewBindings.findChildViewById(rootView, id);
      if (deepSleepTime == null) {
        break missingId;
      }

      id = R.id.lightSleepTime;
      TextView lightSleepTime = ViewBindings.findChildViewById(rootView, id);
      if (lightSleepTime == null) {
        break missingId;
      }

      id = R.id.totalTime;
      TextView totalTime = ViewBindings.findChildViewById(rootView, id);
      if (totalTime == null) {
        break missingId;
      }

      return new DeviceBpwSleepLogItemBinding((ShadowLayout) rootView, awakeUpTime, deepSleepTime,
          lightSleepTime, totalTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
