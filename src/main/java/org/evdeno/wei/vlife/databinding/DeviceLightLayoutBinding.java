/*
 * Binds device_light_layout, a LinearLayout for a light device that adds brightness and
 * temperature sliders and a brightness icon to the usual image, name, area and YBButton switch.
 * inflate builds the tree from XML and defers to bind. bind resolves seven ids in order and throws
 * on the first that is missing. The returned object keeps final references to every view, so
 * slider and switch setup code can run without null checks.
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
import org.evdeno.wei.vlife.view.BrightnessSliderView;
import org.evdeno.wei.vlife.view.YBButton;

public final class DeviceLightLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * brightnessSlider and temperatureSlider share the app's BrightnessSliderView class. They differ
   * only by id, so the layout must place each id on the intended slider.
   */
  @NonNull
  public final BrightnessSliderView brightnessSlider;

  @NonNull
  public final TextView deviceArea;

  @NonNull
  public final ImageView deviceImg;

  @NonNull
  public final TextView deviceName;

  @NonNull
  public final YBButton deviceSwitch;

  @NonNull
  public final ImageView iconBrightness;

  /**
   * Typed as BrightnessSliderView although it is looked up under temperatureSlider. Any view
   * declared with that id must be of this class, or the typed assignment in bind fails.
   */
  @NonNull
  public final BrightnessSliderView temperatureSlider;

  /**
   * Private, so instances come only from bind after all seven views are confirmed. The two slider
   * parameters share a type and could be swapped silently.
   */
  private DeviceLightLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull BrightnessSliderView brightnessSlider, @NonNull TextView deviceArea,
      @NonNull ImageView deviceImg, @NonNull TextView deviceName, @NonNull YBButton deviceSwitch,
      @NonNull ImageView iconBrightness, @NonNull BrightnessSliderView temperatureSlider) {
    this.rootView = rootView;
    this.brightnessSlider = brightnessSlider;
    this.deviceArea = deviceArea;
    this.deviceImg = deviceImg;
    this.deviceName = deviceName;
    this.deviceSwitch = deviceSwitch;
    this.iconBrightness = iconBrightness;
    this.temperatureSlider = temperatureSlider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceLightLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceLightLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the LinearLayout root is returned and bound. parent is used only
    // for LayoutParams here.
    View root = inflater.inflate(R.layout.device_light_layout, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceLightLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The first check is brightnessSlider. Example: if only temperatureSlider is missing, six
      // lookups succeed and the seventh leaves id at R.id.temperatureSlider.
      id = R.id.brightnessSlider;
      BrightnessSliderView brightnessSlider = ViewBindings.findChildViewById(rootView, id);
      if (brightnessSlider == null) {
        break missingId;
      }

      id = R.id.device_area;
      TextView deviceArea = ViewBindings.findChildViewById(rootView, id);
      if (deviceArea == null) {
        break missingId;
      }

      id = R.id.device_img;
      ImageView deviceImg = ViewBindings.findChildViewById(rootView, id);
      if (deviceImg == null) {
        break missingId;
      }

      id = R.id.device_name;
      TextView deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.device_switch;
      YBButton deviceSwitch = ViewBindings.findChildViewById(rootView, id);
      if (deviceSwitch == null) {
        break missingId;
      }

      id = R.id.icon_brightness;
      ImageView iconBrightness = ViewBindings.findChildViewById(rootView, id);
      if (iconBrightness == null) {
        break missingId;
      }

      id = R.id.temperatureSlider;
      BrightnessSliderView temperatureSlider = ViewBindings.findChildViewById(rootView, id);
      if (temperatureSlider == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view. The root cast fails with
      // ClassCastException if the layout root is not a LinearLayout.
      return new DeviceLightLayoutBinding((LinearLayout) rootView, brightnessSlider, deviceArea,
          deviceImg, deviceName, deviceSwitch, iconBrightness, temperatureSlider);
    }
    // The message uses the resource name of the id left by the failed lookup. getResourceName
    // throws Resources.NotFoundException for an id that does not resolve.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
