/*
 * Inflates or wraps the message_item_layout view tree and holds typed references to its device
 * image, four text views and the CardView used as an unread marker. Each inflate overload calls
 * bind. bind looks up the six children one by one, recording each id before its lookup, so a
 * failure reports exactly the view that was absent. Only bind calls the private constructor, so a
 * returned binding always has every field set.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.evdeno.wei.vlife.R;

public final class MessageItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView deviceImg;

  @NonNull
  public final TextView deviceName;

  @NonNull
  public final TextView messageContent;

  @NonNull
  public final TextView messageTime;

  @NonNull
  public final TextView roomName;

  @NonNull
  public final CardView unReadIcon;

  @NonNull
  public static MessageItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; addView below does, before bind runs, so a missing-child
    // exception leaves root already added to parent. A null parent with attachToParent true fails
    // at addView.
    View root = inflater.inflate(R.layout.message_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Four of these parameters are TextViews, so swapping two of them still compiles but binds the
   * wrong view to a field; the call in bind must keep this order.
   */
  private MessageItemLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView deviceImg,
      @NonNull TextView deviceName, @NonNull TextView messageContent,
      @NonNull TextView messageTime, @NonNull TextView roomName, @NonNull CardView unReadIcon) {
    this.rootView = rootView;
    this.deviceImg = deviceImg;
    this.deviceName = deviceName;
    this.messageContent = messageContent;
    this.messageTime = messageTime;
    this.roomName = roomName;
    this.unReadIcon = unReadIcon;
  }

  @NonNull
  public static MessageItemLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view so its id can be reported.
    int id;
    missingId: {
      id = R.id.device_img;
      ImageView deviceImg = ViewBindings.findChildViewById(rootView, id);
      if (deviceImg == null) {
        break missingId;
      }

      id = R.id.device_name;
      TextView deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.message_content;
      TextView messageContent = ViewBindings.findChildViewById(rootView, id);
      if (messageContent == null) {
        break missingId;
      }

      id = R.id.message_time;
      TextView messageTime = ViewBindings.findChildViewById(rootView, id);
      if (messageTime == null) {
        break missingId;
      }

      id = R.id.room_name;
      TextView roomName = ViewBindings.findChildViewById(rootView, id);
      if (roomName == null) {
        break missingId;
      }

      // Worked case: if room_name is missing, the first four lookups succeed, id holds
      // R.id.room_name at the break, and the message ends with its resource name in
      // package:id/room_name form; un_read_icon is never searched.
      id = R.id.un_read_icon;
      CardView unReadIcon = ViewBindings.findChildViewById(rootView, id);
      if (unReadIcon == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root; a different root type throws ClassCastException
      // here.
      return new MessageItemLayoutBinding((LinearLayout) rootView, deviceImg, deviceName,
          messageContent, messageTime, roomName, unReadIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
