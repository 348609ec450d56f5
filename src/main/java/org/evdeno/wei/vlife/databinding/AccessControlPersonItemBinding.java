/*
 * Wraps one inflated access_control_person_item layout and holds typed references to its three
 * child views, so callers never look them up themselves. Both inflate overloads inflate the layout
 * unattached, add it to the parent only when asked, then hand the root to bind. bind looks up each
 * required id in turn and either builds the binding or throws, naming the first id it could not
 * find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.evdeno.wei.vlife.R;

/**
 * Binding for an access-control person row: name, arrow and the select button of edit mode.
 */
public final class AccessControlPersonItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrowImg;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ImageView selectBtn;

  private AccessControlPersonItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView arrowImg, @NonNull TextView nameText, @NonNull ImageView selectBtn) {
    this.rootView = rootView;
    this.arrowImg = arrowImg;
    this.nameText = nameText;
    this.selectBtn = selectBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccessControlPersonItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccessControlPersonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, so inflate returns the layout's own root rather than
    // the parent; the parent is still passed so its layout params are applied to that root.
    View root = inflater.inflate(R.layout.access_control_person_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccessControlPersonItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this block to the error path below. id always holds the
    // last id tried, so if arrow_img is found but name_text is not, the message names name_text.
    missingId: {
      id = R.id.arrow_img;
      ImageView arrowImg = ViewBindings.findChildViewById(rootView, id);
      if (arrowImg == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.selectBtn;
      ImageView selectBtn = ViewBindings.findChildViewById(rootView, id);
      if (selectBtn == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout whose root is another type throws
      // ClassCastException here.
      return new AccessControlPersonItemBinding((LinearLayout) rootView, arrowImg, nameText,
          selectBtn);
    }
    // getResourceName turns the numeric id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
