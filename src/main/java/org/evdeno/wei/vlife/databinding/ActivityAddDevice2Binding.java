/*
 * Binds the activity_add_device2 layout, which holds two RecyclerViews and a TitleBar under a
 * LinearLayout root. The inflate overloads build the root and pass it to bind. bind resolves
 * categorylist, then productlist, then titleBar, and builds the holder only if all three are
 * present.
 */
package org.evdeno.wei.vlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;

import org.evdeno.wei.vlife.R;

public final class ActivityAddDevice2Binding implements ViewBinding {
    /**
     * Kept private and returned by getRoot as a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;
    
    @NonNull
    public final RecyclerView categorylist;
    
    @NonNull
    public final RecyclerView productlist;
    
    @NonNull
    public final TitleBar titleBar;
    
    @NonNull
    public static ActivityAddDevice2Binding inflate(
             @NonNull LayoutInflater inflater
    ) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAddDevice2Binding inflate(
             @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,  boolean attachToParent
    ) {
         // parent feeds layout params only; false defers attaching to the check below.
         final View root = inflater.inflate(R.layout.activity_add_device2, parent, false);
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

    private ActivityAddDevice2Binding(
            @NonNull LinearLayout rootView, @NonNull RecyclerView categorylist,
            @NonNull RecyclerView productlist, @NonNull TitleBar titleBar
    ) {
        this.rootView = rootView;
        this.categorylist = categorylist;
        this.productlist = productlist;
        this.titleBar = titleBar;
    }

    @NonNull
    public static ActivityAddDevice2Binding bind(
             @NonNull View rootView
    ) {
        int id;
        // id tracks the current lookup so that a break reports which child was missing.
        missingId: {
            id = R.id.categorylist;
            RecyclerView categorylist = ViewBindings.findChildViewById(rootView, id);
            if (categorylist == null) {
                break missingId;
            }

            id = R.id.productlist;
            RecyclerView productlist = ViewBindings.findChildViewById(rootView, id);
            if (productlist == null) {
                break missingId;
            }

            id = R.id.titleBar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            // The cast here fails with ClassCastException if the inflated root is not a
            // LinearLayout.
            return new ActivityAddDevice2Binding((LinearLayout) rootView, categorylist, productlist,
                    titleBar);
        }
        // If categorylist and productlist resolve but titleBar does not, id is R.id.titleBar and
        // the message ends with its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
