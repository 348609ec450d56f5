/*
 * Holds typed references to the views of the activity_login layout, so callers can reach them
 * without repeated id lookups. Either inflate overload builds the layout and passes its root to
 * bind. bind can also take a tree that already exists: it finds each required child by id in a
 * fixed order and hands them all to the private constructor. Every field is final and set once, so
 * a binding always reflects the tree it was built from. If any child is absent, bind throws and no
 * binding is made.
 */
package org.evdeno.wei.vlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.evdeno.wei.vlife.R;
import org.evdeno.wei.vlife.view.YBButton;

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * This is the same object bind received, cast to the scroll view type, and getRoot returns it.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageButton agreementBtn;

  @NonNull
  public final YBButton closeBtn;

  @NonNull
  public final YBButton countryBtn;

  @NonNull
  public final TextView findPwd;

  @NonNull
  public final ImageView googleBtn;

  @NonNull
  public final Button loginBtn;

  @NonNull
  public final TextView loginTip;

  @NonNull
  public final TextView loginType;

  @NonNull
  public final EditText pwdOrCode;

  @NonNull
  public final YBButton pwdVisibilityBtn;

  @NonNull
  public final TextView registerBtn;

  @NonNull
  public final YBButton rememberPwd;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final EditText username;

  @NonNull
  public final ImageView wechatBtn;

  /**
   * Private, so instances come only from bind, which has already rejected every null view.
   */
  private ActivityLoginBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageButton agreementBtn, @NonNull YBButton closeBtn, @NonNull YBButton countryBtn,
      @NonNull TextView findPwd, @NonNull ImageView googleBtn, @NonNull Button loginBtn,
      @NonNull TextView loginTip, @NonNull TextView loginType, @NonNull EditText pwdOrCode,
      @NonNull YBButton pwdVisibilityBtn, @NonNull TextView registerBtn,
      @NonNull YBButton rememberPwd, @NonNull TextView tvAgreement, @NonNull EditText username,
      @NonNull ImageView wechatBtn) {
    this.rootView = rootView;
    this.agreementBtn = agreementBtn;
    this.closeBtn = closeBtn;
    this.countryBtn = countryBtn;
    this.findPwd = findPwd;
    this.googleBtn = googleBtn;
    this.loginBtn = loginBtn;
    this.loginTip = loginTip;
    this.loginType = loginType;
    this.pwdOrCode = pwdOrCode;
    this.pwdVisibilityBtn = pwdVisibilityBtn;
    this.registerBtn = registerBtn;
    this.rememberPwd = rememberPwd;
    this.tvAgreement = tvAgreement;
    this.username = username;
    this.wechatBtn = wechatBtn;
  }

  /**
   * This override narrows ViewBinding's View return type to NestedScrollView, so callers need no
   * cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // There is no parent for layout params and nothing is attached, so the caller must add getRoot
    // to a container or window itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // the parent. A non-null parent is still used to build that root's layout params.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    // If attachToParent is true and parent is null, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, and the block is left on the first null, so afterwards id
    // names exactly the missing view. For example, if agreementBtn is found but closeBtn is not,
    // id stays R.id.closeBtn, and countryBtn onward are never searched.
    missingId: {
      id = R.id.agreementBtn;
      // findChildViewById returns null when nothing under rootView has the id. A view of another
      // class with this id fails with ClassCastException at this assignment instead of reaching
      // the null check.
      ImageButton agreementBtn = ViewBindings.findChildViewById(rootView, id);
      if (agreementBtn == null) {
        break missingId;
      }

      id = R.id.closeBtn;
      YBButton closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.countryBtn;
      YBButton countryBtn = ViewBindings.findChildViewById(rootView, id);
      if (countryBtn == null) {
        break missingId;
      }

      id = R.id.find_pwd;
      TextView findPwd = ViewBindings.findChildViewById(rootView, id);
      if (findPwd == null) {
        break missingId;
      }

      id = R.id.googleBtn;
      ImageView googleBtn = ViewBindings.findChildViewById(rootView, id);
      if (googleBtn == null) {
        break missingId;
      }

      id = R.id.login_btn;
      Button loginBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginBtn == null) {
        break missingId;
      }

      id = R.id.login_tip;
      TextView loginTip = ViewBindings.findChildViewById(rootView, id);
      if (loginTip == null) {
        break missingId;
      }

      id = R.id.login_type;
      TextView loginType = ViewBindings.findChildViewById(rootView, id);
      if (loginType == null) {
        break missingId;
      }

      id = R.id.pwd_or_code;
      EditText pwdOrCode = ViewBindings.findChildViewById(rootView, id);
      if (pwdOrCode == null) {
        break missingId;
      }

      id = R.id.pwdVisibilityBtn;
      YBButton pwdVisibilityBtn = ViewBindings.findChildViewById(rootView, id);
      if (pwdVisibilityBtn == null) {
        break missingId;
      }

      id = R.id.register_btn;
      TextView registerBtn = ViewBindings.findChildViewById(rootView, id);
      if (registerBtn == null) {
        break missingId;
      }

      id = R.id.remember_pwd;
      YBButton rememberPwd = ViewBindings.findChildViewById(rootView, id);
      if (rememberPwd == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.username;
      EditText username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      id = R.id.wechatBtn;
      ImageView wechatBtn = ViewBindings.findChildViewById(rootView, id);
      if (wechatBtn == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeed. The root is cast last, so a root that is
      // not a NestedScrollView is reported only after every child was found.
      return new ActivityLoginBinding((NestedScrollView) rootView, agreementBtn, closeBtn,
          countryBtn, findPwd, googleBtn, loginBtn, loginTip, loginType, pwdOrCode,
          pwdVisibilityBtn, registerBtn, rememberPwd, tvAgreement, username, wechatBtn);
    }
    // getResourceName turns the numeric id into its full resource name, so the message reads as a
    // name rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // This is an unchecked exception, so callers of bind and inflate get no compile-time prompt to
    // handle it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
