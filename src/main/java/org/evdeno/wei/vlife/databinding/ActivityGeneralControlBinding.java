/*
 * Binds the views of the activity_general_control layout to typed fields that callers use
 * directly. The two inflate overloads both end in bind, which can also be called on a root
 * inflated elsewhere. bind resolves twelve child views in declaration order and constructs the
 * binding only after all of them are found. The first failed lookup stops the search and throws an
 * exception naming that id. Unlike some layouts, this one exposes no field for the root apart from
 * getRoot, so the root is used only through the cast in the constructor call.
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

import org.evdeno.wei.vlife.R;

public final class ActivityGeneralControlBinding implements ViewBinding {
  /**
   * This is the only reference to the layout root and is returned unchanged by getRoot; nothing
   * here ever reassigns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout alarmClick;

  @NonNull
  public final LinearLayout backBtn;

  @NonNull
  public final ImageView deviceImg;

  @NonNull
  public final LinearLayout deviceLogClick;

  @NonNull
  public final TextView deviceName;

  @NonNull
  public final LinearLayout deviceSettingClick;

  @NonNull
  public final TextView deviceSn;

  @NonNull
  public final RecyclerView functionlist;

  @NonNull
  public final LinearLayout noFunctionToast;

  @NonNull
  public final LinearLayout noPropertyToast;

  @NonNull
  public final RecyclerView propertylist;

  @NonNull
  public final LinearLayout sonDeviceClick;

  private ActivityGeneralControlBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout alarmClick, @NonNull LinearLayout backBtn,
      @NonNull ImageView deviceImg, @NonNull LinearLayout deviceLogClick,
      @NonNull TextView deviceName, @NonNull LinearLayout deviceSettingClick,
      @NonNull TextView deviceSn, @NonNull RecyclerView functionlist,
      @NonNull LinearLayout noFunctionToast, @NonNull LinearLayout noPropertyToast,
      @NonNull RecyclerView propertylist, @NonNull LinearLayout sonDeviceClick) {
    this.rootView = rootView;
    this.alarmClick = alarmClick;
    this.backBtn = backBtn;
    this.deviceImg = deviceImg;
    this.deviceLogClick = deviceLogClick;
    this.deviceName = deviceName;
    this.deviceSettingClick = deviceSettingClick;
    this.deviceSn = deviceSn;
    this.functionlist = functionlist;
    this.noFunctionToast = noFunctionToast;
    this.noPropertyToast = noPropertyToast;
    this.propertylist = propertylist;
    this.sonDeviceClick = sonDeviceClick;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGeneralControlBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the caller must add the returned root to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGeneralControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is always false here because addView below does the attaching; passing true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_general_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGeneralControlBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup leave through one break, with id still set to the
    // view that was being sought, so one error path serves all twelve lookups.
    missingId: {
      id = R.id.alarm_click;
      LinearLayout alarmClick = ViewBindings.findChildViewById(rootView, id);
      if (alarmClick == null) {
        break missingId;
      }

      id = R.id.back_btn;
      LinearLayout backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.device_img;
      ImageView deviceImg = ViewBindings.findChildViewById(rootView, id);
      if (deviceImg == null) {
        break missingId;
      }

      id = R.id.device_log_click;
      LinearLayout deviceLogClick = ViewBindings.findChildViewById(rootView, id);
      if (deviceLogClick == null) {
        break missingId;
      }

      id = R.id.device_name;
      TextView deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.device_setting_click;
      LinearLayout deviceSettingClick = ViewBindings.findChildViewById(rootView, id);
      if (deviceSettingClick == null) {
        break missingId;
      }

      id = R.id.device_sn;
      TextView deviceSn = ViewBindings.findChildViewById(rootView, id);
      if (deviceSn == null) {
        break missingId;
      }

      id = R.id.functionlist;
      // Both RecyclerView fields are found the same way as plain views; the cast to RecyclerView
      // is implied by the generic return of findChildViewById, so a view of another type under
      // this id fails with ClassCastException rather than returning null.
      RecyclerView functionlist = ViewBindings.findChildViewById(rootView, id);
      if (functionlist == null) {
        break missingId;
      }

      id = R.id.no_function_toast;
      LinearLayout noFunctionToast = ViewBindings.findChildViewById(rootView, id);
      if (noFunctionToast == null) {
        break missingId;
      }

      id = R.id.no_property_toast;
      LinearLayout noPropertyToast = ViewBindings.findChildViewById(rootView, id);
      if (noPropertyToast == null) {
        break missingId;
      }

      id = R.id.propertylist;
      RecyclerView propertylist = ViewBindings.findChildViewById(rootView, id);
      if (propertylist == null) {
        break missingId;
      }

      id = R.id.son_device_click;
      LinearLayout sonDeviceClick = ViewBindings.findChildViewById(rootView, id);
      if (sonDeviceClick == null) {
        break missingId;
      }

      // Reached only when all twelve views were found; the root is cast to LinearLayout here, so a
      // layout whose root has a different type throws ClassCastException at this point.
      return new ActivityGeneralControlBinding((LinearLayout) rootView, alarmClick, backBtn,
          deviceImg, deviceLogClick, deviceName, deviceSettingClick, deviceSn, functionlist,
          noFunctionToast, noPropertyToast, propertylist, sonDeviceClick);
    }
    // Only a break reaches this line; the id value turns into a readable resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
