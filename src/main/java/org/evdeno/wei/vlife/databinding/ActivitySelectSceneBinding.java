/*
 * Gives typed access to the scene-selection layout: a back control, a title text, a scene
 * RecyclerView and the root. inflate creates the tree and passes it to bind. bind looks up three
 * required children and throws a NullPointerException naming the first one it cannot find. main is
 * the root cast to LinearLayout, so it and getRoot() return the same view.
 */
package org.evdeno.wei.vlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.evdeno.wei.vlife.R;

/** @noinspection unused*/
public final class ActivitySelectSceneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout backBtn;

  /**
   * Same view as rootView; bind fills it by a cast, not a lookup.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final RecyclerView scenelist;

  @NonNull
  public final TextView titleText;

  private ActivitySelectSceneBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout backBtn, @NonNull LinearLayout main, @NonNull RecyclerView scenelist,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.main = main;
    this.scenelist = scenelist;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectSceneBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so no attachment and no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; addView below attaches and needs parent non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_select_scene, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectSceneBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup sets id before searching; e.g. if back_btn and scenelist are found but
    // title_text is not, id is R.id.title_text when the block exits.
    missingId: {
      id = R.id.back_btn;
      LinearLayout backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      LinearLayout main = (LinearLayout) rootView;

      id = R.id.scenelist;
      RecyclerView scenelist = ViewBindings.findChildViewById(rootView, id);
      if (scenelist == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new ActivitySelectSceneBinding((LinearLayout) rootView, backBtn, main, scenelist,
          titleText);
    }
    // Converts the failed id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
