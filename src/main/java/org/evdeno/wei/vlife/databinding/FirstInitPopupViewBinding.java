/*
 * Binds the first_init_popup_view layout, whose root is a ShadowLayout with no child views
 * exposed, so bind only checks for null and casts the root.
 */
package org.evdeno.wei.vlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lihang.ShadowLayout;

import org.evdeno.wei.vlife.R;

public final class FirstInitPopupViewBinding implements ViewBinding {
  @NonNull
  private final ShadowLayout rootView;

  @NonNull
  public static FirstInitPopupViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FirstInitPopupViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, because addView below does the
    // attaching. That call needs a non-null parent.
    View root = inflater.inflate(R.layout.first_init_popup_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  private FirstInitPopupViewBinding(@NonNull ShadowLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public static FirstInitPopupViewBinding bind(@NonNull View rootView) {
    // No ids are looked up here. A null root gives a NullPointerException with the message
    // rootView, and a root of another type gives a ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FirstInitPopupViewBinding((ShadowLayout) rootView);
  }
}
