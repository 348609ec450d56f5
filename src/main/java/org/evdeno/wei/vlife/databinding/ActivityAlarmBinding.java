/*
 * Binds the two views of the activity_alarm layout, a RecyclerView and a LinearLayout, to final
 * fields of a binding rooted in a LinearLayout; inflate creates the layout and bind looks both
 * views up.
 */
package org.evdeno.wei.vlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.evdeno.wei.vlife.R;

public final class ActivityAlarmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView alarmdatelist;

  @NonNull
  public final LinearLayout backBtn;

  private ActivityAlarmBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView alarmdatelist,
      @NonNull LinearLayout backBtn) {
    this.rootView = rootView;
    this.alarmdatelist = alarmdatelist;
    this.backBtn = backBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; attaching happens explicitly afterwards, so a true flag with a null
    // parent throws.
    View root = inflater.inflate(R.layout.activity_alarm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlarmBinding bind(@NonNull View rootView) {
    int id;
    // id holds the ID being searched, so if alarmdatelist is missing the break leaves id at
    // R.id.alarmdatelist and back_btn is never looked up.
    missingId: {
      id = R.id.alarmdatelist;
      RecyclerView alarmdatelist = ViewBindings.findChildViewById(rootView, id);
      if (alarmdatelist == null) {
        break missingId;
      }

      id = R.id.back_btn;
      LinearLayout backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new ActivityAlarmBinding((LinearLayout) rootView, alarmdatelist, backBtn);
    }
    // Names the missing view by resource name in the thrown NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
