/*
 * Binds the activity_add_device1 layout: an ImageView, a Button and two LinearLayouts under a
 * LinearLayout root. The inflate overloads create the root and delegate to bind. bind looks up the
 * four children by id and fails on the first one it cannot find. The holder exposes the found
 * views as final fields and the root through getRoot.
 */
package org.evdeno.wei.vlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.evdeno.wei.vlife.R;

public final class ActivityAddDevice1Binding implements ViewBinding {
    /**
     * Root of the bound tree; unlike some other layouts here it has no public alias field.
     */
    @NonNull
    private final LinearLayout rootView;
    
    @NonNull
    public final ImageView animationImg;
    
    @NonNull
    public final LinearLayout backBtn;
    
    @NonNull
    public final Button manuallyAdd;
    
    @NonNull
    public final LinearLayout scanBtn;
    
    @NonNull
    public static ActivityAddDevice1Binding inflate(
             @NonNull LayoutInflater inflater
    ) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAddDevice1Binding inflate(
             @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,  boolean attachToParent
    ) {
         // Inflated detached so that the attach step below decides whether it joins parent.
         final View root = inflater.inflate(R.layout.activity_add_device1, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws.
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

    private ActivityAddDevice1Binding(
            @NonNull LinearLayout rootView, @NonNull ImageView animationImg,
            @NonNull LinearLayout backBtn, @NonNull Button manuallyAdd,
            @NonNull LinearLayout scanBtn
    ) {
        this.rootView = rootView;
        this.animationImg = animationImg;
        this.backBtn = backBtn;
        this.manuallyAdd = manuallyAdd;
        this.scanBtn = scanBtn;
    }

    @NonNull
    public static ActivityAddDevice1Binding bind(
             @NonNull View rootView
    ) {
        int id;
        // A break from any null check leaves this block with id set to the id that failed.
        missingId: {
            id = R.id.animation_img;
            ImageView animationImg = ViewBindings.findChildViewById(rootView, id);
            if (animationImg == null) {
                break missingId;
            }

            id = R.id.back_btn;
            LinearLayout backBtn = ViewBindings.findChildViewById(rootView, id);
            if (backBtn == null) {
                break missingId;
            }

            id = R.id.manually_add;
            Button manuallyAdd = ViewBindings.findChildViewById(rootView, id);
            if (manuallyAdd == null) {
                break missingId;
            }

            id = R.id.scan_btn;
            LinearLayout scanBtn = ViewBindings.findChildViewById(rootView, id);
            if (scanBtn == null) {
                break missingId;
            }

            // The root is cast only here, so a root that is not a LinearLayout raises
            // ClassCastException after all four lookups succeed, not a missing-id error.
            return new ActivityAddDevice1Binding((LinearLayout) rootView, animationImg, backBtn,
                    manuallyAdd, scanBtn);
        }
        // animation_img is looked up first, so if every child is missing the message names
        // animation_img.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
