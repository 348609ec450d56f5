/*
 * Holds typed references to the views of a popup layout with a title, a message, an input area,
 * and cancel and confirm rows with their labels. Every inflate path ends in bind, which finds each
 * child by id and throws on the first one that is missing. Callers therefore get either a binding
 * whose fields are all non-null or an exception, never a partial object.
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

public final class FunctionCenterPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cancelClick;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final LinearLayout confirmClick;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final LinearLayout inputView;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView titleText;

  /**
   * Only bind calls this, after every lookup has succeeded, so no argument can be null here.
   */
  private FunctionCenterPopupBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cancelClick, @NonNull TextView cancelText,
      @NonNull LinearLayout confirmClick, @NonNull TextView confirmText,
      @NonNull LinearLayout inputView, @NonNull TextView messageText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.cancelClick = cancelClick;
    this.cancelText = cancelText;
    this.confirmClick = confirmClick;
    this.confirmText = confirmText;
    this.inputView = inputView;
    this.messageText = messageText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FunctionCenterPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no parent layout parameters are generated for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FunctionCenterPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout root itself; attaching is
    // done separately so that bind gets that root either way.
    View root = inflater.inflate(R.layout.function_center_popup, parent, false);
    if (attachToParent) {
      // This throws if parent is null while attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FunctionCenterPopupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The seven lookups run in a fixed order. The first null result breaks out with id still set
    // to that view's id, and the remaining lookups are skipped.
    missingId: {
      id = R.id.cancel_click;
      LinearLayout cancelClick = ViewBindings.findChildViewById(rootView, id);
      if (cancelClick == null) {
        break missingId;
      }

      id = R.id.cancel_text;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.confirm_click;
      LinearLayout confirmClick = ViewBindings.findChildViewById(rootView, id);
      if (confirmClick == null) {
        break missingId;
      }

      id = R.id.confirm_text;
      TextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      id = R.id.input_view;
      LinearLayout inputView = ViewBindings.findChildViewById(rootView, id);
      if (inputView == null) {
        break missingId;
      }

      id = R.id.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is not looked up; it is cast, so a layout whose root is not a LinearLayout fails
      // here with ClassCastException.
      return new FunctionCenterPopupBinding((LinearLayout) rootView, cancelClick, cancelText,
          confirmClick, confirmText, inputView, messageText, titleText);
    }
    // Turns the numeric id left by the failed lookup into its resource name, so the exception
    // identifies the view, for instance message_text if only that one is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
