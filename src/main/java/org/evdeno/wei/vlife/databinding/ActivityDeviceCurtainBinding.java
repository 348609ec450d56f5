/*
 * Binds the views of the activity_device_curtain layout to typed fields. inflate builds the tree
 * and passes it to bind. bind looks up 12 children by id in alphabetical order of field name,
 * casts the root RelativeLayout into main, and either returns the binding or throws naming the
 * first absent id. The fields hold four YBButtons, a percent text with a BrightnessSliderView, a
 * ShadowLayout loading layout, two LinearLayouts, an ImageView, a device info view and a title
 * bar.
 */
package org.evdeno.wei.vlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.lihang.ShadowLayout;

import org.evdeno.wei.vlife.R;
import org.evdeno.wei.vlife.view.BrightnessSliderView;
import org.evdeno.wei.vlife.view.DeviceInfoView;
import org.evdeno.wei.vlife.view.YBButton;

/**
 * Instances come only from bind, because the constructor is private, so every field is non-null
 * when a caller reads it.
 */
public final class ActivityDeviceCurtainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final YBButton allCloseBtn;

  @NonNull
  public final YBButton allOpenBtn;

  @NonNull
  public final LinearLayout bottomView;

  @NonNull
  public final ImageView curtainBack;

  @NonNull
  public final LinearLayout curtainMainLayout;

  @NonNull
  public final DeviceInfoView deviceInfoView;

  @NonNull
  public final ShadowLayout loadingLayout;

  /**
   * main and rootView hold the same RelativeLayout; main is not found by id.
   */
  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final YBButton pauseBtn;

  @NonNull
  public final TextView percentText;

  /**
   * progressView is typed BrightnessSliderView, so any value or listener API used on it is that
   * class's.
   */
  @NonNull
  public final BrightnessSliderView progressView;

  @NonNull
  public final YBButton reversalBtn;

  @NonNull
  public final TitleBar titleBar;

  private ActivityDeviceCurtainBinding(@NonNull RelativeLayout rootView,
      @NonNull YBButton allCloseBtn, @NonNull YBButton allOpenBtn,
      @NonNull LinearLayout bottomView, @NonNull ImageView curtainBack,
      @NonNull LinearLayout curtainMainLayout, @NonNull DeviceInfoView deviceInfoView,
      @NonNull ShadowLayout loadingLayout, @NonNull RelativeLayout main,
      @NonNull YBButton pauseBtn, @NonNull TextView percentText,
      @NonNull BrightnessSliderView progressView, @NonNull YBButton reversalBtn,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.allCloseBtn = allCloseBtn;
    this.allOpenBtn = allOpenBtn;
    this.bottomView = bottomView;
    this.curtainBack = curtainBack;
    this.curtainMainLayout = curtainMainLayout;
    this.deviceInfoView = deviceInfoView;
    this.loadingLayout = loadingLayout;
    this.main = main;
    this.pauseBtn = pauseBtn;
    this.percentText = percentText;
    this.progressView = progressView;
    this.reversalBtn = reversalBtn;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceCurtainBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceCurtainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false. A given parent only supplies layout params, and the attach step
    // is done separately below.
    View root = inflater.inflate(R.layout.activity_device_curtain, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceCurtainBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this block with id still set to the failing id, which the
    // error path turns into a resource name.
    missingId: {
      id = R.id.allCloseBtn;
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

      // The snake_case id curtain_back maps to the field curtainBack. Renaming the id in the
      // layout means renaming it here as well.
      id = R.id.curtain_back;
      ImageView curtainBack = ViewBindings.findChildViewById(rootView, id);
      if (curtainBack == null) {
        break missingId;
      }

      id = R.id.curtainMainLayout;
      LinearLayout curtainMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (curtainMainLayout == null) {
        break missingId;
      }

      id = R.id.deviceInfoView;
      DeviceInfoView deviceInfoView = ViewBindings.findChildViewById(rootView, id);
      if (deviceInfoView == null) {
        break missingId;
      }

      id = R.id.loadingLayout;
      ShadowLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      // Cast instead of a lookup, with id unchanged. A root that is not a RelativeLayout throws
      // ClassCastException before pauseBtn and the later ids are checked.
      RelativeLayout main = (RelativeLayout) rootView;

      id = R.id.pauseBtn;
      YBButton pauseBtn = ViewBindings.findChildViewById(rootView, id);
      if (pauseBtn == null) {
        break missingId;
      }

      id = R.id.percent_text;
      TextView percentText = ViewBindings.findChildViewById(rootView, id);
      if (percentText == null) {
        break missingId;
      }

      id = R.id.progressView;
      BrightnessSliderView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.reversalBtn;
      YBButton reversalBtn = ViewBindings.findChildViewById(rootView, id);
      if (reversalBtn == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // rootView fills both the root and main slots, so the two fields share one view.
      return new ActivityDeviceCurtainBinding((RelativeLayout) rootView, allCloseBtn, allOpenBtn,
          bottomView, curtainBack, curtainMainLayout, deviceInfoView, loadingLayout, main, pauseBtn,
          percentText, progressView, reversalBtn, titleBar);
    }
    // Only reached by a break. For example, if both pauseBtn and titleBar are absent, id is
    // R.id.pauseBtn, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
