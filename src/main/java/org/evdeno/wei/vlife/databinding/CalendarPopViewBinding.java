/*
 * Wraps the calendar_pop_view layout in an object holding its root RelativeLayout and three
 * required children: a CalendarView, a close ImageView and a year TextView. Both inflate overloads
 * end in bind, which looks each child up by id in a fixed order. It then either calls the private
 * constructor or throws, naming the first id it could not find.
 */
package org.evdeno.wei.vlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.haibin.calendarview.CalendarView;

import org.evdeno.wei.vlife.R;

public final class CalendarPopViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final TextView yearView;

  @NonNull
  public static CalendarPopViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarPopViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes the inflater return the new root rather than the parent,
    // so bind gets the right view. Attaching is done by addView below, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.calendar_pop_view, parent, false);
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

  private CalendarPopViewBinding(@NonNull RelativeLayout rootView,
      @NonNull CalendarView calendarView, @NonNull ImageView closeBtn, @NonNull TextView yearView) {
    this.rootView = rootView;
    this.calendarView = calendarView;
    this.closeBtn = closeBtn;
    this.yearView = yearView;
  }

  @NonNull
  public static CalendarPopViewBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so the error can name the missing one.
    int id;
    // Any failed lookup breaks to the throw below. If calendarView is found but close_btn is not,
    // id still holds R.id.close_btn and the message names it.
    missingId: {
      id = R.id.calendarView;
      CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.close_btn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.yearView;
      TextView yearView = ViewBindings.findChildViewById(rootView, id);
      if (yearView == null) {
        break missingId;
      }

      return new CalendarPopViewBinding((RelativeLayout) rootView, calendarView, closeBtn,
          yearView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
