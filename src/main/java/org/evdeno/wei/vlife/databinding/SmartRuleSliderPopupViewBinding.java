/*
 * Collects the ten child views of the smart_rule_slider_popup_view layout, under a LinearLayout
 * root, into one object with a final field per view. The children include text views, two YBButton
 * views, a ShadowLayout and a BrightnessSliderView, each typed as the field declares. The inflate
 * overloads create the tree and pass its root to bind. bind resolves the children one by one in
 * field order and stops at the first id that is not found, throwing NullPointerException with that
 * id's resource name. A holder is built only once all ten lookups succeed.
 */
package org.evdeno.wei.vlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lihang.ShadowLayout;

import org.evdeno.wei.vlife.R;
import org.evdeno.wei.vlife.view.BrightnessSliderView;
import org.evdeno.wei.vlife.view.YBButton;

public final class SmartRuleSliderPopupViewBinding implements ViewBinding {
    /**
     * Returned by getRoot. The remaining fields are public final and set only by the private
     * constructor.
     */
    @NonNull private final LinearLayout rootView;

    @NonNull public final TextView cancelBtn;

    @NonNull public final TextView coolColorText;

    @NonNull public final YBButton leftBtn;

    @NonNull public final YBButton rightBtn;

    @NonNull public final TextView saveBtn;

    @NonNull public final ShadowLayout sliderContainer;

    @NonNull public final BrightnessSliderView sliderView;

    @NonNull public final TextView titleView;

    @NonNull public final TextView valueView;

    @NonNull public final TextView warmColorText;

    @NonNull
    public static SmartRuleSliderPopupViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form with no parent, so the root is created without container layout params
        // and left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SmartRuleSliderPopupViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so inflate returns the popup's own LinearLayout. When
        // attachToParent is true, the view is added to parent next, and parent must then be
        // non-null.
        View root = inflater.inflate(R.layout.smart_rule_slider_popup_view, parent, false);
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
     * Only bind calls this, after every lookup has returned a non-null view, so every field holds
     * a view as annotated.
     */
    private SmartRuleSliderPopupViewBinding(@NonNull LinearLayout rootView,
            @NonNull TextView cancelBtn, @NonNull TextView coolColorText, @NonNull YBButton leftBtn,
            @NonNull YBButton rightBtn, @NonNull TextView saveBtn,
            @NonNull ShadowLayout sliderContainer, @NonNull BrightnessSliderView sliderView,
            @NonNull TextView titleView, @NonNull TextView valueView,
            @NonNull TextView warmColorText) {
        this.rootView = rootView;
        this.cancelBtn = cancelBtn;
        this.coolColorText = coolColorText;
        this.leftBtn = leftBtn;
        this.rightBtn = rightBtn;
        this.saveBtn = saveBtn;
        this.sliderContainer = sliderContainer;
        this.sliderView = sliderView;
        this.titleView = titleView;
        this.valueView = valueView;
        this.warmColorText = warmColorText;
    }

    @NonNull
    public static SmartRuleSliderPopupViewBinding bind(@NonNull View rootView) {
        // On the first missing view, leave the block and report its ID.
        int id;
        // id is reassigned before each lookup, so it always holds the one being tried. If the
        // first five resolve and slider_container does not, the block exits with id set to
        // slider_container, the message names it, and the last four lookups never run.
        missingId: {
            id = R.id.cancel_btn;
            TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
            if (cancelBtn == null) {
                break missingId;
            }

            id = R.id.coolColorText;
            TextView coolColorText = ViewBindings.findChildViewById(rootView, id);
            if (coolColorText == null) {
                break missingId;
            }

            id = R.id.left_btn;
            YBButton leftBtn = ViewBindings.findChildViewById(rootView, id);
            if (leftBtn == null) {
                break missingId;
            }

            id = R.id.right_btn;
            YBButton rightBtn = ViewBindings.findChildViewById(rootView, id);
            if (rightBtn == null) {
                break missingId;
            }

            id = R.id.save_btn;
            TextView saveBtn = ViewBindings.findChildViewById(rootView, id);
            if (saveBtn == null) {
                break missingId;
            }

            id = R.id.slider_container;
            ShadowLayout sliderContainer = ViewBindings.findChildViewById(rootView, id);
            if (sliderContainer == null) {
                break missingId;
            }

            id = R.id.slider_view;
            // The lookup is generic, so its result is cast on assignment. A view with this id that
            // is not a BrightnessSliderView would fail with ClassCastException here.
            BrightnessSliderView sliderView = ViewBindings.findChildViewById(rootView, id);
            if (sliderView == null) {
                break missingId;
            }

            id = R.id.title_view;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = R.id.value_view;
            TextView valueView = ViewBindings.findChildViewById(rootView, id);
            if (valueView == null) {
                break missingId;
            }

            id = R.id.warmColorText;
            TextView warmColorText = ViewBindings.findChildViewById(rootView, id);
            if (warmColorText == null) {
                break missingId;
            }

            // The root is cast only after all ten children are found, so a missing child is
            // reported before a wrong root type would be.
            return new SmartRuleSliderPopupViewBinding((LinearLayout) rootView, cancelBtn,
                    coolColorText, leftBtn, rightBtn, saveBtn, sliderContainer, sliderView, titleView,
                    valueView, warmColorText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
