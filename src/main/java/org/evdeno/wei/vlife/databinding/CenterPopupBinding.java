/*
 * Wraps the center_popup layout in an object holding its root LinearLayout, two LinearLayouts
 * (cancelClick, confirmClick), an EditText and a title TextView. The inflate overloads build the
 * view tree and hand it to bind. bind resolves the four children by id in order and either
 * constructs the object or throws, naming the first missing id.
 */
package org.evdeno.wei.vlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.evdeno.wei.vlife.R;

public final class CenterPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cancelClick;

  @NonNull
  public final LinearLayout confirmClick;

  @NonNull
  public final EditText nameText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public static CenterPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the root comes back detached and without layout params from a
    // parent, and the caller adds it where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CenterPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.center_popup, parent, false);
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

  private CenterPopupBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout cancelClick,
      @NonNull LinearLayout confirmClick, @NonNull EditText nameText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.cancelClick = cancelClick;
    this.confirmClick = confirmClick;
    this.nameText = nameText;
    this.titleText = titleText;
  }

  @NonNull
  public static CenterPopupBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so the error can name the missing one.
    int id;
    // Lookups run cancel_click, confirm_click, name_text, title_text. The first one that returns
    // null breaks out with id still set to it, so a layout lacking both name_text and title_text
    // reports only name_text.
    missingId: {
      id = R.id.cancel_click;
      LinearLayout cancelClick = ViewBindings.findChildViewById(rootView, id);
      if (cancelClick == null) {
        break missingId;
      }

      id = R.id.confirm_click;
      LinearLayout confirmClick = ViewBindings.findChildViewById(rootView, id);
      if (confirmClick == null) {
        break missingId;
      }

      id = R.id.name_text;
      EditText nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the cast requires the layout's root to be a
      // LinearLayout.
      return new CenterPopupBinding((LinearLayout) rootView, cancelClick, confirmClick, nameText,
          titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
