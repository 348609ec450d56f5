/*
 * Gives typed access to the dialog_update layout, a LinearLayout root holding two Buttons and a
 * message TextView. inflate builds the view tree and hands it to bind. bind resolves
 * cancel_button, update_button and update_message in that order and stops at the first one that is
 * absent. Callers work through the public fields, which stay fixed for the life of the binding.
 */
package org.evdeno.wei.vlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.evdeno.wei.vlife.R;

public final class DialogUpdateBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button cancelButton;

    @NonNull
    public final Button updateButton;

    @NonNull
    public final TextView updateMessage;

    /**
     * Private, so bind is the only path in; it stores views that bind has already checked for
     * null.
     */
    private DialogUpdateBinding(@NonNull LinearLayout rootView, @NonNull Button cancelButton,
            @NonNull Button updateButton, @NonNull TextView updateMessage) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.updateButton = updateButton;
        this.updateMessage = updateMessage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and no attach, the caller must add the root to a container, or hand
        // it to a dialog, before it shows.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only; attaching is decided by the flag on the next
        // line, and a true flag needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_update, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogUpdateBinding bind(@NonNull View rootView) {
        // Looks up every required child view; the first missing one is reported by resource name.
        int id;
        missingId: {
            // Field names are camel case forms of the snake case ids, so cancelButton is found
            // under R.id.cancel_button. If this lookup fails, the two after it never run.
            Button cancelButton = ViewBindings.findChildViewById(rootView, R.id.cancel_button);
            if (cancelButton == null) {
                id = R.id.cancel_button;
                break missingId;
            }
            Button updateButton = ViewBindings.findChildViewById(rootView, R.id.update_button);
            if (updateButton == null) {
                id = R.id.update_button;
                break missingId;
            }
            TextView updateMessage = ViewBindings.findChildViewById(rootView, R.id.update_message);
            if (updateMessage == null) {
                id = R.id.update_message;
                break missingId;
            }
            // The cast requires a LinearLayout root; any other root type throws ClassCastException
            // once all three lookups have succeeded.
            return new DialogUpdateBinding((LinearLayout) rootView, cancelButton, updateButton,
                    updateMessage);
        }
        // id here is always the one set just before the break, so the message names exactly one
        // missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
