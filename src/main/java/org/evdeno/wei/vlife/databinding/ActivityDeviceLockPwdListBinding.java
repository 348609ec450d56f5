/*
 * Gives typed access to the lock password list screen: a ShadowLayout add control, a
 * SmartRefreshLayout, the RecyclerView list and the title bar. inflate builds the tree and
 * forwards its root to bind. bind finds each child by id in a fixed order and throws on the first
 * one that is absent, so a returned holder never carries a null field.
 */
package org.evdeno.wei.vlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.lihang.ShadowLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.evdeno.wei.vlife.R;

public final class ActivityDeviceLockPwdListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShadowLayout addPwdBtn;

  @NonNull
  public final LinearLayout main;

  @NonNull
  public final RecyclerView pwdListView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Only bind calls this, after every lookup has succeeded.
   */
  private ActivityDeviceLockPwdListBinding(@NonNull LinearLayout rootView,
      @NonNull ShadowLayout addPwdBtn, @NonNull LinearLayout main,
      @NonNull RecyclerView pwdListView, @NonNull SmartRefreshLayout smartRefreshLayout,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.addPwdBtn = addPwdBtn;
    this.main = main;
    this.pwdListView = pwdListView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The single-argument form inflates with no parent and leaves the tree detached, so the root
   * gets no parent-derived layout parameters.
   */
  @NonNull
  public static ActivityDeviceLockPwdListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceLockPwdListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_device_lock_pwd_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceLockPwdListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order addPwdBtn, pwdListView, smartRefreshLayout, titleBar, and the first
    // null breaks out with id still holding that child's id. So if both the list and the refresh
    // layout are absent, only pwdListView is reported.
    missingId: {
      id = R.id.addPwdBtn;
      ShadowLayout addPwdBtn = ViewBindings.findChildViewById(rootView, id);
      if (addPwdBtn == null) {
        break missingId;
      }

      // The root doubles as the main field; this cast fails with a ClassCastException if the
      // layout's root is not a LinearLayout.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.pwdListView;
      RecyclerView pwdListView = ViewBindings.findChildViewById(rootView, id);
      if (pwdListView == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new ActivityDeviceLockPwdListBinding((LinearLayout) rootView, addPwdBtn, main,
          pwdListView, smartRefreshLayout, titleBar);
    }
    // Builds a readable resource name from the numeric id and throws it as a NullPointerException,
    // matching the non-null contract of every field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
