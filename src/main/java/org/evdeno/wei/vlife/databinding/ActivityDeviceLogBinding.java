/*
 * Holds typed references to a log screen built from two parallel groups, event and instruct, plus
 * a back row. Each group has a clickable LinearLayout, a TextView label, a RecyclerView list and a
 * plain View. inflate produces the view tree and hands it to bind, which resolves all nine
 * children by id and throws if any is absent. There is no main field; the root is reachable only
 * through getRoot.
 */
package org.evdeno.wei.vlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.evdeno.wei.vlife.R;

public final class ActivityDeviceLogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The back control is a LinearLayout, so click handling is set on the row rather than on a
   * button widget.
   */
  @NonNull
  public final LinearLayout backBtn;

  @NonNull
  public final LinearLayout eventClick;

  @NonNull
  public final TextView eventText;

  @NonNull
  public final RecyclerView eventlist;

  @NonNull
  public final LinearLayout instructClick;

  @NonNull
  public final TextView instructText;

  @NonNull
  public final RecyclerView instructlist;

  /**
   * Declared as a plain View, so bind accepts any view type under this id and callers get no
   * type-specific methods.
   */
  @NonNull
  public final View subscriptIcon1;

  @NonNull
  public final View subscriptIcon2;

  /**
   * Takes ten parameters, one per field, in the same order bind collects them; only bind calls
   * this.
   */
  private ActivityDeviceLogBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout backBtn,
      @NonNull LinearLayout eventClick, @NonNull TextView eventText,
      @NonNull RecyclerView eventlist, @NonNull LinearLayout instructClick,
      @NonNull TextView instructText, @NonNull RecyclerView instructlist,
      @NonNull View subscriptIcon1, @NonNull View subscriptIcon2) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.eventClick = eventClick;
    this.eventText = eventText;
    this.eventlist = eventlist;
    this.instructClick = instructClick;
    this.instructText = instructText;
    this.instructlist = instructlist;
    this.subscriptIcon1 = subscriptIcon1;
    this.subscriptIcon2 = subscriptIcon2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Calling this with attachToParent true requires a non-null parent, since parent.addView is
   * called directly.
   */
  @NonNull
  public static ActivityDeviceLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_device_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceLogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Children are searched in declaration order, and the first missing one breaks out with id
    // still set to it. For example, with back_btn present but event_click absent, the message
    // names event_click even if later views are missing too.
    missingId: {
      id = R.id.back_btn;
      LinearLayout backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.event_click;
      LinearLayout eventClick = ViewBindings.findChildViewById(rootView, id);
      if (eventClick == null) {
        break missingId;
      }

      id = R.id.event_text;
      TextView eventText = ViewBindings.findChildViewById(rootView, id);
      if (eventText == null) {
        break missingId;
      }

      id = R.id.eventlist;
      RecyclerView eventlist = ViewBindings.findChildViewById(rootView, id);
      if (eventlist == null) {
        break missingId;
      }

      id = R.id.instruct_click;
      LinearLayout instructClick = ViewBindings.findChildViewById(rootView, id);
      if (instructClick == null) {
        break missingId;
      }

      id = R.id.instruct_text;
      TextView instructText = ViewBindings.findChildViewById(rootView, id);
      if (instructText == null) {
        break missingId;
      }

      id = R.id.instructlist;
      RecyclerView instructlist = ViewBindings.findChildViewById(rootView, id);
      if (instructlist == null) {
        break missingId;
      }

      id = R.id.subscript_icon1;
      View subscriptIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (subscriptIcon1 == null) {
        break missingId;
      }

      id = R.id.subscript_icon2;
      View subscriptIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (subscriptIcon2 == null) {
        break missingId;
      }

      // The root is cast only here, so a non-LinearLayout root passes every lookup and then fails
      // with a ClassCastException.
      return new ActivityDeviceLogBinding((LinearLayout) rootView, backBtn, eventClick, eventText,
          eventlist, instructClick, instructText, instructlist, subscriptIcon1, subscriptIcon2);
    }
    // getResourceName converts the id to its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
