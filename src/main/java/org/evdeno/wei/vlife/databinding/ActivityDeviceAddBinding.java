/*
 * Binds the device-add layout, whose LinearLayout root holds a RecyclerView and a TitleBar.
 * inflate passes the inflated root to bind. Bind casts the root, looks up the two children in
 * order, and builds the instance only when both exist. Otherwise it throws, naming the first
 * missing id.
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

public final class ActivityDeviceAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * main and rootView are one object; main is taken from the cast root, not found by id.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final RecyclerView productList;

  @NonNull
  public final TitleBar titleBar;

  private ActivityDeviceAddBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout main,
      @NonNull RecyclerView productList, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.main = main;
    this.productList = productList;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater itself. A true attachToParent needs a non-null
    // parent, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_device_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceAddBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException before id is assigned, and no missing-view message is built.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.product_list;
      RecyclerView productList = ViewBindings.findChildViewById(rootView, id);
      if (productList == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new ActivityDeviceAddBinding((LinearLayout) rootView, main, productList, titleBar);
    }
    // For example, with product_list found and titleBar absent, id still holds R.id.titleBar when
    // control arrives here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
