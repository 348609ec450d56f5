/*
 * Binds the activity_add_family layout, which holds a Button, three LinearLayouts, an ImageView
 * and a TextView under a LinearLayout root. The inflate overloads build the root and pass it to
 * bind. bind finds the six children by id in order and throws on the first one missing, naming it.
 * Once built, the holder's references stay fixed to that one view tree.
 */
package org.evdeno.wei.vlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.evdeno.wei.vlife.R;

public final class ActivityAddFamilyBinding implements ViewBinding {
    /**
     * Root of the bound tree; callers reach it only through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;
    
    @NonNull
    public final Button addFamilyBtn;
    
    @NonNull
    public final LinearLayout backBtn;
    
    /**
     * editHomenameClick and familyImgView are LinearLayouts found by id; the holder only stores
     * them.
     */
    @NonNull
    public final LinearLayout editHomenameClick;
    
    @NonNull
    public final ImageView familyImg;
    
    @NonNull
    public final LinearLayout familyImgView;
    
    @NonNull
    public final TextView homeName;
    
    /**
     * Inflates with no container, so the root has no parent layout params and is not attached.
     */
    @NonNull
    public static ActivityAddFamilyBinding inflate(
             @NonNull LayoutInflater inflater
    ) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAddFamilyBinding inflate(
             @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,  boolean attachToParent
    ) {
         // parent only shapes the layout params; false leaves attaching to the check below.
         final View root = inflater.inflate(R.layout.activity_add_family, parent, false);
        // A true flag with a null parent makes addView throw a NullPointerException.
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
     * Private, so callers must go through inflate or bind and get a holder with every view
     * present.
     */
    private ActivityAddFamilyBinding(
            @NonNull LinearLayout rootView, @NonNull Button addFamilyBtn,
            @NonNull LinearLayout backBtn, @NonNull LinearLayout editHomenameClick,
            @NonNull ImageView familyImg, @NonNull LinearLayout familyImgView,
            @NonNull TextView homeName
    ) {
        this.rootView = rootView;
        this.addFamilyBtn = addFamilyBtn;
        this.backBtn = backBtn;
        this.editHomenameClick = editHomenameClick;
        this.familyImg = familyImg;
        this.familyImgView = familyImgView;
        this.homeName = homeName;
    }

    @NonNull
    public static ActivityAddFamilyBinding bind(
             @NonNull View rootView
    ) {
        int id;
        // Any null lookup breaks here with id holding that child's id; otherwise control reaches
        // the return at the end of the block.
        missingId: {
            id = R.id.add_family_btn;
            Button addFamilyBtn = ViewBindings.findChildViewById(rootView, id);
            if (addFamilyBtn == null) {
                break missingId;
            }

            id = R.id.back_btn;
            LinearLayout backBtn = ViewBindings.findChildViewById(rootView, id);
            if (backBtn == null) {
                break missingId;
            }

            id = R.id.edit_homename_click;
            LinearLayout editHomenameClick = ViewBindings.findChildViewById(rootView, id);
            if (editHomenameClick == null) {
                break missingId;
            }

            id = R.id.familyImg;
            ImageView familyImg = ViewBindings.findChildViewById(rootView, id);
            if (familyImg == null) {
                break missingId;
            }

            id = R.id.family_img_view;
            LinearLayout familyImgView = ViewBindings.findChildViewById(rootView, id);
            if (familyImgView == null) {
                break missingId;
            }

            id = R.id.home_name;
            TextView homeName = ViewBindings.findChildViewById(rootView, id);
            if (homeName == null) {
                break missingId;
            }

            // The root is cast only after all six lookups succeed, so a non-LinearLayout root
            // raises ClassCastException, not the missing-id error.
            return new ActivityAddFamilyBinding((LinearLayout) rootView, addFamilyBtn, backBtn,
                    editHomenameClick, familyImg, familyImgView, homeName);
        }
        // If add_family_btn and back_btn resolve but edit_homename_click does not, id is
        // R.id.edit_homename_click and the exception message ends with that resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
