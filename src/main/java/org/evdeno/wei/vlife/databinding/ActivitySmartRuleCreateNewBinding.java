/*
 * Holds typed references to the views of the activity_smart_rule_create_new layout, so callers use
 * fields instead of repeated id lookups. Either inflate overload inflates that layout and passes
 * its root to bind, or a caller can call bind directly on a view tree it already has. bind
 * resolves each required id in a fixed order and builds the object only when every one is found.
 * The first absent id stops the search and is named in a NullPointerException. All nineteen public
 * view fields are final and set once in the constructor.
 */
package org.evdeno.wei.vlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.lihang.ShadowLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import org.evdeno.wei.vlife.R;

public final class ActivitySmartRuleCreateNewBinding implements ViewBinding {
  /**
   * Root of the inflated tree. bind casts the same view for main, so both fields refer to one
   * object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShadowLayout actionAdd;

  @NonNull
  public final SwipeRecyclerView actionList;

  @NonNull
  public final ShadowLayout actionView;

  @NonNull
  public final ImageView addConditionImg;

  @NonNull
  public final ImageView addTaskImg;

  @NonNull
  public final ShadowLayout conditionAdd;

  @NonNull
  public final SwipeRecyclerView conditionList;

  @NonNull
  public final ShadowLayout conditionView;

  @NonNull
  public final TextView confirmBtn;

  @NonNull
  public final NestedScrollView contentScrollView;

  @NonNull
  public final TextView createTitle;

  @NonNull
  public final LinearLayout iconContainer;

  @NonNull
  public final ShadowLayout iconContainerView;

  @NonNull
  public final Switch inhomeSwitch;

  @NonNull
  public final LinearLayout main;

  @NonNull
  public final EditText nameView;

  @NonNull
  public final LinearLayout ruleInhomeView;

  @NonNull
  public final ImageView smartIconImg;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Private, so instances come only from bind, which calls it only after every lookup has returned
   * a non-null view.
   */
  private ActivitySmartRuleCreateNewBinding(@NonNull LinearLayout rootView,
      @NonNull ShadowLayout actionAdd, @NonNull SwipeRecyclerView actionList,
      @NonNull ShadowLayout actionView, @NonNull ImageView addConditionImg,
      @NonNull ImageView addTaskImg, @NonNull ShadowLayout conditionAdd,
      @NonNull SwipeRecyclerView conditionList, @NonNull ShadowLayout conditionView,
      @NonNull TextView confirmBtn, @NonNull NestedScrollView contentScrollView,
      @NonNull TextView createTitle, @NonNull LinearLayout iconContainer,
      @NonNull ShadowLayout iconContainerView, @NonNull Switch inhomeSwitch,
      @NonNull LinearLayout main, @NonNull EditText nameView,
      @NonNull LinearLayout ruleInhomeView, @NonNull ImageView smartIconImg,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.actionAdd = actionAdd;
    this.actionList = actionList;
    this.actionView = actionView;
    this.addConditionImg = addConditionImg;
    this.addTaskImg = addTaskImg;
    this.conditionAdd = conditionAdd;
    this.conditionList = conditionList;
    this.conditionView = conditionView;
    this.confirmBtn = confirmBtn;
    this.contentScrollView = contentScrollView;
    this.createTitle = createTitle;
    this.iconContainer = iconContainer;
    this.iconContainerView = iconContainerView;
    this.inhomeSwitch = inhomeSwitch;
    this.main = main;
    this.nameView = nameView;
    this.ruleInhomeView = ruleInhomeView;
    this.smartIconImg = smartIconImg;
    this.titleBar = titleBar;
  }

  /**
   * Returns the stored LinearLayout root, the same instance as main; the narrowed return type
   * saves callers a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container; use the
   * three-argument form when a parent's params are needed.
   */
  @NonNull
  public static ActivitySmartRuleCreateNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only so the root gets layout params that suit it. The
   * inflater never attaches; attachment is done afterwards by addView, so attachToParent true
   * needs a non-null parent or addView throws a NullPointerException.
   */
  @NonNull
  public static ActivitySmartRuleCreateNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_smart_rule_create_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so when a view is missing the exception is thrown while the
    // root is already inside parent.
    return bind(root);
  }

  /**
   * Accepts any view whose tree holds the ids below. The root itself must be a LinearLayout, or
   * the cast for main throws ClassCastException.
   */
  @NonNull
  public static ActivitySmartRuleCreateNewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path, with id still
    // holding the id being searched for; reaching the return at the end means every lookup
    // succeeded.
    missingId: {
      // The order of the lookups decides which id is reported when several are absent. With
      // action_add present and both action_list and condition_list missing, the break at
      // action_list fires first, and only that name appears in the message.
      id = R.id.action_add;
      ShadowLayout actionAdd = ViewBindings.findChildViewById(rootView, id);
      if (actionAdd == null) {
        break missingId;
      }

      id = R.id.action_list;
      SwipeRecyclerView actionList = ViewBindings.findChildViewById(rootView, id);
      if (actionList == null) {
        break missingId;
      }

      id = R.id.actionView;
      ShadowLayout actionView = ViewBindings.findChildViewById(rootView, id);
      if (actionView == null) {
        break missingId;
      }

      id = R.id.addConditionImg;
      ImageView addConditionImg = ViewBindings.findChildViewById(rootView, id);
      if (addConditionImg == null) {
        break missingId;
      }

      id = R.id.addTaskImg;
      ImageView addTaskImg = ViewBindings.findChildViewById(rootView, id);
      if (addTaskImg == null) {
        break missingId;
      }

      id = R.id.condition_add;
      ShadowLayout conditionAdd = ViewBindings.findChildViewById(rootView, id);
      if (conditionAdd == null) {
        break missingId;
      }

      id = R.id.condition_list;
      SwipeRecyclerView conditionList = ViewBindings.findChildViewById(rootView, id);
      if (conditionList == null) {
        break missingId;
      }

      id = R.id.conditionView;
      ShadowLayout conditionView = ViewBindings.findChildViewById(rootView, id);
      if (conditionView == null) {
        break missingId;
      }

      id = R.id.confirm_btn;
      TextView confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.content_scrollView;
      NestedScrollView contentScrollView = ViewBindings.findChildViewById(rootView, id);
      if (contentScrollView == null) {
        break missingId;
      }

      id = R.id.createTitle;
      TextView createTitle = ViewBindings.findChildViewById(rootView, id);
      if (createTitle == null) {
        break missingId;
      }

      id = R.id.icon_container;
      LinearLayout iconContainer = ViewBindings.findChildViewById(rootView, id);
      if (iconContainer == null) {
        break missingId;
      }

      id = R.id.iconContainerView;
      ShadowLayout iconContainerView = ViewBindings.findChildViewById(rootView, id);
      if (iconContainerView == null) {
        break missingId;
      }

      id = R.id.inhome_Switch;
      Switch inhomeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (inhomeSwitch == null) {
        break missingId;
      }

      // main is the root itself, not a child found by id, so it needs no null check and cannot
      // reach the error path.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.name_view;
      EditText nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.rule_inhome_view;
      LinearLayout ruleInhomeView = ViewBindings.findChildViewById(rootView, id);
      if (ruleInhomeView == null) {
        break missingId;
      }

      id = R.id.smart_icon_img;
      ImageView smartIconImg = ViewBindings.findChildViewById(rootView, id);
      if (smartIconImg == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The root is cast again here, so it and main end up as one object held by two fields.
      return new ActivitySmartRuleCreateNewBinding((LinearLayout) rootView, actionAdd, actionList,
          actionView, addConditionImg, addTaskImg, conditionAdd, conditionList, conditionView,
          confirmBtn, contentScrollView, createTitle, iconContainer, iconContainerView,
          inhomeSwitch, main, nameView, ruleInhomeView, smartIconImg, titleBar);
    }
    // Reached only by a break, so id is the id of the absent view. getResourceName turns it into
    // its package:type/entry form, such as one ending in id/action_list, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means bind never yields a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
