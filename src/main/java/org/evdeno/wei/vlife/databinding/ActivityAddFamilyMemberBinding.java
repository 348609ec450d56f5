/*
 * Holds typed references to the views of the activity_add_family_member layout, whose root must be
 * a LinearLayout. Both inflate overloads end in bind, which also accepts an already inflated root.
 * bind looks up eight views by ID and constructs the binding only when every one is found, so each
 * public field is non-null and, being final, never changes afterwards.
 */
package org.evdeno.wei.vlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.evdeno.wei.vlife.R;

public final class ActivityAddFamilyMemberBinding implements ViewBinding {
  /**
   * Private and returned only through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText accountNumber;

  @NonNull
  public final LinearLayout backBtn;

  @NonNull
  public final ImageView codeImg;

  @NonNull
  public final Button inviteBtn;

  @NonNull
  public final RelativeLayout maskingView;

  @NonNull
  public final LinearLayout noDataToast;

  @NonNull
  public final Button searchBtn;

  @NonNull
  public final RecyclerView userListView;

  private ActivityAddFamilyMemberBinding(@NonNull LinearLayout rootView,
      @NonNull EditText accountNumber, @NonNull LinearLayout backBtn, @NonNull ImageView codeImg,
      @NonNull Button inviteBtn, @NonNull RelativeLayout maskingView,
      @NonNull LinearLayout noDataToast, @NonNull Button searchBtn,
      @NonNull RecyclerView userListView) {
    this.rootView = rootView;
    this.accountNumber = accountNumber;
    this.backBtn = backBtn;
    this.codeImg = codeImg;
    this.inviteBtn = inviteBtn;
    this.maskingView = maskingView;
    this.noDataToast = noDataToast;
    this.searchBtn = searchBtn;
    this.userListView = userListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddFamilyMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached root: no parent supplies layout parameters and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddFamilyMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so a parent only supplies layout parameters;
    // attaching happens below, and a true flag with a null parent fails at parent.addView.
    View root = inflater.inflate(R.layout.activity_add_family_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddFamilyMemberBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its ID to id before looking up the view, so breaking out leaves id naming
    // the first view not found and skips the rest; if account_number exists but back_btn does not,
    // id holds R.id.back_btn on exit.
    missingId: {
      id = R.id.account_number;
      EditText accountNumber = ViewBindings.findChildViewById(rootView, id);
      if (accountNumber == null) {
        break missingId;
      }

      id = R.id.back_btn;
      LinearLayout backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.code_img;
      ImageView codeImg = ViewBindings.findChildViewById(rootView, id);
      if (codeImg == null) {
        break missingId;
      }

      id = R.id.invite_btn;
      Button inviteBtn = ViewBindings.findChildViewById(rootView, id);
      if (inviteBtn == null) {
        break missingId;
      }

      id = R.id.masking_view;
      RelativeLayout maskingView = ViewBindings.findChildViewById(rootView, id);
      if (maskingView == null) {
        break missingId;
      }

      id = R.id.no_data_toast;
      LinearLayout noDataToast = ViewBindings.findChildViewById(rootView, id);
      if (noDataToast == null) {
        break missingId;
      }

      id = R.id.search_btn;
      Button searchBtn = ViewBindings.findChildViewById(rootView, id);
      if (searchBtn == null) {
        break missingId;
      }

      id = R.id.userListView;
      RecyclerView userListView = ViewBindings.findChildViewById(rootView, id);
      if (userListView == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ActivityAddFamilyMemberBinding((LinearLayout) rootView, accountNumber, backBtn,
          codeImg, inviteBtn, maskingView, noDataToast, searchBtn, userListView);
    }
    // Turns the numeric ID into its full resource name, ending in id/back_btn in the example
    // above, for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
