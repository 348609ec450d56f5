/*
 * Binds the views of the activity_device_lock layout to typed non-null fields. Inflation goes
 * through the inflate overloads into bind, which checks each required id in order. bind then
 * either builds the single instance via the private constructor or throws, naming the first
 * missing id. main and getRoot both give the same LinearLayout root.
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

import org.evdeno.wei.vlife.R;
import org.evdeno.wei.vlife.view.YBTitleInputView;

public final class ActivityDeviceLockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView backLockingStatus;

  @NonNull
  public final ImageView closeLock;

  @NonNull
  public final ImageView deviceImg;

  @NonNull
  public final TextView electricStatus;

  @NonNull
  public final YBTitleInputView firstLogView;

  @NonNull
  public final LinearLayout main;

  @NonNull
  public final ImageView openLock;

  @NonNull
  public final YBTitleInputView pwdManagerView;

  @NonNull
  public final TextView switchStatus;

  @NonNull
  public final TitleBar titleBar;

  private ActivityDeviceLockBinding(@NonNull LinearLayout rootView,
      @NonNull TextView backLockingStatus, @NonNull ImageView closeLock,
      @NonNull ImageView deviceImg, @NonNull TextView electricStatus,
      @NonNull YBTitleInputView firstLogView, @NonNull LinearLayout main,
      @NonNull ImageView openLock, @NonNull YBTitleInputView pwdManagerView,
      @NonNull TextView switchStatus, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.backLockingStatus = backLockingStatus;
    this.closeLock = closeLock;
    this.deviceImg = deviceImg;
    this.electricStatus = electricStatus;
    this.firstLogView = firstLogView;
    this.main = main;
    this.openLock = openLock;
    this.pwdManagerView = pwdManagerView;
    this.switchStatus = switchStatus;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceLockBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach, so the caller must add getRoot() to a view hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching below rather than through the inflater keeps the return value the layout root.
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_device_lock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceLockBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups stop at the first miss. If backLockingStatus and closeLock exist but device_img does
    // not, id is left at R.id.device_img, and the ids from electricStatus to titleBar are never
    // searched.
    missingId: {
      id = R.id.backLockingStatus;
      TextView backLockingStatus = ViewBindings.findChildViewById(rootView, id);
      if (backLockingStatus == null) {
        break missingId;
      }

      id = R.id.closeLock;
      ImageView closeLock = ViewBindings.findChildViewById(rootView, id);
      if (closeLock == null) {
        break missingId;
      }

      id = R.id.device_img;
      ImageView deviceImg = ViewBindings.findChildViewById(rootView, id);
      if (deviceImg == null) {
        break missingId;
      }

      id = R.id.electricStatus;
      TextView electricStatus = ViewBindings.findChildViewById(rootView, id);
      if (electricStatus == null) {
        break missingId;
      }

      id = R.id.firstLogView;
      YBTitleInputView firstLogView = ViewBindings.findChildViewById(rootView, id);
      if (firstLogView == null) {
        break missingId;
      }

      // main is the root cast, not a child lookup. A root other than LinearLayout fails here with
      // ClassCastException once the five lookups above have passed.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.openLock;
      ImageView openLock = ViewBindings.findChildViewById(rootView, id);
      if (openLock == null) {
        break missingId;
      }

      id = R.id.pwdManagerView;
      YBTitleInputView pwdManagerView = ViewBindings.findChildViewById(rootView, id);
      if (pwdManagerView == null) {
        break missingId;
      }

      id = R.id.switchStatus;
      TextView switchStatus = ViewBindings.findChildViewById(rootView, id);
      if (switchStatus == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new ActivityDeviceLockBinding((LinearLayout) rootView, backLockingStatus, closeLock,
          deviceImg, electricStatus, firstLogView, main, openLock, pwdManagerView, switchStatus,
          titleBar);
    }
    // getResourceName turns the int id into a readable package:type/entry name for the message. It
    // throws Resources.NotFoundException itself if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
