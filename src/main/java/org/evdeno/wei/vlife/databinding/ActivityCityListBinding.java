/*
 * Holds typed references to the activity_city_list layout: a RelativeLayout, a MyLetterListView, a
 * ListView and a TitleBar below a LinearLayout root. inflate creates the layout and passes its
 * root to bind. bind finds the four children by id in a fixed order and either builds the instance
 * or throws a NullPointerException naming the first one missing. Unlike the other layouts'
 * bindings, no field here refers to the root except rootView.
 */
package org.evdeno.wei.vlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;

import org.evdeno.wei.vlife.R;
import org.evdeno.wei.vlife.city.MyLetterListView;

public final class ActivityCityListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout cityLayout;

  @NonNull
  public final MyLetterListView cityLetterListView;

  @NonNull
  public final ListView cityList;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public static ActivityCityListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCityListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets the parent supply layout params while attaching stays
    // optional. If attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_city_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private ActivityCityListBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout cityLayout, @NonNull MyLetterListView cityLetterListView,
      @NonNull ListView cityList, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.cityLayout = cityLayout;
    this.cityLetterListView = cityLetterListView;
    this.cityList = cityList;
    this.titleBar = titleBar;
  }

  @NonNull
  public static ActivityCityListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is reassigned before every search, so whichever check breaks leaves id naming the view it
    // looked for.
    missingId: {
      // If city_layout is absent, the block is left at once with this id, and none of the other
      // three views are searched.
      id = R.id.city_layout;
      RelativeLayout cityLayout = ViewBindings.findChildViewById(rootView, id);
      if (cityLayout == null) {
        break missingId;
      }

      id = R.id.cityLetterListView;
      MyLetterListView cityLetterListView = ViewBindings.findChildViewById(rootView, id);
      if (cityLetterListView == null) {
        break missingId;
      }

      id = R.id.city_list;
      ListView cityList = ViewBindings.findChildViewById(rootView, id);
      if (cityList == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new ActivityCityListBinding((LinearLayout) rootView, cityLayout, cityLetterListView,
          cityList, titleBar);
    }
    // getResourceName maps the id to its package:type/entry form. For example, a layout lacking
    // city_list but having the two views before it produces a message naming city_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
