/*
 * Gives typed access to the views of the activity_smart_rule_create layout: the title bar, name
 * input, icon picker, the scene and linkage choices, the in-home switch, and the add buttons,
 * containers and swipeable lists for conditions and actions. Either inflate overload builds the
 * tree and hands it to bind, and bind can also take a tree that is already inflated. bind finds
 * each required view by id in a fixed order. It creates the holder only when all of them are
 * found; otherwise it throws, naming the first view it could not find. Every field is set once in
 * the constructor and never changes.
 */
package org.evdeno.wei.vlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import org.evdeno.wei.vlife.R;
import org.evdeno.wei.vlife.view.YBTitleInputView;

public final class ActivitySmartRuleCreateBinding implements ViewBinding {
  /**
   * The top LinearLayout of the tree, which getRoot returns; main refers to the same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView actionAdd;

  @NonNull
  public final LinearLayout actionContainer;

  @NonNull
  public final SwipeRecyclerView actionList;

  @NonNull
  public final TextView conditionAdd;

  @NonNull
  public final LinearLayout conditionContainer;

  @NonNull
  public final SwipeRecyclerView conditionList;

  @NonNull
  public final TextView confirmBtn;

  @NonNull
  public final NestedScrollView contentScrollView;

  @NonNull
  public final LinearLayout iconContainer;

  @NonNull
  public final Switch inhomeSwitch;

  @NonNull
  public final RadioButton linkageRadio;

  @NonNull
  public final TextView linkageTitle;

  @NonNull
  public final RelativeLayout linkageView;

  @NonNull
  public final LinearLayout main;

  @NonNull
  public final LinearLayout moreContainer;

  @NonNull
  public final YBTitleInputView nameView;

  @NonNull
  public final LinearLayout ruleInhomeView;

  @NonNull
  public final RadioButton sceneRadio;

  @NonNull
  public final TextView sceneTitle;

  @NonNull
  public final RelativeLayout sceneView;

  @NonNull
  public final ImageView smartIconImg;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Takes the root plus the twenty-two views that bind has already resolved and checked for null;
   * it only stores them.
   */
  private ActivitySmartRuleCreateBinding(@NonNull LinearLayout rootView,
      @NonNull TextView actionAdd, @NonNull LinearLayout actionContainer,
      @NonNull SwipeRecyclerView actionList, @NonNull TextView conditionAdd,
      @NonNull LinearLayout conditionContainer, @NonNull SwipeRecyclerView conditionList,
      @NonNull TextView confirmBtn, @NonNull NestedScrollView contentScrollView,
      @NonNull LinearLayout iconContainer, @NonNull Switch inhomeSwitch,
      @NonNull RadioButton linkageRadio, @NonNull TextView linkageTitle,
      @NonNull RelativeLayout linkageView, @NonNull LinearLayout main,
      @NonNull LinearLayout moreContainer, @NonNull YBTitleInputView nameView,
      @NonNull LinearLayout ruleInhomeView, @NonNull RadioButton sceneRadio,
      @NonNull TextView sceneTitle, @NonNull RelativeLayout sceneView,
      @NonNull ImageView smartIconImg, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.actionAdd = actionAdd;
    this.actionContainer = actionContainer;
    this.actionList = actionList;
    this.conditionAdd = conditionAdd;
    this.conditionContainer = conditionContainer;
    this.conditionList = conditionList;
    this.confirmBtn = confirmBtn;
    this.contentScrollView = contentScrollView;
    this.iconContainer = iconContainer;
    this.inhomeSwitch = inhomeSwitch;
    this.linkageRadio = linkageRadio;
    this.linkageTitle = linkageTitle;
    this.linkageView = linkageView;
    this.main = main;
    this.moreContainer = moreContainer;
    this.nameView = nameView;
    this.ruleInhomeView = ruleInhomeView;
    this.sceneRadio = sceneRadio;
    this.sceneTitle = sceneTitle;
    this.sceneView = sceneView;
    this.smartIconImg = smartIconImg;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySmartRuleCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySmartRuleCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated unattached so that parent can still supply layout parameters;
    // attachment is done by hand below, so a true attachToParent needs a non-null parent or
    // addView fails.
    View root = inflater.inflate(R.layout.activity_smart_rule_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySmartRuleCreateBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching so that a null result can break out of this labelled
    // block with id naming the view that was not found; any new view added here must follow the
    // same pattern, or the error would name the wrong id.
    missingId: {
      id = R.id.action_add;
      TextView actionAdd = ViewBindings.findChildViewById(rootView, id);
      if (actionAdd == null) {
        break missingId;
      }

      id = R.id.action_container;
      LinearLayout actionContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionContainer == null) {
        break missingId;
      }

      id = R.id.action_list;
      SwipeRecyclerView actionList = ViewBindings.findChildViewById(rootView, id);
      if (actionList == null) {
        break missingId;
      }

      id = R.id.condition_add;
      TextView conditionAdd = ViewBindings.findChildViewById(rootView, id);
      if (conditionAdd == null) {
        break missingId;
      }

      id = R.id.condition_container;
      LinearLayout conditionContainer = ViewBindings.findChildViewById(rootView, id);
      if (conditionContainer == null) {
        break missingId;
      }

      id = R.id.condition_list;
      SwipeRecyclerView conditionList = ViewBindings.findChildViewById(rootView, id);
      if (conditionList == null) {
        break missingId;
      }

      id = R.id.confirm_btn;
      TextView confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      // Ids are matched exactly as declared in the layout, including the mixed case of
      // content_scrollView, so renaming one there requires the same change here.
      id = R.id.content_scrollView;
      NestedScrollView contentScrollView = ViewBindings.findChildViewById(rootView, id);
      if (contentScrollView == null) {
        break missingId;
      }

      id = R.id.icon_container;
      LinearLayout iconContainer = ViewBindings.findChildViewById(rootView, id);
      if (iconContainer == null) {
        break missingId;
      }

      // The lookup is typed as android.widget.Switch, so the layout element with this id has to be
      // that widget or a subclass of it.
      id = R.id.inhome_Switch;
      Switch inhomeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (inhomeSwitch == null) {
        break missingId;
      }

      id = R.id.linkage_radio;
      RadioButton linkageRadio = ViewBindings.findChildViewById(rootView, id);
      if (linkageRadio == null) {
        break missingId;
      }

      id = R.id.linkage_title;
      TextView linkageTitle = ViewBindings.findChildViewById(rootView, id);
      if (linkageTitle == null) {
        break missingId;
      }

      id = R.id.linkage_view;
      RelativeLayout linkageView = ViewBindings.findChildViewById(rootView, id);
      if (linkageView == null) {
        break missingId;
      }

      // main needs no lookup because it is the root; a root that is not a LinearLayout throws
      // ClassCastException here, after the earlier lookups have succeeded, rather than reaching
      // the missing-view error.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.more_container;
      LinearLayout moreContainer = ViewBindings.findChildViewById(rootView, id);
      if (moreContainer == null) {
        break missingId;
      }

      id = R.id.name_view;
      YBTitleInputView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.rule_inhome_view;
      LinearLayout ruleInhomeView = ViewBindings.findChildViewById(rootView, id);
      if (ruleInhomeView == null) {
        break missingId;
      }

      id = R.id.scene_radio;
      RadioButton sceneRadio = ViewBindings.findChildViewById(rootView, id);
      if (sceneRadio == null) {
        break missingId;
      }

      id = R.id.scene_title;
      TextView sceneTitle = ViewBindings.findChildViewById(rootView, id);
      if (sceneTitle == null) {
        break missingId;
      }

      // In this layout scene_view is a RelativeLayout, so its type here is taken from this layout
      // alone and does not depend on other layouts that use the same id.
      id = R.id.scene_view;
      RelativeLayout sceneView = ViewBindings.findChildViewById(rootView, id);
      if (sceneView == null) {
        break missingId;
      }

      id = R.id.smart_icon_img;
      ImageView smartIconImg = ViewBindings.findChildViewById(rootView, id);
      if (smartIconImg == null) {
        break missingId;
      }

      // titleBar is the last view looked up; reaching the constructor means all twenty-one lookups
      // returned a view.
      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as main, so getRoot() and main both
      // return the same LinearLayout.
      return new ActivitySmartRuleCreateBinding((LinearLayout) rootView, actionAdd, actionContainer,
          actionList, conditionAdd, conditionContainer, conditionList, confirmBtn, contentScrollView,
          iconContainer, inhomeSwitch, linkageRadio, linkageTitle, linkageView, main, moreContainer,
          nameView, ruleInhomeView, sceneRadio, sceneTitle, sceneView, smartIconImg, titleBar);
    }
    // Only reached through a break, with id set to the failed lookup; for example, a missing
    // confirm_btn gives a message ending in :id/confirm_btn, and NullPointerException is the error
    // type used.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
