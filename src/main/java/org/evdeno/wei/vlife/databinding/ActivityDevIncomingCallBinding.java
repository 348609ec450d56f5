/*
 * Inflates or wraps the incoming-call layout and exposes its RelativeLayout root and three
 * ImageViews as final fields. Both inflate methods end in bind, which looks up each child by id in
 * a fixed order. The private constructor runs only after every lookup has succeeded, so each field
 * is non-null in any instance.
 */
package org.evdeno.wei.vlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.evdeno.wei.vlife.R;

public final class ActivityDevIncomingCallBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot, which returns the same view that bind
   * received.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAlarmImg;

  @NonNull
  public final ImageView ivAnswerCall;

  @NonNull
  public final ImageView ivDeclineCall;

  private ActivityDevIncomingCallBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivAlarmImg, @NonNull ImageView ivAnswerCall,
      @NonNull ImageView ivDeclineCall) {
    this.rootView = rootView;
    this.ivAlarmImg = ivAlarmImg;
    this.ivAnswerCall = ivAnswerCall;
    this.ivDeclineCall = ivDeclineCall;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDevIncomingCallBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is not attached
    // to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDevIncomingCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the root, and parent is used only to build
    // layout params. Attaching is done below, so bind sees the same root either way. When
    // attachToParent is true, parent must be non-null, because addView is called on it directly.
    View root = inflater.inflate(R.layout.activity_dev_incoming_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDevIncomingCallBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_alarm_img;
      ImageView ivAlarmImg = ViewBindings.findChildViewById(rootView, id);
      if (ivAlarmImg == null) {
        break missingId;
      }

      id = R.id.iv_answer_call;
      ImageView ivAnswerCall = ViewBindings.findChildViewById(rootView, id);
      if (ivAnswerCall == null) {
        break missingId;
      }

      id = R.id.iv_decline_call;
      ImageView ivDeclineCall = ViewBindings.findChildViewById(rootView, id);
      if (ivDeclineCall == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new ActivityDevIncomingCallBinding((RelativeLayout) rootView, ivAlarmImg,
          ivAnswerCall, ivDeclineCall);
    }
    // Reached only through a break, with id still holding the last lookup tried. For example, if
    // iv_alarm_img is found but iv_answer_call is not, the message names iv_answer_call in
    // package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
