/*
 * Binds the lock log list layout: inflate builds the view tree and hands it to bind. bind checks
 * that the RecyclerView list and the title bar both exist under the root, then packs them and the
 * root into one holder. If either view is absent, bind throws before any holder is created.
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

import com.hjq.bar.TitleBar;

import org.evdeno.wei.vlife.R;

public final class ActivityDeviceLockLogListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView logListView;

  /**
   * Same object as rootView, taken from the root cast in bind, so the root must be a LinearLayout
   * or bind fails with a ClassCastException.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final TitleBar titleBar;

  private ActivityDeviceLockLogListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView logListView, @NonNull LinearLayout main, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.logListView = logListView;
    this.main = main;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceLockLogListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceLockLogListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here means parent only supplies layout parameters; the tree is added to parent
    // below, and only when attachToParent asks for it.
    View root = inflater.inflate(R.layout.activity_device_lock_log_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceLockLogListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each search, so whichever lookup breaks out leaves its own id behind
    // for the message. If logListView is present and titleBar is not, the exception names
    // titleBar.
    missingId: {
      id = R.id.logListView;
      RecyclerView logListView = ViewBindings.findChildViewById(rootView, id);
      if (logListView == null) {
        break missingId;
      }

      LinearLayout main = (LinearLayout) rootView;

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new ActivityDeviceLockLogListBinding((LinearLayout) rootView, logListView, main,
          titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
