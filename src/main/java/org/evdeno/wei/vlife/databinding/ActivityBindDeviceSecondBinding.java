/*
 * Holds typed references to the activity_bind_device_second layout: an ImageView, a ShadowLayout
 * and a TitleBar below a LinearLayout root. inflate creates the layout and passes its root to
 * bind. bind finds each child by id, stops at the first absent one with a NullPointerException
 * that names it, and otherwise calls the private constructor. getRoot and the main field both
 * return the root.
 */
package org.evdeno.wei.vlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.lihang.ShadowLayout;

import org.evdeno.wei.vlife.R;

public final class ActivityBindDeviceSecondBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBindSearch;

  /**
   * Refers to the root itself, which bind takes by cast; it is the same object getRoot returns.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final ShadowLayout slBindCancel;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public static ActivityBindDeviceSecondBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindDeviceSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created without attaching so bind can run on it either way. It is added to
    // parent only when asked, and in that case parent must be non-null.
    View root = inflater.inflate(R.layout.activity_bind_device_second, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private ActivityBindDeviceSecondBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivBindSearch, @NonNull LinearLayout main,
      @NonNull ShadowLayout slBindCancel, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.ivBindSearch = ivBindSearch;
    this.main = main;
    this.slBindCancel = slBindCancel;
    this.titleBar = titleBar;
  }

  @NonNull
  public static ActivityBindDeviceSecondBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id always holds the resource being searched, so leaving the block at any break leaves the
    // right name for the error.
    missingId: {
      id = R.id.iv_bind_search;
      ImageView ivBindSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivBindSearch == null) {
        break missingId;
      }

      // The root is not among its own children, so it is cast rather than searched, and no check
      // is needed.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.sl_bind_cancel;
      ShadowLayout slBindCancel = ViewBindings.findChildViewById(rootView, id);
      if (slBindCancel == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new ActivityBindDeviceSecondBinding((LinearLayout) rootView, ivBindSearch, main,
          slBindCancel, titleBar);
    }
    // Example: with iv_bind_search and sl_bind_cancel present but titleBar absent, id is
    // R.id.titleBar here, and the message names titleBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
