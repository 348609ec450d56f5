/*
 * Inflates fragment_smart, or binds an existing tree of it, and finds four required views: an
 * ImageView, a YBButton, a ViewPager and a tab layout, all under a LinearLayout root. Every path
 * to an instance goes through bind, which checks the views one by one and stops at the first
 * missing ID with a NullPointerException. A returned binding therefore never holds a null field.
 */
package org.evdeno.wei.vlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;

import org.evdeno.wei.vlife.R;
import org.evdeno.wei.vlife.view.YBButton;

public final class FragmentSmartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView addSceneClick;

  @NonNull
  public final YBButton familyName;

  @NonNull
  public final ViewPager ruleListPager;

  @NonNull
  public final SlidingTabLayout tabbarRuleView;

  /**
   * Takes the references as bind found them and does no checks of its own.
   */
  private FragmentSmartBinding(@NonNull LinearLayout rootView, @NonNull ImageView addSceneClick,
      @NonNull YBButton familyName, @NonNull ViewPager ruleListPager,
      @NonNull SlidingTabLayout tabbarRuleView) {
    this.rootView = rootView;
    this.addSceneClick = addSceneClick;
    this.familyName = familyName;
    this.ruleListPager = ruleListPager;
    this.tabbarRuleView = tabbarRuleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root's layout attributes from the XML are not turned into layout
   * parameters at this point.
   */
  @NonNull
  public static FragmentSmartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, and the code adds the view itself when asked. This
   * means a true flag with a null parent throws at addView.
   */
  @NonNull
  public static FragmentSmartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_smart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Runs add_scene_click, familyName, ruleListPager and then tabbar_rule_view. If ruleListPager is
   * the first one absent, two lookups pass, id holds R.id.ruleListPager and the message ends in
   * id/ruleListPager.
   */
  @NonNull
  public static FragmentSmartBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.add_scene_click;
      ImageView addSceneClick = ViewBindings.findChildViewById(rootView, id);
      if (addSceneClick == null) {
        break missingId;
      }

      id = R.id.familyName;
      // The lookup result is cast to YBButton on assignment, so a view of another class under
      // familyName gives a ClassCastException rather than the missing-ID error.
      YBButton familyName = ViewBindings.findChildViewById(rootView, id);
      if (familyName == null) {
        break missingId;
      }

      id = R.id.ruleListPager;
      ViewPager ruleListPager = ViewBindings.findChildViewById(rootView, id);
      if (ruleListPager == null) {
        break missingId;
      }

      id = R.id.tabbar_rule_view;
      SlidingTabLayout tabbarRuleView = ViewBindings.findChildViewById(rootView, id);
      if (tabbarRuleView == null) {
        break missingId;
      }

      // Reached only once all four views were found. The root cast to LinearLayout happens last.
      return new FragmentSmartBinding((LinearLayout) rootView, addSceneClick, familyName,
          ruleListPager, tabbarRuleView);
    }
    // The message carries the XML entry name, such as add_scene_click, not the field name
    // addSceneClick, which helps when searching the layout file.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
