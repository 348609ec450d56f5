/*
 * Binds the member management layout to typed references for its children. inflate turns the
 * layout resource into a view tree and passes it to bind, which looks up each child by id before
 * calling the private constructor. The LinearLayout root is reachable both through getRoot and the
 * public field main. Any missing child makes bind throw instead of returning.
 */
package org.evdeno.wei.vlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.lihang.ShadowLayout;

import org.evdeno.wei.vlife.R;

public final class ActivityPersonManagerMactivityBinding implements ViewBinding {
  /**
   * Root of the bound tree; bind passes the same cast root for this and for main.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShadowLayout addPwdBtn;

  @NonNull
  public final ShadowLayout cancelBtn;

  @NonNull
  public final ShadowLayout deleteBtn;

  @NonNull
  public final LinearLayout editModeLayout;

  @NonNull
  public final TextView editText;

  /**
   * Taken from the root itself rather than a child lookup, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final TextView memberCount;

  @NonNull
  public final RecyclerView memberListView;

  @NonNull
  public final LinearLayout searchContainer;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Arguments are positional and several share a type (three ShadowLayout, three LinearLayout, two
   * TextView), so bind must keep this order.
   */
  private ActivityPersonManagerMactivityBinding(@NonNull LinearLayout rootView,
      @NonNull ShadowLayout addPwdBtn, @NonNull ShadowLayout cancelBtn,
      @NonNull ShadowLayout deleteBtn, @NonNull LinearLayout editModeLayout,
      @NonNull TextView editText, @NonNull LinearLayout main, @NonNull TextView memberCount,
      @NonNull RecyclerView memberListView, @NonNull LinearLayout searchContainer,
      @NonNull EditText searchInput, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.addPwdBtn = addPwdBtn;
    this.cancelBtn = cancelBtn;
    this.deleteBtn = deleteBtn;
    this.editModeLayout = editModeLayout;
    this.editText = editText;
    this.main = main;
    this.memberCount = memberCount;
    this.memberListView = memberListView;
    this.searchContainer = searchContainer;
    this.searchInput = searchInput;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonManagerMactivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attaches nowhere, so the caller places the root, for example
    // through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonManagerMactivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's root; attaching with true would
    // make the inflater return the parent instead.
    View root = inflater.inflate(R.layout.activity_person_manager_mactivity, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonManagerMactivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The first child not found breaks out of this block with id still set to its id; later
    // children are not searched.
    missingId: {
      id = R.id.addPwdBtn;
      ShadowLayout addPwdBtn = ViewBindings.findChildViewById(rootView, id);
      if (addPwdBtn == null) {
        break missingId;
      }

      id = R.id.cancelBtn;
      ShadowLayout cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.deleteBtn;
      ShadowLayout deleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn == null) {
        break missingId;
      }

      id = R.id.editModeLayout;
      LinearLayout editModeLayout = ViewBindings.findChildViewById(rootView, id);
      if (editModeLayout == null) {
        break missingId;
      }

      id = R.id.editText;
      TextView editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      // No lookup here, so id keeps R.id.editText; a root that is not a LinearLayout throws a
      // ClassCastException rather than the missing-view error.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.member_count;
      TextView memberCount = ViewBindings.findChildViewById(rootView, id);
      if (memberCount == null) {
        break missingId;
      }

      id = R.id.memberListView;
      RecyclerView memberListView = ViewBindings.findChildViewById(rootView, id);
      if (memberListView == null) {
        break missingId;
      }

      id = R.id.search_container;
      LinearLayout searchContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }

      id = R.id.search_input;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Reached only when all ten looked-up children were found.
      return new ActivityPersonManagerMactivityBinding((LinearLayout) rootView, addPwdBtn,
          cancelBtn, deleteBtn, editModeLayout, editText, main, memberCount, memberListView,
          searchContainer, searchInput, titleBar);
    }
    // Example: if memberCount exists but memberListView does not, id holds R.id.memberListView at
    // the break and the message ends with id/memberListView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
