/*
 * A centered popup that builds one input field per device function mapping. On confirm it sends
 * the typed values to generalControlActivity.executeFunction as a key-to-value map. onCreate
 * creates the fields in the same order as the model list, and the click handler pairs them back by
 * index, so the list must not change while the popup is open. Cancel only closes the popup.
 */
package org.evdeno.wei.vlife.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.core.CenterPopupView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.evdeno.wei.vlife.R;
import org.evdeno.wei.vlife.deviceControl.generalControlActivity;
import org.evdeno.wei.vlife.models.DeviceFunctionModel;
import org.evdeno.wei.vlife.util.YBTools;

public class functionCenterPopupView extends CenterPopupView{
    LinearLayout confirm_click,cancel_click,input_view;
    TextView title_text;
    Context context;
    String title;
    /**
     * Each entry supplies a field's hint, its map key and the data type that decides how its text
     * is converted.
     */
    private List<DeviceFunctionModel.DeviceFunctionMappingModel> model;
    /**
     * Index i holds the field built for model entry i.
     */
    List<EditText> editList = new ArrayList<EditText>();

    public functionCenterPopupView(@NonNull Context context, String title, List<DeviceFunctionModel.DeviceFunctionMappingModel> model) {
        super(context);
        this.context = context;
        this.title = title;
        this.model = model;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.function_center_popup;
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
        input_view = findViewById(R.id.input_view);
        for (int i=0;i<model.size();i++){
            EditText edit_text = new EditText(context);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The margin and height are raw pixels, not dp, so the field's physical height changes
            // with screen density.
            lp.setMargins(0,10,0,0);
            lp.height = 90;
            edit_text.setLayoutParams(lp);
            edit_text.setBackgroundResource(R.drawable.popup_edit_bg);
            edit_text.setGravity(Gravity.CENTER);
            edit_text.setHintTextColor(Color.parseColor("#999999"));
            // The size is in sp.
            edit_text.setTextSize(16);
            edit_text.setHint(model.get(i).getName());
            input_view.addView(edit_text);
            editList.add(edit_text);
        }
        confirm_click = findViewById(R.id.confirm_click);
        confirm_click.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                JSONObject json_object = new JSONObject();
                Map <String, Object> map = new HashMap<>();
                // An empty model list sends an empty map.
                for (int i=0;i<model.size();i++){
                    String edit_value = editList.get(i).getText().toString();
                    // Only the exact type "STRING" keeps the text; every other type is parsed as
                    // an Integer, so "25" gives 25, while "2.5" or "abc" fails.
                    if(model.get(i).getDataType().equals("STRING")){
                        // If a key repeats in the model, the value from its last field wins.
                        map.put(model.get(i).getKey(),edit_value);
                    }else{
                        try {
                            map.put(model.get(i).getKey(),Integer.valueOf(edit_value));
                        } catch (NumberFormatException e) { // an empty or non-numeric field: nothing is sent
                            editList.get(i).setError(YBTools.localized(R.string.input_number));
                            // Returning here skips the remaining fields and keeps the popup open
                            // so the user can correct the flagged one.
                            return;
                        }
                    }
                }
                // The call is static, so the map reaches that activity's handler whichever
                // activity hosts the popup.
                generalControlActivity.executeFunction(map);
                dismiss();
            }
        });
        cancel_click = findViewById(R.id.cancel_click);
        cancel_click.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }



}
