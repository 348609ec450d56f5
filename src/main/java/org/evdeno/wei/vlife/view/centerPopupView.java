/*
 * A centered popup with a title, an editable name field with a hint, and the confirm and cancel
 * buttons from center_popup. On confirm, the entered text first goes to a static handler chosen by
 * the simple class name of the hosting activity. It then goes to the optional
 * ConfirmClickListener, and the popup closes. The context passed in must be an Activity, because
 * confirm casts it.
 */
package org.evdeno.wei.vlife.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.core.CenterPopupView;

import org.evdeno.wei.vlife.R;
import org.evdeno.wei.vlife.deviceControl.oldDeviceSettingActivity;
import org.evdeno.wei.vlife.smartScene.AddSmartSceneActivity;
import org.evdeno.wei.vlife.user.addRoomActivity;
import org.evdeno.wei.vlife.user.roomManageActivity;

public class centerPopupView extends CenterPopupView{
    LinearLayout confirm_click,cancel_click;
    TextView title_text;
    EditText name_text;
    Context context;
    String title;
    String name;
    String hint;
    private ConfirmClickListener clickListener;
    /**
     * Defaults to false, so the two shorter constructors build a popup with no cancel button.
     */
    private boolean hasCancel;

    public centerPopupView(@NonNull Context context, String title, String name,String hint) {
        super(context);
        this.context = context;
        this.title = title;
        this.name = name;
        this.hint = hint;
    }
    public centerPopupView(@NonNull Context context, String title, String name,String hint,ConfirmClickListener clickListener) {
        super(context);
        this.context = context;
        this.title = title;
        this.name = name;
        this.hint = hint;
        this.clickListener = clickListener;
    }
    public centerPopupView(@NonNull Context context, String title, String name,String hint,boolean hasCancel,ConfirmClickListener clickListener) {
        super(context);
        this.context = context;
        this.title = title;
        this.name = name;
        this.hint = hint;
        this.clickListener = clickListener;
        this.hasCancel = hasCancel;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.center_popup;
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
        title_text = findViewById(R.id.title_text);
        title_text.setText(title);
        name_text = findViewById(R.id.name_text);
        name_text.setText(name);
        name_text.setHint(hint);
        confirm_click = findViewById(R.id.confirm_click);
        confirm_click.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dispatch is by simple class name, so renaming one of these activities stops its
                // handler from running without any error; a context that is not an Activity fails
                // on this cast.
                String now_activity = ((Activity)context).getClass().getSimpleName();
                // The checks are separate ifs, but a class has only one name, so at most one of
                // them matches.
                if (now_activity.equals("addRoomActivity")){
                    addRoomActivity.popupConfimr(name_text.getText().toString());
                }
                if (now_activity.equals("oldDeviceSettingActivity")){
                    oldDeviceSettingActivity.popupConfimr(name_text.getText().toString());
                }
                if (now_activity.equals("roomManageActivity")){
                    roomManageActivity.editRoomName(name_text.getText().toString());
                }
                if (now_activity.equals("AddSmartSceneActivity")){
                    AddSmartSceneActivity.addRule(name_text.getText().toString());
                }
                // The listener runs in addition to a name-matched handler, not instead of it.
                if (clickListener != null) {
                    clickListener.onClick(name_text.getText().toString());
                }
                // The popup closes after every confirm, whatever the text, including an empty
                // field.
                dismiss();
            }
        });
        cancel_click = findViewById(R.id.cancel_click);
        // Hidden unless hasCancel was true at construction.
        cancel_click.setVisibility(hasCancel?VISIBLE:GONE);
        cancel_click.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * Receives the field's text as it stood when confirm was tapped.
     */
    public interface ConfirmClickListener {
        void onClick(String content);
    }

}
