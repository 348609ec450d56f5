/*
 * Binds the views of the activity_find_pwd layout to typed fields so callers can reach them
 * without repeated lookups. Both inflate overloads end in bind, and a caller that already has an
 * inflated root can call bind directly. bind looks up seven child views by id and reuses the root
 * itself as the main field. It builds the instance only when every lookup succeeds; otherwise it
 * throws, naming the first id that was not found.
 */
package org.evdeno.wei.vlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.evdeno.wei.vlife.R;

public final class ActivityFindPwdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout backBtn;

  @NonNull
  public final EditText captcha;

  @NonNull
  public final Button findBtn;

  @NonNull
  public final Button getCodeBtn;

  @NonNull
  public final LinearLayout main;

  @NonNull
  public final EditText password1;

  @NonNull
  public final EditText password2;

  @NonNull
  public final EditText username;

  private ActivityFindPwdBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout backBtn,
      @NonNull EditText captcha, @NonNull Button findBtn, @NonNull Button getCodeBtn,
      @NonNull LinearLayout main, @NonNull EditText password1, @NonNull EditText password2,
      @NonNull EditText username) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.captcha = captcha;
    this.findBtn = findBtn;
    this.getCodeBtn = getCodeBtn;
    this.main = main;
    this.password1 = password1;
    this.password2 = password2;
    this.username = username;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFindPwdBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFindPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the parent only supplies layout params, and attaching
    // is done by hand below; a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_find_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFindPwdBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so a break leaves id on the first missing view; if
    // captcha is absent, for example, id stays R.id.captcha and the later lookups never run.
    missingId: {
      id = R.id.back_btn;
      LinearLayout backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.captcha;
      EditText captcha = ViewBindings.findChildViewById(rootView, id);
      if (captcha == null) {
        break missingId;
      }

      id = R.id.find_btn;
      Button findBtn = ViewBindings.findChildViewById(rootView, id);
      if (findBtn == null) {
        break missingId;
      }

      id = R.id.get_code_btn;
      Button getCodeBtn = ViewBindings.findChildViewById(rootView, id);
      if (getCodeBtn == null) {
        break missingId;
      }

      // findChildViewById searches only the root's descendants, so the root's own view comes from
      // this cast, which throws ClassCastException if the layout root is not a LinearLayout.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.password1;
      EditText password1 = ViewBindings.findChildViewById(rootView, id);
      if (password1 == null) {
        break missingId;
      }

      id = R.id.password2;
      EditText password2 = ViewBindings.findChildViewById(rootView, id);
      if (password2 == null) {
        break missingId;
      }

      id = R.id.username;
      EditText username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      return new ActivityFindPwdBinding((LinearLayout) rootView, backBtn, captcha, findBtn,
          getCodeBtn, main, password1, password2, username);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
