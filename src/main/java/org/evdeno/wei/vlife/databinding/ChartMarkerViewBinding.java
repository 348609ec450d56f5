/*
 * Wraps the chart_marker_view layout in an object holding its ShadowLayout root and one required
 * TextView, tvContent. The inflate overloads build the tree and pass it to bind, which finds
 * tvContent and constructs the object, or throws if it is absent.
 */
package org.evdeno.wei.vlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lihang.ShadowLayout;

import org.evdeno.wei.vlife.R;

public final class ChartMarkerViewBinding implements ViewBinding {
  @NonNull
  private final ShadowLayout rootView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public static ChartMarkerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChartMarkerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chart_marker_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public ShadowLayout getRoot() {
    return rootView;
  }

  private ChartMarkerViewBinding(@NonNull ShadowLayout rootView, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.tvContent = tvContent;
  }

  @NonNull
  public static ChartMarkerViewBinding bind(@NonNull View rootView) {
    // With a single child there is nothing to track, so the id is used directly with no labeled
    // block.
    TextView tvContent = ViewBindings.findChildViewById(rootView, R.id.tvContent);
    if (tvContent == null) {
      String missingId = rootView.getResources().getResourceName(R.id.tvContent);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast fails with ClassCastException unless the bound root is a ShadowLayout.
    return new ChartMarkerViewBinding((ShadowLayout) rootView, tvContent);
  }
}
