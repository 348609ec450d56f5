/*
 * Maps the activity_device_gateway layout onto typed fields: a device image, the sub-device list,
 * a ShadowLayout, the refresh layout, the title bar and two text views. inflate creates the views
 * and passes the root to bind. bind checks seven child ids in a fixed order and stops at the first
 * one it cannot find. If every check passes, it casts the root to LinearLayout and returns one
 * binding that holds all the views. Callers then read the public fields, which never change after
 * construction.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.lihang.ShadowLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.evdeno.wei.vlife.R;

public final class ActivityDeviceGatewayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDevice;

  @NonNull
  public final LinearLayout main;

  @NonNull
  public final RecyclerView rvSubDevice;

  @NonNull
  public final ShadowLayout slBindDevice;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView txDeviceCount;

  @NonNull
  public final TextView txDeviceSn;

  private ActivityDeviceGatewayBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivDevice,
      @NonNull LinearLayout main, @NonNull RecyclerView rvSubDevice,
      @NonNull ShadowLayout slBindDevice, @NonNull SmartRefreshLayout smartRefreshLayout,
      @NonNull TitleBar titleBar, @NonNull TextView txDeviceCount, @NonNull TextView txDeviceSn) {
    this.rootView = rootView;
    this.ivDevice = ivDevice;
    this.main = main;
    this.rvSubDevice = rvSubDevice;
    this.slBindDevice = slBindDevice;
    this.smartRefreshLayout = smartRefreshLayout;
    this.titleBar = titleBar;
    this.txDeviceCount = txDeviceCount;
    this.txDeviceSn = txDeviceSn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceGatewayBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root has no container layout params until someone adds
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceGatewayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is not attached during inflation; it is added by hand only when asked. A null
    // parent combined with attachToParent true throws in addView.
    View root = inflater.inflate(R.layout.activity_device_gateway, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceGatewayBinding bind(@NonNull View rootView) {
    // Look up each required child view; break out with the id of the first missing one.
    int id;
    missingId: {
      // This check comes before the root cast. A root that is not a LinearLayout but also lacks
      // iv_device therefore fails with the missing-view NullPointerException, not
      // ClassCastException.
      id = R.id.iv_device;
      ImageView ivDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivDevice == null) {
        break missingId;
      }

      // Unchecked cast: once iv_device is found, a root of any other type throws
      // ClassCastException here.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.rv_sub_device;
      RecyclerView rvSubDevice = ViewBindings.findChildViewById(rootView, id);
      if (rvSubDevice == null) {
        break missingId;
      }

      id = R.id.sl_bind_device;
      ShadowLayout slBindDevice = ViewBindings.findChildViewById(rootView, id);
      if (slBindDevice == null) {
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

      // Order decides the report: if tx_device_count and tx_device_sn are both absent, only
      // tx_device_count is named.
      id = R.id.tx_device_count;
      TextView txDeviceCount = ViewBindings.findChildViewById(rootView, id);
      if (txDeviceCount == null) {
        break missingId;
      }

      id = R.id.tx_device_sn;
      TextView txDeviceSn = ViewBindings.findChildViewById(rootView, id);
      if (txDeviceSn == null) {
        break missingId;
      }

      // rootView is cast again and passed as both rootView and main, so the two fields are always
      // the same view.
      return new ActivityDeviceGatewayBinding((LinearLayout) rootView, ivDevice, main, rvSubDevice,
          slBindDevice, smartRefreshLayout, titleBar, txDeviceCount, txDeviceSn);
    }
    // id still holds the value set just before the failing lookup, so the message names exactly
    // one missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
