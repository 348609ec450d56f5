/*
 * Binds the views of the activity_input_verification_code layout to typed fields for use by
 * callers. It exposes six EditTexts named et1 to et6 plus three TextViews, a TitleBar and the root
 * as main. Both inflate overloads end in bind, which resolves ten child views in declaration
 * order. bind returns a binding only when all ten are present; otherwise it throws, naming the
 * first missing id.
 */
package org.evdeno.wei.vlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;

import org.evdeno.wei.vlife.R;

public final class ActivityInputVerificationCodeBinding implements ViewBinding {
  /**
   * This holds the same view as main; getRoot returns this field.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText et1;

  @NonNull
  public final EditText et2;

  @NonNull
  public final EditText et3;

  @NonNull
  public final EditText et4;

  @NonNull
  public final EditText et5;

  @NonNull
  public final EditText et6;

  @NonNull
  public final LinearLayout main;

  @NonNull
  public final TextView resendCodeBtn;

  @NonNull
  public final TextView tipView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView titleView;

  private ActivityInputVerificationCodeBinding(@NonNull LinearLayout rootView, @NonNull EditText et1,
      @NonNull EditText et2, @NonNull EditText et3, @NonNull EditText et4, @NonNull EditText et5,
      @NonNull EditText et6, @NonNull LinearLayout main, @NonNull TextView resendCodeBtn,
      @NonNull TextView tipView, @NonNull TitleBar titleBar, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.et1 = et1;
    this.et2 = et2;
    this.et3 = et3;
    this.et4 = et4;
    this.et5 = et5;
    this.et6 = et6;
    this.main = main;
    this.resendCodeBtn = resendCodeBtn;
    this.tipView = tipView;
    this.titleBar = titleBar;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInputVerificationCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root has no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInputVerificationCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater and attaches by hand, so a true flag with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.activity_input_verification_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInputVerificationCodeBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id before searching, so on a break the exception names the exact view that
    // failed; if et4 is missing, et1 to et3 are found, id is R.id.et4, and et5 onward are never
    // looked up.
    missingId: {
      id = R.id.et1;
      EditText et1 = ViewBindings.findChildViewById(rootView, id);
      if (et1 == null) {
        break missingId;
      }

      id = R.id.et2;
      EditText et2 = ViewBindings.findChildViewById(rootView, id);
      if (et2 == null) {
        break missingId;
      }

      id = R.id.et3;
      EditText et3 = ViewBindings.findChildViewById(rootView, id);
      if (et3 == null) {
        break missingId;
      }

      id = R.id.et4;
      EditText et4 = ViewBindings.findChildViewById(rootView, id);
      if (et4 == null) {
        break missingId;
      }

      id = R.id.et5;
      EditText et5 = ViewBindings.findChildViewById(rootView, id);
      if (et5 == null) {
        break missingId;
      }

      id = R.id.et6;
      EditText et6 = ViewBindings.findChildViewById(rootView, id);
      if (et6 == null) {
        break missingId;
      }

      // findChildViewById skips the root itself, so main is taken from the root by cast, which
      // throws ClassCastException if the root is not a LinearLayout.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.resendCodeBtn;
      TextView resendCodeBtn = ViewBindings.findChildViewById(rootView, id);
      if (resendCodeBtn == null) {
        break missingId;
      }

      id = R.id.tipView;
      TextView tipView = ViewBindings.findChildViewById(rootView, id);
      if (tipView == null) {
        break missingId;
      }

      id = R.id.titleBar;
      // TitleBar is looked up like any other view; if a view with this id exists but is not a
      // TitleBar, the implied cast throws ClassCastException rather than leading to the missing-id
      // path.
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed, with the root passed twice, as rootView and as
      // main.
      return new ActivityInputVerificationCodeBinding((LinearLayout) rootView, et1, et2, et3, et4,
          et5, et6, main, resendCodeBtn, tipView, titleBar, titleView);
    }
    // Only a break reaches this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
