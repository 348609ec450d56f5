/*
 * Gives typed references to the views of the activity_device_radar_sleep_list layout, whose root
 * is a LinearLayout. Both inflate methods route through bind, which looks up each child by id.
 * bind breaks out at the first id it cannot find and throws an exception naming it, so a binding
 * is created only when all lookups succeed.
 */
package org.evdeno.wei.vlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.evdeno.wei.vlife.R;

public final class ActivityDeviceRadarSleepListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dateView;

  /**
   * Same object as rootView. bind assigns it from the root cast, not from an id lookup.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final ImageButton nextDate;

  @NonNull
  public final ImageButton previousDate;

  @NonNull
  public final RecyclerView sleepList;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TitleBar titleBar;

  private ActivityDeviceRadarSleepListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dateView, @NonNull LinearLayout main, @NonNull ImageButton nextDate,
      @NonNull ImageButton previousDate, @NonNull RecyclerView sleepList,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.dateView = dateView;
    this.main = main;
    this.nextDate = nextDate;
    this.previousDate = previousDate;
    this.sleepList = sleepList;
    this.smartRefreshLayout = smartRefreshLayout;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceRadarSleepListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceRadarSleepListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the returned View is this layout's LinearLayout root
    // rather than parent. The root is added to parent only when asked, which then requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_device_radar_sleep_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceRadarSleepListBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so the throw after the labeled block can name the missing
    // view.
    int id;
    missingId: {
      id = R.id.dateView;
      TextView dateView = ViewBindings.findChildViewById(rootView, R.id.dateView);
      if (dateView == null) {
        break missingId;
      }

      // A cast of the root, not a search. id still holds R.id.dateView here, so a wrong root type
      // surfaces as ClassCastException instead of the missing-id error.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.nextDate;
      ImageButton nextDate = ViewBindings.findChildViewById(rootView, R.id.nextDate);
      if (nextDate == null) {
        break missingId;
      }

      id = R.id.previousDate;
      ImageButton previousDate = ViewBindings.findChildViewById(rootView, R.id.previousDate);
      if (previousDate == null) {
        break missingId;
      }

      id = R.id.sleepList;
      RecyclerView sleepList = ViewBindings.findChildViewById(rootView, R.id.sleepList);
      if (sleepList == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, R.id.smartRefreshLayout);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, R.id.titleBar);
      if (titleBar == null) {
        break missingId;
      }

      // Reached only if all lookups succeeded. The root is cast again for the root field, so
      // getRoot and main return the same object.
      return new ActivityDeviceRadarSleepListBinding((LinearLayout) rootView, dateView, main,
          nextDate, previousDate, sleepList, smartRefreshLayout, titleBar);
    }
    // Reached only through a break. For example, a layout without sleepList leaves id at
    // R.id.sleepList, and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
