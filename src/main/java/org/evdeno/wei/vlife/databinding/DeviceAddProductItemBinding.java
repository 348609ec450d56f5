/*
 * Wraps the device_add_product_item layout in an object holding its ShadowLayout root, an
 * ImageView productImg and a TextView productName. The inflate overloads build the tree and pass
 * it to bind. bind finds both children by id, image first, and either constructs the object or
 * throws, naming the first id not found.
 */
package org.evdeno.wei.vlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lihang.ShadowLayout;

import org.evdeno.wei.vlife.R;

public final class DeviceAddProductItemBinding implements ViewBinding {
  @NonNull
  private final ShadowLayout rootView;

  @NonNull
  public final ImageView productImg;

  @NonNull
  public final TextView productName;

  @NonNull
  public static DeviceAddProductItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the root is returned detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceAddProductItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.device_add_product_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public ShadowLayout getRoot() {
    return rootView;
  }

  private DeviceAddProductItemBinding(@NonNull ShadowLayout rootView,
      @NonNull ImageView productImg, @NonNull TextView productName) {
    this.rootView = rootView;
    this.productImg = productImg;
    this.productName = productName;
  }

  @NonNull
  public static DeviceAddProductItemBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so the error can name the missing one.
    int id;
    // If productImg is absent, the block exits before productName is looked up, so the message
    // names R.id.productImg even when both are missing.
    missingId: {
      id = R.id.productImg;
      ImageView productImg = ViewBindings.findChildViewById(rootView, id);
      if (productImg == null) {
        break missingId;
      }

      id = R.id.productName;
      TextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the cast requires a ShadowLayout root.
      return new DeviceAddProductItemBinding((ShadowLayout) rootView, productImg, productName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
