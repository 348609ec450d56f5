/*
 * Binds the user-info-change screen's views, including two YBButton instances, into an immutable
 * holder. inflate loads the layout and passes the root to bind, which looks up seven children by
 * id in field order and casts the root itself for main. The first lookup that returns null ends
 * the search and produces an exception naming that id, so a layout missing several views reports
 * only the earliest.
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
import org.evdeno.wei.vlife.view.YBButton;

public final class ActivityUserInfoChangeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final YBButton closeBtn;

  @NonNull
  public final TextView completeBtn;

  @NonNull
  public final YBButton countryBtn;

  @NonNull
  public final EditText inputView;

  @NonNull
  public final LinearLayout main;

  @NonNull
  public final TextView pwdTipView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView titleView;

  /**
   * Private: values come only from bind, which checks every argument for null before calling.
   */
  private ActivityUserInfoChangeBinding(@NonNull LinearLayout rootView,
      @NonNull YBButton closeBtn, @NonNull TextView completeBtn, @NonNull YBButton countryBtn,
      @NonNull EditText inputView, @NonNull LinearLayout main, @NonNull TextView pwdTipView,
      @NonNull TitleBar titleBar, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.completeBtn = completeBtn;
    this.countryBtn = countryBtn;
    this.inputView = inputView;
    this.main = main;
    this.pwdTipView = pwdTipView;
    this.titleBar = titleBar;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserInfoChangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserInfoChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so the returned view is the layout root. The
    // optional attach below happens before bind.
    View root = inflater.inflate(R.layout.activity_user_info_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserInfoChangeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure path can name the missing view.
    int id;
    // The generic lookup takes its type from the variable. If a view with closeBtn's id exists but
    // is another class, the assignment throws ClassCastException rather than taking the
    // missing-view path.
    missingId: {
      id = R.id.closeBtn;
      YBButton closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.completeBtn;
      TextView completeBtn = ViewBindings.findChildViewById(rootView, id);
      if (completeBtn == null) {
        break missingId;
      }

      id = R.id.countryBtn;
      YBButton countryBtn = ViewBindings.findChildViewById(rootView, id);
      if (countryBtn == null) {
        break missingId;
      }

      id = R.id.inputView;
      EditText inputView = ViewBindings.findChildViewById(rootView, id);
      if (inputView == null) {
        break missingId;
      }

      // A cast of the root rather than a lookup. id still holds inputView's id, which does no harm
      // because no break can follow before id is reassigned.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.pwdTipView;
      TextView pwdTipView = ViewBindings.findChildViewById(rootView, id);
      if (pwdTipView == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new ActivityUserInfoChangeBinding((LinearLayout) rootView, closeBtn, completeBtn,
          countryBtn, inputView, main, pwdTipView, titleBar, titleView);
    }
    // Example: if pwdTipView is absent, id holds R.id.pwdTipView and the message ends with
    // id/pwdTipView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
