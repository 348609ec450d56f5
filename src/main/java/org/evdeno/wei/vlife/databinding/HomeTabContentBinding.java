/*
 * Binds a small LinearLayout holding an image and a text, looked up by id. inflate either creates
 * the layout or inflates it against a parent, then passes the root to bind. bind fails with an
 * exception naming the first missing child rather than return a binding with null fields.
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

public final class HomeTabContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView tabContentImage;

  @NonNull
  public final TextView tabContentText;

  /**
   * Private; bind is the only caller, and it passes only verified non-null views.
   */
  private HomeTabContentBinding(@NonNull LinearLayout rootView, @NonNull ImageView tabContentImage,
      @NonNull TextView tabContentText) {
    this.rootView = rootView;
    this.tabContentImage = tabContentImage;
    this.tabContentText = tabContentText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeTabContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeTabContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns this layout's root; when attaching is wanted
    // it is done on the next lines, and parent must then be non-null.
    View root = inflater.inflate(R.layout.home_tab_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeTabContentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Image first, then text. If the image is missing the text is never searched, and the message
    // names tab_content_image.
    missingId: {
      id = R.id.tab_content_image;
      ImageView tabContentImage = ViewBindings.findChildViewById(rootView, id);
      if (tabContentImage == null) {
        break missingId;
      }

      id = R.id.tab_content_text;
      TextView tabContentText = ViewBindings.findChildViewById(rootView, id);
      if (tabContentText == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root of another type throws
      // ClassCastException instead of the missing-view exception.
      return new HomeTabContentBinding((LinearLayout) rootView, tabContentImage, tabContentText);
    }
    // Uses the id last assigned before the break, which is the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
