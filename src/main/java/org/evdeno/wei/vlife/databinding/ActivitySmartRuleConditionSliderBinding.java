/*
 * Gives typed access to the views of the activity_smart_rule_condition_slider layout: a slider, a
 * value text field, minimum and maximum labels, a segmented button group and a title bar. Either
 * inflate overload builds the tree and passes it to bind, and bind can also wrap a tree that is
 * already inflated. bind finds each required child by id and builds the holder only if all six are
 * present; otherwise it throws, naming the first missing one.
 */
package org.evdeno.wei.vlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.addisonelliott.segmentedbutton.SegmentedButtonGroup;
import com.google.android.material.slider.Slider;
import com.hjq.bar.TitleBar;

import org.evdeno.wei.vlife.R;

public final class ActivitySmartRuleConditionSliderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Slider conditionSlider;

  @NonNull
  public final LinearLayout main;

  @NonNull
  public final TextView maxValueView;

  @NonNull
  public final TextView minValueView;

  @NonNull
  public final SegmentedButtonGroup segmentedView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final EditText valueText;

  private ActivitySmartRuleConditionSliderBinding(@NonNull LinearLayout rootView,
      @NonNull Slider conditionSlider, @NonNull LinearLayout main, @NonNull TextView maxValueView,
      @NonNull TextView minValueView, @NonNull SegmentedButtonGroup segmentedView,
      @NonNull TitleBar titleBar, @NonNull EditText valueText) {
    this.rootView = rootView;
    this.conditionSlider = conditionSlider;
    this.main = main;
    this.maxValueView = maxValueView;
    this.minValueView = minValueView;
    this.segmentedView = segmentedView;
    this.titleBar = titleBar;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySmartRuleConditionSliderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySmartRuleConditionSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that parent can still supply layout parameters;
    // attachment is done explicitly below, which means attachToParent=true with a null parent
    // fails.
    View root = inflater.inflate(R.layout.activity_smart_rule_condition_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySmartRuleConditionSliderBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order, and the first null one breaks out with id still holding its
    // id; views after it are never searched, so only one missing view is reported per call.
    missingId: {
      id = R.id.condition_slider;
      Slider conditionSlider = ViewBindings.findChildViewById(rootView, id);
      if (conditionSlider == null) {
        break missingId;
      }

      // No lookup is needed for main because it is the root; a root of another type throws
      // ClassCastException here, after the slider lookup has already succeeded.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.max_value_view;
      TextView maxValueView = ViewBindings.findChildViewById(rootView, id);
      if (maxValueView == null) {
        break missingId;
      }

      id = R.id.min_value_view;
      TextView minValueView = ViewBindings.findChildViewById(rootView, id);
      if (minValueView == null) {
        break missingId;
      }

      id = R.id.segmented_view;
      SegmentedButtonGroup segmentedView = ViewBindings.findChildViewById(rootView, id);
      if (segmentedView == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.value_text;
      EditText valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      return new ActivitySmartRuleConditionSliderBinding((LinearLayout) rootView, conditionSlider,
          main, maxValueView, minValueView, segmentedView, titleBar, valueText);
    }
    // getResourceName turns the numeric id into its package:type/name string; for example, a
    // missing value_text gives a message ending in :id/value_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
