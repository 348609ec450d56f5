/*
 * Binds the activity_add_device_info layout, which under a LinearLayout root holds four EditTexts,
 * two TextViews, an ImageView, a Button, three LinearLayouts and a TitleBar. The inflate overloads
 * create the root and pass it to bind. bind resolves the twelve children by id in a fixed order
 * and stops at the first one missing. The private constructor then stores them as final fields.
 * The holder only stores the views; it never reads or changes their text, visibility or listeners,
 * so callers own all of that.
 */
package org.evdeno.wei.vlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;

import org.evdeno.wei.vlife.R;

public final class ActivityAddDeviceInfoBinding implements ViewBinding {
    /**
     * The LinearLayout passed to bind, exposed through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;
    
    @NonNull
    public final Button addClick;
    
    /**
     * buildingEdit, deviceSn, floorEdit and needDeviceSn are separate EditText fields, each bound
     * to its own id and non-null once bind returns.
     */
    @NonNull
    public final EditText buildingEdit;
    
    @NonNull
    public final EditText deviceSn;
    
    @NonNull
    public final EditText floorEdit;
    
    /**
     * lockInfoContainer and secondSnContainer are plain LinearLayouts found by id; the holder does
     * not alter their state.
     */
    @NonNull
    public final LinearLayout lockInfoContainer;
    
    @NonNull
    public final TextView lockWarnText;
    
    @NonNull
    public final EditText needDeviceSn;
    
    @NonNull
    public final ImageView productImg;
    
    @NonNull
    public final TextView productName;
    
    @NonNull
    public final LinearLayout scanClick;
    
    @NonNull
    public final LinearLayout secondSnContainer;
    
    @NonNull
    public final TitleBar titleBar;
    
    /**
     * Shorthand for inflating with no parent and no attachment.
     */
    @NonNull
    public static ActivityAddDeviceInfoBinding inflate(
             @NonNull LayoutInflater inflater
    ) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAddDeviceInfoBinding inflate(
             @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,  boolean attachToParent
    ) {
         // Passing parent with false lets the inflater build layout params from the container
         // without adding the root to it yet.
         final View root = inflater.inflate(R.layout.activity_add_device_info, parent, false);
        // parent must be non-null when this is true, or addView throws a NullPointerException.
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
     * Argument order must match the call in bind, since several parameters share a type and
     * swapping two EditTexts or LinearLayouts would still compile.
     */
    private ActivityAddDeviceInfoBinding(
            @NonNull LinearLayout rootView, @NonNull Button addClick,
            @NonNull EditText buildingEdit, @NonNull EditText deviceSn,
            @NonNull EditText floorEdit, @NonNull LinearLayout lockInfoContainer,
            @NonNull TextView lockWarnText, @NonNull EditText needDeviceSn,
            @NonNull ImageView productImg, @NonNull TextView productName,
            @NonNull LinearLayout scanClick, @NonNull LinearLayout secondSnContainer,
            @NonNull TitleBar titleBar
    ) {
        this.rootView = rootView;
        this.addClick = addClick;
        this.buildingEdit = buildingEdit;
        this.deviceSn = deviceSn;
        this.floorEdit = floorEdit;
        this.lockInfoContainer = lockInfoContainer;
        this.lockWarnText = lockWarnText;
        this.needDeviceSn = needDeviceSn;
        this.productImg = productImg;
        this.productName = productName;
        this.scanClick = scanClick;
        this.secondSnContainer = secondSnContainer;
        this.titleBar = titleBar;
    }

    @NonNull
    public static ActivityAddDeviceInfoBinding bind(
             @NonNull View rootView
    ) {
        int id;
        // Lookups run in field order, and each null check breaks here with id still set to the
        // failed id, so only the first missing child is reported.
        missingId: {
            id = R.id.add_click;
            Button addClick = ViewBindings.findChildViewById(rootView, id);
            if (addClick == null) {
                break missingId;
            }

            id = R.id.building_edit;
            EditText buildingEdit = ViewBindings.findChildViewById(rootView, id);
            if (buildingEdit == null) {
                break missingId;
            }

            id = R.id.device_sn;
            EditText deviceSn = ViewBindings.findChildViewById(rootView, id);
            if (deviceSn == null) {
                break missingId;
            }

            id = R.id.floor_edit;
            EditText floorEdit = ViewBindings.findChildViewById(rootView, id);
            if (floorEdit == null) {
                break missingId;
            }

            id = R.id.lock_info_container;
            LinearLayout lockInfoContainer = ViewBindings.findChildViewById(rootView, id);
            if (lockInfoContainer == null) {
                break missingId;
            }

            id = R.id.lock_warn_text;
            TextView lockWarnText = ViewBindings.findChildViewById(rootView, id);
            if (lockWarnText == null) {
                break missingId;
            }

            id = R.id.need_device_sn;
            EditText needDeviceSn = ViewBindings.findChildViewById(rootView, id);
            if (needDeviceSn == null) {
                break missingId;
            }

            id = R.id.product_img;
            ImageView productImg = ViewBindings.findChildViewById(rootView, id);
            if (productImg == null) {
                break missingId;
            }

            id = R.id.product_name;
            TextView productName = ViewBindings.findChildViewById(rootView, id);
            if (productName == null) {
                break missingId;
            }

            id = R.id.scan_click;
            LinearLayout scanClick = ViewBindings.findChildViewById(rootView, id);
            if (scanClick == null) {
                break missingId;
            }

            id = R.id.second_sn_container;
            LinearLayout secondSnContainer = ViewBindings.findChildViewById(rootView, id);
            if (secondSnContainer == null) {
                break missingId;
            }

            id = R.id.titleBar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            // The cast to LinearLayout happens only after all twelve lookups succeed, so a wrong
            // root type shows up as ClassCastException, not as a missing id.
            return new ActivityAddDeviceInfoBinding((LinearLayout) rootView, addClick, buildingEdit,
                    deviceSn, floorEdit, lockInfoContainer, lockWarnText, needDeviceSn, productImg,
                    productName, scanClick, secondSnContainer, titleBar);
        }
        // For example, if add_click through lock_warn_text resolve but need_device_sn does not, id
        // is R.id.need_device_sn and the message ends with its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
