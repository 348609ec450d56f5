/*
 * Binds the overlay layout, whose root is itself a TextView, so the binding holds only that root
 * and bind does no child lookups. The inflate overloads attach through addView when asked, then
 * wrap the root via bind.
 */
package org.evdeno.wei.vlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.evdeno.wei.vlife.R;

public final class OverlayBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public static OverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OverlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  private OverlayBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public static OverlayBinding bind(@NonNull View rootView) {
    // A null argument is rejected here with the parameter's name as the message; any non-TextView
    // root instead throws ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new OverlayBinding((TextView) rootView);
  }
}
