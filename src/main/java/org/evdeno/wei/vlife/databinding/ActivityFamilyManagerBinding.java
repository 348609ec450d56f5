/*
 * Binds the family manager layout, which holds two image buttons, a list and a title bar, and
 * exposes the root a second time as main. Instances are built through inflate and then bind. bind
 * checks addBtn, familyListView, scanBtn and titleBar in that order and fails on the first one
 * that is absent. The resulting object gives the screen its content view and typed access to each
 * control.
 */
package org.evdeno.wei.vlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;

import org.evdeno.wei.vlife.R;

public final class ActivityFamilyManagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView addBtn;

  @NonNull
  public final RecyclerView familyListView;

  /**
   * This is the same LinearLayout object as rootView, not a separate child, so changing it changes
   * the root.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final ImageView scanBtn;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Private, so only bind can construct an instance, after each lookup has succeeded.
   */
  private ActivityFamilyManagerBinding(@NonNull LinearLayout rootView, @NonNull ImageView addBtn,
      @NonNull RecyclerView familyListView, @NonNull LinearLayout main,
      @NonNull ImageView scanBtn, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.addBtn = addBtn;
    this.familyListView = familyListView;
    this.main = main;
    this.scanBtn = scanBtn;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFamilyManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFamilyManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to the parent manually, so the returned binding always wraps the layout
    // root. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_family_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFamilyManagerBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      id = R.id.addBtn;
      ImageView addBtn = ViewBindings.findChildViewById(rootView, id);
      if (addBtn == null) {
        break missingId;
      }

      id = R.id.familyListView;
      RecyclerView familyListView = ViewBindings.findChildViewById(rootView, id);
      if (familyListView == null) {
        break missingId;
      }

      // The cast sits between the lookups. A root that is not a LinearLayout throws
      // ClassCastException here, before scanBtn and titleBar are checked.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.scanBtn;
      ImageView scanBtn = ViewBindings.findChildViewById(rootView, id);
      if (scanBtn == null) {
        break missingId;
      }

      id = R.id.titleBar;
      // If a view with this id exists but is not a TitleBar, the assignment throws
      // ClassCastException instead of taking the missing-view path.
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new ActivityFamilyManagerBinding((LinearLayout) rootView, addBtn, familyListView, main,
          scanBtn, titleBar);
    }
    // id still holds the last id that was tried. For example, if addBtn and familyListView are
    // present but scanBtn is not, the message names scanBtn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
