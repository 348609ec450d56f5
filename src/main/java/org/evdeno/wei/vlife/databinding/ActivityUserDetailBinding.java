/*
 * Binds the user-detail screen's views into one immutable holder. inflate creates the layout and
 * passes its root to bind, which finds seven children by id in a fixed order and stops at the
 * first one that is missing. This holder has no main field, so the root is reachable only through
 * getRoot. The root must be a LinearLayout, since bind casts it when constructing the holder.
 */
package org.evdeno.wei.vlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;

import org.evdeno.wei.vlife.R;

/**
 * Every field is filled once by the private constructor, so a live instance never holds a null
 * view.
 */
public final class ActivityUserDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView draweeImg;

  @NonNull
  public final RadioButton manradio;

  @NonNull
  public final TextView name;

  @NonNull
  public final LinearLayout nameView;

  @NonNull
  public final RadioGroup radiogroup;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final RadioButton womanradio;

  private ActivityUserDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView draweeImg,
      @NonNull RadioButton manradio, @NonNull TextView name, @NonNull LinearLayout nameView,
      @NonNull RadioGroup radiogroup, @NonNull TitleBar titleBar,
      @NonNull RadioButton womanradio) {
    this.rootView = rootView;
    this.draweeImg = draweeImg;
    this.manradio = manradio;
    this.name = name;
    this.nameView = nameView;
    this.radiogroup = radiogroup;
    this.titleBar = titleBar;
    this.womanradio = womanradio;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent only for layout params. Attaching by hand afterwards means bind
    // always receives the layout root, never the parent.
    View root = inflater.inflate(R.layout.activity_user_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure path can name the missing view.
    int id;
    // Each lookup searches all views under the root, so a view found later need not be a direct
    // child. The first null breaks out with id naming that view.
    missingId: {
      id = R.id.drawee_img;
      ImageView draweeImg = ViewBindings.findChildViewById(rootView, id);
      if (draweeImg == null) {
        break missingId;
      }

      id = R.id.manradio;
      RadioButton manradio = ViewBindings.findChildViewById(rootView, id);
      if (manradio == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.name_view;
      LinearLayout nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.radiogroup;
      RadioGroup radiogroup = ViewBindings.findChildViewById(rootView, id);
      if (radiogroup == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.womanradio;
      RadioButton womanradio = ViewBindings.findChildViewById(rootView, id);
      if (womanradio == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup has succeeded. A root that is not a
      // LinearLayout therefore passes all the lookups and then fails with ClassCastException.
      return new ActivityUserDetailBinding((LinearLayout) rootView, draweeImg, manradio, name,
          nameView, radiogroup, titleBar, womanradio);
    }
    // Reached only by a break. id is then the first required id that has no matching view, and its
    // full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
