/*
 * Inflates or wraps the popup_family_item_layout view tree and keeps typed references to its check
 * ImageView and family-name TextView under a LinearLayout root. Both inflate overloads delegate to
 * bind. bind resolves check_icon first and family_name second, throwing with the first absent id.
 * Instances are made only by bind, so neither field is null.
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

public final class PopupFamilyItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView checkIcon;

  @NonNull
  public final TextView familyName;

  @NonNull
  public static PopupFamilyItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupFamilyItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; addView below does it before bind, so a missing child throws
    // with root already in parent, and a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.popup_family_item_layout, parent, false);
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

  private PopupFamilyItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView checkIcon, @NonNull TextView familyName) {
    this.rootView = rootView;
    this.checkIcon = checkIcon;
    this.familyName = familyName;
  }

  @NonNull
  public static PopupFamilyItemLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view so its id can be reported.
    int id;
    missingId: {
      // When both children are absent, only check_icon is reported, because its lookup runs first
      // and breaks out of the block.
      id = R.id.check_icon;
      ImageView checkIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkIcon == null) {
        break missingId;
      }

      id = R.id.family_name;
      TextView familyName = ViewBindings.findChildViewById(rootView, id);
      if (familyName == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root; another root type throws ClassCastException.
      return new PopupFamilyItemLayoutBinding((LinearLayout) rootView, checkIcon, familyName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
