/*
 * Fetches the device's "SystemFunction" configuration and flattens it into a sorted list of named
 * on/off abilities for a view. setDevId must run first, because it obtains the config manager that
 * updateDevAbility sends the request through. On success the JSON is parsed into a
 * SystemFunctionBean. Each non-null field object is then walked by reflection, and every public
 * field of it becomes one AbilityInfo. The list is sorted and the view is told to refresh, after
 * which it reads entries through getAbilityCount and getAbilityEnable; on failure a password
 * prompt or an error tip is shown.
 */
package com.xm.activity.device.devset.ability.presenter;

import com.lib.sdk.bean.HandleConfigData;
import com.lib.sdk.bean.StringUtils;
import com.lib.sdk.bean.SystemFunctionBean;
import com.lib.sdk.struct.SDBDeviceInfo;
import com.manager.db.DevDataCenter;
import com.manager.db.XMDevInfo;
import com.manager.device.DeviceManager;
import com.manager.device.config.DevConfigInfo;
import com.manager.device.config.DevConfigManager;
import com.manager.device.config.PwdErrorManager;
import com.xm.activity.base.XMBasePresenter;
import com.xm.activity.device.devset.ability.contract.XMDevAbilityContract;
import com.xm.activity.device.devset.ability.data.AbilityInfo;
import com.xm.ui.dialog.XMPromptDlg;

import demo.xm.com.libxmfunsdk.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class XMDevAbilityPresenter extends XMBasePresenter<DeviceManager> implements XMDevAbilityContract.IXMDevAbilityPresenter {
    @Override
    protected DeviceManager getManager() {
        return DeviceManager.getInstance();
    }

    // 设备配置管理器
    private DevConfigManager devConfigManager;
    // 回调View
    private XMDevAbilityContract.IXMDevAbilityView ixmDevAbilityView;
    // 获取设备能力接口
    private SystemFunctionBean systemFunctionBean;
    // 能力列表
    private List<AbilityInfo> abilityInfos;

    /**
     * The list is created up front, so the count is 0 and lookups return null until a fetch
     * succeeds.
     */
    public XMDevAbilityPresenter(XMDevAbilityContract.IXMDevAbilityView ixmDevAbilityView) {
        this.ixmDevAbilityView = ixmDevAbilityView;
       abilityInfos = new ArrayList<>();
    }

    @Override
    public int getAbilityCount() {
        return abilityInfos == null ? 0 : abilityInfos.size();
    }

    @Override
    public AbilityInfo getAbilityEnable(int position) {
        // Returns null for a position at or past the end instead of throwing; entries come in the
        // order left by the last sort.
        return abilityInfos != null && position < abilityInfos.size() ? abilityInfos.get(position) : null;
    }

    @Override
    public void setDevId(String devId) {
        super.setDevId(devId);
        // The manager obtained here is the one updateDevAbility sends through, so this must be
        // called before it.
        devConfigManager = manager.getDevConfigManager(devId);
    }

    @Override
    public void updateDevAbility() {
        // The listener runs when the device answers the "SystemFunction" request configured at the
        // end of this method.
        DevConfigInfo configInfo = DevConfigInfo.create(new DeviceManager.OnDevManagerListener() {
            @Override
            public void onSuccess(String devId, int msgId, Object object) {
                String jsonStr = (String) object;
                // An empty reply, or one that fails to parse, leaves the list and the view
                // untouched and sends no result.
                if(StringUtils.isStringNULL(jsonStr)){
                    return;
                }
                HandleConfigData<SystemFunctionBean> data = new HandleConfigData<>();
                if(!data.getDataObj(jsonStr,SystemFunctionBean.class)){
                    return;
                }
                systemFunctionBean = data.getObj();
                Class c = systemFunctionBean.getClass();
                // These are the bean's declared fields, private ones included; reading one that is
                // not accessible throws IllegalAccessException, which is logged, and the loop goes
                // on with the next field.
                Field setfield[] = c.getDeclaredFields();
                for (int i=0;i<setfield.length;i++){
                    try {
                        Object obj = setfield[i].get(systemFunctionBean);
                        if(obj != null){
                            System.out.println("name:"+obj.getClass().getSimpleName());
                            Class childClass =obj.getClass();
                            // Only public fields of each group object are read, and each value is
                            // cast to Boolean.
                            Field Chileds[] = childClass.getFields();
                            for(int j = 0 ;j<Chileds.length;j++){
                                Object object1 = Chileds[j].get(obj);
                                AbilityInfo abilityInfo = new AbilityInfo();
                                // The parent name is the group's class simple name and the child
                                // name is the field name, so a group class with public fields A
                                // and B gives two entries sharing that parent.
                                abilityInfo.setParentName(obj.getClass().getSimpleName());
                                abilityInfo.setChildName(Chileds[j].getName());
                                abilityInfo.setEnable((Boolean)object1);
                                abilityInfos.add(abilityInfo);
                            }
                        }
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                }
                // 排序
                Collections.sort(abilityInfos, new Comparator<AbilityInfo>() {
                    @Override
                    public int compare(AbilityInfo o1, AbilityInfo o2) {
                        // Sorting is by child name only, so entries from different groups
                        // interleave; equal child names keep their insertion order because
                        // Collections.sort is stable.
                        return o1.getChildName().compareTo(o2.getChildName());
                    }
                });
                ixmDevAbilityView.onUpdateDevAbilityResult(true);
            }

            @Override
            public void onFailed(String devId, int msgId, String jsonName, int errorId) {
                // For error -11301 the device info is looked up and, if both records exist, a
                // password-error dialog is shown whose resend callback reruns the whole fetch; no
                // generic tip is shown in this case.
                if(errorId == -11301){
                    XMDevInfo xmDevInfo = DevDataCenter.getInstance().getDevInfo(getDevId());
                    if(xmDevInfo!=null){
                        SDBDeviceInfo devInfo = xmDevInfo.getSdbDevInfo();
                        if(devInfo != null){
                            XMPromptDlg.onShowPasswordErrorDialog(ixmDevAbilityView.getActivity(),
                                    devInfo, msgId, new PwdErrorManager.OnRepeatSendMsgListener() {
                                        @Override
                                        public void onSendMsg(int sn) {
                                            updateDevAbility();
                                        }
                                    });
                        }
                    }
                    return;
                }
                // Any other error shows the localized failure text with the numeric error appended
                // after a colon.
                String tipsMsg = ixmDevAbilityView.getActivity().getString(R.string.libfunsdk_operation_failed) + ":" + errorId;
                XMPromptDlg.onShow(ixmDevAbilityView.getActivity(), tipsMsg, null);
            }
        });
        // The name and channel must be set before getDevConfig, which sends the request whose
        // answer reaches the listener above.
        configInfo.setJsonName("SystemFunction");
        configInfo.setChnId(-1);
        devConfigManager.getDevConfig(configInfo);
    }
}
