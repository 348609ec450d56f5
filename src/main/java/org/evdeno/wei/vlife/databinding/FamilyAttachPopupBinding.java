/*
 * Binds family_attach_popup, a LinearLayout root holding an ImageView, two LinearLayouts, a
 * RecyclerView and a TextView. bind resolves these five children in declaration order and throws
 * on the first one absent, naming its resource. Otherwise the private constructor stores them in
 * final fields. The RecyclerView is only exposed here; no adapter or layout manager is set on it
 * in this code.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.evdeno.wei.vlife.R;

public final class FamilyAttachPopupBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView downTipImg;

    /**
     * familyManageClick and managerView are both LinearLayouts, so the type alone does not tell
     * them apart; their resource ids, family_manage_click and managerView, do.
     */
    @NonNull
    public final LinearLayout familyManageClick;

    @NonNull
    public final RecyclerView familylist;

    @NonNull
    public final LinearLayout managerView;

    @NonNull
    public final TextView refreshFamily;

    private FamilyAttachPopupBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView downTipImg, @NonNull LinearLayout familyManageClick,
            @NonNull RecyclerView familylist, @NonNull LinearLayout managerView,
            @NonNull TextView refreshFamily) {
        this.rootView = rootView;
        this.downTipImg = downTipImg;
        this.familyManageClick = familyManageClick;
        this.familylist = familylist;
        this.managerView = managerView;
        this.refreshFamily = refreshFamily;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FamilyAttachPopupBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent and no attach leave the root detached and without parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FamilyAttachPopupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching gives the root that parent's layout
        // params, and the flag then decides whether to add it. A true flag with a null parent
        // fails at addView.
        View root = inflater.inflate(R.layout.family_attach_popup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FamilyAttachPopupBinding bind(@NonNull View rootView) {
        // Looks up every required child view; the first missing one is reported by resource name.
        int id;
        missingId: {
            // Lookups follow field order: downTipImg, family_manage_click, familylist,
            // managerView, refreshFamily. If both familylist and refreshFamily are absent, only
            // familylist is reported.
            ImageView downTipImg = ViewBindings.findChildViewById(rootView, R.id.downTipImg);
            if (downTipImg == null) {
                id = R.id.downTipImg;
                break missingId;
            }
            // Resource ids mix snake case and camel case, but field names are always camel case,
            // so this one becomes familyManageClick while familylist and managerView keep their id
            // spelling.
            LinearLayout familyManageClick = ViewBindings.findChildViewById(rootView, R.id.family_manage_click);
            if (familyManageClick == null) {
                id = R.id.family_manage_click;
                break missingId;
            }
            RecyclerView familylist = ViewBindings.findChildViewById(rootView, R.id.familylist);
            if (familylist == null) {
                id = R.id.familylist;
                break missingId;
            }
            LinearLayout managerView = ViewBindings.findChildViewById(rootView, R.id.managerView);
            if (managerView == null) {
                id = R.id.managerView;
                break missingId;
            }
            TextView refreshFamily = ViewBindings.findChildViewById(rootView, R.id.refreshFamily);
            if (refreshFamily == null) {
                id = R.id.refreshFamily;
                break missingId;
            }
            // The cast requires a LinearLayout root; any other root type throws ClassCastException
            // after all five lookups succeed.
            return new FamilyAttachPopupBinding((LinearLayout) rootView, downTipImg,
                    familyManageClick, familylist, managerView, refreshFamily);
        }
        // id holds the first failed lookup, and getResourceName gives its full package:type/entry
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
