/*
 * Holds typed references to the activity_smart_rule_selected_func layout: a RecyclerView, a
 * TextView, a TitleBar and the LinearLayout root. inflate inflates that layout and calls bind.
 * bind checks func_list_view, no_data_view and titleBar in that order and builds the object only
 * when all three exist; otherwise it throws a NullPointerException naming the first absent id.
 */
package org.evdeno.wei.vlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;

import org.evdeno.wei.vlife.R;

public final class ActivitySmartRuleSelectedFuncBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView funcListView;

  @NonNull
  public final LinearLayout main;

  @NonNull
  public final TextView noDataView;

  @NonNull
  public final TitleBar titleBar;

  private ActivitySmartRuleSelectedFuncBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView funcListView, @NonNull LinearLayout main,
      @NonNull TextView noDataView, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.funcListView = funcListView;
    this.main = main;
    this.noDataView = noDataView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySmartRuleSelectedFuncBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent false, the caller is responsible for adding the root to a container; with
   * true, parent must not be null.
   */
  @NonNull
  public static ActivitySmartRuleSelectedFuncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_smart_rule_selected_func, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Only main uses the root itself, through a direct cast; the three children are found by id
   * beneath it.
   */
  @NonNull
  public static ActivitySmartRuleSelectedFuncBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.func_list_view;
      RecyclerView funcListView = ViewBindings.findChildViewById(rootView, id);
      if (funcListView == null) {
        break missingId;
      }

      // main is taken between the first two lookups, so a root that is not a LinearLayout is
      // detected only after func_list_view has been found.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.no_data_view;
      TextView noDataView = ViewBindings.findChildViewById(rootView, id);
      if (noDataView == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new ActivitySmartRuleSelectedFuncBinding((LinearLayout) rootView, funcListView, main,
          noDataView, titleBar);
    }
    // Reached only by a break, with id naming the view that was not found. For example, a tree
    // lacking no_data_view yields a message ending in id/no_data_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
