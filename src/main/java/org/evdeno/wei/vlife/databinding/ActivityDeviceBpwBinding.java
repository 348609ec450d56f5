/*
 * Holds the views of R.layout.activity_device_bpw in final fields. There are four groups named bp,
 * hr, oxy and sleep, each with a ShadowLayout, a New and a Text TextView and a YBButton, plus
 * step, target, progress, yesterday and title views and the root LinearLayout. inflate builds the
 * tree, and bind looks up twenty-six ids one after another, stopping at the first one that is
 * absent. Success gives a holder whose every field is non-null; failure throws
 * NullPointerException naming that id.
 */
package org.evdeno.wei.vlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.lihang.ShadowLayout;

import org.evdeno.wei.vlife.R;
import org.evdeno.wei.vlife.view.CircularProgressView;
import org.evdeno.wei.vlife.view.YBButton;

public final class ActivityDeviceBpwBinding implements ViewBinding {
  /**
   * Same object as main; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShadowLayout bpLayout;

  @NonNull
  public final TextView bpNew;

  @NonNull
  public final TextView bpText;

  @NonNull
  public final YBButton bpView;

  @NonNull
  public final ShadowLayout hrLayout;

  @NonNull
  public final TextView hrNew;

  @NonNull
  public final TextView hrText;

  @NonNull
  public final YBButton hrView;

  @NonNull
  public final LinearLayout main;

  @NonNull
  public final ImageView oxyArrow;

  @NonNull
  public final ShadowLayout oxyLayout;

  @NonNull
  public final TextView oxyNew;

  @NonNull
  public final TextView oxyText;

  @NonNull
  public final YBButton oxyView;

  @NonNull
  public final CircularProgressView progressView;

  @NonNull
  public final ShadowLayout sleepLayout;

  @NonNull
  public final TextView sleepNew;

  @NonNull
  public final TextView sleepText;

  @NonNull
  public final YBButton sleepView;

  @NonNull
  public final RelativeLayout stepLayout;

  @NonNull
  public final TextView stepsText;

  @NonNull
  public final TextView targetNum;

  @NonNull
  public final TitleBar titleBar;

  /**
   * titleBar_subtitle and titleBar_title are looked up as ids of their own under the root, apart
   * from the TitleBar lookup. Either one being absent fails bind even when titleBar exists.
   */
  @NonNull
  public final TextView titleBarSubtitle;

  @NonNull
  public final TextView titleBarTitle;

  @NonNull
  public final ImageView yesterdayArrow;

  @NonNull
  public final TextView yesterdayNum;

  /**
   * The parameter order matches the field order and the argument list in bind. Many neighbours
   * share a type, such as the TextViews bpNew and bpText or the YBButtons bpView and hrView.
   * Swapping two would still compile but would put views in the wrong fields.
   */
  private ActivityDeviceBpwBinding(@NonNull LinearLayout rootView, @NonNull ShadowLayout bpLayout,
      @NonNull TextView bpNew, @NonNull TextView bpText, @NonNull YBButton bpView,
      @NonNull ShadowLayout hrLayout, @NonNull TextView hrNew, @NonNull TextView hrText,
      @NonNull YBButton hrView, @NonNull LinearLayout main, @NonNull ImageView oxyArrow,
      @NonNull ShadowLayout oxyLayout, @NonNull TextView oxyNew, @NonNull TextView oxyText,
      @NonNull YBButton oxyView, @NonNull CircularProgressView progressView,
      @NonNull ShadowLayout sleepLayout, @NonNull TextView sleepNew, @NonNull TextView sleepText,
      @NonNull YBButton sleepView, @NonNull RelativeLayout stepLayout,
      @NonNull TextView stepsText, @NonNull TextView targetNum, @NonNull TitleBar titleBar,
      @NonNull TextView titleBarSubtitle, @NonNull TextView titleBarTitle,
      @NonNull ImageView yesterdayArrow, @NonNull TextView yesterdayNum) {
    this.rootView = rootView;
    this.bpLayout = bpLayout;
    this.bpNew = bpNew;
    this.bpText = bpText;
    this.bpView = bpView;
    this.hrLayout = hrLayout;
    this.hrNew = hrNew;
    this.hrText = hrText;
    this.hrView = hrView;
    this.main = main;
    this.oxyArrow = oxyArrow;
    this.oxyLayout = oxyLayout;
    this.oxyNew = oxyNew;
    this.oxyText = oxyText;
    this.oxyView = oxyView;
    this.progressView = progressView;
    this.sleepLayout = sleepLayout;
    this.sleepNew = sleepNew;
    this.sleepText = sleepText;
    this.sleepView = sleepView;
    this.stepLayout = stepLayout;
    this.stepsText = stepsText;
    this.targetNum = targetNum;
    this.titleBar = titleBar;
    this.titleBarSubtitle = titleBarSubtitle;
    this.titleBarTitle = titleBarTitle;
    this.yesterdayArrow = yesterdayArrow;
    this.yesterdayNum = yesterdayNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceBpwBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the root without container layout parameters and detached; the
    // caller attaches getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceBpwBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is told never to attach, so the parent only shapes layout parameters. When
    // attachToParent is true the root is added by addView afterwards, which requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.activity_device_bpw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceBpwBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The twenty-six lookups run in field order, each storing its id first so a break leaves id on
    // the absent view. If the layout lacks both hrView and yesterdayNum, id is R.id.hrView when
    // the block exits, and yesterdayNum is never searched.
    missingId: {
      id = R.id.bpLayout;
      ShadowLayout bpLayout = ViewBindings.findChildViewById(rootView, id);
      if (bpLayout == null) {
        break missingId;
      }

      id = R.id.bpNew;
      TextView bpNew = ViewBindings.findChildViewById(rootView, id);
      if (bpNew == null) {
        break missingId;
      }

      id = R.id.bpText;
      TextView bpText = ViewBindings.findChildViewById(rootView, id);
      if (bpText == null) {
        break missingId;
      }

      id = R.id.bpView;
      YBButton bpView = ViewBindings.findChildViewById(rootView, id);
      if (bpView == null) {
        break missingId;
      }

      id = R.id.hrLayout;
      ShadowLayout hrLayout = ViewBindings.findChildViewById(rootView, id);
      if (hrLayout == null) {
        break missingId;
      }

      id = R.id.hrNew;
      TextView hrNew = ViewBindings.findChildViewById(rootView, id);
      if (hrNew == null) {
        break missingId;
      }

      id = R.id.hrText;
      TextView hrText = ViewBindings.findChildViewById(rootView, id);
      if (hrText == null) {
        break missingId;
      }

      id = R.id.hrView;
      YBButton hrView = ViewBindings.findChildViewById(rootView, id);
      if (hrView == null) {
        break missingId;
      }

      // No lookup is needed for main, since it is the root. A root that is not a LinearLayout
      // throws ClassCastException here, but only after all eight bp and hr lookups have succeeded.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.oxyArrow;
      ImageView oxyArrow = ViewBindings.findChildViewById(rootView, id);
      if (oxyArrow == null) {
        break missingId;
      }

      id = R.id.oxyLayout;
      ShadowLayout oxyLayout = ViewBindings.findChildViewById(rootView, id);
      if (oxyLayout == null) {
        break missingId;
      }

      id = R.id.oxyNew;
      TextView oxyNew = ViewBindings.findChildViewById(rootView, id);
      if (oxyNew == null) {
        break missingId;
      }

      id = R.id.oxyText;
      TextView oxyText = ViewBindings.findChildViewById(rootView, id);
      if (oxyText == null) {
        break missingId;
      }

      id = R.id.oxyView;
      YBButton oxyView = ViewBindings.findChildViewById(rootView, id);
      if (oxyView == null) {
        break missingId;
      }

      id = R.id.progressView;
      CircularProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.sleepLayout;
      ShadowLayout sleepLayout = ViewBindings.findChildViewById(rootView, id);
      if (sleepLayout == null) {
        break missingId;
      }

      id = R.id.sleepNew;
      TextView sleepNew = ViewBindings.findChildViewById(rootView, id);
      if (sleepNew == null) {
        break missingId;
      }

      id = R.id.sleepText;
      TextView sleepText = ViewBindings.findChildViewById(rootView, id);
      if (sleepText == null) {
        break missingId;
      }

      id = R.id.sleepView;
      YBButton sleepView = ViewBindings.findChildViewById(rootView, id);
      if (sleepView == null) {
        break missingId;
      }

      id = R.id.stepLayout;
      RelativeLayout stepLayout = ViewBindings.findChildViewById(rootView, id);
      if (stepLayout == null) {
        break missingId;
      }

      id = R.id.stepsText;
      TextView stepsText = ViewBindings.findChildViewById(rootView, id);
      if (stepsText == null) {
        break missingId;
      }

      id = R.id.targetNum;
      TextView targetNum = ViewBindings.findChildViewById(rootView, id);
      if (targetNum == null) {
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

      id = R.id.yesterdayArrow;
      ImageView yesterdayArrow = ViewBindings.findChildViewById(rootView, id);
      if (yesterdayArrow == null) {
        break missingId;
      }

      id = R.id.yesterdayNum;
      TextView yesterdayNum = ViewBindings.findChildViewById(rootView, id);
      if (yesterdayNum == null) {
        break missingId;
      }

      // Passes twenty-eight arguments: the root twice, once as rootView and once as main, then the
      // looked-up views in field order.
      return new ActivityDeviceBpwBinding((LinearLayout) rootView, bpLayout, bpNew, bpText, bpView,
          hrLayout, hrNew, hrText, hrView, main, oxyArrow, oxyLayout, oxyNew, oxyText, oxyView,
          progressView, sleepLayout, sleepNew, sleepText, sleepView, stepLayout, stepsText,
          targetNum, titleBar, titleBarSubtitle, titleBarTitle, yesterdayArrow, yesterdayNum);
    }
    // Reached only through a break; the numeric id is turned into its resource name so the
    // exception says which required view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
