/*
 * Ties the views of the activity_device_bpw_log layout to typed fields. inflate loads the layout
 * and hands its root to bind. bind looks up each required child by id and builds the binding only
 * once both are found. Callers reach the root through getRoot and the children through the public
 * final fields.
 */
package org.evdeno.wei.vlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;

import org.evdeno.wei.vlife.R;

public final class ActivityDeviceBpwLogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView: the root LinearLayout itself is exposed under this name, with no
   * child search.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final RecyclerView recordsList;

  @NonNull
  public final TitleBar titleBar;

  private ActivityDeviceBpwLogBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout main,
      @NonNull RecyclerView recordsList, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.main = main;
    this.recordsList = recordsList;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceBpwLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceBpwLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the parent supply layout params while the add
    // stays under this method's control. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_device_bpw_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceBpwLogBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    LinearLayout main = (LinearLayout) rootView;

    int id;
    // Lookups run in a fixed order, records_list then titleBar, so id holds the first id that came
    // back null. If only titleBar is absent, the error names titleBar.
    missingId: {
      id = R.id.records_list;
      RecyclerView recordsList = ViewBindings.findChildViewById(rootView, id);
      if (recordsList == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new ActivityDeviceBpwLogBinding((LinearLayout) rootView, main, recordsList, titleBar);
    }
    // getResourceName turns the numeric id back into its package:type/entry name so the message
    // shows which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
