/*
 * Inflates or wraps the qrcode_popup view tree and exposes its cancel and confirm containers, its
 * QR ImageView and its title TextView under a LinearLayout root. Each inflate overload calls bind.
 * bind finds the four children in a fixed order, noting each id before its lookup so a failure
 * names the absent view. Only bind calls the private constructor, so every returned binding has
 * all fields set.
 */
package org.evdeno.wei.vlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.evdeno.wei.vlife.R;

public final class QrcodePopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cancelClick;

  @NonNull
  public final LinearLayout confirmClick;

  @NonNull
  public final ImageView qrcodeImg;

  @NonNull
  public final TextView titleText;

  @NonNull
  public static QrcodePopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QrcodePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false leaves attaching to addView below, which runs before bind; with attachToParent true
    // the parent must be non-null.
    View root = inflater.inflate(R.layout.qrcode_popup, parent, false);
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

  /**
   * cancelClick and confirmClick share the LinearLayout type, so swapping them in the call from
   * bind would compile but wire each field to the other view.
   */
  private QrcodePopupBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout cancelClick,
      @NonNull LinearLayout confirmClick, @NonNull ImageView qrcodeImg,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.cancelClick = cancelClick;
    this.confirmClick = confirmClick;
    this.qrcodeImg = qrcodeImg;
    this.titleText = titleText;
  }

  @NonNull
  public static QrcodePopupBinding bind(@NonNull View rootView) {
    // Stops at the first missing view so its id can be reported.
    int id;
    missingId: {
      id = R.id.cancel_click;
      LinearLayout cancelClick = ViewBindings.findChildViewById(rootView, id);
      if (cancelClick == null) {
        break missingId;
      }

      id = R.id.confirm_click;
      LinearLayout confirmClick = ViewBindings.findChildViewById(rootView, id);
      if (confirmClick == null) {
        break missingId;
      }

      id = R.id.qrcode_img;
      ImageView qrcodeImg = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeImg == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; otherwise ClassCastException is thrown rather than
      // the missing-view error.
      return new QrcodePopupBinding((LinearLayout) rootView, cancelClick, confirmClick, qrcodeImg,
          titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
