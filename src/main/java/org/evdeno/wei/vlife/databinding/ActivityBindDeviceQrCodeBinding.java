/*
 * Holds typed references to the activity_bind_device_qr_code layout: a ShadowLayout, a Button, an
 * ImageView and a TitleBar under a LinearLayout root. inflate creates the layout and passes its
 * root to bind. bind finds the four children in a fixed order and throws a NullPointerException
 * naming the first one that is absent. A root of any type other than LinearLayout fails the cast
 * instead.
 */
package org.evdeno.wei.vlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.lihang.ShadowLayout;

import org.evdeno.wei.vlife.R;

public final class ActivityBindDeviceQrCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShadowLayout bindNext;

  @NonNull
  public final Button bindTipBtn;

  /**
   * Same object as rootView; bind fills it from the root by a cast, not by an id search.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final ImageView qrCodeImg;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public static ActivityBindDeviceQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindDeviceQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params and is attached by hand below. Passing true for
    // attachToParent with a null parent is not allowed.
    View root = inflater.inflate(R.layout.activity_bind_device_qr_code, parent, false);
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

  private ActivityBindDeviceQrCodeBinding(@NonNull LinearLayout rootView,
      @NonNull ShadowLayout bindNext, @NonNull Button bindTipBtn, @NonNull LinearLayout main,
      @NonNull ImageView qrCodeImg, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.bindNext = bindNext;
    this.bindTipBtn = bindTipBtn;
    this.main = main;
    this.qrCodeImg = qrCodeImg;
    this.titleBar = titleBar;
  }

  @NonNull
  public static ActivityBindDeviceQrCodeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Because id is reassigned before every search, a break carries the id of the first missing
    // child. If only qrCodeImg is absent, for example, the error names qrCodeImg and titleBar is
    // never looked up.
    missingId: {
      id = R.id.bind_next;
      ShadowLayout bindNext = ViewBindings.findChildViewById(rootView, id);
      if (bindNext == null) {
        break missingId;
      }

      id = R.id.bindTipBtn;
      Button bindTipBtn = ViewBindings.findChildViewById(rootView, id);
      if (bindTipBtn == null) {
        break missingId;
      }

      // The root cannot be missing, so no id is set and no check follows.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.qrCodeImg;
      ImageView qrCodeImg = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeImg == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new ActivityBindDeviceQrCodeBinding((LinearLayout) rootView, bindNext, bindTipBtn,
          main, qrCodeImg, titleBar);
    }
    // The message uses the resource name, not the raw number, so the absent view can be found in
    // the layout by its id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
