/*
 * Shows a bottom sheet with three rows and reports which one was tapped, as 1, 2 or 3 for the
 * device, scene and delay rows, together with the type stored through setType. A type of 1 turns
 * the middle row into a timing option and hides the delay row. setType may run before or after
 * onCreate, because setSceneTitle skips the update until the rows exist.
 */
package org.evdeno.wei.vlife.view;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.lxj.xpopup.core.BottomPopupView;

import org.evdeno.wei.vlife.R;
import org.evdeno.wei.vlife.util.YBTools;

public class SmartTypePopView extends BottomPopupView {
   private YBTitleInputView deviceView;
    private YBTitleInputView sceneView;
    private YBTitleInputView delayView;
    private OnTypeSelectedListener selectedListener;
    /**
     * Caller-supplied value that is echoed back unchanged as the second callback argument.
     */
    private int type;


    public SmartTypePopView(@NonNull Context context,OnTypeSelectedListener selectedListener) {
        super(context);
        this.selectedListener=selectedListener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.smart_type_pop_view;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        deviceView=findViewById(R.id.deviceView);
        sceneView=findViewById(R.id.sceneView);
        delayView=findViewById(R.id.delayView);
        // Each row closes the popup before notifying the listener.
        deviceView.setOnClickListener((v) -> {
            this.dismiss();
            selectedListener.selectedTypeListener(1,type);
        });
        sceneView.setOnClickListener((v) -> {
            this.dismiss();
            selectedListener.selectedTypeListener(2,type);
        });
        delayView.setOnClickListener((v) -> {
            this.dismiss();
            selectedListener.selectedTypeListener(3,type);
        });
        setSceneTitle();
    }

    private void setSceneTitle() {
        // The rows are null until onCreate, which calls this method again once they are found.
        if(sceneView!=null) {
            sceneView.setTitle(YBTools.localized(type == 1 ? R.string.timing : R.string.scene));
            sceneView.setIcon(ContextCompat.getDrawable(getContext(), type == 1 ? R.drawable.ic_smart_timing : R.drawable.ic_smart_action_scene));
            delayView.setVisibility(type == 1 ? GONE : VISIBLE);
        }
    }

    public void setType(int type) {
        this.type = type;
        setSceneTitle();
    }

    public interface OnTypeSelectedListener{
        void selectedTypeListener(int type,int from);
    }
}
