/*
 * Binds R.layout.activity_device_alarm_record. The inflate overloads build the tree and pass its
 * root to bind, which fetches dateView, the nextDate and previousDate buttons, recordsList,
 * smartRefreshLayout and titleBar by id. A holder is returned only if all six lookups succeed.
 * Otherwise a NullPointerException names the first id that was absent in the check order, and no
 * partly filled holder is ever returned.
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

public final class ActivityDeviceAlarmRecordBinding implements ViewBinding {
  /**
   * Same object as main; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dateView;

  @NonNull
  public final LinearLayout main;

  @NonNull
  public final ImageButton nextDate;

  @NonNull
  public final ImageButton previousDate;

  @NonNull
  public final RecyclerView recordsList;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TitleBar titleBar;

  private ActivityDeviceAlarmRecordBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dateView, @NonNull LinearLayout main, @NonNull ImageButton nextDate,
      @NonNull ImageButton previousDate, @NonNull RecyclerView recordsList,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.dateView = dateView;
    this.main = main;
    this.nextDate = nextDate;
    this.previousDate = previousDate;
    this.recordsList = recordsList;
    this.smartRefreshLayout = smartRefreshLayout;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceAlarmRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and stays detached until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceAlarmRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout parameters here; attaching happens through the explicit
    // addView below. A true attachToParent with a null parent reaches addView on null, so callers
    // that attach must pass a parent.
    View root = inflater.inflate(R.layout.activity_device_alarm_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceAlarmRecordBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The id is set before each search so a break leaves it on the failing one. If dateView is
    // present but both nextDate and titleBar are missing, the block exits at nextDate and the
    // message names only that id.
    missingId: {
      id = R.id.dateView;
      TextView dateView = ViewBindings.findChildViewById(rootView, id);
      if (dateView == null) {
        break missingId;
      }

      // No lookup is needed because main is the root itself. A root of another type throws
      // ClassCastException here, but only once dateView has been found.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.nextDate;
      ImageButton nextDate = ViewBindings.findChildViewById(rootView, id);
      if (nextDate == null) {
        break missingId;
      }

      id = R.id.previousDate;
      ImageButton previousDate = ViewBindings.findChildViewById(rootView, id);
      if (previousDate == null) {
        break missingId;
      }

      id = R.id.recordsList;
      RecyclerView recordsList = ViewBindings.findChildViewById(rootView, id);
      if (recordsList == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new ActivityDeviceAlarmRecordBinding((LinearLayout) rootView, dateView, main,
          nextDate, previousDate, recordsList, smartRefreshLayout, titleBar);
    }
    // id holds the last value assigned before the break, which is the id of the view that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
