/*
 * Binds the registration layout to typed references for its twenty children. inflate turns the
 * layout resource into a view tree and passes it to bind; callers with an existing tree call bind
 * directly. bind looks up the children by id in a fixed order, stops at the first one not found,
 * and only builds an instance when all are present. The LinearLayout root is exposed both through
 * getRoot and through main, which point to the same object. A missing child ends in a
 * NullPointerException that names its resource.
 */
package org.evdeno.wei.vlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.lihang.ShadowLayout;

import org.evdeno.wei.vlife.R;
import org.evdeno.wei.vlife.view.YBButton;

/**
 * 注册界面
 *
 */
public final class ActivityRegisterBinding implements ViewBinding {
  /**
   * Root of the tree handed to bind; the same cast root is stored in main.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText captcha;

  @NonNull
  public final YBButton closeBtn;

  @NonNull
  public final YBButton countryBtn;

  @NonNull
  public final YBButton emailCloseBtn;

  @NonNull
  public final YBButton emailRegister;

  @NonNull
  public final EditText emailText;

  @NonNull
  public final ShadowLayout emailView;

  @NonNull
  public final ShadowLayout getCodeBtn;

  @NonNull
  public final TextView getCodeText;

  @NonNull
  public final TextView loginTip;

  /**
   * Not looked up by id: bind takes the root view itself, so this field and getRoot return one
   * object.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final EditText password1;

  @NonNull
  public final EditText password2;

  @NonNull
  public final YBButton phoneRegister;

  @NonNull
  public final ShadowLayout phoneView;

  @NonNull
  public final YBButton pwd1VisibilityBtn;

  @NonNull
  public final YBButton pwd2VisibilityBtn;

  @NonNull
  public final Button registerBtn;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final EditText username;

  /**
   * Arguments are positional and many share a type (seven YBButton, five EditText, three
   * ShadowLayout), so bind's call must list them in exactly this order or views land in the wrong
   * fields with no compile error.
   */
  private ActivityRegisterBinding(@NonNull LinearLayout rootView, @NonNull EditText captcha,
      @NonNull YBButton closeBtn, @NonNull YBButton countryBtn, @NonNull YBButton emailCloseBtn,
      @NonNull YBButton emailRegister, @NonNull EditText emailText,
      @NonNull ShadowLayout emailView, @NonNull ShadowLayout getCodeBtn,
      @NonNull TextView getCodeText, @NonNull TextView loginTip, @NonNull LinearLayout main,
      @NonNull EditText password1, @NonNull EditText password2, @NonNull YBButton phoneRegister,
      @NonNull ShadowLayout phoneView, @NonNull YBButton pwd1VisibilityBtn,
      @NonNull YBButton pwd2VisibilityBtn, @NonNull Button registerBtn,
      @NonNull TitleBar titleBar, @NonNull EditText username) {
    this.rootView = rootView;
    this.captcha = captcha;
    this.closeBtn = closeBtn;
    this.countryBtn = countryBtn;
    this.emailCloseBtn = emailCloseBtn;
    this.emailRegister = emailRegister;
    this.emailText = emailText;
    this.emailView = emailView;
    this.getCodeBtn = getCodeBtn;
    this.getCodeText = getCodeText;
    this.loginTip = loginTip;
    this.main = main;
    this.password1 = password1;
    this.password2 = password2;
    this.phoneRegister = phoneRegister;
    this.phoneView = phoneView;
    this.pwd1VisibilityBtn = pwd1VisibilityBtn;
    this.pwd2VisibilityBtn = pwd2VisibilityBtn;
    this.registerBtn = registerBtn;
    this.titleBar = titleBar;
    this.username = username;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the tree gets no layout params from a container and is
    // attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, because with true the inflater returns the parent
    // and bind would then search the wrong root.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id before searching, and any null breaks out here, so after the block
    // id names the first child not found; the order is captcha through username as written.
    missingId: {
      id = R.id.captcha;
      EditText captcha = ViewBindings.findChildViewById(rootView, id);
      if (captcha == null) {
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

      id = R.id.emailCloseBtn;
      YBButton emailCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (emailCloseBtn == null) {
        break missingId;
      }

      id = R.id.emailRegister;
      YBButton emailRegister = ViewBindings.findChildViewById(rootView, id);
      if (emailRegister == null) {
        break missingId;
      }

      id = R.id.emailText;
      EditText emailText = ViewBindings.findChildViewById(rootView, id);
      if (emailText == null) {
        break missingId;
      }

      id = R.id.emailView;
      ShadowLayout emailView = ViewBindings.findChildViewById(rootView, id);
      if (emailView == null) {
        break missingId;
      }

      id = R.id.get_code_btn;
      ShadowLayout getCodeBtn = ViewBindings.findChildViewById(rootView, id);
      if (getCodeBtn == null) {
        break missingId;
      }

      id = R.id.get_code_text;
      TextView getCodeText = ViewBindings.findChildViewById(rootView, id);
      if (getCodeText == null) {
        break missingId;
      }

      id = R.id.login_tip;
      TextView loginTip = ViewBindings.findChildViewById(rootView, id);
      if (loginTip == null) {
        break missingId;
      }

      // This step sets no id, so a root that is not a LinearLayout fails this cast with a
      // ClassCastException while id still holds R.id.login_tip.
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

      id = R.id.phoneRegister;
      YBButton phoneRegister = ViewBindings.findChildViewById(rootView, id);
      if (phoneRegister == null) {
        break missingId;
      }

      id = R.id.phoneView;
      ShadowLayout phoneView = ViewBindings.findChildViewById(rootView, id);
      if (phoneView == null) {
        break missingId;
      }

      id = R.id.pwd1VisibilityBtn;
      YBButton pwd1VisibilityBtn = ViewBindings.findChildViewById(rootView, id);
      if (pwd1VisibilityBtn == null) {
        break missingId;
      }

      id = R.id.pwd2VisibilityBtn;
      YBButton pwd2VisibilityBtn = ViewBindings.findChildViewById(rootView, id);
      if (pwd2VisibilityBtn == null) {
        break missingId;
      }

      id = R.id.register_btn;
      Button registerBtn = ViewBindings.findChildViewById(rootView, id);
      if (registerBtn == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.username;
      EditText username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      // Reached only when all nineteen looked-up children are non-null, which keeps the
      // constructor's @NonNull arguments true.
      return new ActivityRegisterBinding((LinearLayout) rootView, captcha, closeBtn, countryBtn,
          emailCloseBtn, emailRegister, emailText, emailView, getCodeBtn, getCodeText, loginTip,
          main, password1, password2, phoneRegister, phoneView, pwd1VisibilityBtn,
          pwd2VisibilityBtn, registerBtn, titleBar, username);
    }
    // Example: if password1 exists but password2 does not, the break happens with id equal to
    // R.id.password2, so the message ends with id/password2 and no later child such as username is
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
