/*
 * Holds typed references to the activity_bind_device_third layout: a RecyclerView, a TextView, a
 * ShadowLayout and a TitleBar inside a LinearLayout root. inflate creates the layout and passes
 * its root to bind. bind casts the root and then looks up the four children in a fixed order. It
 * either builds the instance or throws a NullPointerException naming the first child not found.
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
import com.lihang.ShadowLayout;

import org.evdeno.wei.vlife.R;

public final class ActivityBindDeviceThirdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; bind sets it by casting the root, so it exists whenever binding
   * succeeds.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final RecyclerView searchDeviceList;

  @NonNull
  public final TextView searchTip;

  @NonNull
  public final ShadowLayout slBindComplete;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public static ActivityBindDeviceThirdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindDeviceThirdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params during inflation. Attaching is a separate
    // step, so parent may be null only when attachToParent is false.
    View root = inflater.inflate(R.layout.activity_bind_device_third, parent, false);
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

  private ActivityBindDeviceThirdBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout main, @NonNull RecyclerView searchDeviceList,
      @NonNull TextView searchTip, @NonNull ShadowLayout slBindComplete,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.main = main;
    this.searchDeviceList = searchDeviceList;
    this.searchTip = searchTip;
    this.slBindComplete = slBindComplete;
    this.titleBar = titleBar;
  }

  @NonNull
  public static ActivityBindDeviceThirdBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The cast comes before any id is assigned, and no break can occur before search_device_list
      // sets id, so the failure path always reads an assigned value. A root that is not a
      // LinearLayout throws ClassCastException here, not the missing-view error.
      LinearLayout main = (LinearLayout) rootView;

      // Each of the following steps writes id before searching, so a break leaves id naming the
      // view that was absent.
      id = R.id.search_device_list;
      RecyclerView searchDeviceList = ViewBindings.findChildViewById(rootView, id);
      if (searchDeviceList == null) {
        break missingId;
      }

      id = R.id.search_tip;
      TextView searchTip = ViewBindings.findChildViewById(rootView, id);
      if (searchTip == null) {
        break missingId;
      }

      id = R.id.sl_bind_complete;
      ShadowLayout slBindComplete = ViewBindings.findChildViewById(rootView, id);
      if (slBindComplete == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new ActivityBindDeviceThirdBinding((LinearLayout) rootView, main, searchDeviceList,
          searchTip, slBindComplete, titleBar);
    }
    // The numeric id is turned into its resource name for the message. For example, a missing
    // search_tip after a found search_device_list yields a message naming search_tip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
