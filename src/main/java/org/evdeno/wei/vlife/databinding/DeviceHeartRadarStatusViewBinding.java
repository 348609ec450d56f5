/*
 * Gives typed, non-null access to the views of the device_heart_radar_status_view layout, whose
 * root is a LinearLayout. Either inflate overload builds the view tree from XML and passes it to
 * bind. bind looks up seventeen child views by id in a fixed order and stops at the first one that
 * is absent, so a binding object exists only when every view was found. Each reference is final
 * and set once by the private constructor, so callers can read the public fields directly without
 * null checks or repeated lookups.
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

import com.lihang.ShadowLayout;

import org.evdeno.wei.vlife.R;

public final class DeviceHeartRadarStatusViewBinding implements ViewBinding {
  /**
   * Root of the inflated tree, exposed only through getRoot. bind casts the given view to
   * LinearLayout, so a layout whose root is some other type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView activityStatusImg;

  @NonNull
  public final TextView activityStatusText;

  @NonNull
  public final ImageView bedStatusImg;

  @NonNull
  public final TextView bedStatusText;

  @NonNull
  public final TextView breathStatus;

  /**
   * Both status panels are ShadowLayout containers from the com.lihang library, not platform
   * views. The layout must declare that exact class under breath_status_view and
   * heart_rate_status_view, or the typed assignment in bind fails.
   */
  @NonNull
  public final ShadowLayout breathStatusView;

  @NonNull
  public final TextView breathText;

  @NonNull
  public final TextView breatheTip;

  @NonNull
  public final TextView heartRateStatus;

  @NonNull
  public final ShadowLayout heartRateStatusView;

  @NonNull
  public final TextView heartRateText;

  @NonNull
  public final TextView heartTip;

  @NonNull
  public final ImageView motionStatusImg;

  @NonNull
  public final TextView motionStatusText;

  @NonNull
  public final ImageView personStatusImg;

  @NonNull
  public final TextView personStatusText;

  @NonNull
  public final TextView timeText;

  /**
   * Only bind calls this, and only after every lookup returned a view. Many arguments share the
   * TextView type, so a swapped argument would still compile; the order must match the field list
   * exactly.
   */
  private DeviceHeartRadarStatusViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView activityStatusImg, @NonNull TextView activityStatusText,
      @NonNull ImageView bedStatusImg, @NonNull TextView bedStatusText,
      @NonNull TextView breathStatus, @NonNull ShadowLayout breathStatusView,
      @NonNull TextView breathText, @NonNull TextView breatheTip, @NonNull TextView heartRateStatus,
      @NonNull ShadowLayout heartRateStatusView, @NonNull TextView heartRateText,
      @NonNull TextView heartTip, @NonNull ImageView motionStatusImg,
      @NonNull TextView motionStatusText, @NonNull ImageView personStatusImg,
      @NonNull TextView personStatusText, @NonNull TextView timeText) {
    this.rootView = rootView;
    this.activityStatusImg = activityStatusImg;
    this.activityStatusText = activityStatusText;
    this.bedStatusImg = bedStatusImg;
    this.bedStatusText = bedStatusText;
    this.breathStatus = breathStatus;
    this.breathStatusView = breathStatusView;
    this.breathText = breathText;
    this.breatheTip = breatheTip;
    this.heartRateStatus = heartRateStatus;
    this.heartRateStatusView = heartRateStatusView;
    this.heartRateText = heartRateText;
    this.heartTip = heartTip;
    this.motionStatusImg = motionStatusImg;
    this.motionStatusText = motionStatusText;
    this.personStatusImg = personStatusImg;
    this.personStatusText = personStatusText;
    this.timeText = timeText;
  }

  /**
   * Returns the same LinearLayout that bind received, so adding it to a container or removing it
   * acts on the whole status view.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so LayoutInflater has no container to build LayoutParams from, and the root's
   * layout_width and layout_height attributes are not applied until a caller adds it somewhere.
   */
  @NonNull
  public static DeviceHeartRadarStatusViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceHeartRadarStatusViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout's own root, not the parent.
    // Passing parent still lets the root's LayoutParams be built from its XML layout attributes.
    View root = inflater.inflate(R.layout.device_heart_radar_status_view, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView is called on null
    // and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceHeartRadarStatusViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is set before each search, so at a break it still holds the id that failed. Example: if
    // breath_status is absent, the four earlier lookups pass, the fifth returns null, and id
    // remains R.id.breath_status.
    missingId: {
      id = R.id.activityStatusImg;
      // findChildViewById searches rootView's descendants and yields null when no view carries
      // this id.
      ImageView activityStatusImg = ViewBindings.findChildViewById(rootView, id);
      if (activityStatusImg == null) {
        break missingId;
      }

      id = R.id.activityStatusText;
      TextView activityStatusText = ViewBindings.findChildViewById(rootView, id);
      if (activityStatusText == null) {
        break missingId;
      }

      id = R.id.bedStatusImg;
      ImageView bedStatusImg = ViewBindings.findChildViewById(rootView, id);
      if (bedStatusImg == null) {
        break missingId;
      }

      id = R.id.bedStatusText;
      TextView bedStatusText = ViewBindings.findChildViewById(rootView, id);
      if (bedStatusText == null) {
        break missingId;
      }

      id = R.id.breath_status;
      TextView breathStatus = ViewBindings.findChildViewById(rootView, id);
      if (breathStatus == null) {
        break missingId;
      }

      id = R.id.breath_status_view;
      ShadowLayout breathStatusView = ViewBindings.findChildViewById(rootView, id);
      if (breathStatusView == null) {
        break missingId;
      }

      id = R.id.breath_text;
      TextView breathText = ViewBindings.findChildViewById(rootView, id);
      if (breathText == null) {
        break missingId;
      }

      id = R.id.breathe_tip;
      TextView breatheTip = ViewBindings.findChildViewById(rootView, id);
      if (breatheTip == null) {
        break missingId;
      }

      id = R.id.heart_rate_status;
      TextView heartRateStatus = ViewBindings.findChildViewById(rootView, id);
      if (heartRateStatus == null) {
        break missingId;
      }

      id = R.id.heart_rate_status_view;
      ShadowLayout heartRateStatusView = ViewBindings.findChildViewById(rootView, id);
      if (heartRateStatusView == null) {
        break missingId;
      }

      id = R.id.heart_rate_text;
      TextView heartRateText = ViewBindings.findChildViewById(rootView, id);
      if (heartRateText == null) {
        break missingId;
      }

      id = R.id.heart_tip;
      TextView heartTip = ViewBindings.findChildViewById(rootView, id);
      if (heartTip == null) {
        break missingId;
      }

      id = R.id.motionStatusImg;
      ImageView motionStatusImg = ViewBindings.findChildViewById(rootView, id);
      if (motionStatusImg == null) {
        break missingId;
      }

      id = R.id.motionStatusText;
      TextView motionStatusText = ViewBindings.findChildViewById(rootView, id);
      if (motionStatusText == null) {
        break missingId;
      }

      id = R.id.personStatusImg;
      ImageView personStatusImg = ViewBindings.findChildViewById(rootView, id);
      if (personStatusImg == null) {
        break missingId;
      }

      id = R.id.personStatusText;
      TextView personStatusText = ViewBindings.findChildViewById(rootView, id);
      if (personStatusText == null) {
        break missingId;
      }

      id = R.id.timeText;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned a view.
      return new DeviceHeartRadarStatusViewBinding((LinearLayout) rootView, activityStatusImg,
          activityStatusText, bedStatusImg, bedStatusText, breathStatus, breathStatusView,
          breathText, breatheTip, heartRateStatus, heartRateStatusView, heartRateText, heartTip,
          motionStatusImg, motionStatusText, personStatusImg, personStatusText, timeText);
    }
    // getResourceName turns the int id into a readable name ending in id/breath_status in the
    // example above. It throws Resources.NotFoundException if the id is unknown to these
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException whose message names the first missing view.
    // Any later views are not checked, so fixing one id may reveal the next missing one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
