/*
 * Gives typed access to the views of the activity_device_turgoscope layout: the LinearLayout root
 * and nine child views found by ID. Either inflate overload inflates the layout and passes the new
 * root to bind. bind can also be called directly on a view already inflated from this layout. bind
 * searches for the views in a fixed order and builds the instance only if every one is found;
 * otherwise it throws, naming the first ID that was missing.
 */
package org.evdeno.wei.vlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;

import org.evdeno.wei.vlife.R;
import org.evdeno.wei.vlife.view.YBTitleInputView;

public final class ActivityDeviceTurgoscopeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final YBTitleInputView dbpView;

  /**
   * This is not a child lookup. bind assigns the root view itself here, so main == getRoot().
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final YBTitleInputView pulseView;

  @NonNull
  public final YBTitleInputView recordView;

  @NonNull
  public final TextView resultValue;

  @NonNull
  public final YBTitleInputView sbpView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final ImageView turgoscopeCurrentLevel;

  @NonNull
  public final ImageView turgoscopeLevel;

  @NonNull
  public final TextView updateTime;

  private ActivityDeviceTurgoscopeBinding(@NonNull LinearLayout rootView,
      @NonNull YBTitleInputView dbpView, @NonNull LinearLayout main,
      @NonNull YBTitleInputView pulseView, @NonNull YBTitleInputView recordView,
      @NonNull TextView resultValue, @NonNull YBTitleInputView sbpView,
      @NonNull TitleBar titleBar, @NonNull ImageView turgoscopeCurrentLevel,
      @NonNull ImageView turgoscopeLevel, @NonNull TextView updateTime) {
    this.rootView = rootView;
    this.dbpView = dbpView;
    this.main = main;
    this.pulseView = pulseView;
    this.recordView = recordView;
    this.resultValue = resultValue;
    this.sbpView = sbpView;
    this.titleBar = titleBar;
    this.turgoscopeCurrentLevel = turgoscopeCurrentLevel;
    this.turgoscopeLevel = turgoscopeLevel;
    this.updateTime = updateTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceTurgoscopeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceTurgoscopeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attachToParent is true, so parent only supplies layout params
    // here. The explicit addView below does the attaching, which means parent must be non-null
    // whenever attachToParent is true, or a NullPointerException follows.
    View root = inflater.inflate(R.layout.activity_device_turgoscope, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceTurgoscopeBinding bind(@NonNull View rootView) {
    // Each step sets id before its search. A break out of the missingId block therefore leaves id
    // holding the ID of the view that was not found.
    int id;
    missingId: {
      id = R.id.dbpView;
      YBTitleInputView dbpView = ViewBindings.findChildViewById(rootView, id);
      if (dbpView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException. The cast runs
      // only after dbpView has been found.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.pulseView;
      YBTitleInputView pulseView = ViewBindings.findChildViewById(rootView, id);
      if (pulseView == null) {
        break missingId;
      }

      id = R.id.recordView;
      YBTitleInputView recordView = ViewBindings.findChildViewById(rootView, id);
      if (recordView == null) {
        break missingId;
      }

      id = R.id.resultValue;
      TextView resultValue = ViewBindings.findChildViewById(rootView, id);
      if (resultValue == null) {
        break missingId;
      }

      id = R.id.sbpView;
      YBTitleInputView sbpView = ViewBindings.findChildViewById(rootView, id);
      if (sbpView == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.turgoscopeCurrentLevel;
      ImageView turgoscopeCurrentLevel = ViewBindings.findChildViewById(rootView, id);
      if (turgoscopeCurrentLevel == null) {
        break missingId;
      }

      id = R.id.turgoscopeLevel;
      ImageView turgoscopeLevel = ViewBindings.findChildViewById(rootView, id);
      if (turgoscopeLevel == null) {
        break missingId;
      }

      id = R.id.updateTime;
      TextView updateTime = ViewBindings.findChildViewById(rootView, id);
      if (updateTime == null) {
        break missingId;
      }

      // This is reached only when all nine searches returned non-null. rootView is cast again to
      // fill both the private root field and main.
      return new ActivityDeviceTurgoscopeBinding((LinearLayout) rootView, dbpView, main, pulseView,
          recordView, resultValue, sbpView, titleBar, turgoscopeCurrentLevel, turgoscopeLevel,
          updateTime);
    }
    // Example: if recordView is absent, the search stops there with id = R.id.recordView.
    // getResourceName turns that ID into its resource name, and the message ends with it. dbpView
    // and pulseView, found earlier, are discarded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
