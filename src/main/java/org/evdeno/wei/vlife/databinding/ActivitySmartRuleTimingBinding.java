/*
 * Binds the activity_smart_rule_timing layout to typed fields: three NumberPicker views, a
 * TextView, a TitleBar, a YBTitleInputView and the LinearLayout root, which is also exposed as
 * main. The inflate overloads inflate the layout and pass its root to bind. bind looks up
 * hourPicker, minutePicker, secondPicker, tipMsg, titleBar and weekView in that order. It returns
 * a binding only when all are found and otherwise throws a NullPointerException naming the first
 * missing id.
 */
package org.evdeno.wei.vlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;

import org.evdeno.wei.vlife.R;
import org.evdeno.wei.vlife.view.YBTitleInputView;

public final class ActivitySmartRuleTimingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This class sets no range or value on the pickers; it only stores each view found by id.
   */
  @NonNull
  public final NumberPicker hourPicker;

  @NonNull
  public final LinearLayout main;

  @NonNull
  public final NumberPicker minutePicker;

  @NonNull
  public final NumberPicker secondPicker;

  @NonNull
  public final TextView tipMsg;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final YBTitleInputView weekView;

  private ActivitySmartRuleTimingBinding(@NonNull LinearLayout rootView,
      @NonNull NumberPicker hourPicker, @NonNull LinearLayout main,
      @NonNull NumberPicker minutePicker, @NonNull NumberPicker secondPicker,
      @NonNull TextView tipMsg, @NonNull TitleBar titleBar,
      @NonNull YBTitleInputView weekView) {
    this.rootView = rootView;
    this.hourPicker = hourPicker;
    this.main = main;
    this.minutePicker = minutePicker;
    this.secondPicker = secondPicker;
    this.tipMsg = tipMsg;
    this.titleBar = titleBar;
    this.weekView = weekView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySmartRuleTimingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used for layout params only. attachToParent true with a null parent fails at
   * addView, after inflation has already happened.
   */
  @NonNull
  public static ActivitySmartRuleTimingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_smart_rule_timing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup result is cast to its declared type through the generic findChildViewById. A view
   * with a matching id but a different class therefore fails with ClassCastException, not with the
   * missing-view error.
   */
  @NonNull
  public static ActivitySmartRuleTimingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.hourPicker;
      NumberPicker hourPicker = ViewBindings.findChildViewById(rootView, id);
      if (hourPicker == null) {
        break missingId;
      }

      // main is the root cast, not a lookup, so it never leads to the missing-id path.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.minutePicker;
      NumberPicker minutePicker = ViewBindings.findChildViewById(rootView, id);
      if (minutePicker == null) {
        break missingId;
      }

      id = R.id.secondPicker;
      NumberPicker secondPicker = ViewBindings.findChildViewById(rootView, id);
      if (secondPicker == null) {
        break missingId;
      }

      id = R.id.tipMsg;
      TextView tipMsg = ViewBindings.findChildViewById(rootView, id);
      if (tipMsg == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.weekView;
      YBTitleInputView weekView = ViewBindings.findChildViewById(rootView, id);
      if (weekView == null) {
        break missingId;
      }

      return new ActivitySmartRuleTimingBinding((LinearLayout) rootView, hourPicker, main,
          minutePicker, secondPicker, tipMsg, titleBar, weekView);
    }
    // With hourPicker and minutePicker present but secondPicker absent, id equals
    // R.id.secondPicker here and the message names it; tipMsg, titleBar and weekView are never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
