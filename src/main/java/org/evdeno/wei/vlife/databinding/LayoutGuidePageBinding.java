/*
 * Binds a guide-page layout under a ConstraintLayout root: an image, a title, a subtitle and a
 * button. inflate creates the view tree and hands its root to bind. bind looks up the four
 * children by id in a fixed order and throws an exception naming the first absent one, so a
 * returned binding has all four fields non-null.
 */
package org.evdeno.wei.vlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.evdeno.wei.vlife.R;

public final class LayoutGuidePageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button guideBtn;

  @NonNull
  public final ImageView guideImg;

  @NonNull
  public final TextView subTitleText;

  @NonNull
  public final TextView titleText;

  /**
   * Private; every instance comes from bind with all four views already found.
   */
  private LayoutGuidePageBinding(@NonNull ConstraintLayout rootView, @NonNull Button guideBtn,
      @NonNull ImageView guideImg, @NonNull TextView subTitleText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.guideBtn = guideBtn;
    this.guideImg = guideImg;
    this.subTitleText = subTitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGuidePageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuidePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root, not the parent, is what bind receives.
    // Attaching happens on the next lines.
    View root = inflater.inflate(R.layout.layout_guide_page, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true. Because the view is added before
      // bind, a bind failure leaves the root already attached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuidePageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Order is guide_btn, guide_img, subTitleText, titleText. With the button present and the
    // image missing, the break leaves id at R.id.guide_img and the remaining two views are never
    // searched.
    missingId: {
      id = R.id.guide_btn;
      Button guideBtn = ViewBindings.findChildViewById(rootView, id);
      if (guideBtn == null) {
        break missingId;
      }

      id = R.id.guide_img;
      ImageView guideImg = ViewBindings.findChildViewById(rootView, id);
      if (guideImg == null) {
        break missingId;
      }

      id = R.id.subTitleText;
      TextView subTitleText = ViewBindings.findChildViewById(rootView, id);
      if (subTitleText == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of another type throws ClassCastException
      // here.
      return new LayoutGuidePageBinding((ConstraintLayout) rootView, guideBtn, guideImg,
          subTitleText, titleText);
    }
    // Converts the id of the failed lookup into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
