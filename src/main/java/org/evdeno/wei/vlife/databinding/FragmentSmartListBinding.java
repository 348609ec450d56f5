/*
 * Inflates fragment_smart_list, or binds an existing tree of it, and finds six required views
 * under a LinearLayout root: an ImageView, three YBButtons, a RecyclerView and a refresh layout.
 * Both inflate overloads hand the new tree to bind, which checks each view in a set order. bind
 * throws NullPointerException naming the first absent ID and otherwise builds the binding. All
 * fields are final and non-null once an instance exists.
 */
package org.evdeno.wei.vlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.evdeno.wei.vlife.R;
import org.evdeno.wei.vlife.view.YBButton;

/**
 * Has no behaviour beyond holding the references. Listeners and adapters are attached by whoever
 * owns the binding.
 */
public final class FragmentSmartListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView addSceneClick;

  @NonNull
  public final YBButton familyName;

  @NonNull
  public final YBButton linkageBtn;

  @NonNull
  public final YBButton sceneBtn;

  @NonNull
  public final RecyclerView smartList;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  /**
   * Only bind calls this, so the arguments have already been checked for null.
   */
  private FragmentSmartListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView addSceneClick, @NonNull YBButton familyName,
      @NonNull YBButton linkageBtn, @NonNull YBButton sceneBtn, @NonNull RecyclerView smartList,
      @NonNull SmartRefreshLayout smartRefreshLayout) {
    this.rootView = rootView;
    this.addSceneClick = addSceneClick;
    this.familyName = familyName;
    this.linkageBtn = linkageBtn;
    this.sceneBtn = sceneBtn;
    this.smartList = smartList;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent means no layout parameters are generated for the root from the XML during
   * inflation.
   */
  @NonNull
  public static FragmentSmartListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attachment is done by the explicit addView, never by the inflater. attachToParent true
   * therefore requires a non-null parent, or the call throws NullPointerException.
   */
  @NonNull
  public static FragmentSmartListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_smart_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Sets id before each lookup, so the break leaves it on the failing ID. For example, with
   * sceneBtn the first absent view, three lookups pass and the message ends in id/sceneBtn. With
   * both smart_list and smartRefreshLayout absent, only smart_list is reported because it comes
   * first.
   */
  @NonNull
  public static FragmentSmartListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.add_scene_click;
      ImageView addSceneClick = ViewBindings.findChildViewById(rootView, id);
      if (addSceneClick == null) {
        break missingId;
      }

      id = R.id.familyName;
      YBButton familyName = ViewBindings.findChildViewById(rootView, id);
      if (familyName == null) {
        break missingId;
      }

      id = R.id.linkageBtn;
      // The result is cast to YBButton on assignment, as for familyName and sceneBtn. A layout
      // that puts another view class under any of these three IDs fails with ClassCastException.
      YBButton linkageBtn = ViewBindings.findChildViewById(rootView, id);
      if (linkageBtn == null) {
        break missingId;
      }

      id = R.id.sceneBtn;
      YBButton sceneBtn = ViewBindings.findChildViewById(rootView, id);
      if (sceneBtn == null) {
        break missingId;
      }

      id = R.id.smart_list;
      RecyclerView smartList = ViewBindings.findChildViewById(rootView, id);
      if (smartList == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      // Runs only after all six lookups succeeded. The root cast here is the last step that can
      // fail.
      return new FragmentSmartListBinding((LinearLayout) rootView, addSceneClick, familyName,
          linkageBtn, sceneBtn, smartList, smartRefreshLayout);
    }
    // Reports the entry name from the resources, so smart_list appears as written in the XML, not
    // as the field name smartList.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
