/*
 * Inflates the fragment_home layout, or wraps a tree already inflated from it, finds fifteen
 * required child views by ID and keeps them in public final fields beside a LinearLayout root.
 * Both inflate overloads end in bind, and the private constructor is reached only from bind. Every
 * instance therefore has all fields non-null. A missing view stops construction with a
 * NullPointerException naming the first absent ID. Callers reach single views through the fields
 * and the whole tree through getRoot.
 */
package org.evdeno.wei.vlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.hjq.bar.TitleBar;
import com.lihang.ShadowLayout;

import org.evdeno.wei.vlife.R;
import org.evdeno.wei.vlife.view.header.HeaderScrollView;
import org.evdeno.wei.vlife.view.header.StickyLinearLayout;

/**
 * Keeps only the view references taken at bind time and never reassigns them, so one binding stays
 * tied to the one view tree it was built from.
 */
public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the root to it. The layout's top element must be a
   * LinearLayout, or bind fails with ClassCastException after every lookup has passed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView addBtn;

  @NonNull
  public final TextView cityName;

  @NonNull
  public final ViewPager deviceListPager;

  @NonNull
  public final HeaderScrollView headerScrollView;

  @NonNull
  public final RecyclerView homeSmartList;

  @NonNull
  public final ImageView moreBtn;

  @NonNull
  public final ImageView msgBtn;

  @NonNull
  public final StickyLinearLayout stickyLayout;

  @NonNull
  public final SlidingTabLayout tabbarView;

  @NonNull
  public final TextView temperatureNum;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView unReadMsg;

  @NonNull
  public final ImageView weatherBg;

  @NonNull
  public final ImageView weatherIcon;

  @NonNull
  public final ShadowLayout weatherView;

  /**
   * Stores the references without checking them and relies on bind to have already rejected nulls.
   */
  private FragmentHomeBinding(@NonNull LinearLayout rootView, @NonNull ImageView addBtn,
      @NonNull TextView cityName, @NonNull ViewPager deviceListPager,
      @NonNull HeaderScrollView headerScrollView, @NonNull RecyclerView homeSmartList,
      @NonNull ImageView moreBtn, @NonNull ImageView msgBtn,
      @NonNull StickyLinearLayout stickyLayout, @NonNull SlidingTabLayout tabbarView,
      @NonNull TextView temperatureNum, @NonNull TitleBar titleBar,
      @NonNull TextView unReadMsg, @NonNull ImageView weatherBg, @NonNull ImageView weatherIcon,
      @NonNull ShadowLayout weatherView) {
    this.rootView = rootView;
    this.addBtn = addBtn;
    this.cityName = cityName;
    this.deviceListPager = deviceListPager;
    this.headerScrollView = headerScrollView;
    this.homeSmartList = homeSmartList;
    this.moreBtn = moreBtn;
    this.msgBtn = msgBtn;
    this.stickyLayout = stickyLayout;
    this.tabbarView = tabbarView;
    this.temperatureNum = temperatureNum;
    this.titleBar = titleBar;
    this.unReadMsg = unReadMsg;
    this.weatherBg = weatherBg;
    this.weatherIcon = weatherIcon;
    this.weatherView = weatherView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the inflater has nothing to build layout parameters from. The root's
   * layout attributes in the XML are not applied until the view is added to a container.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Gives the parent to the inflater only so it can build fitting layout parameters, always with
   * attach false, then adds the view itself when attachToParent is true. In that case parent must
   * be non-null, or addView throws NullPointerException.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the views in a fixed order, from addBtn to weatherView, and sets id before each
   * search. When a search returns null, the break leaves id holding that exact ID. For example, if
   * only weatherIcon is absent, fourteen lookups pass and the message ends in id/weatherIcon. When
   * several are absent, only the first in this order is reported.
   */
  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.addBtn;
      // findChildViewById is generic, so its result is cast to ImageView on assignment. A view of
      // an unrelated class under this ID gives a ClassCastException, not the missing-view error.
      ImageView addBtn = ViewBindings.findChildViewById(rootView, id);
      if (addBtn == null) {
        break missingId;
      }

      id = R.id.cityName;
      TextView cityName = ViewBindings.findChildViewById(rootView, id);
      if (cityName == null) {
        break missingId;
      }

      id = R.id.deviceListPager;
      ViewPager deviceListPager = ViewBindings.findChildViewById(rootView, id);
      if (deviceListPager == null) {
        break missingId;
      }

      // The message uses the resource entry name, not the field name. A missing view here is
      // reported as header_scrollView, and in the same way sticky_layout and home_smart_list
      // appear under their XML names.
      id = R.id.header_scrollView;
      HeaderScrollView headerScrollView = ViewBindings.findChildViewById(rootView, id);
      if (headerScrollView == null) {
        break missingId;
      }

      id = R.id.home_smart_list;
      RecyclerView homeSmartList = ViewBindings.findChildViewById(rootView, id);
      if (homeSmartList == null) {
        break missingId;
      }

      id = R.id.moreBtn;
      ImageView moreBtn = ViewBindings.findChildViewById(rootView, id);
      if (moreBtn == null) {
        break missingId;
      }

      id = R.id.msgBtn;
      ImageView msgBtn = ViewBindings.findChildViewById(rootView, id);
      if (msgBtn == null) {
        break missingId;
      }

      id = R.id.sticky_layout;
      StickyLinearLayout stickyLayout = ViewBindings.findChildViewById(rootView, id);
      if (stickyLayout == null) {
        break missingId;
      }

      id = R.id.tabbar_view;
      SlidingTabLayout tabbarView = ViewBindings.findChildViewById(rootView, id);
      if (tabbarView == null) {
        break missingId;
      }

      id = R.id.temperatureNum;
      TextView temperatureNum = ViewBindings.findChildViewById(rootView, id);
      if (temperatureNum == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.unReadMsg;
      TextView unReadMsg = ViewBindings.findChildViewById(rootView, id);
      if (unReadMsg == null) {
        break missingId;
      }

      id = R.id.weather_bg;
      ImageView weatherBg = ViewBindings.findChildViewById(rootView, id);
      if (weatherBg == null) {
        break missingId;
      }

      id = R.id.weatherIcon;
      ImageView weatherIcon = ViewBindings.findChildViewById(rootView, id);
      if (weatherIcon == null) {
        break missingId;
      }

      id = R.id.weatherView;
      ShadowLayout weatherView = ViewBindings.findChildViewById(rootView, id);
      if (weatherView == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups found a view, so the root cast is the last step that
      // can fail.
      return new FragmentHomeBinding((LinearLayout) rootView, addBtn, cityName, deviceListPager,
          headerScrollView, homeSmartList, moreBtn, msgBtn, stickyLayout, tabbarView,
          temperatureNum, titleBar, unReadMsg, weatherBg, weatherIcon, weatherView);
    }
    // getResourceName turns the numeric ID into its package:type/entry form so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
