/*
 * Binds the access-control screen layout: each inflate method inflates it and hands the root to
 * bind. Bind resolves eleven child views by id and casts the root to FrameLayout. The root is
 * stored twice, as the private rootView returned by getRoot and as the public main field, so both
 * refer to one view. Instances come only from bind, through the private constructor, which runs
 * after all lookups succeed, so every public field is non-null.
 */
package org.evdeno.wei.vlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.lihang.ShadowLayout;

import org.evdeno.wei.vlife.R;
import org.evdeno.wei.vlife.view.YBTitleInputView;

public final class ActivityDeviceAccessControlBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ShadowLayout captureRecord;

  @NonNull
  public final YBTitleInputView deviceNameView;

  @NonNull
  public final ShadowLayout localeCapture;

  /**
   * Same object as rootView. It is the root cast rather than a child lookup, so it can never be
   * reported as missing.
   */
  @NonNull
  public final FrameLayout main;

  @NonNull
  public final Switch modeSwitch;

  @NonNull
  public final ShadowLayout openDoor;

  @NonNull
  public final ShadowLayout peopleManager;

  @NonNull
  public final ShadowLayout strangerRecord;

  @NonNull
  public final TitleBar titleBar;

  /**
   * titleBar_subtitle and titleBar_title are searched for from rootView, not from titleBar, so
   * they are held as separate fields next to the title bar.
   */
  @NonNull
  public final TextView titleBarSubtitle;

  @NonNull
  public final TextView titleBarTitle;

  @NonNull
  public final ShadowLayout visitorRecord;

  /**
   * Private, so the only way to get an instance is through bind, after each required view has been
   * found.
   */
  private ActivityDeviceAccessControlBinding(@NonNull FrameLayout rootView,
      @NonNull ShadowLayout captureRecord, @NonNull YBTitleInputView deviceNameView,
      @NonNull ShadowLayout localeCapture, @NonNull FrameLayout main, @NonNull Switch modeSwitch,
      @NonNull ShadowLayout openDoor, @NonNull ShadowLayout peopleManager,
      @NonNull ShadowLayout strangerRecord, @NonNull TitleBar titleBar,
      @NonNull TextView titleBarSubtitle, @NonNull TextView titleBarTitle,
      @NonNull ShadowLayout visitorRecord) {
    this.rootView = rootView;
    this.captureRecord = captureRecord;
    this.deviceNameView = deviceNameView;
    this.localeCapture = localeCapture;
    this.main = main;
    this.modeSwitch = modeSwitch;
    this.openDoor = openDoor;
    this.peopleManager = peopleManager;
    this.strangerRecord = strangerRecord;
    this.titleBar = titleBar;
    this.titleBarSubtitle = titleBarSubtitle;
    this.titleBarTitle = titleBarTitle;
    this.visitorRecord = visitorRecord;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceAccessControlBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceAccessControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root here; parent only supplies layout params. When
    // attachToParent is true, parent must be non-null, since addView is then called on it.
    View root = inflater.inflate(R.layout.activity_device_access_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceAccessControlBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in field order, so when several views are missing only the first in this
      // sequence is reported. For example, with both openDoor and visitorRecord absent, the
      // exception names openDoor.
      id = R.id.captureRecord;
      ShadowLayout captureRecord = ViewBindings.findChildViewById(rootView, id);
      if (captureRecord == null) {
        break missingId;
      }

      id = R.id.device_name_view;
      YBTitleInputView deviceNameView = ViewBindings.findChildViewById(rootView, id);
      if (deviceNameView == null) {
        break missingId;
      }

      id = R.id.localeCapture;
      ShadowLayout localeCapture = ViewBindings.findChildViewById(rootView, id);
      if (localeCapture == null) {
        break missingId;
      }

      // The root itself becomes main without a lookup, so id is left unchanged. A root that is not
      // a FrameLayout fails here with ClassCastException before the remaining lookups run.
      FrameLayout main = (FrameLayout) rootView;

      id = R.id.mode_switch;
      // The result is assigned to a Switch, so a view of another class under this id fails with
      // ClassCastException rather than with the missing-view message.
      Switch modeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (modeSwitch == null) {
        break missingId;
      }

      id = R.id.openDoor;
      ShadowLayout openDoor = ViewBindings.findChildViewById(rootView, id);
      if (openDoor == null) {
        break missingId;
      }

      id = R.id.peopleManager;
      ShadowLayout peopleManager = ViewBindings.findChildViewById(rootView, id);
      if (peopleManager == null) {
        break missingId;
      }

      id = R.id.strangerRecord;
      ShadowLayout strangerRecord = ViewBindings.findChildViewById(rootView, id);
      if (strangerRecord == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.titleBar_subtitle;
      TextView titleBarSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (titleBarSubtitle == null) {
        break missingId;
      }

      id = R.id.titleBar_title;
      TextView titleBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (titleBarTitle == null) {
        break missingId;
      }

      id = R.id.visitorRecord;
      ShadowLayout visitorRecord = ViewBindings.findChildViewById(rootView, id);
      if (visitorRecord == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned views. The root is cast a second time for
      // rootView, which cannot fail once the cast to main has passed.
      return new ActivityDeviceAccessControlBinding((FrameLayout) rootView, captureRecord,
          deviceNameView, localeCapture, main, modeSwitch, openDoor, peopleManager, strangerRecord,
          titleBar, titleBarSubtitle, titleBarTitle, visitorRecord);
    }
    // Reachable only by break. getResourceName turns the recorded id into its package:id/entry
    // name, and throws Resources.NotFoundException if the id has no entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
