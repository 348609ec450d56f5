/*
 * Holds typed references to the activity_bind_device_first layout: its LinearLayout root plus
 * eleven child views, which are text views, icons, a ShadowLayout and a TitleBar. inflate creates
 * the layout and hands the root to bind. bind looks up each child in a fixed order and stops at
 * the first one it cannot find. Otherwise it passes all of them to the private constructor. The
 * root is stored twice, as rootView for getRoot and as main, so both refer to the same object.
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

import com.hjq.bar.TitleBar;
import com.lihang.ShadowLayout;

import org.evdeno.wei.vlife.R;

public final class ActivityBindDeviceFirstBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView desc1;

  @NonNull
  public final TextView desc2;

  @NonNull
  public final TextView desc3;

  @NonNull
  public final ImageView iconSensor;

  @NonNull
  public final ImageView iconSos;

  @NonNull
  public final ImageView iconSwitch;

  /**
   * Same object as rootView: bind takes it by casting the root rather than searching the children,
   * so it can never be missing.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final ShadowLayout slBindNext;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView titleSensor;

  @NonNull
  public final TextView titleSos;

  @NonNull
  public final TextView titleSwitch;

  @NonNull
  public static ActivityBindDeviceFirstBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindDeviceFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here and is not attached yet. If attachToParent is
    // true, the root is added afterwards, so a null parent is only allowed when attachToParent is
    // false.
    View root = inflater.inflate(R.layout.activity_bind_device_first, parent, false);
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

  private ActivityBindDeviceFirstBinding(@NonNull LinearLayout rootView, @NonNull TextView desc1,
      @NonNull TextView desc2, @NonNull TextView desc3, @NonNull ImageView iconSensor,
      @NonNull ImageView iconSos, @NonNull ImageView iconSwitch, @NonNull LinearLayout main,
      @NonNull ShadowLayout slBindNext, @NonNull TitleBar titleBar,
      @NonNull TextView titleSensor, @NonNull TextView titleSos, @NonNull TextView titleSwitch) {
    this.rootView = rootView;
    this.desc1 = desc1;
    this.desc2 = desc2;
    this.desc3 = desc3;
    this.iconSensor = iconSensor;
    this.iconSos = iconSos;
    this.iconSwitch = iconSwitch;
    this.main = main;
    this.slBindNext = slBindNext;
    this.titleBar = titleBar;
    this.titleSensor = titleSensor;
    this.titleSos = titleSos;
    this.titleSwitch = titleSwitch;
  }

  @NonNull
  public static ActivityBindDeviceFirstBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run in the order written, and each assigns id first. On a break, id therefore names
    // the first absent view, and the views after it are never searched.
    missingId: {
      id = R.id.desc_1;
      TextView desc1 = ViewBindings.findChildViewById(rootView, id);
      if (desc1 == null) {
        break missingId;
      }

      id = R.id.desc_2;
      TextView desc2 = ViewBindings.findChildViewById(rootView, id);
      if (desc2 == null) {
        break missingId;
      }

      id = R.id.desc_3;
      TextView desc3 = ViewBindings.findChildViewById(rootView, id);
      if (desc3 == null) {
        break missingId;
      }

      id = R.id.icon_sensor;
      ImageView iconSensor = ViewBindings.findChildViewById(rootView, id);
      if (iconSensor == null) {
        break missingId;
      }

      id = R.id.icon_sos;
      ImageView iconSos = ViewBindings.findChildViewById(rootView, id);
      if (iconSos == null) {
        break missingId;
      }

      id = R.id.icon_switch;
      ImageView iconSwitch = ViewBindings.findChildViewById(rootView, id);
      if (iconSwitch == null) {
        break missingId;
      }

      // No lookup and no break here, because the root itself is not a child. id still holds
      // R.id.icon_switch, and the next step overwrites it before any further check.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.sl_bind_next;
      ShadowLayout slBindNext = ViewBindings.findChildViewById(rootView, id);
      if (slBindNext == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.title_sensor;
      TextView titleSensor = ViewBindings.findChildViewById(rootView, id);
      if (titleSensor == null) {
        break missingId;
      }

      id = R.id.title_sos;
      TextView titleSos = ViewBindings.findChildViewById(rootView, id);
      if (titleSos == null) {
        break missingId;
      }

      id = R.id.title_switch;
      TextView titleSwitch = ViewBindings.findChildViewById(rootView, id);
      if (titleSwitch == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeeded. The root is cast again for rootView, so
      // rootView and main end up as one object.
      return new ActivityBindDeviceFirstBinding((LinearLayout) rootView, desc1, desc2, desc3,
          iconSensor, iconSos, iconSwitch, main, slBindNext, titleBar, titleSensor, titleSos,
          titleSwitch);
    }
    // id holds the resource of the failed lookup. For example, a layout without title_sos gets
    // past title_sensor, breaks with id equal to R.id.title_sos, and the message ends with that
    // entry's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
