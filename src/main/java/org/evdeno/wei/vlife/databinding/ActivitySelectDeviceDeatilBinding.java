/*
 * Gives typed access to the device-detail selection layout, which pairs two CardViews with two
 * RecyclerViews, one pair for functions and one for properties. inflate creates the tree and
 * passes it to bind. bind looks up five required children in a fixed order. If any is missing,
 * bind throws a NullPointerException naming the first id it could not find, so no partly filled
 * binding is returned. main is the root itself, so it matches getRoot().
 */
package org.evdeno.wei.vlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.evdeno.wei.vlife.R;

/** @noinspection unused*/
public final class ActivitySelectDeviceDeatilBinding implements ViewBinding {
  /**
   * Top of the tree and the value of getRoot; bind casts the view it receives, so the layout root
   * must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout backBtn;

  @NonNull
  public final CardView functionView;

  @NonNull
  public final RecyclerView functionlist;

  /**
   * Same object as rootView, assigned by a cast in bind rather than an id lookup.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final CardView propertyView;

  @NonNull
  public final RecyclerView propertylist;

  private ActivitySelectDeviceDeatilBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout backBtn, @NonNull CardView functionView,
      @NonNull RecyclerView functionlist, @NonNull LinearLayout main,
      @NonNull CardView propertyView, @NonNull RecyclerView propertylist) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.functionView = functionView;
    this.functionlist = functionlist;
    this.main = main;
    this.propertyView = propertyView;
    this.propertylist = propertylist;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectDeviceDeatilBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectDeviceDeatilBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is not done by inflate here; the next step adds the root, and that requires
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_select_device_deatil, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectDeviceDeatilBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Every lookup records its id first, so a null result leaves id on the failed view; e.g. with
    // back_btn, function_view and functionlist found but property_view absent, the message names
    // property_view.
    missingId: {
      id = R.id.back_btn;
      LinearLayout backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.function_view;
      CardView functionView = ViewBindings.findChildViewById(rootView, id);
      if (functionView == null) {
        break missingId;
      }

      id = R.id.functionlist;
      RecyclerView functionlist = ViewBindings.findChildViewById(rootView, id);
      if (functionlist == null) {
        break missingId;
      }

      // No id is set for this step, so it cannot be the one reported as missing.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.property_view;
      CardView propertyView = ViewBindings.findChildViewById(rootView, id);
      if (propertyView == null) {
        break missingId;
      }

      id = R.id.propertylist;
      RecyclerView propertylist = ViewBindings.findChildViewById(rootView, id);
      if (propertylist == null) {
        break missingId;
      }

      // Five LinearLayout or CardView or RecyclerView arguments share types, so the order here
      // must match the constructor's parameters exactly.
      return new ActivitySelectDeviceDeatilBinding((LinearLayout) rootView, backBtn, functionView,
          functionlist, main, propertyView, propertylist);
    }
    // getResourceName gives the full resource name for the failed id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
