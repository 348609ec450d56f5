/*
 * Holds typed references to the views of the activity_access_control_add_member layout, so callers
 * read fields instead of repeating id lookups. Either inflate overload creates the layout and
 * hands its root to bind. Callers that already have the root can call bind directly. bind resolves
 * each required child by id in a fixed order and passes them all to the private constructor. The
 * instance keeps only final references to the tree it was bound to and never looks them up again.
 * A missing child stops binding with an exception that names the first id not found.
 */
package org.evdeno.wei.vlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.lihang.ShadowLayout;

import org.evdeno.wei.vlife.R;
import org.evdeno.wei.vlife.view.YBTitleInputView;

public final class ActivityAccessControlAddMemberBinding implements ViewBinding {
    /**
     * The root given to bind, kept private and exposed only through getRoot; it is the same object
     * as the public main field.
     */
    @NonNull
    private final LinearLayout rootView;
    
    @NonNull
    public final YBTitleInputView cardView;
    
    @NonNull
    public final ImageView faceImg;
    
    @NonNull
    public final ShadowLayout getCardBtn;
    
    @NonNull
    public final YBTitleInputView identityView;
    
    /**
     * Not found by id: bind fills it by casting rootView itself, so it always equals getRoot().
     */
    @NonNull
    public final LinearLayout main;
    
    @NonNull
    public final YBTitleInputView nameView;
    
    @NonNull
    public final ShadowLayout saveBtn;
    
    @NonNull
    public final TitleBar titleBar;
    
    /**
     * Inflates with no parent, so the root gets no layout params from a container and is attached
     * nowhere.
     */
    @NonNull
    public static ActivityAccessControlAddMemberBinding inflate(
             @NonNull LayoutInflater inflater
    ) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAccessControlAddMemberBinding inflate(
             @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,  boolean attachToParent
    ) {
         // Passing parent lets the inflater build layout params for the root, while false stops it
         // from attaching, so attaching stays under the explicit check below.
         final View root = inflater.inflate(R.layout.activity_access_control_add_member, parent, false);
        // A true attachToParent needs a non-null parent, or addView throws a NullPointerException.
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
     * Private, so instances come only from bind, which has already checked every argument for
     * null.
     */
    private ActivityAccessControlAddMemberBinding(
            @NonNull LinearLayout rootView, @NonNull YBTitleInputView cardView,
            @NonNull ImageView faceImg, @NonNull ShadowLayout getCardBtn,
            @NonNull YBTitleInputView identityView, @NonNull LinearLayout main,
            @NonNull YBTitleInputView nameView, @NonNull ShadowLayout saveBtn,
            @NonNull TitleBar titleBar
    ) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.faceImg = faceImg;
        this.getCardBtn = getCardBtn;
        this.identityView = identityView;
        this.main = main;
        this.nameView = nameView;
        this.saveBtn = saveBtn;
        this.titleBar = titleBar;
    }

    @NonNull
    public static ActivityAccessControlAddMemberBinding bind(
             @NonNull View rootView
    ) {
        int id;
        // A failed lookup breaks out of this block with id still holding the id that was not
        // found; the code after the block turns it into the error.
        missingId: {
            id = R.id.card_view;
            YBTitleInputView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = R.id.faceImg;
            ImageView faceImg = ViewBindings.findChildViewById(rootView, id);
            if (faceImg == null) {
                break missingId;
            }

            id = R.id.getCardBtn;
            ShadowLayout getCardBtn = ViewBindings.findChildViewById(rootView, id);
            if (getCardBtn == null) {
                break missingId;
            }

            id = R.id.identity_view;
            YBTitleInputView identityView = ViewBindings.findChildViewById(rootView, id);
            if (identityView == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a LinearLayout, and it runs only after
            // the first four lookups have succeeded.
            LinearLayout main = (LinearLayout) rootView;

            id = R.id.name_view;
            YBTitleInputView nameView = ViewBindings.findChildViewById(rootView, id);
            if (nameView == null) {
                break missingId;
            }

            id = R.id.saveBtn;
            ShadowLayout saveBtn = ViewBindings.findChildViewById(rootView, id);
            if (saveBtn == null) {
                break missingId;
            }

            id = R.id.titleBar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            return new ActivityAccessControlAddMemberBinding((LinearLayout) rootView, cardView,
                    faceImg, getCardBtn, identityView, main, nameView, saveBtn, titleBar);
        }
        // Reached only through a break. For example, if card_view, faceImg and getCardBtn resolve
        // but identity_view does not, id is R.id.identity_view and the message ends with that id's
        // full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
