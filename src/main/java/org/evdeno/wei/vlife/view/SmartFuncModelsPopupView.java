/*
 * Collects parameter values for one device function in a centered popup and turns them into a
 * smart-rule action. setPopupData supplies the function and the device, and the function's
 * modelMapping gives one row each. A tap on a row opens a slide, alert or input editor through
 * SmartUtil, which answers in onReslutMapping with a display text and a parameter map, both stored
 * at that row's index. Save builds the action with the answered maps, joins their value names into
 * a display text, clears the stored answers and hands both to the listener.
 */
package org.evdeno.wei.vlife.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.lxj.xpopup.core.CenterPopupView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import org.evdeno.wei.vlife.R;
import org.evdeno.wei.vlife.adapter.TitleInputAdapter;
import org.evdeno.wei.vlife.models.BaseModel;
import org.evdeno.wei.vlife.models.DeviceFunctionModel;
import org.evdeno.wei.vlife.models.DeviceListModel;
import org.evdeno.wei.vlife.models.SmartRuleActionModel;
import org.evdeno.wei.vlife.util.AppConfig;
import org.evdeno.wei.vlife.util.SmartUtil;

@SuppressLint("ViewConstructor")
public class SmartFuncModelsPopupView extends CenterPopupView implements View.OnClickListener, SmartUtil.SmartUtilListen {

    private RecyclerView funcListView;
    private TitleInputAdapter funcAdapter;
    private TextView titleView;
    private DeviceFunctionModel functionModel;
    private DeviceListModel deviceListModel;
    private List<DeviceFunctionModel.DeviceFunctionMappingModel> dataList;
    public interface SmartFuncModelsPopupViewListener {
        default void onReslutAction(SmartRuleActionModel action, String functionText){

        }
    }

    private SmartFuncModelsPopupViewListener listener;
    /**
     * Index of the row whose editor is open; onReslutMapping writes its answer to this row.
     */
    private int currentIndex = 0;
    /**
     * Both lists are index-aligned with dataList, one slot per row; null in modelFunctionParamList
     * means that row has no answer yet.
     */
    private List<String> funcValueList = new ArrayList<>();
    private List<Map<String,Object>> modelFunctionParamList = new ArrayList<>();
    private final SmartUtil smartUtil = new SmartUtil();

    public SmartFuncModelsPopupView(@NonNull Context context, SmartFuncModelsPopupViewListener listener) {
        super(context);

        this.listener = listener;
    }

    private void setDataList(List<DeviceFunctionModel.DeviceFunctionMappingModel> modelMapping){
        this.dataList = modelMapping;
        modelFunctionParamList.clear();
        for(int i = 0; i<this.dataList.size(); i++){
            // One unanswered slot per row of the current data.
            modelFunctionParamList.add(null);
        }
        funcValueList = this.dataList.stream().map(f -> "").collect(Collectors.toList());
        // Before onCreate the adapter does not exist yet; onCreate submits dataList itself once
        // the adapter is built.
        if(this.funcAdapter != null){
            this.funcAdapter.submitList(dataList);
        }

    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.smart_func_models_popup_view;
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.cancel_text) {
            dismiss();
        } else if (v.getId() == R.id.save_text) {
            // Works on a copy so that removing the nulls does not shift the per-row slots.
            List<Map<String,Object>> list = new ArrayList<>(modelFunctionParamList);
            list.removeIf(Objects::isNull);
            // 如果是设置组设备并且未将组内产品全部选择，不保存
            if("set_group_setting".equals(functionModel.getFunctionCode()) && list.size() != dataList.size()){
                return;
            }

            SmartRuleActionModel action = SmartUtil.convertRuleAction(deviceListModel, functionModel);
            action.setModelFunctionParamList(list);
            StringBuilder ruleText = new StringBuilder();
            for(Map<String,Object> item: action.getModelFunctionParamList()){
                // A map without this key yields the text "null", which is not empty and is
                // appended.
                String f = String.valueOf(item.get("modelFunctionParamsValueName"));
                if(!f.isEmpty()){
                    ruleText.append(f).append("\n");
                }
            }
            // Drops the trailing newline, so the answers On and Low give On, a newline, then Low.
            if (ruleText.length() > 1)
                ruleText.setLength(ruleText.length() - 1);

            // The action holds the copied list, so clearing the slots here does not empty it; the
            // emptied lists need setPopupData before the next edit.
            funcValueList.clear();
            modelFunctionParamList.clear();
            funcAdapter.setFuncValueList(funcValueList);
            // The listener is called without a null check, so the constructor must receive one.
            this.listener.onReslutAction(action,ruleText.toString());
            dismiss();
        }
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        this.titleView = findViewById(R.id.titleView);
        this.findViewById(R.id.cancel_text).setOnClickListener(this);
        this.findViewById(R.id.save_text).setOnClickListener(this);
        this.funcListView = findViewById(R.id.func_list_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(
                getContext(), LinearLayoutManager.VERTICAL, false
        );

        this.funcListView.setLayoutManager(layoutManager);
        this.funcAdapter = new TitleInputAdapter();

        this.funcAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<BaseModel>() {
            @Override
            public void onClick(@NonNull BaseQuickAdapter<BaseModel, ?> adapter, @NonNull View view, int position) {

                // Stored before the editor opens so that the later callback knows which row to
                // fill.
                SmartFuncModelsPopupView.this.currentIndex = position;
                DeviceFunctionModel.DeviceFunctionMappingModel mappingModel = SmartFuncModelsPopupView.this.dataList.get(position);
                // Options other than these four open no editor.
                switch (mappingModel.getOption()){
                    case "SLIDE":
                        smartUtil.showSlide(AppConfig.AppPageType.SmartAction,mappingModel);
                        break;
                    case "SWITCH":
                    case "SELECT":
                        smartUtil.showAlert(AppConfig.AppPageType.SmartAction,mappingModel);
                        break;
                    case "INPUT":
                        smartUtil.showInputView(AppConfig.AppPageType.SmartAction,mappingModel);
                        break;
                }
            }
        });
        this.funcListView.setAdapter(this.funcAdapter);
        if(this.dataList != null){
            this.funcAdapter.submitList(this.dataList);
        }

        if(this.functionModel != null){
            this.titleView.setText(functionModel.getFunctionName());
        }
        this.smartUtil.setOnReslutListen(this);
    }

    @Override
    public void onReslutMapping(Map<String, Object> data, String text) {
        this.funcValueList.set(currentIndex,text);
        this.modelFunctionParamList.set(currentIndex,data);
        this.funcAdapter.setFuncValueList(funcValueList);
    }

    public void setPopupData(DeviceFunctionModel functionModel, DeviceListModel deviceListModel){
        this.functionModel = functionModel;
        this.deviceListModel = deviceListModel;
        this.setDataList(this.functionModel.getModelMapping());
        if(this.titleView != null){
            this.titleView.setText(functionModel.getFunctionName());
        }
    }

}
