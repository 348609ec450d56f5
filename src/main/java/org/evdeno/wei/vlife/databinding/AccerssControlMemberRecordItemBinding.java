/*
 * Ties the accerss_control_member_record_item layout to typed fields: a LinearLayout root, the
 * picture captureImg and the texts nameText and timeText. The two inflate overloads funnel into
 * bind. bind finds the three children in order and throws for the first one it does not find.
 * Instances come only from these factory methods, since the constructor is private.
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

/**
 * Binding for a member record row: picture, person name and time.
 */
public final class AccerssControlMemberRecordItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView captureImg;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView timeText;

  private AccerssControlMemberRecordItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView captureImg, @NonNull TextView nameText, @NonNull TextView timeText) {
    this.rootView = rootView;
    this.captureImg = captureImg;
    this.nameText = nameText;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccerssControlMemberRecordItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccerssControlMemberRecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives false in every case, and the root is attached by the addView below
    // only when asked; that path needs a non-null parent.
    View root = inflater.inflate(R.layout.accerss_control_member_record_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccerssControlMemberRecordItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its ID in id before searching, so breaking out of this block leaves the
    // missing ID ready for the error message.
    missingId: {
      id = R.id.captureImg;
      ImageView captureImg = ViewBindings.findChildViewById(rootView, id);
      if (captureImg == null) {
        break missingId;
      }

      // The layout ID name_text is exposed as the field nameText.
      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.timeText;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // This cast requires the layout's root to be a LinearLayout.
      return new AccerssControlMemberRecordItemBinding((LinearLayout) rootView, captureImg,
          nameText, timeText);
    }
    // The error names the first missing view: if nameText is absent, timeText is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
