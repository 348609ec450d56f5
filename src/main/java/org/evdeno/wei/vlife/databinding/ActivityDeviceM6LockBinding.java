/*
 * Binds the M6 lock screen: a device image, a status text, an open-lock image, two
 * YBTitleInputView rows and the title bar. inflate builds the tree from the layout resource and
 * passes its root to bind. bind finds each child by id and stops at the first one missing;
 * otherwise it returns one holder whose fields never change. bind can also be used directly on a
 * tree inflated elsewhere.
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

public final class ActivityDeviceM6LockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final YBTitleInputView cardManagerView;

  @NonNull
  public final ImageView deviceImg;

  @NonNull
  public final TextView electricStatus;

  /**
   * Not a child lookup: bind assigns the root itself here, so main and getRoot return the same
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final ImageView openLock;

  @NonNull
  public final YBTitleInputView pwdManagerView;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Parameters follow the order of the field declarations, which is also the order bind resolves
   * the ids. The exception is main, which comes from the root.
   */
  private ActivityDeviceM6LockBinding(@NonNull LinearLayout rootView,
      @NonNull YBTitleInputView cardManagerView, @NonNull ImageView deviceImg,
      @NonNull TextView electricStatus, @NonNull LinearLayout main, @NonNull ImageView openLock,
      @NonNull YBTitleInputView pwdManagerView, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.cardManagerView = cardManagerView;
    this.deviceImg = deviceImg;
    this.electricStatus = electricStatus;
    this.main = main;
    this.openLock = openLock;
    this.pwdManagerView = pwdManagerView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for a parentless, detached inflate; the caller attaches the returned root itself.
   */
  @NonNull
  public static ActivityDeviceM6LockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceM6LockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_device_m6_lock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceM6LockBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Because id is reassigned before every lookup, it holds the id of the view that just failed
    // when control leaves this block. If electricStatus is missing, the message names
    // electricStatus and openLock is never searched.
    missingId: {
      id = R.id.cardManagerView;
      YBTitleInputView cardManagerView = ViewBindings.findChildViewById(rootView, id);
      if (cardManagerView == null) {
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

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new ActivityDeviceM6LockBinding((LinearLayout) rootView, cardManagerView, deviceImg,
          electricStatus, main, openLock, pwdManagerView, titleBar);
    }
    // The thrown NullPointerException carries the resource name in package:id/entry form, such as
    // the openLock entry, so the failing view shows in the stack trace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
