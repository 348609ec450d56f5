/*
 * Opens the detail or control screen for a device by matching its type code against a fixed table
 * of code strings and starting the matching activity with the device id as an extra. Several codes
 * share one screen, and for some of those groups the code itself is passed along too. One camera
 * code also gets a second id. Any code not listed falls back to a general control screen, which
 * also receives the currently selected home id.
 */
package org.evdeno.wei.vlife.util;

import android.content.Context;
import android.content.Intent;

import org.evdeno.wei.vlife.activity.device.DeviceAccessControlActivity;
import org.evdeno.wei.vlife.activity.device.DeviceAirConditionerActivity;
import org.evdeno.wei.vlife.activity.device.DeviceAirSwitchActivity;
import org.evdeno.wei.vlife.activity.device.DeviceCameraActivity;
import org.evdeno.wei.vlife.activity.device.DeviceCenterControllAcActivity;
import org.evdeno.wei.vlife.activity.device.DeviceCommonDetailActivity;
import org.evdeno.wei.vlife.activity.device.DeviceCurtainActivity;
import org.evdeno.wei.vlife.activity.device.DeviceGatewayActivity;
import org.evdeno.wei.vlife.activity.device.DeviceGaugeDetailActivity;
import org.evdeno.wei.vlife.activity.device.DeviceGeneralMonitoringActivity;
import org.evdeno.wei.vlife.activity.device.DeviceHumitureDetailActivity;
import org.evdeno.wei.vlife.activity.device.DeviceLightActivity;
import org.evdeno.wei.vlife.activity.device.DeviceLocalizerActivity;
import org.evdeno.wei.vlife.activity.device.DeviceLocalizerHealthActivity;
import org.evdeno.wei.vlife.activity.device.DeviceLockActivity;
import org.evdeno.wei.vlife.activity.device.DeviceM6LockActivity;
import org.evdeno.wei.vlife.activity.device.DeviceMeterActivity;
import org.evdeno.wei.vlife.activity.device.DeviceRadarActivity;
import org.evdeno.wei.vlife.activity.device.DeviceSwitchActivity;
import org.evdeno.wei.vlife.activity.device.DeviceTurgoscopeActivity;
import org.evdeno.wei.vlife.activity.device.DeviceUserInfoTDActivity;
import org.evdeno.wei.vlife.activity.device.bloodPressureWatch.DeviceBpwActivity;
import org.evdeno.wei.vlife.deviceControl.generalControlActivity;

public class DeviceRoute {
    /**
     * Overload for callers that have no second id. It forwards an empty string as devId, which
     * only the smart-monitor branch reads.
     */
    public static void deviceRouteJump(Context context,String deviceId,String deviceCode){
        deviceRouteJump(context,deviceId,deviceCode,"");
    }
    /**
     * deviceCode must not be null: a switch on a String calls hashCode on it, so null throws
     * NullPointerException before any branch runs. Matching is exact and case-sensitive, so
     * "Switch" would not hit the switch branch and would go to the default screen. No intent flags
     * are set on any branch.
     */
    public static void deviceRouteJump(Context context,String deviceId,String deviceCode,String devId){
        switch (deviceCode){
            case "controller":{
                Intent intent = new Intent(context, DeviceAirConditionerActivity.class);
                intent.putExtra("deviceId",deviceId);
                context.startActivity(intent);
                break;
            }
            case "bloodPressureWatch":{
                Intent intent = new Intent(context, DeviceBpwActivity.class);
                intent.putExtra("deviceId",deviceId);
                context.startActivity(intent);
                break;
            }
            case "universalCamera":{
                Intent intent = new Intent(context, DeviceGeneralMonitoringActivity.class);
                intent.putExtra("deviceId",deviceId);
                context.startActivity(intent);
                break;
            }
            case "smart-monitor":{
                Intent intent = new Intent(context, DeviceCameraActivity.class);
                intent.putExtra("deviceId",deviceId);
                // This is the only branch that forwards devId. With the three-argument overload it
                // arrives as an empty string, not null.
                intent.putExtra("devId",devId);
                context.startActivity(intent);
                break;
            }
            // Both lighting codes open the same screen without passing the code on, so that screen
            // gets no extra telling them apart.
            case "dimmer":
            case "brightnessTemperatureLighting":{
                Intent intent = new Intent(context, DeviceLightActivity.class);
                intent.putExtra("deviceId",deviceId);
                context.startActivity(intent);
                break;
            }
            // These ten alarm and sensor codes share one generic detail screen. Unlike most
            // branches, deviceCode is forwarded as an extra, so the shared screen receives which
            // of the ten it is showing.
            case "soundLlightAlarms":
            case "HeadCountRadar":
            case "humanExists":
            case "gasSensor":
            case "doorSensor":
            case "waterSensor":
            case "alarmSOS":
            case "SOS":
            case "smokeSensor":
            case "humanMotionSensor":{
                Intent intent = new Intent(context, DeviceCommonDetailActivity.class);
                intent.putExtra("deviceId",deviceId);
                intent.putExtra("deviceCode",deviceCode);
                context.startActivity(intent);
                break;
            }
            // The wristband and watch variants open one screen without the code, while
            // watchMonitoring below goes to a different localizer screen.
            case "localizer_health_wristband":
            case "localizer_health_watch":{
                Intent intent = new Intent(context, DeviceLocalizerHealthActivity.class);
                intent.putExtra("deviceId",deviceId);
                context.startActivity(intent);
                break;
            }
            case "watchMonitoring":{
                Intent intent = new Intent(context, DeviceLocalizerActivity.class);
                intent.putExtra("deviceId",deviceId);
                context.startActivity(intent);
                break;
            }
            case "smart-lock":{
                Intent intent = new Intent(context, DeviceLockActivity.class);
                intent.putExtra("deviceId",deviceId);
                context.startActivity(intent);
                break;
            }
            case "accessControl":{
                Intent intent = new Intent(context, DeviceAccessControlActivity.class);
                intent.putExtra("deviceId",deviceId);
                context.startActivity(intent);
                break;
            }
            case "userInformationTransmissionDevice":{
                Intent intent = new Intent(context, DeviceUserInfoTDActivity.class);
                intent.putExtra("deviceId",deviceId);
                context.startActivity(intent);
                break;
            }
            case "temperatureHumidity":{
                Intent intent = new Intent(context, DeviceHumitureDetailActivity.class);
                intent.putExtra("deviceId",deviceId);
                context.startActivity(intent);
                break;
            }
            // The gauge, meter and radar groups each put two codes on one screen and forward
            // deviceCode, the same pattern as the sensor group.
            case "pressureGauge":
            case "levelGauge":{
                Intent intent = new Intent(context, DeviceGaugeDetailActivity.class);
                intent.putExtra("deviceId",deviceId);
                intent.putExtra("deviceCode",deviceCode);
                context.startActivity(intent);
                break;
            }
            // Both codes open the gateway screen with only the id, so that screen gets no extra
            // telling them apart.
            case "meterCollectors":
            case "zigbeeGateway":{
                Intent intent = new Intent(context, DeviceGatewayActivity.class);
                intent.putExtra("deviceId",deviceId);
                context.startActivity(intent);
                break;
            }
            // This branch matches only this one exact model code; any other curtain code falls
            // through to the default screen.
            case "motor_curtains_tyz_gm35eq":{
                Intent intent = new Intent(context, DeviceCurtainActivity.class);
                intent.putExtra("deviceId",deviceId);
                context.startActivity(intent);
                break;
            }

            case "ammeter":
            case "waterMeter":{
                Intent intent = new Intent(context, DeviceMeterActivity.class);
                intent.putExtra("deviceId",deviceId);
                intent.putExtra("deviceCode",deviceCode);
                context.startActivity(intent);
                break;
            }
            case "breakers":{
                Intent intent = new Intent(context, DeviceAirSwitchActivity.class);
                intent.putExtra("deviceId",deviceId);
                context.startActivity(intent);
                break;
            }
            // smartLockM6 is a separate code from smart-lock and has its own lock screen.
            case "smartLockM6":{
                Intent intent = new Intent(context, DeviceM6LockActivity.class);
                intent.putExtra("deviceId",deviceId);
                context.startActivity(intent);
                break;
            }
            case "respiratoryHeartbeatRadar":
            case "fallRadar":{
                Intent intent = new Intent(context, DeviceRadarActivity.class);
                intent.putExtra("deviceId",deviceId);
                intent.putExtra("deviceCode",deviceCode);
                context.startActivity(intent);
                break;
            }
            case "switch":{
                Intent intent = new Intent(context, DeviceSwitchActivity.class);
                intent.putExtra("deviceId",deviceId);
                context.startActivity(intent);
                break;
            }
            case "bloodPressure":{
                //血压仪
                Intent intent = new Intent(context, DeviceTurgoscopeActivity.class);
                intent.putExtra("deviceId",deviceId);
                context.startActivity(intent);
                break;
            }
            case "centerControlAC":
            case "centerControlAC_sub":{
                Intent intent = new Intent(context, DeviceCenterControllAcActivity.class);
                intent.putExtra("deviceId",deviceId);
                context.startActivity(intent);
                break;
            }
            // Reached for every code not listed above, including an empty string. As the last
            // branch it needs no break.
            default:{
                Intent intent = new Intent(context, generalControlActivity.class);
                intent.putExtra("deviceId",deviceId);
                // Only this branch sends homeId. The value is read from AppConfig.selectedHomeId
                // at the moment of the call, so whatever home is selected then is passed.
                intent.putExtra("homeId",AppConfig.selectedHomeId);
                context.startActivity(intent);
            }
        }
    }
}
