/*
 * A popup attached to an anchor view that offers edit and delete actions for a scene. Each tap
 * goes to the SceneMoreAction listener when one was given, otherwise to the matching static method
 * on smartOldFragment, and then the popup closes.
 */
package org.evdeno.wei.vlife.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.AttachPopupView;

import org.evdeno.wei.vlife.R;
import org.evdeno.wei.vlife.smartOldFragment;

public class sceneMorePopupView extends AttachPopupView{
    LinearLayout edit_click,delete_click;
    Context context;
    SceneMoreAction listener;
    /**
     * With no listener, taps fall back to the static handlers on smartOldFragment.
     */
    public sceneMorePopupView(@NonNull Context context) {
        super(context);
        this.context = context;
    }
    public sceneMorePopupView(@NonNull Context context, SceneMoreAction listener) {
        super(context);
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.scene_more_popup;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        edit_click = findViewById(R.id.edit_click);
        edit_click.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.clickEditAction();
                } else {
                    smartOldFragment.editClick();
                }
                dismiss();
            }
        });
        delete_click = findViewById(R.id.delete_click);
        delete_click.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.clickDeleteAction();
                } else {
                    smartOldFragment.deleteClick();
                }
                dismiss();
            }
        });
    }

    /**
     * Callbacks for the two menu entries; each one runs just before the popup dismisses.
     */
    public interface SceneMoreAction {
        void clickEditAction();
        void clickDeleteAction();
    }

}
