/*
 * Gives typed access to the condition-type selection layout. The layout has two type rows, day and
 * time pickers with their title texts, a confirm button, two CardViews and the root. inflate
 * creates the tree and hands it to bind, which looks up ten required children in a fixed order. If
 * any lookup returns null, bind throws a NullPointerException naming that id, so a caller either
 * gets every field set or gets no object at all. main is the root itself, cast rather than looked
 * up.
 */
package org.evdeno.wei.vlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.evdeno.wei.vlife.R;

/** @noinspection unused*/
public final class ActivitySelectConditionTypeBinding implements ViewBinding {
  /**
   * The inflated tree's top view, returned by getRoot; bind casts it to LinearLayout, so the
   * layout must have one at its root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout backBtn;

  @NonNull
  public final Button confirmBtn;

  @NonNull
  public final TextView dayTitleText;

  @NonNull
  public final LinearLayout deviceTypeClick;

  /**
   * Holds the same object as rootView, since bind sets it from the root by a cast.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final LinearLayout selectDayClick;

  @NonNull
  public final LinearLayout selectTimeClick;

  @NonNull
  public final TextView timeTitleText;

  @NonNull
  public final LinearLayout timingTypeClick;

  /**
   * timingView and typeView share the CardView type but come from different ids, timing_view and
   * type_view; the binding only stores them.
   */
  @NonNull
  public final CardView timingView;

  @NonNull
  public final CardView typeView;

  private ActivitySelectConditionTypeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout backBtn, @NonNull Button confirmBtn, @NonNull TextView dayTitleText,
      @NonNull LinearLayout deviceTypeClick, @NonNull LinearLayout main,
      @NonNull LinearLayout selectDayClick, @NonNull LinearLayout selectTimeClick,
      @NonNull TextView timeTitleText, @NonNull LinearLayout timingTypeClick,
      @NonNull CardView timingView, @NonNull CardView typeView) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.confirmBtn = confirmBtn;
    this.dayTitleText = dayTitleText;
    this.deviceTypeClick = deviceTypeClick;
    this.main = main;
    this.selectDayClick = selectDayClick;
    this.selectTimeClick = selectTimeClick;
    this.timeTitleText = timeTitleText;
    this.timingTypeClick = timingTypeClick;
    this.timingView = timingView;
    this.typeView = typeView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectConditionTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: null parent and no attachment, so the root has no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectConditionTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate never attaches here; when attachToParent is true, the following addView does, and
    // that call requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_select_condition_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectConditionTypeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step writes id before searching, so when a null result breaks out, id names the failed
    // view; e.g. if the first four are found but select_day_click is absent, id is
    // R.id.select_day_click because the main cast between them leaves id alone.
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

      id = R.id.day_title_text;
      TextView dayTitleText = ViewBindings.findChildViewById(rootView, id);
      if (dayTitleText == null) {
        break missingId;
      }

      id = R.id.device_type_click;
      LinearLayout deviceTypeClick = ViewBindings.findChildViewById(rootView, id);
      if (deviceTypeClick == null) {
        break missingId;
      }

      // No lookup and no null check: the root is cast, so this step cannot fail with a missing id.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.select_day_click;
      LinearLayout selectDayClick = ViewBindings.findChildViewById(rootView, id);
      if (selectDayClick == null) {
        break missingId;
      }

      id = R.id.select_time_click;
      LinearLayout selectTimeClick = ViewBindings.findChildViewById(rootView, id);
      if (selectTimeClick == null) {
        break missingId;
      }

      id = R.id.time_title_text;
      TextView timeTitleText = ViewBindings.findChildViewById(rootView, id);
      if (timeTitleText == null) {
        break missingId;
      }

      id = R.id.timing_type_click;
      LinearLayout timingTypeClick = ViewBindings.findChildViewById(rootView, id);
      if (timingTypeClick == null) {
        break missingId;
      }

      id = R.id.timing_view;
      CardView timingView = ViewBindings.findChildViewById(rootView, id);
      if (timingView == null) {
        break missingId;
      }

      id = R.id.type_view;
      CardView typeView = ViewBindings.findChildViewById(rootView, id);
      if (typeView == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order; six of them are LinearLayout, so
      // swapping two would still compile but bind the fields to the wrong views.
      return new ActivitySelectConditionTypeBinding((LinearLayout) rootView, backBtn, confirmBtn,
          dayTitleText, deviceTypeClick, main, selectDayClick, selectTimeClick, timeTitleText,
          timingTypeClick, timingView, typeView);
    }
    // Converts the failed id to its resource name for the message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
