/*
 * Binds a home-screen list of devices to five card layouts. Each item's device code picks its
 * layout, and each card is filled from the device model plus two maps keyed by device id: current
 * property values and available functions. The constructor registers one create/bind pair per view
 * type, then a type selector. Every bind first builds the same "area | online" line, then adds
 * device-specific status or sets up controls. Both maps are installed together by
 * setPropertyAndFunctionList. Light sliders report their values to the caller's listener, while
 * the air-conditioner card sends its own temperature commands through ApiManager.
 */
package org.evdeno.wei.vlife.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter4.BaseMultiItemAdapter;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.evdeno.wei.vlife.PairMapBuilder;
import org.evdeno.wei.vlife.R;
import org.evdeno.wei.vlife.api.ApiManager;
import org.evdeno.wei.vlife.api.NetworkApi;
import org.evdeno.wei.vlife.databinding.DeviceAcItemBinding;
import org.evdeno.wei.vlife.databinding.DeviceHeartbeatRadarItemBinding;
import org.evdeno.wei.vlife.databinding.DeviceItemLayoutBinding;
import org.evdeno.wei.vlife.databinding.DeviceLightLayoutBinding;
import org.evdeno.wei.vlife.databinding.DeviceLockItemBinding;
import org.evdeno.wei.vlife.models.DeviceFunctionModel;
import org.evdeno.wei.vlife.models.DeviceListModel;
import org.evdeno.wei.vlife.models.DevicePropertyModel;
import org.evdeno.wei.vlife.models.HomeModel;
import org.evdeno.wei.vlife.models.ResponseModel;
import org.evdeno.wei.vlife.util.AppConfig;
import org.evdeno.wei.vlife.util.StringSpanBuilder;
import org.evdeno.wei.vlife.util.YBTools;
import org.evdeno.wei.vlife.view.BrightnessSliderView;

/**
 * 首页设备适配器
 */
public class DeviceAdapter extends BaseMultiItemAdapter<DeviceListModel> {
    /**
     * View type keys, used both by addItemType and as return values of the type selector. Value 1
     * belongs to VIEW_TYPE_GRID below, so the keys must stay distinct from it.
     */
    public static final int DEVICE_TYPE_LIGHT = 0;
    public static final int DEVICE_TYPE_HEARTBEAT = 2;
    public static final int DEVICE_TYPE_AC = 3;
    public static final int DEVICE_TYPE_LOCK = 4;

    /**
     * Receives light slider results. It is set once in the constructor and called without a null
     * check, so callers must pass a non-null listener.
     */
    private final OnItemClickListener onItemClickListener;
    /**
     * Function lists keyed by device id. Light cards read slider ranges from them and
     * air-conditioner cards read temperature up/down commands. The map is null until
     * setPropertyAndFunctionList runs.
     */
    private Map<String, List<DeviceFunctionModel>> functionMap;
    /**
     * Current property values keyed by device id. While this is null, each bind stops after the
     * name, image and (for most types) the area line.
     */
    public Map<String, List<DevicePropertyModel>> propertyMap;

    /**
     * Key for the generic card, which the type selector returns for any device code without a
     * dedicated layout.
     */
    public static final int VIEW_TYPE_GRID = 1;

    /**
     * Callbacks fired when a light slider is released. Both have empty default bodies, so an
     * implementer overrides only the ones it needs.
     */
    public interface OnItemClickListener {
        /**
         * Gets the adapter position, the brightness value already raised to the device's minimum,
         * and the bound model.
         */
        default void onBrightnessSlideristener(int position, int value, DeviceListModel deviceListModel) {

        }

        /**
         * Same contract as the brightness callback, but carries the colour-temperature value
         * raised to its minimum.
         */
        default void onTemperatureSliderListener(int position, int value, DeviceListModel deviceListModel) {

        }
    }

    /**
     * Each addItemType links a view type key to the holder factory and bind logic for that layout.
     * The trailing onItemViewType decides which key each item gets, so every key it can return
     * must be registered here.
     */
    public DeviceAdapter(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        // Light card: area line, brightness and colour-temperature sliders whose ranges come from
        // functionMap, and switch and slider state from propertyMap.
        addItemType(DEVICE_TYPE_LIGHT, new OnMultiItemAdapterListener<DeviceListModel, DeviceLightViewHolder>() {
            @Override
            public void onBind(@NonNull DeviceLightViewHolder holder, int position, @Nullable DeviceListModel deviceListModel) {
                holder.viewBinding.deviceName.setText(deviceListModel.getName());
                YBTools.setUriImage(holder.viewBinding.deviceImg, deviceListModel.getImgUrl());
                // The converted home area is read here, but it is only used when getArea() is
                // non-null below.
                HomeModel convertHomeModel = deviceListModel.getConverHomeArea();
                holder.onlineStr = YBTools.localized(deviceListModel.getOnline() ? R.string.online : R.string.offline);
                // A room name is shown only when the device has an area whose converted type is
                // named ROOM and whose name is non-null. Every other case shows the "not assigned
                // to a room" text, for example "Kitchen | online" versus "<no room> | offline".
                if (deviceListModel.getArea() != null) {
                    if (convertHomeModel.getType() != null && "ROOM".equals(convertHomeModel.getType().getName())) {
                        holder.areaStr = ObjectUtils.getOrDefault(convertHomeModel.getName(), YBTools.localized(R.string.no_allot_room));
                    } else {
                        holder.areaStr = YBTools.localized(R.string.no_allot_room);
                    }
                } else {
                    holder.areaStr = YBTools.localized(R.string.no_allot_room);
                }
                // The joined text goes to onlineSpanColor, which colours only the online/offline
                // part.
                onlineSpanColor(holder.viewBinding.deviceArea, holder.areaStr + " | " + holder.onlineStr, deviceListModel.getOnline());

                // -1 means no range was found. These values stay -1 when functionMap is null, the
                // device has no functions, or no mapping has the matching key.
                int maxBrightnessValue = -1;
                int maxTemperatureValue = -1;
                int minBrightnessValue = -1;
                int minTemperatureValue = -1;
                if (functionMap != null) {
                    List<DeviceFunctionModel> functions = functionMap.get(deviceListModel.getId());
                    if (functions == null) {
                        // With no function list for this device, the mapped ranges stay unset.
                        // Binding goes on, so slider listeners and property state are still applied.
                        functions = Collections.emptyList();
                    }
                    // Every mapping of every function is scanned. If a key appears more than once,
                    // the last one seen sets the range.
                    for (DeviceFunctionModel function : functions) {
                        if (function.getModelMapping() == null) {
                            continue;
                        }
                        for (DeviceFunctionModel.DeviceFunctionMappingModel mappingModel : function.getModelMapping()) {
                            if ("CurrentLevel".equals(mappingModel.getKey())) {
                                maxBrightnessValue = mappingModel.getMax();
                                minBrightnessValue = mappingModel.getMin();
                            } else if ("ColorTemperature".equals(mappingModel.getKey())) {
                                maxTemperatureValue = mappingModel.getMax();
                                minTemperatureValue = mappingModel.getMin();
                            }
                        }
                    }
                }
                // Copied into final locals so the anonymous slider listener can capture them.
                final int finalMaxLevelValue = maxBrightnessValue;
                final int finalMinLevelValue = minBrightnessValue;
                // The listener is replaced on every bind, so a recycled holder reports the current
                // position and model rather than the ones it was first bound to.
                holder.viewBinding.brightnessSlider.setSliderChangeListener(new BrightnessSliderView.OnSliderChangeListener() {
                    @Override
                    public void onSliderEndChanged(float progress) {
                        // The fraction is scaled by the max and truncated, then raised to the min
                        // before it is reported. For example, with min 10 and max 100, progress
                        // 0.456 gives 45, while progress 0.05 gives 5, and the listener receives
                        // 10. The cached property gets the unclamped value.
                        int value = (int) (finalMaxLevelValue * progress);
                        if (holder.propertyLevel != null) {
                            holder.propertyLevel.setPropertyValue(String.valueOf(value));
                        }
                        int finalValue = Math.max(value, finalMinLevelValue);
                        onItemClickListener.onBrightnessSlideristener(position, finalValue, deviceListModel);
                        // The icon switches at 80%: below 0.8 the gray bulb is shown, otherwise
                        // the white one. The same threshold is used when restoring progress from a
                        // property.
                        holder.viewBinding.iconBrightness.setImageResource(progress < 0.8 ? R.mipmap.ic_home_light_gray : R.mipmap.ic_home_light_white);
                    }
                });
                final int finalMaxColorValue = maxTemperatureValue;
                final int finalMinColorValue = minTemperatureValue;
                holder.viewBinding.temperatureSlider.setSliderChangeListener(new BrightnessSliderView.OnSliderChangeListener() {
                    @Override
                    public void onSliderEndChanged(float progress) {
                        int value = (int) (finalMaxColorValue * progress);
                        if (holder.propertyColor != null) {
                            holder.propertyColor.setPropertyValue(String.valueOf(value));
                        }
                        int finalValue = Math.max(value, finalMinColorValue);
                        onItemClickListener.onTemperatureSliderListener(position, finalValue, deviceListModel);
                    }
                });
                // With no property data, slider listeners are in place but switch state, slider
                // positions and slider enablement are not touched in this bind.
                if (propertyMap == null) {
                    return;
                }
                List<DevicePropertyModel> properties = propertyMap.get(deviceListModel.getId());
                if (properties != null) {
                    for (DevicePropertyModel model : properties) {
                        // Each recognised property is cached on the holder so the slider listeners
                        // can later write new values into it.
                        if ("OnOff".equals(model.getPropertyCode())) {
                            holder.propertyOnOff = model;
                            // The switch shows on only when the value is true and the device is
                            // controllable. It is also disabled for devices that are not
                            // controllable.
                            holder.viewBinding.deviceSwitch.setSelected(YBTools.toBoolean(model.getPropertyValue()) && deviceListModel.getIfCtrlDevice());
                            holder.viewBinding.deviceSwitch.setEnabled(deviceListModel.getIfCtrlDevice());
                        } else if ("CurrentLevel".equals(model.getPropertyCode())) {
                            holder.propertyLevel = model;
                            if (holder.propertyLevel.getPropertyValue() != null) {
                                // The stored level divided by the brightness max gives the slider
                                // fraction. For example, 60 / 100 = 0.6, which also selects the
                                // gray icon because it is below 0.8.
                                float rate = Float.parseFloat(holder.propertyLevel.getPropertyValue()) / maxBrightnessValue;
                                holder.viewBinding.brightnessSlider.setProgress(rate);
                                holder.viewBinding.iconBrightness.setImageResource(rate < 0.8 ? R.mipmap.ic_home_light_gray : R.mipmap.ic_home_light_white);
                            }
                        } else if ("ColorTemperature".equals(model.getPropertyCode())) {
                            holder.propertyColor = model;
                            if (holder.propertyColor.getPropertyValue() != null) {
                                // The colour-temperature fraction is found the same way, for
                                // example 4000 / 6500 ≈ 0.615, using the max found in the function
                                // mappings.
                                float rate = Float.parseFloat(holder.propertyColor.getPropertyValue()) / finalMaxColorValue;
                                holder.viewBinding.temperatureSlider.setProgress(rate);
                            }
                        }
                    }
                }
                // Sliders accept touch only while the switch shows on. This runs after the loop so
                // it sees the OnOff result from this bind.
                holder.viewBinding.brightnessSlider.setUserInteractionEnabled(holder.viewBinding.deviceSwitch.isSelected());
                holder.viewBinding.temperatureSlider.setUserInteractionEnabled(holder.viewBinding.deviceSwitch.isSelected());
            }

            @NonNull
            @Override
            public DeviceLightViewHolder onCreate(@NonNull Context context, @NonNull ViewGroup viewGroup, int i) {
                return new DeviceLightViewHolder(viewGroup);
            }
        }).addItemType(VIEW_TYPE_GRID, new OnMultiItemAdapterListener<DeviceListModel, DeviceViewHolder>() {
            @Override
            public void onBind(@NonNull DeviceViewHolder holder, int position, @Nullable DeviceListModel deviceListModel) {
                holder.viewBinding.deviceName.setText(deviceListModel.getName());
                YBTools.setUriImage(holder.viewBinding.deviceImg, deviceListModel.getImgUrl());

                // The switch is shown only for on/off codes. INVISIBLE keeps its space, so the
                // card layout does not shift.
                boolean onOffDevice = "switch".equals(deviceListModel.getDeviceCode()) || "smart-lock".equals(deviceListModel.getDeviceCode());
                holder.viewBinding.deviceSwitch.setVisibility(onOffDevice ? View.VISIBLE : View.INVISIBLE);

                HomeModel convertHomeModel = deviceListModel.getConverHomeArea();
                holder.onlineStr = YBTools.localized(deviceListModel.getOnline() ? R.string.online : R.string.offline);
                if (deviceListModel.getArea() != null) {
                    if (convertHomeModel.getType() != null && "ROOM".equals(convertHomeModel.getType().getName())) {
                        holder.areaStr = ObjectUtils.getOrDefault(convertHomeModel.getName(), YBTools.localized(R.string.no_allot_room));
                    } else {
                        holder.areaStr = YBTools.localized(R.string.no_allot_room);
                    }
                } else {
                    holder.areaStr = YBTools.localized(R.string.no_allot_room);
                }
                String onlineContent = new StringBuilder(holder.areaStr).append(" | ").append(holder.onlineStr).toString();
                // The status image is hidden on every bind and shown again only in the fall case
                // below.
                holder.viewBinding.deviceStatusImg.setVisibility(View.GONE);

                // Both early returns happen before onlineSpanColor, so this card writes its area
                // line only when property data exists for the device.
                if (propertyMap == null) {
                    return;
                }
                List<DevicePropertyModel> properties = propertyMap.get(deviceListModel.getId());
                if (properties == null) {
                    return;
                }
                // Every property whose code contains "SwitchState" and has a value counts as a
                // channel. isSwitchOn stays true only if no channel is false, so a device with no
                // such properties reads as open. For example, channels true, false, true give
                // isSwitchOn false and onCount 2, so the line ends with the "some open" text
                // formatted with "2".
                if (onOffDevice) {
                    boolean isSwitchOn = true;
                    int onCount = 0;
                    for (DevicePropertyModel model : properties) {
                        if (model.getPropertyCode().contains("SwitchState") && model.getPropertyValue() != null) {
                            if (YBTools.toBoolean(model.getPropertyValue())) {
                                onCount++;
                            } else {
                                isSwitchOn = false;
                            }
                        }
                    }
                    // The switch shows on only when every channel is on and the device is
                    // controllable.
                    holder.viewBinding.deviceSwitch.setSelected(isSwitchOn && deviceListModel.getIfCtrlDevice());
                    holder.viewBinding.deviceSwitch.setEnabled(deviceListModel.getIfCtrlDevice());
                    if (isSwitchOn) {
                        onlineContent = new StringBuilder(onlineContent).append(" | ").append(YBTools.localized(R.string.open)).toString();
                    } else {
                        if (onCount > 0) {
                            onlineContent = new StringBuilder(onlineContent).append(" | ").append(YBTools.formatLocalized(R.string.some_open, String.valueOf(onCount))).toString();
                        } else {
                            onlineContent = new StringBuilder(onlineContent).append(" | ").append(YBTools.localized(R.string.close)).toString();
                        }
                    }
                } else if ("levelGauge".equals(deviceListModel.getDeviceCode()) || "pressureGauge".equals(deviceListModel.getDeviceCode())) {
                    for (DevicePropertyModel model : properties) {
                        if (model.getPropertyCode().equals("current0")) {
                            String content = YBTools.localized("levelGauge".equals(deviceListModel.getDeviceCode()) ? R.string.meter : R.string.MPa);
                            onlineContent = new StringBuilder(onlineContent)
                                    .append(" | ")
                                    .append(ObjectUtils.getOrDefault(model.getPropertyValue(), "0"))
                                    .append(content)
                                    .toString();
                        }
                    }
                } else {
                    // Other devices are read as presence sensors. The last property with each code
                    // wins. The line shows one status by priority: fall, then resident, then
                    // presence.
                    DevicePropertyModel fallStatus = null;
                    DevicePropertyModel someoneExists = null;
                    DevicePropertyModel residentStatus = null;
                    for (DevicePropertyModel model : properties) {
                        if (model.getPropertyCode().equals("fallStatus")) {
                            fallStatus = model;
                        } else if (model.getPropertyCode().equals("someoneExists")) {
                            someoneExists = model;
                        } else if (model.getPropertyCode().equals("residentStatus")) {
                            residentStatus = model;
                        }
                    }
                    // A fall is reported only when the value converts to true. The status image
                    // additionally requires the device to be online.
                    if (fallStatus != null && YBTools.toBoolean(fallStatus.getPropertyValue())) {
                        Log.d(AppConfig.TAG, "fallStatus: 有值，且数据 value = " + fallStatus.getPropertyValue());
                        holder.viewBinding.deviceStatusImg.setVisibility(YBTools.toBoolean(fallStatus.getPropertyValue()) && deviceListModel.getOnline() ? View.VISIBLE : View.GONE);
                        onlineContent = new StringBuilder(onlineContent).append(" | ").append(YBTools.localized(R.string.radar_device_fall)).toString();
                    } else if (residentStatus != null && YBTools.toBoolean(residentStatus.getPropertyValue())) {
                        onlineContent = new StringBuilder(onlineContent).append(" | ").append(YBTools.localized(R.string.radar_device_resident)).toString();
                    } else if (someoneExists != null) {
                        String content = YBTools.localized(YBTools.toBoolean(someoneExists.getPropertyValue()) ? R.string.has_body : R.string.no_body);
                        onlineContent = new StringBuilder(onlineContent).append(" | ").append(content).toString();
                    }
                }
                onlineSpanColor(holder.viewBinding.deviceArea, onlineContent, deviceListModel.getOnline());
            }

            @NonNull
            @Override
            public DeviceViewHolder onCreate(@NonNull Context context, @NonNull ViewGroup viewGroup, int i) {
                return new DeviceViewHolder(viewGroup);
            }
        }).addItemType(DEVICE_TYPE_LOCK, new OnMultiItemAdapterListener<DeviceListModel, DeviceLockViewHolder>() {
            @Override
            public void onBind(@NonNull DeviceLockViewHolder holder, int position, @Nullable DeviceListModel deviceListModel) {
                holder.viewBinding.deviceName.setText(deviceListModel.getName());
                YBTools.setUriImage(holder.viewBinding.deviceImg, deviceListModel.getImgUrl());

                boolean onOffDevice = "switch".equals(deviceListModel.getDeviceCode()) || "smart-lock".equals(deviceListModel.getDeviceCode());
                holder.viewBinding.deviceSwitch.setVisibility(onOffDevice ? View.VISIBLE : View.INVISIBLE);

                HomeModel convertHomeModel = deviceListModel.getConverHomeArea();
                holder.onlineStr = YBTools.localized(deviceListModel.getOnline() ? R.string.online : R.string.offline);
                if (deviceListModel.getArea() != null) {
                    if (convertHomeModel.getType() != null && "ROOM".equals(convertHomeModel.getType().getName())) {
                        holder.areaStr = ObjectUtils.getOrDefault(convertHomeModel.getName(), YBTools.localized(R.string.no_allot_room));
                    } else {
                        holder.areaStr = YBTools.localized(R.string.no_allot_room);
                    }
                } else {
                    holder.areaStr = YBTools.localized(R.string.no_allot_room);
                }
                String onlineContent = new StringBuilder(holder.areaStr).append(" | ").append(holder.onlineStr).toString();

                onlineSpanColor(holder.viewBinding.deviceArea, onlineContent, deviceListModel.getOnline());
            }

            @NonNull
            @Override
            public DeviceLockViewHolder onCreate(@NonNull Context context, @NonNull ViewGroup viewGroup, int i) {
                return new DeviceLockViewHolder(viewGroup);
            }
        }).addItemType(DEVICE_TYPE_HEARTBEAT, new OnMultiItemAdapterListener<DeviceListModel, DeviceHeartbeatHolder>() {
            @Override
            public void onBind(@NonNull DeviceHeartbeatHolder holder, int position, @Nullable DeviceListModel deviceListModel) {
                holder.viewBinding.deviceName.setText(deviceListModel.getName());
                YBTools.setUriImage(holder.viewBinding.deviceImg, deviceListModel.getImgUrl());
                HomeModel convertHomeModel = deviceListModel.getConverHomeArea();
                holder.onlineStr = YBTools.localized(deviceListModel.getOnline() ? R.string.online : R.string.offline);
                if (deviceListModel.getArea() != null) {
                    if (convertHomeModel.getType() != null && "ROOM".equals(convertHomeModel.getType().getName())) {
                        holder.areaStr = ObjectUtils.getOrDefault(convertHomeModel.getName(), YBTools.localized(R.string.no_allot_room));
                    } else {
                        holder.areaStr = YBTools.localized(R.string.no_allot_room);
                    }
                } else {
                    holder.areaStr = YBTools.localized(R.string.no_allot_room);
                }
                String onlineContent = new StringBuilder(holder.areaStr).append(" | ").append(holder.onlineStr).toString();

                onlineSpanColor(holder.viewBinding.deviceArea, onlineContent, deviceListModel.getOnline());
                // Icons and placeholder texts are reset on every bind, before any property is
                // applied, so values from a previously bound device are not carried over.
                holder.deviceInfoSetting(deviceListModel);
                if (propertyMap != null) {
                    List<DevicePropertyModel> properties = propertyMap.get(deviceListModel.getId());
                    if (properties == null) {
                        return;
                    }
                    boolean isSomeoneExists = false;
                    DevicePropertyModel breathValue = null;
                    DevicePropertyModel heartbeatValue = null;
                    for (DevicePropertyModel model : properties) {
                        // Converted for every property but used only by the someoneExists case.
                        boolean value = YBTools.toBoolean(model.getPropertyValue());
                        switch (model.getPropertyCode()) {
                            case "someoneExists":
                                isSomeoneExists = value;
                                // someoneExists and temperature both write leftBtn, so whichever
                                // comes later in the list is shown.
                                holder.viewBinding.leftBtn.setText(YBTools.localized(value ? R.string.has_body : R.string.no_body));
                                break;
                            case "breathValue":
                                breathValue = model;
                                break;
                            case "heartRateValue":
                                heartbeatValue = model;
                                break;
                            case "humidity":
                                String content = ObjectUtils.getOrDefault(model.getPropertyValue(), "");
                                if (!content.isEmpty()) {
                                    // Humidity and BatteryVoltage write centerBtn and rightBtn,
                                    // but the heart-rate and breath judgments after the loop
                                    // overwrite those same buttons when their properties exist.
                                    holder.viewBinding.centerBtn.setText(content + "%");
                                }
                                break;
                            case "temperature":
                                content = ObjectUtils.getOrDefault(model.getPropertyValue(), "");
                                if (!content.isEmpty()) {
                                    holder.viewBinding.leftBtn.setText(content + "℃");
                                }
                                break;
                            case "BatteryVoltage":
                                content = ObjectUtils.getOrDefault(model.getPropertyValue(), "");
                                if (!content.isEmpty()) {
                                    holder.viewBinding.rightBtn.setText(content + "%");
                                }
                                break;
                            default:
                                break;
                        }
                    }
                    // The judgments run after the loop, so they use the final presence flag
                    // whatever the property order. Breath counts as normal when nobody is present
                    // or the value is within 10–25. For example, 8 with someone present shows
                    // abnormal.
                    if (breathValue != null) {
                        int breath = YBTools.toInt(ObjectUtils.getOrDefault(breathValue.getPropertyValue(), "0"));
                        boolean isNormal = !isSomeoneExists || (breath >= 10 && breath <= 25);
                        String content = YBTools.localized(isNormal ? R.string.normal : R.string.abnormal);
                        holder.viewBinding.rightBtn.setText(content);
                    }
                    if (heartbeatValue != null) {
                        String data = ObjectUtils.getOrDefault(heartbeatValue.getPropertyValue(), "0");
                        // Heart rate counts as normal when nobody is present or the value is
                        // within 60–100. For example, 110 shows abnormal with someone present and
                        // normal without.
                        boolean isNormal = !isSomeoneExists || (YBTools.toInt(data) >= 60 && YBTools.toInt(data) <= 100);
                        String content = YBTools.localized(isNormal ? R.string.normal : R.string.abnormal);
                        holder.viewBinding.centerBtn.setText(content);
                    }
                }
            }

            @NonNull
            @Override
            public DeviceHeartbeatHolder onCreate(@NonNull Context context, @NonNull ViewGroup viewGroup, int i) {
                return new DeviceHeartbeatHolder(viewGroup);
            }
        }).addItemType(DEVICE_TYPE_AC, new OnMultiItemAdapterListener<DeviceListModel, DeviceAcHolder>() {
            @Override
            public void onBind(@NonNull DeviceAcHolder holder, int position, @Nullable DeviceListModel deviceListModel) {
                // Stored so the holder's button handlers can address commands to this device.
                holder.deviceSn = deviceListModel.getSn();
                holder.viewBinding.deviceName.setText(deviceListModel.getName());
                YBTools.setUriImage(holder.viewBinding.deviceImg, deviceListModel.getImgUrl());

                HomeModel convertHomeModel = deviceListModel.getConverHomeArea();
                holder.onlineStr = YBTools.localized(deviceListModel.getOnline() ? R.string.online : R.string.offline);
                if (deviceListModel.getArea() != null) {
                    if (convertHomeModel.getType() != null && "ROOM".equals(convertHomeModel.getType().getName())) {
                        holder.areaStr = ObjectUtils.getOrDefault(convertHomeModel.getName(), YBTools.localized(R.string.no_allot_room));
                    } else {
                        holder.areaStr = YBTools.localized(R.string.no_allot_room);
                    }
                } else {
                    holder.areaStr = YBTools.localized(R.string.no_allot_room);
                }
                String onlineContent = new StringBuilder(holder.areaStr).append(" | ").append(holder.onlineStr).toString();

                onlineSpanColor(holder.viewBinding.deviceArea, onlineContent, deviceListModel.getOnline());
                if (propertyMap != null) {
                    List<DevicePropertyModel> properties = propertyMap.get(deviceListModel.getId());
                    List<DeviceFunctionModel> functions = functionMap.get(deviceListModel.getId());
                    if (properties == null) {
                        return;
                    }
                    for (DevicePropertyModel model : properties) {
                        switch (model.getPropertyCode()) {
                            case "air_state_onoff":
                                holder.switchState = model;
                                // A null value defaults to "01", which shows off. Only "00" with a
                                // controllable device selects the switch. The switch state also
                                // gates the +/- buttons.
                                String switchValue = ObjectUtils.getOrDefault(model.getPropertyValue(), "01");
                                holder.viewBinding.deviceSwitch.setSelected(switchValue.equals("00") && deviceListModel.getIfCtrlDevice());
                                break;
                            case "air_state_mode":
                                holder.modeDesc(ObjectUtils.getOrDefault(model.getPropertyValue(), ""));
                                break;
                            case "air_state_speed":
                                holder.speedDesc(YBTools.toInt(ObjectUtils.getOrDefault(model.getPropertyValue(), "0")));
                                break;
                            case "air_state_temp":
                                holder.tempState = model;
                                // tempValue is the setpoint the +/- buttons step from. tempState
                                // is kept for its min, max and property code.
                                holder.tempValue = YBTools.toInt(ObjectUtils.getOrDefault(model.getPropertyValue(), "0"));
                                holder.tempDesc();
                                break;
                            case "air_state_flap_vertical":
                                // Each flap flag is true only for "00". A null value becomes ""
                                // and reads false.
                                holder.isFlapVertical = "00".equals(ObjectUtils.getOrDefault(model.getPropertyValue(), ""));
                                break;
                            case "air_state_flap_level":
                                holder.isFlapHorizontal = "00".equals(ObjectUtils.getOrDefault(model.getPropertyValue(), ""));
                                break;
                            default:
                                break;
                        }
                    }
                    // Without a function list, the up/down functions are not refreshed and
                    // flapChange is not called in this bind.
                    if (functions == null) {
                        return;
                    }
                    for (DeviceFunctionModel function : functions) {
                        if ("Cmd-send_air_temp_up".equals(function.getFunctionCode())) {
                            holder.tempUpFunc = function;
                        } else if ("Cmd-send_air_temp_down".equals(function.getFunctionCode())) {
                            holder.tempDownFunc = function;
                        }
                    }
                    // Runs after the loop so both flap flags from this bind are set before the
                    // label is chosen.
                    holder.flapChange();
                }
            }

            @NonNull
            @Override
            public DeviceAcHolder onCreate(@NonNull Context context, @NonNull ViewGroup viewGroup, int i) {
                return new DeviceAcHolder(viewGroup);
            }
        }).onItemViewType(new OnItemViewTypeListener<DeviceListModel>() {
            @Override
            public int onItemViewType(int position, @NonNull List<? extends DeviceListModel> list) {
                // A position past the end of the list falls back to the light type instead of
                // calling list.get.
                if (list.size() <= position) {
                    return DeviceAdapter.DEVICE_TYPE_LIGHT;
                }
                DeviceListModel deviceListModel = list.get(position);
                if ("brightnessTemperatureLighting".equals(deviceListModel.getDeviceCode())) {
                    return DeviceAdapter.DEVICE_TYPE_LIGHT;
                }
                if ("respiratoryHeartbeatRadar".equals(deviceListModel.getDeviceCode()) || "temperatureHumidity".equals(deviceListModel.getDeviceCode())) {
                    return DeviceAdapter.DEVICE_TYPE_HEARTBEAT;
                } else {
                    if ("controller".equals(deviceListModel.getDeviceCode())) {
                        return DeviceAdapter.DEVICE_TYPE_AC;
                    }
                    if ("smart-lock".equals(deviceListModel.getDeviceCode())) {
                        return DeviceAdapter.DEVICE_TYPE_LOCK;
                    }
                    return DeviceAdapter.VIEW_TYPE_GRID;
                }
            }
        });
    }

    /**
     * Sets content on the view with the localized online/offline word coloured through
     * StringSpanBuilder. The word is built with the same localized call the binds use, so it
     * matches the text inside content.
     */
    private void onlineSpanColor(TextView deviceArea, String content, boolean online) {
        String onlineStr = YBTools.localized(online ? R.string.online : R.string.offline);
        StringSpanBuilder spanBuilder = new StringSpanBuilder(content)
                .setColor(onlineStr, ColorUtils.getColor(online ? R.color.appOnline : R.color.appOffline));
        deviceArea.setText(spanBuilder.build());
    }

    /**
     * Besides the binding and label parts, it caches the last OnOff, CurrentLevel and
     * ColorTemperature properties found in a bind. The slider listeners write new values into the
     * level and colour ones.
     */
    public static class DeviceLightViewHolder extends RecyclerView.ViewHolder {
        public DeviceLightLayoutBinding viewBinding;
        public String onlineStr;
        public String areaStr;
        public DevicePropertyModel propertyOnOff;
        public DevicePropertyModel propertyLevel;
        public DevicePropertyModel propertyColor;

        public DeviceLightViewHolder(@NonNull DeviceLightLayoutBinding bindingValue) {
            super(bindingValue.getRoot());
            this.viewBinding = bindingValue;
        }

        public DeviceLightViewHolder(@NonNull ViewGroup parent) {
            this(DeviceLightLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }
    }

    /**
     * Smart-lock card. Its bind fills only the name, image, switch visibility and area line.
     */
    public static class DeviceLockViewHolder extends RecyclerView.ViewHolder {
        public DeviceLockItemBinding viewBinding;
        public String onlineStr;
        public String areaStr;

        public DeviceLockViewHolder(@NonNull DeviceLockItemBinding bindingValue) {
            super(bindingValue.getRoot());
            this.viewBinding = bindingValue;
        }

        public DeviceLockViewHolder(@NonNull ViewGroup parent) {
            this(DeviceLockItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }
    }

    /**
     * Holder for radar and temperature-humidity cards. The texts of its three buttons are set by
     * the bind and by deviceInfoSetting.
     */
    public static class DeviceHeartbeatHolder extends RecyclerView.ViewHolder {
        public DeviceHeartbeatRadarItemBinding viewBinding;
        public String onlineStr;
        public String areaStr;

        public DeviceHeartbeatHolder(@NonNull DeviceHeartbeatRadarItemBinding viewBinding) {
            super(viewBinding.getRoot());
            this.viewBinding = viewBinding;
        }

        public DeviceHeartbeatHolder(@NonNull ViewGroup parent) {
            this(DeviceHeartbeatRadarItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        /**
         * Radars get body, heartbeat and breath icons with "no body"/"normal" defaults. Any other
         * code gets temperature, humidity and battery icons with "_" placeholders.
         */
        public void deviceInfoSetting(DeviceListModel deviceListModel) {
            if ("respiratoryHeartbeatRadar".equals(deviceListModel.getDeviceCode())) {
                viewBinding.leftBtn.setIcon(R.drawable.ic_home_device_radar_body);
                viewBinding.leftBtn.setText(YBTools.localized(R.string.no_body));
                viewBinding.centerBtn.setIcon(R.drawable.ic_home_device_radar_hearbeat);
                viewBinding.centerBtn.setText(YBTools.localized(R.string.normal));
                viewBinding.rightBtn.setIcon(R.drawable.ic_home_device_radar_breath);
                viewBinding.rightBtn.setText(YBTools.localized(R.string.normal));
            } else {
                viewBinding.leftBtn.setIcon(R.drawable.ic_home_device_sensor_temperature);
                viewBinding.leftBtn.setText("_");
                viewBinding.centerBtn.setIcon(R.drawable.ic_home_device_sensor_humidness);
                viewBinding.centerBtn.setText("_");
                viewBinding.rightBtn.setIcon(R.drawable.ic_home_device_sensor_electricity);
                viewBinding.rightBtn.setText("_");
            }
        }
    }

    /**
     * Holder for the generic card. It keeps the area and online parts of the last bind.
     */
    public static class DeviceViewHolder extends RecyclerView.ViewHolder {
        public DeviceItemLayoutBinding viewBinding;
        public String onlineStr;
        public String areaStr;

        public DeviceViewHolder(@NonNull DeviceItemLayoutBinding bindingValue) {
            super(bindingValue.getRoot());
            this.viewBinding = bindingValue;
        }

        public DeviceViewHolder(@NonNull ViewGroup parent) {
            this(DeviceItemLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }
    }

    /**
     * Holder for the air-conditioner card. Its +/- buttons are wired once in the constructor and
     * read whatever state the latest bind left in its fields: sn, setpoint, temperature property
     * and up/down functions.
     */
    public static class DeviceAcHolder extends RecyclerView.ViewHolder {
        public DeviceAcItemBinding viewBinding;
        public DevicePropertyModel tempState;
        public DevicePropertyModel switchState;
        public DeviceFunctionModel tempUpFunc;
        public DeviceFunctionModel tempDownFunc;
        public DeviceFunctionModel switchFunc;
        public String deviceSn;
        public String onlineStr;
        public String areaStr;
        public int tempValue;
        private boolean isFlapVertical;
        private boolean isFlapHorizontal;


        /**
         * The click handlers call changeTempValue, so they act on the device bound most recently,
         * not the one present when the holder was created.
         */
        public DeviceAcHolder(@NonNull DeviceAcItemBinding bindingValue) {
            super(bindingValue.getRoot());
            this.viewBinding = bindingValue;
            this.viewBinding.addBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    changeTempValue(true);
                }
            });
            this.viewBinding.minusBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    changeTempValue(false);
                }
            });
        }

        public DeviceAcHolder(@NonNull ViewGroup parent) {
            this(DeviceAcItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }
        // 风向
        public void flapChange() {
            if (isFlapVertical && isFlapHorizontal) {
                viewBinding.rightBtn.setText(YBTools.localized(R.string.air_swing));
            } else if (isFlapVertical) {
                viewBinding.rightBtn.setText(YBTools.localized(R.string.air_vertical));
            } else if (isFlapHorizontal) {
                viewBinding.rightBtn.setText(YBTools.localized(R.string.air_horizontal));
            } else {
                viewBinding.rightBtn.setText("_");
            }
        }
        // 模式
        public void modeDesc(String mode) {
            switch (mode) {
                case "00":
                    viewBinding.leftBtn.setText(YBTools.localized(R.string.mode_auto));
                    break;
                case "01":
                    viewBinding.leftBtn.setText(YBTools.localized(R.string.mode_refrigeration));
                    break;
                case "02":
                    viewBinding.leftBtn.setText(YBTools.localized(R.string.mode_dehumidification));
                    break;
                case "03":
                    viewBinding.leftBtn.setText(YBTools.localized(R.string.mode_air_supply));
                    break;
                case "04":
                    viewBinding.leftBtn.setText(YBTools.localized(R.string.mode_heating));
                    break;
                default:
                    viewBinding.leftBtn.setText("_");
                    break;
            }
        }
        // 风量
        public void speedDesc(int value) {
            switch (value) {
                case 0x00:
                    viewBinding.centerBtn.setText(YBTools.localized(R.string.mode_auto));
                    break;
                case 0x01:
                    viewBinding.centerBtn.setText(YBTools.localized(R.string.air_swing_low));
                    break;
                case 0x02:
                    viewBinding.centerBtn.setText(YBTools.localized(R.string.air_swing_medium));
                    break;
                case 0x03:
                    viewBinding.centerBtn.setText(YBTools.localized(R.string.air_swing_higher));
                    break;
                default:
                    viewBinding.centerBtn.setText("_");
                    break;
            }
        }
        // 温度
        public void tempDesc() {
            StringSpanBuilder builder = new StringSpanBuilder(tempValue + "℃")
                    .setAbsoluteSize(String.valueOf(tempValue), 32);
            viewBinding.tempValueView.setText(builder.build());
        }

        /**
         * Does nothing unless the switch shows on and the function for the chosen direction was
         * found. For example, with max "30" and tempValue 30, pressing up gives 31, which is over
         * 30, so it returns to 30 and nothing is sent. From 29, up gives 30, which is displayed
         * and sent.
         */
        private void changeTempValue(boolean b) {
            if (!viewBinding.deviceSwitch.isSelected()) {
                return;
            }
            if ((b ? tempUpFunc : tempDownFunc) == null) {
                return;
            }
            // The value is stepped first and then checked against the property's min and max.
            // Outside that range, the step is undone and nothing is shown or sent.
            if (b) {
                ++tempValue;
            } else {
                --tempValue;
            }
            // The bounds are parsed as doubles from tempState, so decimal limits such as "30.0"
            // compare correctly against the int setpoint.
            if (tempValue > Double.parseDouble(tempState.getMax()) || tempValue < Double.parseDouble(tempState.getMin())) {
                tempValue += b ? -1 : 1;
                return;
            }
            tempDesc();
            // The command carries a one-entry data map from the temperature property code to the
            // new setpoint. The display is updated before the request is made.
            executionFunction(b ? tempUpFunc.getFunctionCode() : tempDownFunc.getFunctionCode(), PairMapBuilder.emptyMap(tempState.getPropertyCode(), tempValue));
        }
        // 执行控制指令
        private void executionFunction(String functionCode, Map<String, Object> propertyData) {
            Map<String, Object> params = new HashMap<>();
            params.put("deviceSn", deviceSn);
            params.put("commandCode", functionCode);
            params.put("data", propertyData);
            ApiManager.deviceExecuteFunction(params, new NetworkApi.NetworkCallback<ResponseModel<Map<String, Object>>>() {
                @Override
                public void onSuccess(ResponseModel<Map<String, Object>> data) {
                    if (data.getStatus() != 200) {
                        YBTools.showErrorMsg(data.getMessage());
                    }
                }

                @Override
                public void onFailure(Throwable throwable) {

                }
            });
        }
    }

    /**
     * Replaces both maps together, then passes the current items back through submitList so cards
     * can be bound again with the new data. Callers should pass both maps at once, since the light
     * and air-conditioner binds read functionMap alongside propertyMap.
     */
    public void setPropertyAndFunctionList(Map<String, List<DevicePropertyModel>> propertyList, Map<String, List<DeviceFunctionModel>> functionList) {
        this.propertyMap = propertyList;
        this.functionMap = functionList;
        submitList(getItems());
    }
}
