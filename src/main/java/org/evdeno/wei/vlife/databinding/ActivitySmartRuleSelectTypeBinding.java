/*
 * Binds the activity_smart_rule_select_type layout, whose root is a RelativeLayout, to typed
 * fields: two YBTitleInputView views, a ShadowLayout and a TitleBar besides the root. Either
 * inflate overload inflates the layout and passes its root to bind. bind resolves bottom_view,
 * confirm_View, titleBar and top_view in that order and throws a NullPointerException naming the
 * first one that is absent.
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

public final class ActivitySmartRuleSelectTypeBinding implements ViewBinding {
  /**
   * The root type here is RelativeLayout, matching the layout root, and main refers to this same
   * view.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final YBTitleInputView bottomView;

  @NonNull
  public final ShadowLayout confirmView;

  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final YBTitleInputView topView;

  private ActivitySmartRuleSelectTypeBinding(@NonNull RelativeLayout rootView,
      @NonNull YBTitleInputView bottomView, @NonNull ShadowLayout confirmView,
      @NonNull RelativeLayout main, @NonNull TitleBar titleBar,
      @NonNull YBTitleInputView topView) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.confirmView = confirmView;
    this.main = main;
    this.titleBar = titleBar;
    this.topView = topView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySmartRuleSelectTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params during inflation. Attachment happens through addView,
   * so passing true with a null parent fails there.
   */
  @NonNull
  public static ActivitySmartRuleSelectTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_smart_rule_select_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySmartRuleSelectTypeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.bottom_view;
      YBTitleInputView bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.confirm_View;
      ShadowLayout confirmView = ViewBindings.findChildViewById(rootView, id);
      if (confirmView == null) {
        break missingId;
      }

      // This cast sits between the confirm_View and titleBar lookups. A root that is not a
      // RelativeLayout therefore throws ClassCastException only once bottom_view and confirm_View
      // have both been found.
      RelativeLayout main = (RelativeLayout) rootView;

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.top_view;
      YBTitleInputView topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      return new ActivitySmartRuleSelectTypeBinding((RelativeLayout) rootView, bottomView,
          confirmView, main, titleBar, topView);
    }
    // If confirm_View is missing, id still holds R.id.confirm_View, so the message ends with
    // id/confirm_View in its package-qualified form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
