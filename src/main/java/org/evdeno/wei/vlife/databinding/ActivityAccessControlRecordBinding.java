/*
 * Binds the activity_access_control_record layout: a LinearLayout root holding a RecyclerView, a
 * SmartRefreshLayout and a TitleBar. inflate creates the root and passes it to bind. bind checks
 * the root type first, then resolves the three children by id before it builds the holder. Only
 * the first missing child in lookup order is reported.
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.evdeno.wei.vlife.R;

public final class ActivityAccessControlRecordBinding implements ViewBinding {
    /**
     * Same object as main; kept private and reached through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;
    
    @NonNull
    public final LinearLayout main;
    
    @NonNull
    public final RecyclerView recordView;
    
    @NonNull
    public final SmartRefreshLayout smartRefreshLayout;
    
    @NonNull
    public final TitleBar titleBar;
    
    @NonNull
    public static ActivityAccessControlRecordBinding inflate(
             @NonNull LayoutInflater inflater
    ) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAccessControlRecordBinding inflate(
             @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,  boolean attachToParent
    ) {
         // The parent only supplies layout params here; attaching is left to the check below.
         final View root = inflater.inflate(R.layout.activity_access_control_record, parent, false);
        // Needs a non-null parent when true, or addView throws a NullPointerException.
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

    private ActivityAccessControlRecordBinding(
            @NonNull LinearLayout rootView, @NonNull LinearLayout main,
            @NonNull RecyclerView recordView, @NonNull SmartRefreshLayout smartRefreshLayout,
            @NonNull TitleBar titleBar
    ) {
        this.rootView = rootView;
        this.main = main;
        this.recordView = recordView;
        this.smartRefreshLayout = smartRefreshLayout;
        this.titleBar = titleBar;
    }

    @NonNull
    public static ActivityAccessControlRecordBinding bind(
             @NonNull View rootView
    ) {
        int id;
        // Each lookup that fails leaves its id in id and breaks to the error code below this
        // block.
        missingId: {
            // Casting before any lookup means a root of the wrong type fails with
            // ClassCastException before a missing child can be reported.
            LinearLayout main = (LinearLayout) rootView;

            id = R.id.recordView;
            RecyclerView recordView = ViewBindings.findChildViewById(rootView, id);
            if (recordView == null) {
                break missingId;
            }

            id = R.id.smartRefreshLayout;
            SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (smartRefreshLayout == null) {
                break missingId;
            }

            id = R.id.titleBar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            // rootView and main are passed as the same object, so getRoot() == main.
            return new ActivityAccessControlRecordBinding((LinearLayout) rootView, main, recordView,
                    smartRefreshLayout, titleBar);
        }
        // For example, if recordView is found but smartRefreshLayout is not, id is
        // R.id.smartRefreshLayout and the message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
