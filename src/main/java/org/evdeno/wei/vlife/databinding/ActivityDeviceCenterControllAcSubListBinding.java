/*
 * Binds the views of the activity_device_center_controll_ac_sub_list layout to typed fields.
 * inflate builds the view tree and hands it to bind. bind looks up each required child by id and
 * either returns a filled binding or throws, naming the first id it could not find. The root
 * LinearLayout also serves as the main field, so callers show getRoot() and reach the button,
 * count text, list and title bar through the fields.
 */
package org.evdeno.wei.vlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.lihang.ShadowLayout;

import org.evdeno.wei.vlife.R;

/**
 * The constructor is private, so bind is the only way to get an instance, and every field has
 * passed a null check before it is stored.
 */
public final class ActivityDeviceCenterControllAcSubListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShadowLayout bindSubDeviceBtn;

  @NonNull
  public final TextView countText;

  @NonNull
  public final LinearLayout main;

  @NonNull
  public final RecyclerView subDeviceList;

  @NonNull
  public final TitleBar titleBar;

  private ActivityDeviceCenterControllAcSubListBinding(@NonNull LinearLayout rootView,
      @NonNull ShadowLayout bindSubDeviceBtn, @NonNull TextView countText,
      @NonNull LinearLayout main, @NonNull RecyclerView subDeviceList,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.bindSubDeviceBtn = bindSubDeviceBtn;
    this.countText = countText;
    // main is the same object as rootView; bind casts the root rather than looking it up by id.
    this.main = main;
    this.subDeviceList = subDeviceList;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceCenterControllAcSubListBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no parent layout params, so the layout's top-level
    // width and height attributes have nothing to apply to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceCenterControllAcSubListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told never to attach, so a given parent only supplies layout params.
    // Attaching happens below through addView, so attachToParent set to true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_device_center_controll_ac_sub_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceCenterControllAcSubListBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this labeled block with id still holding the id that failed.
    // For example, if countText is absent, the message names R.id.countText rather than the button
    // found earlier.
    missingId: {
      id = R.id.bindSubDeviceBtn;
      ShadowLayout bindSubDeviceBtn = ViewBindings.findChildViewById(rootView, id);
      if (bindSubDeviceBtn == null) {
        break missingId;
      }

      id = R.id.countText;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      // The root is cast instead of searched for. A root that is not a LinearLayout throws
      // ClassCastException here, after the first two lookups have succeeded.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.subDeviceList;
      RecyclerView subDeviceList = ViewBindings.findChildViewById(rootView, id);
      if (subDeviceList == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new ActivityDeviceCenterControllAcSubListBinding((LinearLayout) rootView,
          bindSubDeviceBtn, countText, main, subDeviceList, titleBar);
    }
    // Reached only through a break, so id names the first missing view in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
