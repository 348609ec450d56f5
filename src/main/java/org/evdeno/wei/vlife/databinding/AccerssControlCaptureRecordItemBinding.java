/*
 * Ties the accerss_control_capture_record_item layout to typed fields: a LinearLayout root, the
 * picture captureImg and the text timeText. Both inflate overloads end in bind, which finds each
 * child by ID and builds the binding, or throws naming the first missing ID. The constructor is
 * private, so instances come only from inflate or bind.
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

import org.evdeno.wei.vlife.R;

/**
 * Binding for a capture record row: the captured picture and its time.
 */
public final class AccerssControlCaptureRecordItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView captureImg;

  @NonNull
  public final TextView timeText;

  private AccerssControlCaptureRecordItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView captureImg, @NonNull TextView timeText) {
    this.rootView = rootView;
    this.captureImg = captureImg;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccerssControlCaptureRecordItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccerssControlCaptureRecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, so the root is added to the parent only by the addView
    // below. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.accerss_control_capture_record_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccerssControlCaptureRecordItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id records which lookup runs, so a break out of this block leaves it holding the ID that was
    // not found.
    missingId: {
      id = R.id.captureImg;
      ImageView captureImg = ViewBindings.findChildViewById(rootView, id);
      if (captureImg == null) {
        break missingId;
      }

      id = R.id.timeText;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws.
      return new AccerssControlCaptureRecordItemBinding((LinearLayout) rootView, captureImg,
          timeText);
    }
    // getResourceName turns the failed ID into its resource name, so the exception message names
    // the view that is missing from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
