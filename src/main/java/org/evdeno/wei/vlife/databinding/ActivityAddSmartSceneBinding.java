/*
 * Holds typed references to the twelve views of the activity_add_smart_scene layout, whose root is
 * a LinearLayout, including two SwipeRecyclerView lists. inflate builds the layout and defers to
 * bind, which also serves callers holding an already inflated root. bind checks each view in a
 * fixed order inside one labeled block and builds the binding only when none is missing, so the
 * final public fields are never null.
 */
package org.evdeno.wei.vlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import org.evdeno.wei.vlife.R;

public final class ActivityAddSmartSceneBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which returns it as a LinearLayout rather than a plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView actionTitle;

  @NonNull
  public final LinearLayout actionView;

  @NonNull
  public final SwipeRecyclerView actionlist;

  @NonNull
  public final LinearLayout addActionClick;

  @NonNull
  public final LinearLayout addConditionClick;

  @NonNull
  public final Button addSceneBtn;

  @NonNull
  public final LinearLayout backBtn;

  @NonNull
  public final LinearLayout conditionView;

  @NonNull
  public final SwipeRecyclerView conditionlist;

  @NonNull
  public final RadioButton permissionRadio1;

  @NonNull
  public final RadioButton permissionRadio2;

  @NonNull
  public final TextView titleText;

  /**
   * Private, so the only way to obtain a binding is through bind with every view already resolved.
   */
  private ActivityAddSmartSceneBinding(@NonNull LinearLayout rootView,
      @NonNull TextView actionTitle, @NonNull LinearLayout actionView,
      @NonNull SwipeRecyclerView actionlist, @NonNull LinearLayout addActionClick,
      @NonNull LinearLayout addConditionClick, @NonNull Button addSceneBtn,
      @NonNull LinearLayout backBtn, @NonNull LinearLayout conditionView,
      @NonNull SwipeRecyclerView conditionlist, @NonNull RadioButton permissionRadio1,
      @NonNull RadioButton permissionRadio2, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.actionTitle = actionTitle;
    this.actionView = actionView;
    this.actionlist = actionlist;
    this.addActionClick = addActionClick;
    this.addConditionClick = addConditionClick;
    this.addSceneBtn = addSceneBtn;
    this.backBtn = backBtn;
    this.conditionView = conditionView;
    this.conditionlist = conditionlist;
    this.permissionRadio1 = permissionRadio1;
    this.permissionRadio2 = permissionRadio2;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddSmartSceneBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddSmartSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the parent only supplies layout parameters; the explicit
    // addView below does the attaching and throws if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.activity_add_smart_scene, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddSmartSceneBinding bind(@NonNull View rootView) {
    int id;
    // Each of the twelve steps records its ID in id before the lookup, so a break leaves id at the
    // first view not found; for instance, with action_title, action_view and actionlist found but
    // add_action_click missing, id is R.id.add_action_click and the eight later lookups are
    // skipped.
    missingId: {
      id = R.id.action_title;
      TextView actionTitle = ViewBindings.findChildViewById(rootView, id);
      if (actionTitle == null) {
        break missingId;
      }

      id = R.id.action_view;
      LinearLayout actionView = ViewBindings.findChildViewById(rootView, id);
      if (actionView == null) {
        break missingId;
      }

      id = R.id.actionlist;
      // The element type comes from the assignment, so a view with this ID that is not a
      // SwipeRecyclerView raises ClassCastException here rather than taking the missing-view path.
      SwipeRecyclerView actionlist = ViewBindings.findChildViewById(rootView, id);
      if (actionlist == null) {
        break missingId;
      }

      id = R.id.add_action_click;
      LinearLayout addActionClick = ViewBindings.findChildViewById(rootView, id);
      if (addActionClick == null) {
        break missingId;
      }

      id = R.id.add_condition_click;
      LinearLayout addConditionClick = ViewBindings.findChildViewById(rootView, id);
      if (addConditionClick == null) {
        break missingId;
      }

      id = R.id.add_scene_btn;
      Button addSceneBtn = ViewBindings.findChildViewById(rootView, id);
      if (addSceneBtn == null) {
        break missingId;
      }

      id = R.id.back_btn;
      LinearLayout backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.condition_view;
      LinearLayout conditionView = ViewBindings.findChildViewById(rootView, id);
      if (conditionView == null) {
        break missingId;
      }

      id = R.id.conditionlist;
      SwipeRecyclerView conditionlist = ViewBindings.findChildViewById(rootView, id);
      if (conditionlist == null) {
        break missingId;
      }

      id = R.id.permission_radio1;
      RadioButton permissionRadio1 = ViewBindings.findChildViewById(rootView, id);
      if (permissionRadio1 == null) {
        break missingId;
      }

      id = R.id.permission_radio2;
      RadioButton permissionRadio2 = ViewBindings.findChildViewById(rootView, id);
      if (permissionRadio2 == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when all twelve views exist; the root is cast to LinearLayout, which throws
      // if the layout's root has another type.
      return new ActivityAddSmartSceneBinding((LinearLayout) rootView, actionTitle, actionView,
          actionlist, addActionClick, addConditionClick, addSceneBtn, backBtn, conditionView,
          conditionlist, permissionRadio1, permissionRadio2, titleText);
    }
    // Reports the missing view by its resource name, ending in id/add_action_click in the example
    // above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
