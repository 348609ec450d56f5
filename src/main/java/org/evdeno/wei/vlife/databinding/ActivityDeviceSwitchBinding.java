/*
 * Binds the activity_device_switch layout, whose root is a RelativeLayout. inflate builds the tree
 * and hands its root to bind. bind looks up each required child by its camelCase id and throws
 * NullPointerException naming the first one not found. Otherwise it constructs the binding, with
 * the root also serving as the main field. The fields are public and final, so callers read the
 * child views directly and the binding never changes after construction.
 */
package org.evdeno.wei.vlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;

import org.evdeno.wei.vlife.R;
import org.evdeno.wei.vlife.view.DeviceInfoView;
import org.evdeno.wei.vlife.view.YBButton;

/**
 * Constructed only by bind, so every field of a returned instance is non-null.
 */
public final class ActivityDeviceSwitchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final YBButton allCloseBtn;

  @NonNull
  public final YBButton allOpenBtn;

  @NonNull
  public final LinearLayout bottomView;

  @NonNull
  public final TextView closeTip;

  @NonNull
  public final ImageButton closeTipBtn;

  @NonNull
  public final DeviceInfoView deviceInfoView;

  @NonNull
  public final ImageView deviceStatusImg;

  @NonNull
  public final YBButton downBtn;

  /**
   * Not looked up: bind assigns the root itself, so main is the same RelativeLayout that getRoot()
   * returns.
   */
  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final RecyclerView switchStatusList;

  @NonNull
  public final YBButton timingBtn;

  @NonNull
  public final CardView tipView;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Four parameters are YBButton, so swapping two of them at the call in bind would compile but
   * bind the wrong buttons; the argument order there must match this list.
   */
  private ActivityDeviceSwitchBinding(@NonNull RelativeLayout rootView,
      @NonNull YBButton allCloseBtn, @NonNull YBButton allOpenBtn,
      @NonNull LinearLayout bottomView, @NonNull TextView closeTip,
      @NonNull ImageButton closeTipBtn, @NonNull DeviceInfoView deviceInfoView,
      @NonNull ImageView deviceStatusImg, @NonNull YBButton downBtn,
      @NonNull RelativeLayout main, @NonNull RecyclerView switchStatusList,
      @NonNull YBButton timingBtn, @NonNull CardView tipView, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.allCloseBtn = allCloseBtn;
    this.allOpenBtn = allOpenBtn;
    this.bottomView = bottomView;
    this.closeTip = closeTip;
    this.closeTipBtn = closeTipBtn;
    this.deviceInfoView = deviceInfoView;
    this.deviceStatusImg = deviceStatusImg;
    this.downBtn = downBtn;
    this.main = main;
    this.switchStatusList = switchStatusList;
    this.timingBtn = timingBtn;
    this.tipView = tipView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated root instead of parent; when attachToParent is true,
    // addView attaches it and requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_device_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attachment, so a failed lookup throws while the root already sits in parent.
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceSwitchBinding bind(@NonNull View rootView) {
    // Leaving the labeled block reports the id of the first view that was not found.
    int id;
    // Lookups follow field name order, so with both closeTip and tipView absent the message names
    // closeTip.
    missingId: {
      id = R.id.allCloseBtn;
      // findChildViewById returns null rather than throwing when the id is not under rootView, and
      // that null is what sends control to the break.
      YBButton allCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (allCloseBtn == null) {
        break missingId;
      }

      id = R.id.allOpenBtn;
      YBButton allOpenBtn = ViewBindings.findChildViewById(rootView, id);
      if (allOpenBtn == null) {
        break missingId;
      }

      id = R.id.bottomView;
      LinearLayout bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.closeTip;
      TextView closeTip = ViewBindings.findChildViewById(rootView, id);
      if (closeTip == null) {
        break missingId;
      }

      id = R.id.closeTipBtn;
      ImageButton closeTipBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeTipBtn == null) {
        break missingId;
      }

      id = R.id.deviceInfoView;
      DeviceInfoView deviceInfoView = ViewBindings.findChildViewById(rootView, id);
      if (deviceInfoView == null) {
        break missingId;
      }

      id = R.id.deviceStatusImg;
      ImageView deviceStatusImg = ViewBindings.findChildViewById(rootView, id);
      if (deviceStatusImg == null) {
        break missingId;
      }

      id = R.id.downBtn;
      YBButton downBtn = ViewBindings.findChildViewById(rootView, id);
      if (downBtn == null) {
        break missingId;
      }

      // The cast throws ClassCastException for a root that is not a RelativeLayout, but only after
      // the eight lookups before it have succeeded.
      RelativeLayout main = (RelativeLayout) rootView;

      id = R.id.switchStatusList;
      RecyclerView switchStatusList = ViewBindings.findChildViewById(rootView, id);
      if (switchStatusList == null) {
        break missingId;
      }

      id = R.id.timingBtn;
      YBButton timingBtn = ViewBindings.findChildViewById(rootView, id);
      if (timingBtn == null) {
        break missingId;
      }

      id = R.id.tipView;
      CardView tipView = ViewBindings.findChildViewById(rootView, id);
      if (tipView == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Reached only when all twelve lookups found their views; the arguments must follow the
      // constructor's parameter order.
      return new ActivityDeviceSwitchBinding((RelativeLayout) rootView, allCloseBtn, allOpenBtn,
          bottomView, closeTip, closeTipBtn, deviceInfoView, deviceStatusImg, downBtn, main,
          switchStatusList, timingBtn, tipView, titleBar);
    }
    // Maps the failed id to its resource name, for example one ending in id/tipView when the
    // tipView lookup broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
