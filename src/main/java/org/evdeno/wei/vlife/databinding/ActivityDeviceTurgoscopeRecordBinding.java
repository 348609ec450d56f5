/*
 * Gives typed access to the views of the activity_device_turgoscope_record layout: a LinearLayout
 * root plus five child views (a date label, previous and next buttons, a RecyclerView and a
 * TitleBar). The inflate overloads inflate the layout and pass the root to bind. bind finds every
 * view in a fixed order and either returns a complete binding or throws for the first one it
 * cannot find.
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

import org.evdeno.wei.vlife.R;

public final class ActivityDeviceTurgoscopeRecordBinding implements ViewBinding {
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
  public final TitleBar titleBar;

  private ActivityDeviceTurgoscopeRecordBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dateView, @NonNull LinearLayout main, @NonNull ImageButton nextDate,
      @NonNull ImageButton previousDate, @NonNull RecyclerView recordsList,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.dateView = dateView;
    this.main = main;
    this.nextDate = nextDate;
    this.previousDate = previousDate;
    this.recordsList = recordsList;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceTurgoscopeRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceTurgoscopeRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so that parent only provides layout params. Attachment happens
    // through addView below, which throws NullPointerException when attachToParent is true and
    // parent is null.
    View root = inflater.inflate(R.layout.activity_device_turgoscope_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceTurgoscopeRecordBinding bind(@NonNull View rootView) {
    // Updated before every search, so when the block is left by break, id names the view that was
    // not found.
    int id;
    missingId: {
      id = R.id.dateView;
      TextView dateView = ViewBindings.findChildViewById(rootView, id);
      if (dateView == null) {
        break missingId;
      }

      // The cast throws ClassCastException for a non-LinearLayout root. It runs after dateView has
      // been found and before the other four searches.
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

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // This runs only when all five child searches succeeded.
      return new ActivityDeviceTurgoscopeRecordBinding((LinearLayout) rootView, dateView, main,
          nextDate, previousDate, recordsList, titleBar);
    }
    // Example: if the layout has no recordsList, id is R.id.recordsList at the break. The
    // NullPointerException message then carries that ID's resource name, not the Java field name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
