/*
 * Binds the views of the activity_device_light layout to typed final fields, so an activity can
 * reach each view without looking it up again. Both inflate overloads build the view tree and pass
 * it to bind. bind finds each required child by id under the root. If any child is missing, it
 * throws a NullPointerException naming the first missing id; otherwise it builds the instance
 * through the private constructor. The layout root must be a ConstraintLayout, and that same
 * object is returned by getRoot and exposed as deviceLightLayout.
 */
package org.evdeno.wei.vlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;

import org.evdeno.wei.vlife.R;
import org.evdeno.wei.vlife.view.BrightnessSliderView;
import org.evdeno.wei.vlife.view.DeviceInfoView;
import org.evdeno.wei.vlife.view.LightBrightnessSliderView;
import org.evdeno.wei.vlife.view.RoundedCornerView;

/**
 * 设备控制界面
 */
public final class ActivityDeviceLightBinding implements ViewBinding {
  /**
   * Root of the inflated tree, reached from outside only through getRoot; it is the same object as
   * deviceLightLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LightBrightnessSliderView brightnessSlider;

  @NonNull
  public final LinearLayout brightnessSliderContainer;

  @NonNull
  public final DeviceInfoView deviceInfoView;

  @NonNull
  public final ConstraintLayout deviceLightLayout;

  @NonNull
  public final ImageView imgSunBottom;

  @NonNull
  public final ImageView imgSunTop;

  @NonNull
  public final ImageView lightLamp;

  @NonNull
  public final ImageView lightTemperature;

  @NonNull
  public final ImageButton openBtn;

  @NonNull
  public final RoundedCornerView temperatureCornerView;

  @NonNull
  public final BrightnessSliderView temperatureSlider;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final ImageView topBackImg;

  /**
   * Only bind calls this, and only after every lookup has returned a view, so each field is
   * assigned once and none is null.
   */
  private ActivityDeviceLightBinding(@NonNull ConstraintLayout rootView,
      @NonNull LightBrightnessSliderView brightnessSlider,
      @NonNull LinearLayout brightnessSliderContainer, @NonNull DeviceInfoView deviceInfoView,
      @NonNull ConstraintLayout deviceLightLayout, @NonNull ImageView imgSunBottom,
      @NonNull ImageView imgSunTop, @NonNull ImageView lightLamp, @NonNull ImageView lightTemperature,
      @NonNull ImageButton openBtn, @NonNull RoundedCornerView temperatureCornerView,
      @NonNull BrightnessSliderView temperatureSlider, @NonNull TitleBar titleBar,
      @NonNull ImageView topBackImg) {
    this.rootView = rootView;
    this.brightnessSlider = brightnessSlider;
    this.brightnessSliderContainer = brightnessSliderContainer;
    this.deviceInfoView = deviceInfoView;
    this.deviceLightLayout = deviceLightLayout;
    this.imgSunBottom = imgSunBottom;
    this.imgSunTop = imgSunTop;
    this.lightLamp = lightLamp;
    this.lightTemperature = lightTemperature;
    this.openBtn = openBtn;
    this.temperatureCornerView = temperatureCornerView;
    this.temperatureSlider = temperatureSlider;
    this.titleBar = titleBar;
    this.topBackImg = topBackImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout params from a container
   * and the caller must place it in the window or a parent.
   */
  @NonNull
  public static ActivityDeviceLightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while always using false lets the inflater derive layout params from parent
    // without adding the view; any attaching is done by hand just below.
    View root = inflater.inflate(R.layout.activity_device_light, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView is called on null
    // and throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceLightBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores its id in id before searching, so a break leaves id holding exactly the id
    // that was not found. The lookups run in this fixed order, so if both openBtn and titleBar are
    // missing, the message names only openBtn.
    missingId: {
      id = R.id.brightnessSlider;
      LightBrightnessSliderView brightnessSlider = ViewBindings.findChildViewById(rootView, id);
      if (brightnessSlider == null) {
        break missingId;
      }

      id = R.id.brightnessSliderContainer;
      LinearLayout brightnessSliderContainer = ViewBindings.findChildViewById(rootView, id);
      if (brightnessSliderContainer == null) {
        break missingId;
      }

      id = R.id.deviceInfoView;
      DeviceInfoView deviceInfoView = ViewBindings.findChildViewById(rootView, id);
      if (deviceInfoView == null) {
        break missingId;
      }

      // This needs no lookup because the root itself is this view. The cast throws a
      // ClassCastException if the layout's root is not a ConstraintLayout.
      ConstraintLayout deviceLightLayout = (ConstraintLayout) rootView;

      id = R.id.imgSunBottom;
      ImageView imgSunBottom = ViewBindings.findChildViewById(rootView, id);
      if (imgSunBottom == null) {
        break missingId;
      }

      id = R.id.imgSunTop;
      ImageView imgSunTop = ViewBindings.findChildViewById(rootView, id);
      if (imgSunTop == null) {
        break missingId;
      }

      id = R.id.lightLamp;
      ImageView lightLamp = ViewBindings.findChildViewById(rootView, id);
      if (lightLamp == null) {
        break missingId;
      }

      id = R.id.lightTemperature;
      ImageView lightTemperature = ViewBindings.findChildViewById(rootView, id);
      if (lightTemperature == null) {
        break missingId;
      }

      id = R.id.openBtn;
      ImageButton openBtn = ViewBindings.findChildViewById(rootView, id);
      if (openBtn == null) {
        break missingId;
      }

      id = R.id.temperatureCornerView;
      RoundedCornerView temperatureCornerView = ViewBindings.findChildViewById(rootView, id);
      if (temperatureCornerView == null) {
        break missingId;
      }

      id = R.id.temperatureSlider;
      BrightnessSliderView temperatureSlider = ViewBindings.findChildViewById(rootView, id);
      if (temperatureSlider == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.topBackImg;
      ImageView topBackImg = ViewBindings.findChildViewById(rootView, id);
      if (topBackImg == null) {
        break missingId;
      }

      // Reached only when all twelve lookups have succeeded; the first argument's cast is the same
      // one made for deviceLightLayout above.
      return new ActivityDeviceLightBinding((ConstraintLayout) rootView, brightnessSlider,
          brightnessSliderContainer, deviceInfoView, deviceLightLayout, imgSunBottom, imgSunTop,
          lightLamp, lightTemperature, openBtn, temperatureCornerView, temperatureSlider, titleBar,
          topBackImg);
    }
    // Turns the failing integer id into its readable resource name for the message. This line runs
    // only after a break, because the success path returns inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
