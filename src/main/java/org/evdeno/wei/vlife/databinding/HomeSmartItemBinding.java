/*
 * Binds the item layout used for one smart entry: a shadowed container, an icon and a name label
 * under a ConstraintLayout root. Both inflate variants funnel into bind, which resolves the three
 * children by id and throws naming the first missing one.
 */
package org.evdeno.wei.vlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lihang.ShadowLayout;

import org.evdeno.wei.vlife.R;

public final class HomeSmartItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShadowLayout smartContainer;

  @NonNull
  public final ImageView smartIconImg;

  @NonNull
  public final TextView smartName;

  /**
   * Reachable only from bind, which checks every child before calling it.
   */
  private HomeSmartItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShadowLayout smartContainer, @NonNull ImageView smartIconImg,
      @NonNull TextView smartName) {
    this.rootView = rootView;
    this.smartContainer = smartContainer;
    this.smartIconImg = smartIconImg;
    this.smartName = smartName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeSmartItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeSmartItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching even when asked to, so that the returned view is the item root
    // and not the parent; the parent, if given, is used only for layout parameters.
    View root = inflater.inflate(R.layout.home_smart_item, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeSmartItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups proceed smart_container, then smart_icon_img, then smart_name. A break leaves id at
    // the one that failed, so if both the icon and the name are missing, only the icon is
    // reported.
    missingId: {
      id = R.id.smart_container;
      ShadowLayout smartContainer = ViewBindings.findChildViewById(rootView, id);
      if (smartContainer == null) {
        break missingId;
      }

      id = R.id.smart_icon_img;
      ImageView smartIconImg = ViewBindings.findChildViewById(rootView, id);
      if (smartIconImg == null) {
        break missingId;
      }

      id = R.id.smart_name;
      TextView smartName = ViewBindings.findChildViewById(rootView, id);
      if (smartName == null) {
        break missingId;
      }

      return new HomeSmartItemBinding((ConstraintLayout) rootView, smartContainer, smartIconImg,
          smartName);
    }
    // Runs only after a break, turning the failed id into a readable resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
