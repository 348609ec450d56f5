/*
 * Binds the settings screen layout to typed references for its children. inflate builds the tree
 * from the layout resource and hands it to bind, which can also be called on an existing tree.
 * bind looks up each child by id and only then calls the private constructor. The RelativeLayout
 * root is exposed twice, through getRoot and the public field main.
 */
package org.evdeno.wei.vlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.lihang.ShadowLayout;

import org.evdeno.wei.vlife.R;
import org.evdeno.wei.vlife.view.YBTitleInputView;

/**
 * 设置<br>
 *
 */
public final class ActivityMineSettingBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; bind passes the same cast root for this and for
   * main.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final YBTitleInputView accountView;

  @NonNull
  public final RadioButton debug;

  @NonNull
  public final RadioGroup environment;

  @NonNull
  public final LinearLayout environmentContainer;

  @NonNull
  public final YBTitleInputView infoView;

  @NonNull
  public final ShadowLayout logoutBtn;

  /**
   * Not looked up by id: bind uses the root view itself, so this field and getRoot return one
   * object.
   */
  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final YBTitleInputView protocolView;

  @NonNull
  public final RadioButton release;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final ShadowLayout view1;

  @NonNull
  public final ShadowLayout view2;

  /**
   * Positional arguments that share types (three YBTitleInputView, three ShadowLayout) must be
   * passed by bind in exactly this order, or views land in the wrong fields with no compile error.
   */
  private ActivityMineSettingBinding(@NonNull RelativeLayout rootView,
      @NonNull YBTitleInputView accountView, @NonNull RadioButton debug,
      @NonNull RadioGroup environment, @NonNull LinearLayout environmentContainer,
      @NonNull YBTitleInputView infoView, @NonNull ShadowLayout logoutBtn,
      @NonNull RelativeLayout main, @NonNull YBTitleInputView protocolView,
      @NonNull RadioButton release, @NonNull TitleBar titleBar, @NonNull ShadowLayout view1,
      @NonNull ShadowLayout view2) {
    this.rootView = rootView;
    this.accountView = accountView;
    this.debug = debug;
    this.environment = environment;
    this.environmentContainer = environmentContainer;
    this.infoView = infoView;
    this.logoutBtn = logoutBtn;
    this.main = main;
    this.protocolView = protocolView;
    this.release = release;
    this.titleBar = titleBar;
    this.view1 = view1;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMineSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the new tree gets no layout params from a container and is
    // attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMineSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, because with true the inflater returns the
    // parent instead of the layout's own root, which bind needs.
    View root = inflater.inflate(R.layout.activity_mine_setting, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMineSettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups run in this order and the first null breaks out, so only the first missing id is
    // reported even when several are absent.
    missingId: {
      id = R.id.accountView;
      YBTitleInputView accountView = ViewBindings.findChildViewById(rootView, id);
      if (accountView == null) {
        break missingId;
      }

      id = R.id.debug;
      RadioButton debug = ViewBindings.findChildViewById(rootView, id);
      if (debug == null) {
        break missingId;
      }

      id = R.id.environment;
      RadioGroup environment = ViewBindings.findChildViewById(rootView, id);
      if (environment == null) {
        break missingId;
      }

      id = R.id.environment_container;
      LinearLayout environmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (environmentContainer == null) {
        break missingId;
      }

      id = R.id.infoView;
      YBTitleInputView infoView = ViewBindings.findChildViewById(rootView, id);
      if (infoView == null) {
        break missingId;
      }

      id = R.id.logoutBtn;
      ShadowLayout logoutBtn = ViewBindings.findChildViewById(rootView, id);
      if (logoutBtn == null) {
        break missingId;
      }

      // id is not updated here, so a root that is not a RelativeLayout fails this cast with a
      // ClassCastException, not the missing-view error.
      RelativeLayout main = (RelativeLayout) rootView;

      id = R.id.protocolView;
      YBTitleInputView protocolView = ViewBindings.findChildViewById(rootView, id);
      if (protocolView == null) {
        break missingId;
      }

      id = R.id.release;
      RadioButton release = ViewBindings.findChildViewById(rootView, id);
      if (release == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.view1;
      ShadowLayout view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      ShadowLayout view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      return new ActivityMineSettingBinding((RelativeLayout) rootView, accountView, debug,
          environment, environmentContainer, infoView, logoutBtn, main, protocolView, release,
          titleBar, view1, view2);
    }
    // Reached only through a break: if accountView exists but debug does not, id still holds
    // R.id.debug and the message names a resource ending in id/debug.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
