/*
 * Inflates or wraps the linkage_item_layout view tree and keeps typed references to its name
 * TextView and its Switch, so callers need no repeated id lookups. Both inflate overloads end in
 * bind, which finds each required child by id and fails fast if one is absent. The private
 * constructor is reached only through bind, so every instance holds all three views.
 */
package org.evdeno.wei.vlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.evdeno.wei.vlife.R;

public final class LinkageItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView linkageName;

  @NonNull
  public final Switch linkageSwitch;

  @NonNull
  public static LinkageItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinkageItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here lets parent supply layout parameters without adding the view, because
    // addView below does the attaching. As a result, bind runs after the root is already in
    // parent, and a missing child throws with the view still attached. If attachToParent is true,
    // parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.linkage_item_layout, parent, false);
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

  private LinkageItemLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView linkageName,
      @NonNull Switch linkageSwitch) {
    this.rootView = rootView;
    this.linkageName = linkageName;
    this.linkageSwitch = linkageSwitch;
  }

  @NonNull
  public static LinkageItemLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view so its id can be reported.
    int id;
    missingId: {
      id = R.id.linkage_name;
      TextView linkageName = ViewBindings.findChildViewById(rootView, id);
      if (linkageName == null) {
        break missingId;
      }

      id = R.id.linkage_switch;
      Switch linkageSwitch = ViewBindings.findChildViewById(rootView, id);
      if (linkageSwitch == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new LinkageItemLayoutBinding((LinearLayout) rootView, linkageName, linkageSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
