/*
 * Holds typed references to the ten child views of the feedback_item_layout layout under its
 * LinearLayout root: five text views, two linear layouts and three image views. Creation runs
 * inflate, then bind, then the private constructor. bind either fills every field or throws, so
 * code using an instance can read any field without null checks. The fields match those of the
 * handle-item binding, plus address, device-name and status text views.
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

public final class FeedbackItemLayoutBinding implements ViewBinding {
  /**
   * Kept private and returned only through getRoot. Its LinearLayout type matches the cast in
   * bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView createTime;

  @NonNull
  public final TextView deviceNameText;

  @NonNull
  public final LinearLayout imagesView;

  @NonNull
  public final ImageView img1;

  @NonNull
  public final ImageView img2;

  @NonNull
  public final ImageView img3;

  @NonNull
  public final LinearLayout noDataToast;

  @NonNull
  public final TextView statusText;

  @NonNull
  public static FeedbackItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater builds the root without parent layout params, and the
    // caller must attach it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true, because addView below performs
    // the attach. That call needs a non-null parent.
    View root = inflater.inflate(R.layout.feedback_item_layout, parent, false);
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

  private FeedbackItemLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView addressText,
      @NonNull TextView contentText, @NonNull TextView createTime,
      @NonNull TextView deviceNameText, @NonNull LinearLayout imagesView, @NonNull ImageView img1,
      @NonNull ImageView img2, @NonNull ImageView img3, @NonNull LinearLayout noDataToast,
      @NonNull TextView statusText) {
    this.rootView = rootView;
    this.addressText = addressText;
    this.contentText = contentText;
    this.createTime = createTime;
    this.deviceNameText = deviceNameText;
    this.imagesView = imagesView;
    this.img1 = img1;
    this.img2 = img2;
    this.img3 = img3;
    this.noDataToast = noDataToast;
    this.statusText = statusText;
  }

  @NonNull
  public static FeedbackItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block replaces nested ifs: each check breaks out on the first null, which skips
    // the constructor call, and id keeps the value from the failed lookup. The ten lookups run in
    // alphabetical order of field name, so with address_text present and content_text absent, the
    // error names content_text.
    missingId: {
      id = R.id.address_text;
      TextView addressText = ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      id = R.id.content_text;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.create_time;
      TextView createTime = ViewBindings.findChildViewById(rootView, id);
      if (createTime == null) {
        break missingId;
      }

      id = R.id.device_name_text;
      TextView deviceNameText = ViewBindings.findChildViewById(rootView, id);
      if (deviceNameText == null) {
        break missingId;
      }

      id = R.id.images_view;
      LinearLayout imagesView = ViewBindings.findChildViewById(rootView, id);
      if (imagesView == null) {
        break missingId;
      }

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

      id = R.id.no_data_toast;
      LinearLayout noDataToast = ViewBindings.findChildViewById(rootView, id);
      if (noDataToast == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed. The cast throws ClassCastException if the view
      // passed in is not a LinearLayout.
      return new FeedbackItemLayoutBinding((LinearLayout) rootView, addressText, contentText,
          createTime, deviceNameText, imagesView, img1, img2, img3, noDataToast, statusText);
    }
    // The message carries the resource name rather than the numeric id, so the log shows which
    // layout entry is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
