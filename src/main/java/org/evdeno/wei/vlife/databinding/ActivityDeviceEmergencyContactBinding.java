/*
 * Binds the views of the activity_device_emergency_contact layout to typed fields. inflate builds
 * the tree and passes it to bind. bind looks up five EditText and ShadowLayout pairs, a save
 * button and a title bar, 12 children in all, by id. It takes the root RelativeLayout itself as
 * main and either constructs the binding or throws a NullPointerException naming the first absent
 * id.
 */
package org.evdeno.wei.vlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.lihang.ShadowLayout;

import org.evdeno.wei.vlife.R;

/**
 * Only bind can build an instance, so each of the 12 looked-up fields has passed its null check
 * before use.
 */
public final class ActivityDeviceEmergencyContactBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each contact EditText has a ShadowLayout with the same id plus a _view suffix, for example
   * contact_five and contact_five_view. Code reading the entries has to pick the EditText field,
   * not the ShadowLayout.
   */
  @NonNull
  public final EditText contactFive;

  @NonNull
  public final ShadowLayout contactFiveView;

  @NonNull
  public final EditText contactFour;

  @NonNull
  public final ShadowLayout contactFourView;

  @NonNull
  public final EditText contactOne;

  @NonNull
  public final ShadowLayout contactOneView;

  @NonNull
  public final EditText contactThree;

  @NonNull
  public final ShadowLayout contactThreeView;

  @NonNull
  public final EditText contactTwo;

  @NonNull
  public final ShadowLayout contactTwoView;

  /**
   * main is the same RelativeLayout as rootView, taken by a cast rather than a lookup.
   */
  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final ShadowLayout saveBtn;

  @NonNull
  public final TitleBar titleBar;

  private ActivityDeviceEmergencyContactBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText contactFive, @NonNull ShadowLayout contactFiveView,
      @NonNull EditText contactFour, @NonNull ShadowLayout contactFourView,
      @NonNull EditText contactOne, @NonNull ShadowLayout contactOneView,
      @NonNull EditText contactThree, @NonNull ShadowLayout contactThreeView,
      @NonNull EditText contactTwo, @NonNull ShadowLayout contactTwoView,
      @NonNull RelativeLayout main, @NonNull ShadowLayout saveBtn, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.contactFive = contactFive;
    this.contactFiveView = contactFiveView;
    this.contactFour = contactFour;
    this.contactFourView = contactFourView;
    this.contactOne = contactOne;
    this.contactOneView = contactOneView;
    this.contactThree = contactThree;
    this.contactThreeView = contactThreeView;
    this.contactTwo = contactTwo;
    this.contactTwoView = contactTwoView;
    this.main = main;
    this.saveBtn = saveBtn;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceEmergencyContactBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach; the returned root has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceEmergencyContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. parent, if present, only supplies layout params, and the
    // attach step is done by addView below.
    View root = inflater.inflate(R.layout.activity_device_emergency_contact, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceEmergencyContactBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block with id set to the failing id, so the
    // message below names it.
    missingId: {
      // The order is alphabetical by field name, so the contacts are checked five, four, one,
      // three, two. For example, if contact_one and contact_five are both absent, the error names
      // contact_five.
      id = R.id.contact_five;
      EditText contactFive = ViewBindings.findChildViewById(rootView, id);
      if (contactFive == null) {
        break missingId;
      }

      id = R.id.contact_five_view;
      ShadowLayout contactFiveView = ViewBindings.findChildViewById(rootView, id);
      if (contactFiveView == null) {
        break missingId;
      }

      id = R.id.contact_four;
      EditText contactFour = ViewBindings.findChildViewById(rootView, id);
      if (contactFour == null) {
        break missingId;
      }

      id = R.id.contact_four_view;
      ShadowLayout contactFourView = ViewBindings.findChildViewById(rootView, id);
      if (contactFourView == null) {
        break missingId;
      }

      id = R.id.contact_one;
      EditText contactOne = ViewBindings.findChildViewById(rootView, id);
      if (contactOne == null) {
        break missingId;
      }

      id = R.id.contact_one_view;
      ShadowLayout contactOneView = ViewBindings.findChildViewById(rootView, id);
      if (contactOneView == null) {
        break missingId;
      }

      id = R.id.contact_three;
      EditText contactThree = ViewBindings.findChildViewById(rootView, id);
      if (contactThree == null) {
        break missingId;
      }

      id = R.id.contact_three_view;
      ShadowLayout contactThreeView = ViewBindings.findChildViewById(rootView, id);
      if (contactThreeView == null) {
        break missingId;
      }

      id = R.id.contact_two;
      EditText contactTwo = ViewBindings.findChildViewById(rootView, id);
      if (contactTwo == null) {
        break missingId;
      }

      id = R.id.contact_two_view;
      ShadowLayout contactTwoView = ViewBindings.findChildViewById(rootView, id);
      if (contactTwoView == null) {
        break missingId;
      }

      // Cast with id unchanged. A root that is not a RelativeLayout throws ClassCastException
      // here, after all ten contact lookups have passed.
      RelativeLayout main = (RelativeLayout) rootView;

      id = R.id.save_btn;
      ShadowLayout saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // rootView is passed as both the root and main, so those fields refer to one view.
      return new ActivityDeviceEmergencyContactBinding((RelativeLayout) rootView, contactFive,
          contactFiveView, contactFour, contactFourView, contactOne, contactOneView, contactThree,
          contactThreeView, contactTwo, contactTwoView, main, saveBtn, titleBar);
    }
    // Runs only after a break, so id names the first missing view in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
