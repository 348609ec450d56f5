/*
 * Binds the activity_mine_safa_account layout: two shadow containers, three YBTitleInputView rows,
 * a title bar, and the root itself exposed a second time as main. inflate builds the tree and
 * calls bind, which looks up six children by id. bind then either returns a binding with every
 * field set or throws for the first child it could not find.
 */
package org.evdeno.wei.vlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.lihang.ShadowLayout;

import org.evdeno.wei.vlife.R;
import org.evdeno.wei.vlife.view.YBTitleInputView;

public final class ActivityMineSafaAccountBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ShadowLayout accountView;

  @NonNull
  public final YBTitleInputView changePwdView;

  @NonNull
  public final YBTitleInputView emailView;

  /**
   * main and rootView are the same object, since bind assigns main from rootView rather than from
   * a lookup.
   */
  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final YBTitleInputView phoneView;

  @NonNull
  public final ShadowLayout signOutBtn;

  @NonNull
  public final TitleBar titleBar;

  private ActivityMineSafaAccountBinding(@NonNull RelativeLayout rootView,
      @NonNull ShadowLayout accountView, @NonNull YBTitleInputView changePwdView,
      @NonNull YBTitleInputView emailView, @NonNull RelativeLayout main,
      @NonNull YBTitleInputView phoneView, @NonNull ShadowLayout signOutBtn,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.accountView = accountView;
    this.changePwdView = changePwdView;
    this.emailView = emailView;
    this.main = main;
    this.phoneView = phoneView;
    this.signOutBtn = signOutBtn;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMineSafaAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMineSafaAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so root is the layout's own root. A non-null
    // parent still supplies its layout params.
    View root = inflater.inflate(R.layout.activity_mine_safa_account, parent, false);
    // If attachToParent is true and parent is null, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMineSafaAccountBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is overwritten before each search, so after a break it names the first missing child. For
    // example, a layout lacking emailView leaves id at R.id.emailView, and phoneView, signOutBtn
    // and titleBar are never searched.
    missingId: {
      id = R.id.accountView;
      ShadowLayout accountView = ViewBindings.findChildViewById(rootView, id);
      if (accountView == null) {
        break missingId;
      }

      id = R.id.change_pwd_view;
      YBTitleInputView changePwdView = ViewBindings.findChildViewById(rootView, id);
      if (changePwdView == null) {
        break missingId;
      }

      id = R.id.emailView;
      YBTitleInputView emailView = ViewBindings.findChildViewById(rootView, id);
      if (emailView == null) {
        break missingId;
      }

      // The root is cast here, between lookups, so a root that is not a RelativeLayout throws
      // ClassCastException before phoneView is searched, unlike the final cast below.
      RelativeLayout main = (RelativeLayout) rootView;

      id = R.id.phoneView;
      YBTitleInputView phoneView = ViewBindings.findChildViewById(rootView, id);
      if (phoneView == null) {
        break missingId;
      }

      id = R.id.signOutBtn;
      ShadowLayout signOutBtn = ViewBindings.findChildViewById(rootView, id);
      if (signOutBtn == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // rootView is cast again for the root field; by this point the earlier cast has already
      // succeeded, so this one cannot fail.
      return new ActivityMineSafaAccountBinding((RelativeLayout) rootView, accountView,
          changePwdView, emailView, main, phoneView, signOutBtn, titleBar);
    }
    // The numeric id is turned into its resource name so the exception text identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
