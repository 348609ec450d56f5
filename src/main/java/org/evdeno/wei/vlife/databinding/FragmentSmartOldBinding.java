/*
 * Inflates fragment_smart_old, or binds an existing tree of it, and finds eleven required views
 * under a FrameLayout root: clickable LinearLayouts, TextViews, two RecyclerViews and two views
 * typed only as View. All construction passes through bind, which checks the IDs in order and
 * throws NullPointerException naming the first one missing. Each public field is therefore
 * non-null on any instance.
 */
package org.evdeno.wei.vlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.evdeno.wei.vlife.R;

/**
 * Only holds view references. Click handling and list adapters are set up elsewhere through these
 * fields.
 */
public final class FragmentSmartOldBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as LinearLayout here, so the add_scene_click element in this layout must be a
   * LinearLayout. FragmentSmartBinding binds the same ID as an ImageView in its own layout.
   */
  @NonNull
  public final LinearLayout addSceneClick;

  @NonNull
  public final LinearLayout familyClick;

  @NonNull
  public final TextView familyName;

  @NonNull
  public final LinearLayout linkageClick;

  @NonNull
  public final TextView linkageText;

  @NonNull
  public final RecyclerView linkagelist;

  @NonNull
  public final LinearLayout sceneClick;

  @NonNull
  public final TextView sceneText;

  @NonNull
  public final RecyclerView scenelist;

  /**
   * Declared as plain View, so any view class under this ID binds without a cast failure, and the
   * same holds for subscriptIcon2.
   */
  @NonNull
  public final View subscriptIcon1;

  @NonNull
  public final View subscriptIcon2;

  /**
   * Private and reached only after bind has found all eleven views.
   */
  private FragmentSmartOldBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout addSceneClick, @NonNull LinearLayout familyClick,
      @NonNull TextView familyName, @NonNull LinearLayout linkageClick,
      @NonNull TextView linkageText, @NonNull RecyclerView linkagelist,
      @NonNull LinearLayout sceneClick, @NonNull TextView sceneText,
      @NonNull RecyclerView scenelist, @NonNull View subscriptIcon1,
      @NonNull View subscriptIcon2) {
    this.rootView = rootView;
    this.addSceneClick = addSceneClick;
    this.familyClick = familyClick;
    this.familyName = familyName;
    this.linkageClick = linkageClick;
    this.linkageText = linkageText;
    this.linkagelist = linkagelist;
    this.sceneClick = sceneClick;
    this.sceneText = sceneText;
    this.scenelist = scenelist;
    this.subscriptIcon1 = subscriptIcon1;
    this.subscriptIcon2 = subscriptIcon2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout attributes from the XML are not applied as
   * layout parameters yet.
   */
  @NonNull
  public static FragmentSmartOldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only for layout parameters during inflation, and the explicit addView does
   * the attaching. A true flag with a null parent therefore throws NullPointerException.
   */
  @NonNull
  public static FragmentSmartOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_smart_old, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the IDs in a fixed order from add_scene_click to subscript_icon2, assigning id before
   * each lookup. For example, if scenelist is the first absent view, eight lookups pass and the
   * message ends in id/scenelist. The message uses resource names, so family_name and
   * linkage_click are reported as written in the XML rather than as familyName and linkageClick.
   */
  @NonNull
  public static FragmentSmartOldBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.add_scene_click;
      LinearLayout addSceneClick = ViewBindings.findChildViewById(rootView, id);
      if (addSceneClick == null) {
        break missingId;
      }

      id = R.id.family_click;
      LinearLayout familyClick = ViewBindings.findChildViewById(rootView, id);
      if (familyClick == null) {
        break missingId;
      }

      id = R.id.family_name;
      // familyName is cast to TextView on assignment. A different view class under family_name
      // fails with ClassCastException rather than the missing-view error.
      TextView familyName = ViewBindings.findChildViewById(rootView, id);
      if (familyName == null) {
        break missingId;
      }

      id = R.id.linkage_click;
      LinearLayout linkageClick = ViewBindings.findChildViewById(rootView, id);
      if (linkageClick == null) {
        break missingId;
      }

      id = R.id.linkage_text;
      TextView linkageText = ViewBindings.findChildViewById(rootView, id);
      if (linkageText == null) {
        break missingId;
      }

      id = R.id.linkagelist;
      RecyclerView linkagelist = ViewBindings.findChildViewById(rootView, id);
      if (linkagelist == null) {
        break missingId;
      }

      id = R.id.scene_click;
      LinearLayout sceneClick = ViewBindings.findChildViewById(rootView, id);
      if (sceneClick == null) {
        break missingId;
      }

      id = R.id.scene_text;
      TextView sceneText = ViewBindings.findChildViewById(rootView, id);
      if (sceneText == null) {
        break missingId;
      }

      id = R.id.scenelist;
      RecyclerView scenelist = ViewBindings.findChildViewById(rootView, id);
      if (scenelist == null) {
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

      // Reached only when all eleven lookups found a view. The root must be a FrameLayout, or this
      // cast fails after every lookup has passed.
      return new FragmentSmartOldBinding((FrameLayout) rootView, addSceneClick, familyClick,
          familyName, linkageClick, linkageText, linkagelist, sceneClick, sceneText, scenelist,
          subscriptIcon1, subscriptIcon2);
    }
    // getResourceName turns the stored numeric ID into its package:type/entry form for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
