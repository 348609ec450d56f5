/*
 * Binds the device_product_item_layout layout, a LinearLayout root with an ImageView and a
 * TextView, to typed fields. Both inflate overloads build the tree and end in bind. bind needs
 * product_img and product_name to exist, in that order, before it casts the root and returns the
 * binding.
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

public final class DeviceProductItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView productImg;

  @NonNull
  public final TextView productName;

  private DeviceProductItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView productImg, @NonNull TextView productName) {
    this.rootView = rootView;
    this.productImg = productImg;
    this.productName = productName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceProductItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceProductItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false as the attach argument the parent only shapes the root's layout parameters;
    // adding the view is left to the flag, and a true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.device_product_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceProductItemLayoutBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its resource name.
    int id;
    missingId: {
      id = R.id.product_img;
      ImageView productImg = ViewBindings.findChildViewById(rootView, id);
      if (productImg == null) {
        break missingId;
      }

      id = R.id.product_name;
      TextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      // Cast last, after both children are known to exist, so a missing child is reported before a
      // root that is not a LinearLayout.
      return new DeviceProductItemLayoutBinding((LinearLayout) rootView, productImg, productName);
    }
    // id holds product_img or product_name, whichever lookup returned null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
