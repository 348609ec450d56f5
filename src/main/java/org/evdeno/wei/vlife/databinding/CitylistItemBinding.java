/*
 * Wraps the citylist_item layout in an object holding its root RelativeLayout, three TextViews
 * (alpha, code, name) and a plain View, viewItemTopLine. The inflate overloads build the tree and
 * pass it to bind. bind finds the four children by id in order and either constructs the object or
 * throws, naming the first id not found.
 */
package org.evdeno.wei.vlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.evdeno.wei.vlife.R;

public final class CitylistItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView alpha;

  @NonNull
  public final TextView code;

  @NonNull
  public final TextView name;

  @NonNull
  public final View viewItemTopLine;

  @NonNull
  public static CitylistItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CitylistItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Handing in the parent with attach false keeps the returned view as the item root rather than
    // the parent. Attaching, when requested, happens through addView and needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.citylist_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  private CitylistItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView alpha,
      @NonNull TextView code, @NonNull TextView name, @NonNull View viewItemTopLine) {
    this.rootView = rootView;
    this.alpha = alpha;
    this.code = code;
    this.name = name;
    this.viewItemTopLine = viewItemTopLine;
  }

  @NonNull
  public static CitylistItemBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so the error can name the missing one.
    int id;
    missingId: {
      // alpha is looked up first, so if every child were missing, the message would name
      // R.id.alpha and not a later id.
      id = R.id.alpha;
      TextView alpha = ViewBindings.findChildViewById(rootView, id);
      if (alpha == null) {
        break missingId;
      }

      id = R.id.code;
      TextView code = ViewBindings.findChildViewById(rootView, id);
      if (code == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.view_item_top_line;
      // Typed as plain View, so a view of any class with this id satisfies the lookup.
      View viewItemTopLine = ViewBindings.findChildViewById(rootView, id);
      if (viewItemTopLine == null) {
        break missingId;
      }

      return new CitylistItemBinding((RelativeLayout) rootView, alpha, code, name,
          viewItemTopLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
