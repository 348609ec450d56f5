/*
 * Binds the feedback detail layout, whose fields cover the back button, six text fields, a
 * handling list, an image row with three images, two empty-state panels, and the root again as
 * main. inflate loads the layout and hands its root to bind. bind looks up fourteen views by id,
 * in the same order as the fields, and returns the holder only when all fourteen exist. The first
 * missing id ends binding with a NullPointerException that names it. The holder only exposes views
 * and sets no text, images or visibility itself.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.evdeno.wei.vlife.R;

public final class ActivityFeedbackDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout backBtn;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView createTimeText;

  @NonNull
  public final TextView deviceNameText;

  @NonNull
  public final TextView deviceSnText;

  @NonNull
  public final RecyclerView handlelist;

  /**
   * A plain LinearLayout reference. img1 to img3 are found from the root independently, so binding
   * does not check that they sit inside this container.
   */
  @NonNull
  public final LinearLayout imagesView;

  /**
   * Exactly three image slots are bound. A layout that lacks any of img1, img2 or img3 fails
   * binding rather than producing fewer fields.
   */
  @NonNull
  public final ImageView img1;

  @NonNull
  public final ImageView img2;

  @NonNull
  public final ImageView img3;

  /**
   * Same object as rootView, taken by cast rather than by lookup.
   */
  @NonNull
  public final LinearLayout main;

  /**
   * noDataToast and noHandlesToast are held like any other view. Binding leaves their visibility
   * as the layout defines it.
   */
  @NonNull
  public final LinearLayout noDataToast;

  @NonNull
  public final LinearLayout noHandlesToast;

  @NonNull
  public final TextView productNameText;

  @NonNull
  public final TextView statusText;

  /**
   * Private, so only bind constructs instances. Its sixteen parameters follow the field order, and
   * the call in bind must pass them in exactly this order.
   */
  private ActivityFeedbackDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout backBtn, @NonNull TextView contentText,
      @NonNull TextView createTimeText, @NonNull TextView deviceNameText,
      @NonNull TextView deviceSnText, @NonNull RecyclerView handlelist,
      @NonNull LinearLayout imagesView, @NonNull ImageView img1, @NonNull ImageView img2,
      @NonNull ImageView img3, @NonNull LinearLayout main, @NonNull LinearLayout noDataToast,
      @NonNull LinearLayout noHandlesToast, @NonNull TextView productNameText,
      @NonNull TextView statusText) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.contentText = contentText;
    this.createTimeText = createTimeText;
    this.deviceNameText = deviceNameText;
    this.deviceSnText = deviceSnText;
    this.handlelist = handlelist;
    this.imagesView = imagesView;
    this.img1 = img1;
    this.img2 = img2;
    this.img3 = img3;
    this.main = main;
    this.noDataToast = noDataToast;
    this.noHandlesToast = noHandlesToast;
    this.productNameText = productNameText;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and then added by hand, so a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_feedback_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackDetailBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the missing view.
    int id;
    // The block exits normally only through the return. Every break carries the failed id to the
    // resource-name lookup below.
    missingId: {
      id = R.id.back_btn;
      LinearLayout backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.content_text;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.create_time_text;
      TextView createTimeText = ViewBindings.findChildViewById(rootView, id);
      if (createTimeText == null) {
        break missingId;
      }

      id = R.id.device_name_text;
      TextView deviceNameText = ViewBindings.findChildViewById(rootView, id);
      if (deviceNameText == null) {
        break missingId;
      }

      id = R.id.device_sn_text;
      TextView deviceSnText = ViewBindings.findChildViewById(rootView, id);
      if (deviceSnText == null) {
        break missingId;
      }

      // The handling list is required here even though the layout also has a noHandlesToast panel,
      // so both must be present for binding to succeed.
      id = R.id.handlelist;
      RecyclerView handlelist = ViewBindings.findChildViewById(rootView, id);
      if (handlelist == null) {
        break missingId;
      }

      id = R.id.images_view;
      LinearLayout imagesView = ViewBindings.findChildViewById(rootView, id);
      if (imagesView == null) {
        break missingId;
      }

      // Each image is checked separately. If img2 is missing, img1 has passed and img3 is never
      // looked up.
      id = R.id.img1;
      ImageView img1 = ViewBindings.findChildViewById(rootView, id);
      if (img1 == null) {
        break missingId;
      }

      id = R.id.img2;
      ImageView img2 = ViewBindings.findChildViewById(rootView, id);
      if (img2 == null) {
        break missingId;
      }

      id = R.id.img3;
      ImageView img3 = ViewBindings.findChildViewById(rootView, id);
      if (img3 == null) {
        break missingId;
      }

      // The cast sits after img3 and before no_data_toast, so a root that is not a LinearLayout
      // throws ClassCastException after ten successful lookups.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.no_data_toast;
      LinearLayout noDataToast = ViewBindings.findChildViewById(rootView, id);
      if (noDataToast == null) {
        break missingId;
      }

      id = R.id.no_handles_toast;
      LinearLayout noHandlesToast = ViewBindings.findChildViewById(rootView, id);
      if (noHandlesToast == null) {
        break missingId;
      }

      id = R.id.product_name_text;
      TextView productNameText = ViewBindings.findChildViewById(rootView, id);
      if (productNameText == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // The arguments must match the constructor order. Swapping two views of the same type, such
      // as img1 and img2, would compile but bind the wrong views.
      return new ActivityFeedbackDetailBinding((LinearLayout) rootView, backBtn, contentText,
          createTimeText, deviceNameText, deviceSnText, handlelist, imagesView, img1, img2, img3,
          main, noDataToast, noHandlesToast, productNameText, statusText);
    }
    // If status_text is the only view missing, all thirteen earlier lookups have succeeded, id
    // holds R.id.status_text, and the message ends with that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
