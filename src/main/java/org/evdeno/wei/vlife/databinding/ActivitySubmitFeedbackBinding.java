/*
 * Builds a typed holder for the submit-feedback screen's views. inflate loads the layout and hands
 * its root to bind, which looks up each required child by id and either constructs the holder or
 * throws, naming the first id it could not find. The root must be a LinearLayout; it serves both
 * as getRoot's result and as the main field. Instances are immutable once built, so callers reach
 * views through the public final fields instead of repeating lookups.
 */
package org.evdeno.wei.vlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.evdeno.wei.vlife.R;

/**
 * Instances come only from bind, either directly or through inflate, because the constructor is
 * private.
 */
public final class ActivitySubmitFeedbackBinding implements ViewBinding {
  /**
   * The same object as main. It is kept separately because getRoot must return it through the
   * ViewBinding interface.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout backBtn;

  @NonNull
  public final Button confirmBtn;

  @NonNull
  public final ImageView deviceImg;

  @NonNull
  public final TextView deviceName;

  @NonNull
  public final ImageView img1;

  @NonNull
  public final ImageView img2;

  @NonNull
  public final ImageView img3;

  /**
   * Not looked up by id: bind casts the root itself, so main and getRoot() are the same view.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final EditText textfile;

  private ActivitySubmitFeedbackBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout backBtn, @NonNull Button confirmBtn, @NonNull ImageView deviceImg,
      @NonNull TextView deviceName, @NonNull ImageView img1, @NonNull ImageView img2,
      @NonNull ImageView img3, @NonNull LinearLayout main, @NonNull EditText textfile) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.confirmBtn = confirmBtn;
    this.deviceImg = deviceImg;
    this.deviceName = deviceName;
    this.img1 = img1;
    this.img2 = img2;
    this.img3 = img3;
    this.main = main;
    this.textfile = textfile;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_* attributes have no container to build params from, so they
   * are ignored until the view is added somewhere.
   */
  @NonNull
  public static ActivitySubmitFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubmitFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, so the parent only supplies layout params. Attaching is
    // done by hand below, which keeps the returned view the layout root rather than the parent.
    View root = inflater.inflate(R.layout.activity_submit_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubmitFeedbackBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure path can name the missing view.
    int id;
    // Labeled block: any failed lookup breaks out to the throw below, with id still holding the id
    // that failed. Only the first missing view in lookup order is reported; for example, if
    // back_btn is absent, the later lookups never run.
    missingId: {
      id = R.id.back_btn;
      LinearLayout backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.confirm_btn;
      Button confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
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

      id = R.id.img1;
      ImageView img1 = ViewBindings.findChildViewById(rootView, id);
      if (img1 == null) {
        break missingId;
      }

      id = R.id.img2;
      ImageView img2 = ViewBindings.findChildViewById(rootView, id);
      if (img2 == null) {
        break missingId;
      }

      id = R.id.img3;
      ImageView img3 = ViewBindings.findChildViewById(rootView, id);
      if (img3 == null) {
        break missingId;
      }

      // A cast rather than a lookup, so id is not updated here. If the root is not a LinearLayout,
      // this throws ClassCastException instead of the missing-view error.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.textfile;
      EditText textfile = ViewBindings.findChildViewById(rootView, id);
      if (textfile == null) {
        break missingId;
      }

      return new ActivitySubmitFeedbackBinding((LinearLayout) rootView, backBtn, confirmBtn,
          deviceImg, deviceName, img1, img2, img3, main, textfile);
    }
    // getResourceName yields the package:type/entry form, so the message names, for example,
    // id/confirm_btn along with its package.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
