/*
 * Wraps the condition_item_layout layout in an object holding its root LinearLayout, three
 * TextViews (content1, content2, name) and an ImageView, img. The inflate overloads build the tree
 * and hand it to bind. bind resolves the four children by id in order and either builds the object
 * or throws, naming the first missing id.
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

public final class ConditionItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView content1;

  @NonNull
  public final TextView content2;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView name;

  @NonNull
  public static ConditionItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root comes back detached for the caller to
    // place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConditionItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.condition_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  private ConditionItemLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView content1,
      @NonNull TextView content2, @NonNull ImageView img, @NonNull TextView name) {
    this.rootView = rootView;
    this.content1 = content1;
    this.content2 = content2;
    this.img = img;
    this.name = name;
  }

  @NonNull
  public static ConditionItemLayoutBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so the error can name the missing one.
    int id;
    // A null lookup breaks out with id set to that child's id. For example, with content1 and
    // content2 present but img absent, the thrown message names R.id.img.
    missingId: {
      id = R.id.content1;
      TextView content1 = ViewBindings.findChildViewById(rootView, id);
      if (content1 == null) {
        break missingId;
      }

      id = R.id.content2;
      TextView content2 = ViewBindings.findChildViewById(rootView, id);
      if (content2 == null) {
        break missingId;
      }

      id = R.id.img;
      // A view with this id that is not an ImageView fails here with ClassCastException instead of
      // reaching the missing-id message.
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      return new ConditionItemLayoutBinding((LinearLayout) rootView, content1, content2, img,
          name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
