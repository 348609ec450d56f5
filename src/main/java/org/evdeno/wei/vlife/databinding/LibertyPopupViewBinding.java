/*
 * Binds a popup layout whose root is a ShadowLayout holding an icon, a title and a subtitle. The
 * root itself also fills the selfPopup field, so rootView and selfPopup are the same object. Both
 * inflate overloads route through bind, which looks up the three children by id and throws naming
 * the first one missing.
 */
package org.evdeno.wei.vlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lihang.ShadowLayout;

import org.evdeno.wei.vlife.R;

public final class LibertyPopupViewBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind passes the same view here as for selfPopup.
   */
  @NonNull
  private final ShadowLayout rootView;

  @NonNull
  public final ImageView iconImg;

  @NonNull
  public final ShadowLayout selfPopup;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView titleView;

  /**
   * Private, so bind, after its lookups succeed, is the only source of instances.
   */
  private LibertyPopupViewBinding(@NonNull ShadowLayout rootView, @NonNull ImageView iconImg,
      @NonNull ShadowLayout selfPopup, @NonNull TextView subtitleView,
      @NonNull TextView titleView) {
    this.rootView = rootView;
    this.iconImg = iconImg;
    this.selfPopup = selfPopup;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LibertyPopupViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LibertyPopupViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached at inflate time, so the returned view is the ShadowLayout root. Attaching
    // happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.liberty_popup_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LibertyPopupViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The icon is looked up first. If it is missing, id stays at R.id.icon_img and the remaining
    // lookups are skipped.
    missingId: {
      id = R.id.icon_img;
      ImageView iconImg = ViewBindings.findChildViewById(rootView, id);
      if (iconImg == null) {
        break missingId;
      }

      // The root view itself serves as selfPopup, so it is cast rather than searched for among the
      // children and needs no null check. A root of any other type throws ClassCastException here.
      ShadowLayout selfPopup = (ShadowLayout) rootView;

      id = R.id.subtitle_view;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new LibertyPopupViewBinding((ShadowLayout) rootView, iconImg, selfPopup, subtitleView,
          titleView);
    }
    // Reached only through a break; the exception names the failed id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
