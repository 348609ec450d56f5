/*
 * Wraps the device_turgoscope_record_item layout, whose root is a ShadowLayout, in a binding that
 * holds eleven typed child views. These are three groups of status image, value text and
 * container, for dbp, pulse and sbp, plus sbpStatusText and timeText. Inflation goes through the
 * three-argument inflate into bind. bind looks each child up once, in a fixed order, and passes
 * all of them to the private constructor. Callers then read the public final fields directly, and
 * none of them can be reassigned after construction.
 */
package org.evdeno.wei.vlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lihang.ShadowLayout;

import org.evdeno.wei.vlife.R;

public final class DeviceTurgoscopeRecordItemBinding implements ViewBinding {
    /**
     * Private and exposed only through getRoot, whose return type is narrowed to ShadowLayout so
     * callers need no cast.
     */
    @NonNull
    private final ShadowLayout rootView;

    @NonNull
    public final ImageView dbpStatusImg;

    @NonNull
    public final TextView dbpValueText;

    @NonNull
    public final LinearLayout dbpView;

    @NonNull
    public final ImageView pulseStatusImg;

    @NonNull
    public final TextView pulseValueText;

    @NonNull
    public final LinearLayout pulseView;

    @NonNull
    public final ImageView sbpStatusImg;

    /**
     * Only the sbp group has a status TextView as well as its status image; dbp and pulse have
     * just the image and value text.
     */
    @NonNull
    public final TextView sbpStatusText;

    @NonNull
    public final TextView sbpValueText;

    @NonNull
    public final LinearLayout sbpView;

    @NonNull
    public final TextView timeText;

    /**
     * Private, so bind is the only way to build one; each argument has already passed bind's null
     * check.
     */
    private DeviceTurgoscopeRecordItemBinding(@NonNull ShadowLayout rootView,
            @NonNull ImageView dbpStatusImg, @NonNull TextView dbpValueText,
            @NonNull LinearLayout dbpView, @NonNull ImageView pulseStatusImg,
            @NonNull TextView pulseValueText, @NonNull LinearLayout pulseView,
            @NonNull ImageView sbpStatusImg, @NonNull TextView sbpStatusText,
            @NonNull TextView sbpValueText, @NonNull LinearLayout sbpView,
            @NonNull TextView timeText) {
        this.rootView = rootView;
        this.dbpStatusImg = dbpStatusImg;
        this.dbpValueText = dbpValueText;
        this.dbpView = dbpView;
        this.pulseStatusImg = pulseStatusImg;
        this.pulseValueText = pulseValueText;
        this.pulseView = pulseView;
        this.sbpStatusImg = sbpStatusImg;
        this.sbpStatusText = sbpStatusText;
        this.sbpValueText = sbpValueText;
        this.sbpView = sbpView;
        this.timeText = timeText;
    }

    @Override
    @NonNull
    public ShadowLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DeviceTurgoscopeRecordItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and no attach, so the root is built without parent layout params
        // and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DeviceTurgoscopeRecordItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against the given parent for layout params but never attaches there; attaching
        // happens in the next step only when asked. A true flag with a null parent fails at
        // addView.
        View root = inflater.inflate(R.layout.device_turgoscope_record_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DeviceTurgoscopeRecordItemBinding bind(@NonNull View rootView) {
        // Looks up every required child view; the first missing one is reported by resource name.
        int id;
        // The labelled block lets any failed lookup jump straight to the error path with its id
        // recorded. That skips the remaining lookups and the constructor.
        missingId: {
            // Lookups run in field order and the first null wins. If both dbpValueText and
            // timeText are absent, the exception names only dbpValueText.
            ImageView dbpStatusImg = ViewBindings.findChildViewById(rootView, R.id.dbpStatusImg);
            if (dbpStatusImg == null) {
                id = R.id.dbpStatusImg;
                break missingId;
            }
            TextView dbpValueText = ViewBindings.findChildViewById(rootView, R.id.dbpValueText);
            if (dbpValueText == null) {
                id = R.id.dbpValueText;
                break missingId;
            }
            LinearLayout dbpView = ViewBindings.findChildViewById(rootView, R.id.dbpView);
            if (dbpView == null) {
                id = R.id.dbpView;
                break missingId;
            }
            ImageView pulseStatusImg = ViewBindings.findChildViewById(rootView, R.id.pulseStatusImg);
            if (pulseStatusImg == null) {
                id = R.id.pulseStatusImg;
                break missingId;
            }
            TextView pulseValueText = ViewBindings.findChildViewById(rootView, R.id.pulseValueText);
            if (pulseValueText == null) {
                id = R.id.pulseValueText;
                break missingId;
            }
            LinearLayout pulseView = ViewBindings.findChildViewById(rootView, R.id.pulseView);
            if (pulseView == null) {
                id = R.id.pulseView;
                break missingId;
            }
            ImageView sbpStatusImg = ViewBindings.findChildViewById(rootView, R.id.sbpStatusImg);
            if (sbpStatusImg == null) {
                id = R.id.sbpStatusImg;
                break missingId;
            }
            TextView sbpStatusText = ViewBindings.findChildViewById(rootView, R.id.sbpStatusText);
            if (sbpStatusText == null) {
                id = R.id.sbpStatusText;
                break missingId;
            }
            TextView sbpValueText = ViewBindings.findChildViewById(rootView, R.id.sbpValueText);
            if (sbpValueText == null) {
                id = R.id.sbpValueText;
                break missingId;
            }
            LinearLayout sbpView = ViewBindings.findChildViewById(rootView, R.id.sbpView);
            if (sbpView == null) {
                id = R.id.sbpView;
                break missingId;
            }
            // Checked last, so getting past this test means all eleven lookups found a view.
            TextView timeText = ViewBindings.findChildViewById(rootView, R.id.timeText);
            if (timeText == null) {
                id = R.id.timeText;
                break missingId;
            }
            // The cast requires a ShadowLayout root; a layout variant with another root type
            // throws ClassCastException here.
            return new DeviceTurgoscopeRecordItemBinding((ShadowLayout) rootView, dbpStatusImg,
                    dbpValueText, dbpView, pulseStatusImg, pulseValueText, pulseView, sbpStatusImg,
                    sbpStatusText, sbpValueText, sbpView, timeText);
        }
        // getResourceName turns the numeric id into its package:type/entry form, so the message
        // names the view as written in the layout resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
