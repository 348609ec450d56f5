/*
 * Binds a list-item LinearLayout holding two TextViews, one for a creation time and one for an
 * instruction name. Both inflate overloads delegate to bind, which finds the two children by id.
 * bind throws an exception naming the first missing child, so a returned binding always has both
 * fields set.
 */
package org.evdeno.wei.vlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.evdeno.wei.vlife.R;

public final class InstructLogItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView createTime;

  @NonNull
  public final TextView instructName;

  /**
   * Only bind constructs instances, and it does so only after both lookups succeed.
   */
  private InstructLogItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView createTime, @NonNull TextView instructName) {
    this.rootView = rootView;
    this.createTime = createTime;
    this.instructName = instructName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InstructLogItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so no layout parameters are taken from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InstructLogItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the return value is the item root. A non-null parent still
    // provides layout parameters, and attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.instruct_log_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InstructLogItemLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // create_time is checked before instruct_name. Whichever is absent first leaves its id in id
    // when control breaks out.
    missingId: {
      id = R.id.create_time;
      TextView createTime = ViewBindings.findChildViewById(rootView, id);
      if (createTime == null) {
        break missingId;
      }

      id = R.id.instruct_name;
      TextView instructName = ViewBindings.findChildViewById(rootView, id);
      if (instructName == null) {
        break missingId;
      }

      // The root is used by cast, not by lookup, so it must be a LinearLayout.
      return new InstructLogItemLayoutBinding((LinearLayout) rootView, createTime, instructName);
    }
    // Builds the message from the resource name of the first missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
