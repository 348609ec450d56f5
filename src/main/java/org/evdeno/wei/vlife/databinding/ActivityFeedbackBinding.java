/*
 * Binds the feedback layout: a back button, a feedback list, and the root exposed as main. inflate
 * loads the layout and passes its root to bind. bind finds the two children by id and throws,
 * naming the first missing one, if either is absent.
 */
package org.evdeno.wei.vlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.evdeno.wei.vlife.R;

public final class ActivityFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout backBtn;

  @NonNull
  public final RecyclerView feedbacklist;

  /**
   * Same object as rootView; no separate lookup is done for it.
   */
  @NonNull
  public final LinearLayout main;

  /**
   * Private, so only bind creates instances once both lookups have succeeded.
   */
  private ActivityFeedbackBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout backBtn,
      @NonNull RecyclerView feedbacklist, @NonNull LinearLayout main) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.feedbacklist = feedbacklist;
    this.main = main;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached manually after inflation, so bind always gets the layout root. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      id = R.id.back_btn;
      LinearLayout backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.feedbacklist;
      RecyclerView feedbacklist = ViewBindings.findChildViewById(rootView, id);
      if (feedbacklist == null) {
        break missingId;
      }

      // Here the cast comes after both lookups, so ClassCastException can arise only once backBtn
      // and feedbacklist have been found.
      LinearLayout main = (LinearLayout) rootView;

      return new ActivityFeedbackBinding((LinearLayout) rootView, backBtn, feedbacklist, main);
    }
    // If feedbacklist is missing, id holds R.id.feedbacklist and the message names it. If back_btn
    // is missing, feedbacklist is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
