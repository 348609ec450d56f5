/*
 * Binds the alert_input_view layout to its LinearLayout root, three LinearLayout children and one
 * TextView. inflate delegates to bind, which finds the children in field order and constructs the
 * binding only when all are present. If any is missing, bind throws a NullPointerException that
 * names the first missing id.
 */
package org.evdeno.wei.vlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.evdeno.wei.vlife.R;

public final class AlertInputViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The three LinearLayout fields are plain containers as far as this class goes; the binding
   * attaches no listeners, so any click handling belongs to the caller.
   */
  @NonNull
  public final LinearLayout cancelClick;

  @NonNull
  public final LinearLayout confirmClick;

  @NonNull
  public final LinearLayout inputView;

  @NonNull
  public final TextView titleText;

  private AlertInputViewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout cancelClick,
      @NonNull LinearLayout confirmClick, @NonNull LinearLayout inputView,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.cancelClick = cancelClick;
    this.confirmClick = confirmClick;
    this.inputView = inputView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertInputViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertInputViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only supplies LayoutParams here; the returned view is the layout's own
    // root, and attaching is done separately below.
    View root = inflater.inflate(R.layout.alert_input_view, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView, before bind
    // runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertInputViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.cancel_click;
      LinearLayout cancelClick = ViewBindings.findChildViewById(rootView, id);
      if (cancelClick == null) {
        break missingId;
      }

      id = R.id.confirm_click;
      LinearLayout confirmClick = ViewBindings.findChildViewById(rootView, id);
      if (confirmClick == null) {
        break missingId;
      }

      id = R.id.input_view;
      // input_view is declared as a LinearLayout, so a view of another class under that id fails
      // with ClassCastException at this assignment instead of with the missing-id message.
      LinearLayout inputView = ViewBindings.findChildViewById(rootView, id);
      if (inputView == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new AlertInputViewBinding((LinearLayout) rootView, cancelClick, confirmClick,
          inputView, titleText);
    }
    // id names whichever of cancel_click, confirm_click, input_view or title_text was searched
    // last; the ids after it were never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
