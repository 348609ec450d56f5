/*
 * Binds R.layout.activity_device_ble_scan, whose root is a RelativeLayout. inflate builds the tree
 * and bind fetches againScan, productName, scanTip and titleBar from it, storing them with the
 * root in final fields. A miss on any of the four ends in a NullPointerException that names the
 * absent id, rather than in a partly filled holder.
 */
package org.evdeno.wei.vlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.lihang.ShadowLayout;

import org.evdeno.wei.vlife.R;

public final class ActivityDeviceBleScanBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ShadowLayout againScan;

  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final TextView productName;

  @NonNull
  public final TextView scanTip;

  @NonNull
  public final TitleBar titleBar;

  private ActivityDeviceBleScanBinding(@NonNull RelativeLayout rootView,
      @NonNull ShadowLayout againScan, @NonNull RelativeLayout main,
      @NonNull TextView productName, @NonNull TextView scanTip, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.againScan = againScan;
    this.main = main;
    this.productName = productName;
    this.scanTip = scanTip;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceBleScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceBleScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters during inflation. Attaching is done
    // by the explicit addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_device_ble_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceBleScanBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The ids are written as in the layout resource, for example again_scan, and fill camelCase
      // fields such as againScan. A failure message shows the resource form of the id, not the
      // field name.
      id = R.id.again_scan;
      ShadowLayout againScan = ViewBindings.findChildViewById(rootView, id);
      if (againScan == null) {
        break missingId;
      }

      // The root doubles as main; a root that is not a RelativeLayout throws ClassCastException
      // here, after againScan was found.
      RelativeLayout main = (RelativeLayout) rootView;

      id = R.id.product_name;
      TextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.scan_tip;
      TextView scanTip = ViewBindings.findChildViewById(rootView, id);
      if (scanTip == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new ActivityDeviceBleScanBinding((RelativeLayout) rootView, againScan, main,
          productName, scanTip, titleBar);
    }
    // Runs only after a break, with id left on the view that was absent; it is turned into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
