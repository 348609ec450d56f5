/*
 * Gives typed access to the smart-rule-setting layout: an input view, two ShadowLayout controls, a
 * TitleBar and the root. inflate creates the tree and hands it to bind, which checks four required
 * children in order. If any of them is missing, bind throws a NullPointerException naming the
 * first one it could not find. The main field is the root itself rather than a looked-up child, so
 * main and getRoot() return the same LinearLayout.
 */
package org.evdeno.wei.vlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.lihang.ShadowLayout;

import org.evdeno.wei.vlife.R;
import org.evdeno.wei.vlife.view.YBTitleInputView;

/** @noinspection unused*/
public final class ActivitySamrtRuleSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final YBTitleInputView accountView;

  @NonNull
  public final ShadowLayout deleteBtn;

  @NonNull
  public final ShadowLayout executionLog;

  /**
   * Same object as rootView; bind fills it by casting the root, not by an id lookup, so it can
   * never be the missing view.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final TitleBar titleBar;

  private ActivitySamrtRuleSettingBinding(@NonNull LinearLayout rootView,
      @NonNull YBTitleInputView accountView, @NonNull ShadowLayout deleteBtn,
      @NonNull ShadowLayout executionLog, @NonNull LinearLayout main, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.accountView = accountView;
    this.deleteBtn = deleteBtn;
    this.executionLog = executionLog;
    this.main = main;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySamrtRuleSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySamrtRuleSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when present, only supplies layout params here; the next step attaches the root and
    // needs parent non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_samrt_rule_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySamrtRuleSettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is updated before each lookup so the failure path reports the one that returned null;
    // e.g. a missing executionLog leaves id at R.id.executionLog.
    missingId: {
      id = R.id.accountView;
      YBTitleInputView accountView = ViewBindings.findChildViewById(rootView, id);
      if (accountView == null) {
        break missingId;
      }

      id = R.id.delete_btn;
      ShadowLayout deleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn == null) {
        break missingId;
      }

      id = R.id.executionLog;
      ShadowLayout executionLog = ViewBindings.findChildViewById(rootView, id);
      if (executionLog == null) {
        break missingId;
      }

      // id is left unchanged here, so this step cannot send control to the missing-view path.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // rootView reaches the constructor twice, once as the root and once as main.
      return new ActivitySamrtRuleSettingBinding((LinearLayout) rootView, accountView, deleteBtn,
          executionLog, main, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
