/*
 * Wraps the views of the lock password edit layout so callers get typed references instead of
 * looking each one up. Either inflate overload turns the layout resource into a view tree and
 * passes its root to bind, which resolves every required child by id and returns one immutable
 * holder. bind can also be called on its own for a tree inflated elsewhere. A missing child stops
 * construction with an exception naming the absent id, so any holder that exists has every field
 * set.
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

import com.hjq.bar.TitleBar;

import org.evdeno.wei.vlife.R;
import org.evdeno.wei.vlife.view.YBTitleInputView;

public final class ActivityDeviceLockEditPwdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final YBTitleInputView endView;

  /**
   * Refers to the same object as rootView, because bind casts the root itself rather than
   * searching for a child.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final YBTitleInputView nameView;

  @NonNull
  public final YBTitleInputView pwdView;

  @NonNull
  public final TextView savePwdBtn;

  @NonNull
  public final YBTitleInputView startView;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ActivityDeviceLockEditPwdBinding(@NonNull LinearLayout rootView,
      @NonNull YBTitleInputView endView, @NonNull LinearLayout main,
      @NonNull YBTitleInputView nameView, @NonNull YBTitleInputView pwdView,
      @NonNull TextView savePwdBtn, @NonNull YBTitleInputView startView,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.endView = endView;
    this.main = main;
    this.nameView = nameView;
    this.pwdView = pwdView;
    this.savePwdBtn = savePwdBtn;
    this.startView = startView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceLockEditPwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated with parent used only as the source of layout parameters, and is
   * attached afterwards by hand. When attachToParent is true, parent must not be null or addView
   * throws.
   */
  @NonNull
  public static ActivityDeviceLockEditPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_device_lock_edit_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceLockEditPwdBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is stored before each search, so breaking out of this block leaves id naming the first
    // missing child. For example, if endView is found but nameView is not, the message names the
    // nameView resource.
    missingId: {
      id = R.id.endView;
      YBTitleInputView endView = ViewBindings.findChildViewById(rootView, id);
      if (endView == null) {
        break missingId;
      }

      LinearLayout main = (LinearLayout) rootView;

      id = R.id.nameView;
      YBTitleInputView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.pwdView;
      YBTitleInputView pwdView = ViewBindings.findChildViewById(rootView, id);
      if (pwdView == null) {
        break missingId;
      }

      id = R.id.savePwdBtn;
      TextView savePwdBtn = ViewBindings.findChildViewById(rootView, id);
      if (savePwdBtn == null) {
        break missingId;
      }

      id = R.id.startView;
      YBTitleInputView startView = ViewBindings.findChildViewById(rootView, id);
      if (startView == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new ActivityDeviceLockEditPwdBinding((LinearLayout) rootView, endView, main, nameView,
          pwdView, savePwdBtn, startView, titleBar);
    }
    // getResourceName turns the numeric id into a readable package:type/entry name for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
