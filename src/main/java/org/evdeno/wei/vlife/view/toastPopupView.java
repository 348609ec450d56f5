/*
 * Centre confirmation popup showing a title and message with confirm and cancel buttons. Confirm
 * picks a static delete action by the simple class name of the hosting Activity, then dismisses
 * the popup and, if one was given, calls the listener; cancel only dismisses.
 */
package org.evdeno.wei.vlife.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.core.CenterPopupView;

import org.evdeno.wei.vlife.R;
import org.evdeno.wei.vlife.deviceControl.DeviceShareActivity;
import org.evdeno.wei.vlife.deviceControl.oldDeviceSettingActivity;
import org.evdeno.wei.vlife.smartOldFragment;
import org.evdeno.wei.vlife.user.memberDetailActivity;
import org.evdeno.wei.vlife.user.roomManageActivity;

public class toastPopupView extends CenterPopupView {
    /**
     * Must be an Activity: the confirm handler casts it, which throws ClassCastException for any
     * other Context.
     */
    Context context;
    TextView title_text,content_text;
    LinearLayout confirm_click,cancel_click;
    String title,content;
    private ConfirmClickListener clickListener;
    /**
     * Without a listener, confirm only runs the action chosen by the Activity name.
     */
    public toastPopupView(@NonNull Context context, String title,String content) {
        super(context);
        this.context=context;
        this.title=title;
        this.content=content;
    }
    public toastPopupView(@NonNull Context context, String title,String content,ConfirmClickListener clickListener) {
        super(context);
        this.context=context;
        this.title=title;
        this.content=content;
        this.clickListener=clickListener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.toast_popup;
    }

    @Override
    protected int getMaxHeight() {
        return super.getMaxHeight();
    }

    @Override
    protected int getMaxWidth() {
        return super.getMaxWidth();
    }

    @Override
    protected PopupAnimator getPopupAnimator() {
        return super.getPopupAnimator();
    }

    @Override
    protected int getPopupHeight() {
        return 0;
    }

    @Override
    protected int getPopupWidth() {
        return 0;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        title_text=findViewById(R.id.title_text);
        title_text.setText(title);
        content_text=findViewById(R.id.content_text);
        content_text.setText(content);

        confirm_click=findViewById(R.id.confirm_click);
        confirm_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Matching is by exact simple class name, so renaming one of these activities
                // silently skips its action; the names differ, so at most one branch runs.
                String cName= ((Activity) context).getClass().getSimpleName();
                if(cName.equals("oldDeviceSettingActivity")){
                    oldDeviceSettingActivity.deleteDevice();
                }
                if(cName.equals("roomManageActivity")){
                    roomManageActivity.deleteRoom();
                }
                if(cName.equals("memberDetailActivity")){
                    memberDetailActivity.deleteMember();
                }
                if(cName.equals("DeviceShareActivity")){
                    DeviceShareActivity.deleteShare();
                }
                // The main screen's confirm deletes a rule through smartOldFragment rather than
                // through the Activity.
                if(cName.equals("MainActivity")){
                    smartOldFragment.deleteRule();
                }
                // The popup is dismissed before the listener runs, so the listener sees it already
                // closing.
                dismiss();
                if (clickListener != null) {
                    clickListener.onClick();
                }
            }
        });
        cancel_click=findViewById(R.id.cancel_click);
        cancel_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
    /**
     * Called after the name-based action and dismissal, letting callers act on confirm without an
     * entry in the name checks.
     */
    public  interface ConfirmClickListener {
        void onClick();
    }
}
