/*
 * Binds the feedback_handle_item_layout layout, which has a LinearLayout root, to final fields for
 * its seven child views: two text views, two linear layouts and three image views. inflate creates
 * the view tree and passes its root to bind. bind resolves each child by id in a fixed order and
 * either builds the binding or throws an error naming the first id it could not find. The
 * one-argument inflate returns a root that is not attached to any parent.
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

public final class FeedbackHandleItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView createTime;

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
  public static FeedbackHandleItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackHandleItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its layout params apply to the root, and attaching waits for
    // the check below. A null parent with attachToParent true fails at addView with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.feedback_handle_item_layout, parent, false);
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

  private FeedbackHandleItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView contentText, @NonNull TextView createTime,
      @NonNull LinearLayout imagesView, @NonNull ImageView img1, @NonNull ImageView img2,
      @NonNull ImageView img3, @NonNull LinearLayout noDataToast) {
    this.rootView = rootView;
    this.contentText = contentText;
    this.createTime = createTime;
    this.imagesView = imagesView;
    this.img1 = img1;
    this.img2 = img2;
    this.img3 = img3;
    this.noDataToast = noDataToast;
  }

  @NonNull
  public static FeedbackHandleItemLayoutBinding bind(@NonNull View rootView) {
    // Each lookup writes its id here before searching, and the labeled block is left by break on
    // the first null, so the code after the block knows which id failed.
    int id;
    missingId: {
      id = R.id.content_text;
      // The lookup result is typed by the receiving variable, so a view found under this id but of
      // another class fails here with ClassCastException rather than with the missing-view error.
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.create_time;
      TextView createTime = ViewBindings.findChildViewById(rootView, id);
      if (createTime == null) {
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

      return new FeedbackHandleItemLayoutBinding((LinearLayout) rootView, contentText, createTime,
          imagesView, img1, img2, img3, noDataToast);
    }
    // getResourceName turns the numeric id into its package:type/entry name. If img2 and
    // no_data_toast are both absent, only img2 appears in the message, because the search stops
    // there.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
