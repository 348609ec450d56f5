/*
 * Wraps the smart_func_models_popup_view layout, whose root is a ShadowLayout holding a
 * RecyclerView and three text views, so callers reach each child through a final field instead of
 * repeated lookups. Both inflate overloads lead into bind. bind resolves the four children in a
 * fixed order and either returns a complete holder or throws NullPointerException naming the first
 * id it could not find. Each field is set once in the private constructor and never changes.
 */
package org.evdeno.wei.vlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lihang.ShadowLayout;

import org.evdeno.wei.vlife.R;

public final class SmartFuncModelsPopupViewBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, which narrows the interface's return type to
     * ShadowLayout.
     */
    @NonNull private final ShadowLayout rootView;

    @NonNull public final TextView cancelText;

    @NonNull public final RecyclerView funcListView;

    @NonNull public final TextView saveText;

    @NonNull public final TextView titleView;

    @NonNull
    public static SmartFuncModelsPopupViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SmartFuncModelsPopupViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false returns the layout's own root. The addView below then
        // attaches it, so bind always receives the ShadowLayout rather than the parent.
        View root = inflater.inflate(R.layout.smart_func_models_popup_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ShadowLayout getRoot() {
        return rootView;
    }

    private SmartFuncModelsPopupViewBinding(@NonNull ShadowLayout rootView,
            @NonNull TextView cancelText, @NonNull RecyclerView funcListView,
            @NonNull TextView saveText, @NonNull TextView titleView) {
        this.rootView = rootView;
        this.cancelText = cancelText;
        this.funcListView = funcListView;
        this.saveText = saveText;
        this.titleView = titleView;
    }

    @NonNull
    public static SmartFuncModelsPopupViewBinding bind(@NonNull View rootView) {
        // On the first missing view, leave the block and report its ID.
        int id;
        // id always holds the last id tried, so after a break it names the view that was absent.
        // For example, if cancel_text and func_list_view resolve but save_text does not, the
        // message reports save_text and titleView is never looked up.
        missingId: {
            id = R.id.cancel_text;
            TextView cancelText = ViewBindings.findChildViewById(rootView, id);
            if (cancelText == null) {
                break missingId;
            }

            id = R.id.func_list_view;
            RecyclerView funcListView = ViewBindings.findChildViewById(rootView, id);
            if (funcListView == null) {
                break missingId;
            }

            id = R.id.save_text;
            TextView saveText = ViewBindings.findChildViewById(rootView, id);
            if (saveText == null) {
                break missingId;
            }

            id = R.id.titleView;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            // bind does not check the root's type. A root that is not a ShadowLayout raises
            // ClassCastException here, and only after all four children were found.
            return new SmartFuncModelsPopupViewBinding((ShadowLayout) rootView, cancelText,
                    funcListView, saveText, titleView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
