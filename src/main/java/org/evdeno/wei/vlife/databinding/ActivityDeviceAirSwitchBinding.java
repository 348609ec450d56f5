/*
 * Looks up the views of R.layout.activity_device_air_switch by id and keeps them in final fields,
 * so callers reach each view without searching again. The inflate overloads build the view tree
 * and hand its root to bind. bind checks each required id in a fixed order and either builds the
 * holder or throws NullPointerException naming the first id it could not find. A holder therefore
 * exists only when every looked-up view was found, and getRoot returns the same LinearLayout that
 * main also holds.
 */
package org.evdeno.wei.vlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.evdeno.wei.vlife.R;
import org.evdeno.wei.vlife.view.DeviceInfoView;

public final class ActivityDeviceAirSwitchBinding implements ViewBinding {
  /**
   * Root of the inflated tree; it is private and reached through getRoot, while the public main
   * field refers to the same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DeviceInfoView deviceInfoView;

  @NonNull
  public final ImageView deviceStatusImg;

  @NonNull
  public final LinearLayout main;

  @NonNull
  public final RecyclerView recordsList;

  @NonNull
  public final CardView recordsListContainer;

  @NonNull
  public final SmartRefreshLayout swipeRefreshLayout;

  @NonNull
  public final ImageButton switchBtn;

  @NonNull
  public final RecyclerView switchStatusList;

  @NonNull
  public final CardView switchStatusListContainer;

  @NonNull
  public final TextView switchText;

  @NonNull
  public final TextView switchTip;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Private, so bind is the only way to build a holder; that is what lets every field carry the
   * non-null promise. Each argument is stored as given.
   */
  private ActivityDeviceAirSwitchBinding(@NonNull LinearLayout rootView,
      @NonNull DeviceInfoView deviceInfoView, @NonNull ImageView deviceStatusImg,
      @NonNull LinearLayout main, @NonNull RecyclerView recordsList,
      @NonNull CardView recordsListContainer, @NonNull SmartRefreshLayout swipeRefreshLayout,
      @NonNull ImageButton switchBtn, @NonNull RecyclerView switchStatusList,
      @NonNull CardView switchStatusListContainer, @NonNull TextView switchText,
      @NonNull TextView switchTip, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.deviceInfoView = deviceInfoView;
    this.deviceStatusImg = deviceStatusImg;
    this.main = main;
    this.recordsList = recordsList;
    this.recordsListContainer = recordsListContainer;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.switchBtn = switchBtn;
    this.switchStatusList = switchStatusList;
    this.switchStatusListContainer = switchStatusListContainer;
    this.switchText = switchText;
    this.switchTip = switchTip;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root takes no layout parameters from a container and is not
   * attached; the caller must place getRoot into a window or parent itself.
   */
  @NonNull
  public static ActivityDeviceAirSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceAirSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches on its own; the parent is passed only so it can supply layout
    // parameters for the root. When attachToParent is true the root is added afterwards with
    // addView, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.activity_device_air_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each step stores its id in id before searching under rootView. On a miss the labelled block is
   * left, so id still names the view that was absent. Checks run in field order, so if both
   * recordsList and titleBar are absent, the message names recordsList and titleBar is never
   * searched.
   */
  @NonNull
  public static ActivityDeviceAirSwitchBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.deviceInfoView;
      // The type of each result comes from the variable it is assigned to. A view with this id but
      // of another class fails with ClassCastException, not with the missing-view message.
      DeviceInfoView deviceInfoView = ViewBindings.findChildViewById(rootView, id);
      if (deviceInfoView == null) {
        break missingId;
      }

      id = R.id.deviceStatusImg;
      ImageView deviceStatusImg = ViewBindings.findChildViewById(rootView, id);
      if (deviceStatusImg == null) {
        break missingId;
      }

      // main is the root itself, so it needs no id lookup. A root that is not a LinearLayout fails
      // here with ClassCastException, but only after deviceInfoView and deviceStatusImg were both
      // found.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.recordsList;
      RecyclerView recordsList = ViewBindings.findChildViewById(rootView, id);
      if (recordsList == null) {
        break missingId;
      }

      id = R.id.recordsListContainer;
      CardView recordsListContainer = ViewBindings.findChildViewById(rootView, id);
      if (recordsListContainer == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SmartRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.switchBtn;
      ImageButton switchBtn = ViewBindings.findChildViewById(rootView, id);
      if (switchBtn == null) {
        break missingId;
      }

      id = R.id.switchStatusList;
      RecyclerView switchStatusList = ViewBindings.findChildViewById(rootView, id);
      if (switchStatusList == null) {
        break missingId;
      }

      id = R.id.switchStatusListContainer;
      CardView switchStatusListContainer = ViewBindings.findChildViewById(rootView, id);
      if (switchStatusListContainer == null) {
        break missingId;
      }

      id = R.id.switchText;
      TextView switchText = ViewBindings.findChildViewById(rootView, id);
      if (switchText == null) {
        break missingId;
      }

      id = R.id.switchTip;
      TextView switchTip = ViewBindings.findChildViewById(rootView, id);
      if (switchTip == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new ActivityDeviceAirSwitchBinding((LinearLayout) rootView, deviceInfoView,
          deviceStatusImg, main, recordsList, recordsListContainer, swipeRefreshLayout, switchBtn,
          switchStatusList, switchStatusListContainer, switchText, switchTip, titleBar);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name for the message, and it throws Resources.NotFoundException if these
    // resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
