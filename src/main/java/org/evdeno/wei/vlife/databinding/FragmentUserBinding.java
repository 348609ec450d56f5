/*
 * Holds typed references to the views of the user-profile layout, whose root is a
 * SmartRefreshLayout. Both inflate methods end in bind, and so does a caller that passes an
 * already inflated view. bind looks up each required child by id and builds the instance through
 * the private constructor. If any child is absent it throws instead of returning a partly filled
 * binding, so every public field is non-null once an instance exists.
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

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.evdeno.wei.vlife.R;

public final class FragmentUserBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as smartRefresh, because bind passes the root view
   * for both arguments.
   */
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final LinearLayout aboutClick;

  @NonNull
  public final TextView deviceCount;

  @NonNull
  public final LinearLayout deviceManageClick;

  @NonNull
  public final ImageView draweeImg;

  @NonNull
  public final LinearLayout familyManageClick;

  @NonNull
  public final LinearLayout feedbackClick;

  @NonNull
  public final TextView homeCount;

  @NonNull
  public final LinearLayout messageClick;

  @NonNull
  public final TextView phoneOrEmail;

  @NonNull
  public final ImageView scanBtn;

  @NonNull
  public final ImageView settingBtn;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  @NonNull
  public final TextView userName;

  @NonNull
  public final LinearLayout userdetailClick;

  /**
   * Private, so bind is the only way to build an instance, which is why the non-null field
   * annotations hold.
   */
  private FragmentUserBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull LinearLayout aboutClick, @NonNull TextView deviceCount,
      @NonNull LinearLayout deviceManageClick, @NonNull ImageView draweeImg,
      @NonNull LinearLayout familyManageClick, @NonNull LinearLayout feedbackClick,
      @NonNull TextView homeCount, @NonNull LinearLayout messageClick,
      @NonNull TextView phoneOrEmail, @NonNull ImageView scanBtn, @NonNull ImageView settingBtn,
      @NonNull SmartRefreshLayout smartRefresh, @NonNull TextView userName,
      @NonNull LinearLayout userdetailClick) {
    this.rootView = rootView;
    this.aboutClick = aboutClick;
    this.deviceCount = deviceCount;
    this.deviceManageClick = deviceManageClick;
    this.draweeImg = draweeImg;
    this.familyManageClick = familyManageClick;
    this.feedbackClick = feedbackClick;
    this.homeCount = homeCount;
    this.messageClick = messageClick;
    this.phoneOrEmail = phoneOrEmail;
    this.scanBtn = scanBtn;
    this.settingBtn = settingBtn;
    this.smartRefresh = smartRefresh;
    this.userName = userName;
    this.userdetailClick = userdetailClick;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflater has no parent to build layout parameters from, and the
    // layout's own root layout attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching is requested. A non-null parent still
    // supplies layout parameters, and the view is added by hand below so that bind receives the
    // layout's root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_user, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true. The view is added before
      // bind runs, so a missing child makes bind throw after the root is already in the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its id before searching, so when a check breaks out of this block, id
    // names the first missing view in lookup order.
    missingId: {
      id = R.id.about_click;
      LinearLayout aboutClick = ViewBindings.findChildViewById(rootView, id);
      if (aboutClick == null) {
        break missingId;
      }

      id = R.id.device_count;
      TextView deviceCount = ViewBindings.findChildViewById(rootView, id);
      if (deviceCount == null) {
        break missingId;
      }

      id = R.id.device_manage_click;
      LinearLayout deviceManageClick = ViewBindings.findChildViewById(rootView, id);
      if (deviceManageClick == null) {
        break missingId;
      }

      id = R.id.drawee_img;
      ImageView draweeImg = ViewBindings.findChildViewById(rootView, id);
      if (draweeImg == null) {
        break missingId;
      }

      id = R.id.family_manage_click;
      LinearLayout familyManageClick = ViewBindings.findChildViewById(rootView, id);
      if (familyManageClick == null) {
        break missingId;
      }

      id = R.id.feedback_click;
      LinearLayout feedbackClick = ViewBindings.findChildViewById(rootView, id);
      if (feedbackClick == null) {
        break missingId;
      }

      id = R.id.home_count;
      TextView homeCount = ViewBindings.findChildViewById(rootView, id);
      if (homeCount == null) {
        break missingId;
      }

      id = R.id.message_click;
      LinearLayout messageClick = ViewBindings.findChildViewById(rootView, id);
      if (messageClick == null) {
        break missingId;
      }

      id = R.id.phone_or_email;
      TextView phoneOrEmail = ViewBindings.findChildViewById(rootView, id);
      if (phoneOrEmail == null) {
        break missingId;
      }

      id = R.id.scanBtn;
      ImageView scanBtn = ViewBindings.findChildViewById(rootView, id);
      if (scanBtn == null) {
        break missingId;
      }

      id = R.id.settingBtn;
      ImageView settingBtn = ViewBindings.findChildViewById(rootView, id);
      if (settingBtn == null) {
        break missingId;
      }

      // The root view itself serves as smartRefresh, so it is cast rather than searched for among
      // the children and needs no null check. A root of any other type makes this cast throw
      // ClassCastException.
      SmartRefreshLayout smartRefresh = (SmartRefreshLayout) rootView;

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.userdetail_click;
      LinearLayout userdetailClick = ViewBindings.findChildViewById(rootView, id);
      if (userdetailClick == null) {
        break missingId;
      }

      return new FragmentUserBinding((SmartRefreshLayout) rootView, aboutClick, deviceCount,
          deviceManageClick, draweeImg, familyManageClick, feedbackClick, homeCount, messageClick,
          phoneOrEmail, scanBtn, settingBtn, smartRefresh, userName, userdetailClick);
    }
    // Reached only through a break. For example, if about_click is found but device_count is
    // absent, id still holds R.id.device_count and the message ends with that id's full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
