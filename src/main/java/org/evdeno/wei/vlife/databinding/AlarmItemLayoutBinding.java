/*
 * Binds the alarm_item_layout layout to its LinearLayout root and four children: three TextViews
 * and one ImageView. Both inflate overloads end in bind, which looks the children up in field
 * order and builds the binding only after all four are found, so every field is non-null.
 * Otherwise bind throws a NullPointerException naming the first missing id.
 */
package org.evdeno.wei.vlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.evdeno.wei.vlife.R;

public final class AlarmItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView alarmContent;

  @NonNull
  public final TextView createTime;

  @NonNull
  public final ImageView deviceImg;

  @NonNull
  public final TextView typeText;

  private AlarmItemLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView alarmContent,
      @NonNull TextView createTime, @NonNull ImageView deviceImg, @NonNull TextView typeText) {
    this.rootView = rootView;
    this.alarmContent = alarmContent;
    this.createTime = createTime;
    this.deviceImg = deviceImg;
    this.typeText = typeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlarmItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must not be null; passing parent to inflate with
   * attachToRoot false only lets it supply LayoutParams for the root.
   */
  @NonNull
  public static AlarmItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.alarm_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlarmItemLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this block with id still set to the id it searched for,
    // skipping the constructor.
    missingId: {
      id = R.id.alarm_content;
      TextView alarmContent = ViewBindings.findChildViewById(rootView, id);
      if (alarmContent == null) {
        break missingId;
      }

      id = R.id.create_time;
      TextView createTime = ViewBindings.findChildViewById(rootView, id);
      if (createTime == null) {
        break missingId;
      }

      id = R.id.device_img;
      ImageView deviceImg = ViewBindings.findChildViewById(rootView, id);
      if (deviceImg == null) {
        break missingId;
      }

      id = R.id.type_text;
      TextView typeText = ViewBindings.findChildViewById(rootView, id);
      if (typeText == null) {
        break missingId;
      }

      // The root cast is checked only here, after all lookups, so a root that is not a
      // LinearLayout but has all four children fails with ClassCastException.
      return new AlarmItemLayoutBinding((LinearLayout) rootView, alarmContent, createTime,
          deviceImg, typeText);
    }
    // Example: if alarm_content and create_time are found but device_img is not, type_text is
    // never searched and the message names device_img.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
