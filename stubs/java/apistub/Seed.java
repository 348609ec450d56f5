// Stands in for the app's REST back end: the seed data the stand-in server starts from (users, a home with rooms,
// one device of each type the app routes, with products, properties, functions, history, rules and messages).
package apistub;

import static apistub.ApiServer.rec;
import static apistub.ApiServer.type;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Seed {
    /** uiCode | name | group | networkConfig | properties | functions (code:name:keys) | alarm types (code:name). */
    static final String[] PRODUCTS = {
            "zigbeeGateway|Zigbee gateway|gateway|wb|online=1|OpenJoining:Open joining:permit_join;CloseJoining:Close joining:permit_join;permit_join:Allow joining:permit_join;remove_device:Remove sub-device:deviceSn|",
            "meterCollectors|Meter collector|gateway|wb|online=1||",
            "controller|IR remote|climate|z|air_state_onoff=00,air_state_mode=01,air_state_speed=00,air_state_temp=26,air_state_flap_vertical=00,air_state_flap_level=00,matching_kfid=1001,matching_brand=Gree|Cmd-send_air_power:Power:air_state_onoff;Cmd-send_air_mode:Mode:air_state_mode;Cmd-send_air_speed:Fan speed:air_state_speed;Cmd-send_air_temp_up:Temperature up:air_state_temp;Cmd-send_air_temp_down:Temperature down:air_state_temp;Cmd-send_air_flap_vertical:Vertical swing:air_state_flap_vertical;Cmd-send_air_flap_level:Horizontal swing:air_state_flap_level|",
            "centerControlAC|Central AC gateway|climate|wb|settingPower=01,settingMode=01,settingTemp=26,settingfan=02,gwAddr=01|set_group_setting:Set all:settingPower/settingMode/settingTemp/settingfan;set_group_lock:Lock panel:lockPower/lockMode/lockTempRange/lockFan;set_group_unlock:Unlock panel:group_lock|",
            "centerControlAC_sub|AC indoor unit|climate|z|power=00,mode=01,temp=25,fan=01|set_setting:Set:power/settingMode/settingTemp/settingfan|",
            "switch|Two-gang switch|switch|z|SwitchState1=true,SwitchState2=false,Time1=0,Time2=0|Switch1:Key 1:SwitchState1;Switch2:Key 2:SwitchState2;Cmd-OnWithTimeOff1:Countdown 1:Time1;Cmd-OnWithTimeOff2:Countdown 2:Time2|",
            "dimmer|Dimmer|light|z|OnOff=true,CurrentLevel=80|Cmd-1:On/off:OnOff;Cmd-2:Brightness:CurrentLevel/TransitionTime|",
            "brightnessTemperatureLighting|Tunable light|light|z|OnOff=false,CurrentLevel=60,ColorTemperature=4000|Cmd-1:On/off:OnOff;Cmd-2:Brightness:CurrentLevel/TransitionTime;Cmd-3:Colour temperature:ColorTemperature/TransitionTime|",
            "motor_curtains_tyz_gm35eq|Curtain motor|switch|z|dp_1=2,dp_8=40,dp_11=0,dp_101=0|Cmd-dp_1:Open/close/pause:dp_1;Cmd-dp_9:Position:dp_8;Cmd-dp_11:Reverse:dp_11|",
            "breakers|Circuit breaker|energy|lwb|ac_alm_bit30=true,voltage=220.5,current=1.2,power=264|D3A1A2:Breaker:ac_alm_bit30|overload:Overload",
            "ammeter|Electricity meter|energy|wb|totalpower=1234.5,power=1.2,isopen2=onpower|Switch2:Power:isopen2;Read:Read meter:totalpower|",
            "waterMeter|Water meter|energy|wb|totalpower=56.7,isopen2=onpower|Switch2:Valve:isopen2;Read:Read meter:totalpower|",
            "pressureGauge|Pressure gauge|sensor|wb|current0=0.35,power=90||low_pressure:Low pressure",
            "levelGauge|Level gauge|sensor|wb|current0=1.8,power=85||low_level:Low level",
            "temperatureHumidity|Thermo-hygrometer|sensor|z|temperature=23.5,humidity=45,BatteryVoltage=3.0,BatteryPercentageRemaining=90||",
            "gasSensor|Gas detector|sensor|z|status=00,is_alarm=true,BatteryVoltage=3.0|set_alarm:Alarm switch:is_alarm|gas_leak:Gas leak",
            "doorSensor|Door sensor|sensor|z|status=00,is_alarm=true,BatteryVoltage=3.0|set_alarm:Alarm switch:is_alarm|door_open:Door opened",
            "waterSensor|Water leak sensor|sensor|z|status=00,is_alarm=true,BatteryVoltage=3.0|set_alarm:Alarm switch:is_alarm|water_leak:Water leak",
            "smokeSensor|Smoke detector|sensor|z|status=00,is_alarm=true,BatteryVoltage=3.0|set_alarm:Alarm switch:is_alarm|smoke:Smoke",
            "humanMotionSensor|Motion sensor|sensor|z|motionStatus=0,is_alarm=true,BatteryVoltage=3.0|set_alarm:Alarm switch:is_alarm|motion:Motion",
            "humanExists|Presence sensor|sensor|z|someoneExists=1,is_alarm=true|set_alarm:Alarm switch:is_alarm|presence:Presence",
            "HeadCountRadar|People-counting radar|sensor|wb|accurateproplesum=2,is_alarm=true|set_alarm:Alarm switch:is_alarm|people_over_limit:Too many people",
            "soundLlightAlarms|Siren|security|z|curr_alarm=0,is_alarm=true|set_alarm:Alarm switch:is_alarm;set_mute:Mute:curr_alarm|siren_alarm:Siren sounding",
            "SOS|SOS button|security|z|status=00,is_alarm=true,BatteryVoltage=3.0|set_alarm:Alarm switch:is_alarm|sos:SOS pressed",
            "alarmSOS|SOS alarm|security|wb|status=00,is_alarm=true,arming_switch=true|09:Arm:arming_switch;set_alarm:Alarm switch:is_alarm|sos:SOS pressed",
            "respiratoryHeartbeatRadar|Sleep radar|health|wb|someoneExists=1,getIntoBed=1,breathValue=16,heartRateValue=68,installHeight=220|installHeight:Install height:installHeight;radar_alarm:Alarm switch:is_alarm|radar_inbed_alarm:In bed;radar_outbed_alarm:Out of bed",
            "fallRadar|Fall radar|health|wb|fallStatus=0,residentStatus=0,someoneExists=1,motionStatus=1,installHeight=240,fallDuration=10|installHeight:Install height:installHeight;fallDuration:Fall sensitivity:fallDuration|fall:Fall detected;resident_alarm:Stayed too long;resident_alarm_lifted:Stay alarm lifted",
            "bloodPressure|Blood pressure monitor|health|wb|systolic=118,diastolic=76,pulse_rate=72||",
            "bloodPressureWatch|Blood pressure watch|health|b|battery=80||",
            "localizer_health_wristband|Health wristband|health|wb|battery=76,heart=72,step=4521,latitude=39.9087,longitude=116.3975|phone1:Contact 1:phone1;phone2:Contact 2:phone2;phone3:Contact 3:phone3;phone4:Contact 4:phone4;phone5:Contact 5:phone5;Sos:SOS numbers:sosNumber1/sosNumber2/sosNumber3|",
            "localizer_health_watch|Health watch|health|wb|battery=64,heart=75,step=6230,latitude=39.9100,longitude=116.4000|phone1:Contact 1:phone1;phone2:Contact 2:phone2;phone3:Contact 3:phone3;phone4:Contact 4:phone4;phone5:Contact 5:phone5;Sos:SOS numbers:sosNumber1/sosNumber2/sosNumber3;ATDNUM:Auto-answer numbers:ATDNUM|",
            "watchMonitoring|Locator watch|health|wb|electricity=70,locate=116.3975/39.9087|Sos:SOS numbers:sosNumber1/sosNumber2/sosNumber3|",
            "smart-lock|Smart lock|security|wb|lock_state=1,electricQuantity=88|lock_init:Initialise:building/floor/hotelInfo;lock_record_upload:Upload log:lockId/lockData|",
            "smartLockM6|Smart lock M6|security|wb|battery=91,password_1=,password_2=,password_3=,card_1=,card_2=,card_3=|Cmd-01010300:Remote open:open;Cmd-01010301:Add password:password/password_start_time/password_end_time;Cmd-01010303:Add card:card/card_start_time/card_end_time;Cmd-01010304:Delete password:password_pos;Cmd-01010305:Delete card:card_pos;lock_record_upload:Upload log:record;RebootDevice:Restart:reboot|",
            "accessControl|Door access panel|security|wb|door=0,mode=1,RFIDCard=0012345678|open_door:Open door:door;set_mode:Mode:mode;EditPerson:Edit person:customId/name/pic;SearchPerson:Find person:customId;SearchPersonList:List people:person_list;DelPersons:Delete people:customId|",
            "userInformationTransmissionDevice|Fire alarm transmitter|security|wb|sysType=normal||fire:Fire alarm",
            "smart-monitor|Wi-Fi camera|camera|w|online=1||",
            "universalCamera|Network camera|camera|w|online=1||",
            "socket|Smart plug|switch|z|SwitchState=true,power=12.5|Switch:Power:SwitchState|",
    };
    static final String[][] GROUPS = {{"gateway", "Gateways"}, {"light", "Lighting"}, {"switch", "Switches and curtains"}, {"climate", "Climate"},
            {"energy", "Energy"}, {"sensor", "Sensors"}, {"security", "Security"}, {"health", "Health"},
            {"camera", "Cameras"}};

    /** Colours of the plain pictures: one per product group, then one per rule icon. */
    static final int[] COLOURS = {0x1E88E5, 0xFB8C00, 0x43A047, 0x00ACC1, 0xFDD835, 0x8E24AA, 0xE53935, 0xD81B60, 0x546E7A,
            0x3949AB, 0x7CB342, 0xF4511E, 0x00897B, 0x6D4C41, 0xC0CA33};

    static ApiServer.State load(String base) {
        ApiServer.State st = new ApiServer.State();
        long t0 = System.currentTimeMillis();
        Map<String, Object> owner = user(st, "Demo", ApiServer.SEED_PHONE, ApiServer.SEED_EMAIL);
        Map<String, Object> other = user(st, "Li Lei", "13900000000", "lilei@vlife.test");
        Map<String, Object> home = rec("id", st.id(), "name", "My home", "imageUrl", "", "createDateTime", ApiServer.time(t0 - 86400000L * 30), "sort", 0);
        st.homes.put((String) home.get("id"), home);
        List<String> roomIds = new ArrayList<>();
        for (String n : new String[]{"Living room", "Bedroom", "Kitchen"}) {
            Map<String, Object> room = rec("id", st.id(), "name", n, "homeId", home.get("id"), "sort", roomIds.size(), "createDateTime", home.get("createDateTime"));
            st.rooms.put((String) room.get("id"), room);
            roomIds.add((String) room.get("id"));
        }
        st.members.add(rec("homeId", home.get("id"), "userId", owner.get("id"), "role", "CREATOR", "rooms", new ArrayList<>(roomIds)));
        st.members.add(rec("homeId", home.get("id"), "userId", other.get("id"), "role", "MEMBER", "rooms", new ArrayList<>(roomIds.subList(0, 1))));

        for (String[] g : GROUPS) {
            String gid = st.id(), picture = picture(st, base, COLOURS[st.categories.size()]);
            List<Map<String, Object>> leaves = new ArrayList<>();
            st.categories.add(rec("id", gid, "name", g[1], "showName", g[1], "code", g[0], "children",
                    List.of(rec("id", st.id(), "parentId", gid, "name", g[1], "showName", g[1], "code", g[0], "children", leaves))));
            for (String spec : PRODUCTS) {
                String[] f = spec.split("\\|", -1);
                if (!f[2].equals(g[0])) continue;
                String pid = f[0].equals("centerControlAC_sub") ? "139" : st.id();
                Map<String, Object> product = rec("id", pid, "code", f[0], "name", f[1], "showName", f[1], "imgUrl", picture,
                        "deviceCategoryName", g[1], "networkConfig", f[3], "gateway", f[2].equals("gateway") || f[0].equals("centerControlAC"),
                        "networkType", type(f[3].contains("z") ? "ZIGBEE" : f[3].contains("w") ? "WIFI" : "BLE", f[3]),
                        "properties", f[4], "functions", f[5], "alarmTypes", f[6]);
                st.products.put(pid, product);
                String cid = st.id();
                product.put("deviceCategoryId", cid);
                leaves.add(rec("id", cid, "name", f[1], "showName", f[1], "code", g[0].equals("camera") ? f[0] + "-camera" : f[0].equals("bloodPressureWatch") ? "healthy_watche" : f[0],
                        "networkConfig", f[3], "imgUrl", picture, "deviceProducts", List.of(Routes.product(product))));
            }
        }

        String gateway = null, acGateway = null;
        int n = 0;
        for (Map<String, Object> p : st.products.values()) {
            String code = (String) p.get("code");
            String area = n % 5 == 4 ? (String) home.get("id") : roomIds.get(n % 3);
            String gw = code.equals("centerControlAC_sub") ? acGateway : "z".equals(p.get("networkConfig")) ? gateway : null;
            String sn = code.equals("bloodPressureWatch") ? "02:00:00:00:B9:01" : String.format("VL%s%04d", code.substring(0, 2).toUpperCase(), n);
            Map<String, Object> d = Routes.newDevice(st, p, sn, (String) home.get("id"), area, gw, (String) p.get("name"), t0);
            if (code.equals("zigbeeGateway")) gateway = (String) d.get("id");
            if (code.equals("centerControlAC")) acGateway = (String) d.get("id");
            String fresh = code.equals("bloodPressureWatch") ? "C4:7F:51:00:10:24" : "NEW" + sn;
            st.stock.put(fresh, rec("sn", fresh, "productId", p.get("id")));
            history(st, d, t0);
            n++;
        }
        Map<String, Object> door = Routes.byCode(st, "doorSensor");
        st.joining.add(rec("id", st.id(), "gatewayDeviceId", gateway, "deviceSn", "ZBDOOR0002", "deviceProductId", door.get("productId"),
                "deviceProductCode", "doorSensor", "deviceProductName", "Door sensor", "deviceProductImgUrl", "", "name", "Door sensor"));

        for (String[] a : new String[][]{{"doorSensor", "door_open", "Door opened"}, {"smokeSensor", "smoke", "Smoke"}, {"respiratoryHeartbeatRadar", "radar_outbed_alarm", "Out of bed"}}) {
            Map<String, Object> d = Routes.byCode(st, a[0]);
            for (int i = 0; i < 3; i++) {
                st.alarms.add(rec("id", st.id(), "deviceId", d.get("id"), "alarmCode", a[1], "alarmName", a[2], "alarmSeverity", "Warning",
                        "alarmSeverityCode", "2", "createDateTime", ApiServer.time(ago(t0, i, 1, 2))));
            }
            String mid = st.id();
            st.messages.put(mid, rec("id", mid, "homeId", home.get("id"), "userId", owner.get("id"), "deviceId", d.get("id"), "deviceCode", a[0],
                    "deviceName", d.get("name"), "title", a[2], "content", d.get("name") + ": " + a[2], "createDateTime", ApiServer.time(ago(t0, 0, 1, 2)),
                    "status", a[0].equals("smokeSensor"), "shareDevice", false));
        }

        Map<String, Object> panel = Routes.byCode(st, "accessControl");
        panel.put("people", new ArrayList<>(List.of(rec("customId", "13800000001", "name", "Wang Fang", "pic", "", "RFIDCard", "0012345678"))));
        for (String[] s : new String[][]{{"rec", "{\"personName\":\"Wang Fang\",\"direction\":\"in\"}"}, {"snap", "{\"direction\":\"in\"}"}, {"scene_snap", "{\"SnapID\":\"7\"}"}}) {
            st.history.add(rec("id", st.id(), "deviceId", panel.get("id"), "propertyCode", s[0], "propertyValue", s[1], "createDateTime", ApiServer.time(ago(t0, 0, 1, 4))));
        }

        // The lock keeps its unlock records until it is told to upload them (lockRecordList), and lists its keyboard passwords.
        Map<String, Object> lock = Routes.byCode(st, "smart-lock");
        lock.put("records", List.of(rec("recordId", "1", "recordTypeFromLock", 4, "lockDate", ago(t0, 0, 1, 4), "keyboardPwd", "246810", "success", 1, "username", "Demo"),
                rec("recordId", "2", "recordTypeFromLock", 17, "lockDate", ago(t0, 0, 2, 4), "success", 1, "username", "Li Lei")));
        ((Map<String, String>) lock.get("props")).put("keyboardPwdList", ApiServer.GSON.toJson(List.of(
                rec("keyboardPwdId", "1", "keyboardPwd", "246810", "keyboardPwdName", "Family", "keyboardPwdType", 2, "startDate", 0, "endDate", 0),
                rec("keyboardPwdId", "2", "keyboardPwd", "975310", "keyboardPwdName", "Guest", "keyboardPwdType", 1, "startDate", t0, "endDate", t0 + 21600000L))));

        for (int i = 1; i <= 6; i++) st.icons.add(rec("id", String.valueOf(i), "imgUrl", picture(st, base, COLOURS[GROUPS.length + i - 1]), "name", "icon" + i));
        Map<String, Object> dimmer = Routes.byCode(st, "dimmer"), sw = Routes.byCode(st, "switch"), light = Routes.byCode(st, "brightnessTemperatureLighting");
        Routes.saveRule(st, rec("homeId", home.get("id"), "name", "Leave home", "iconId", "1", "ruleType", "ACTIVE", "ruleSource", "APP", "triggerCond", "OR", "actionMode", "THEN", "state", true,
                "isShowHome", true, "triggerList", new ArrayList<>(), "actionList", List.of(
                        action(dimmer, "Cmd-1", "OnOff", "false"), action(sw, "Switch1", "SwitchState1", "false"))), null);
        Routes.saveRule(st, rec("homeId", home.get("id"), "name", "Door opens, light on", "iconId", "2", "ruleType", "PASSIVE", "ruleSource", "APP", "actionMode", "THEN",
                "state", true, "isShowHome", false, "triggerCond", "OR", "triggerList", List.of(rec("triggerType", "DEVICE", "triggerScene", "PROPERTY",
                        "triggerOperator", "EQUALS", "deviceIdList", List.of(door.get("id")), "modelPropertyKey", "status", "modelPropertyName", "status",
                        "modelPropertyValue", "02")),
                "actionList", List.of(action(light, "Cmd-1", "OnOff", "true"))), null);
        String fid = st.id();
        st.feedback.put(fid, rec("id", fid, "feedbackUserId", owner.get("id"), "deviceId", light.get("id"), "content", "The light does not respond sometimes.",
                "photos", new ArrayList<>(), "createDateTime", ApiServer.time(t0 - 86400000L * 2), "state", rec("key", 0, "name", "PENDING", "desc", "Pending")));
        return st;
    }

    /** The plain pictures' PNG bytes by colour, drawn once for all the seeds a run loads. */
    private static final Map<Integer, byte[]> PICTURES = new java.util.concurrent.ConcurrentHashMap<>();

    /** A plain picture served at a file address (kept apart from the uploaded files): a disc of one colour. Answers its address. */
    private static String picture(ApiServer.State st, String base, int rgb) {
        String id = "picture-" + Integer.toHexString(rgb);
        st.fileBytes.put(id, PICTURES.computeIfAbsent(rgb, c -> {
            java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(96, 96, java.awt.image.BufferedImage.TYPE_INT_ARGB);
            java.awt.Graphics2D g = img.createGraphics();
            g.setColor(new java.awt.Color(c));
            g.fillOval(0, 0, 96, 96);
            g.dispose();
            return Routes.png(img);
        }));
        return base + Routes.FILE_PATH + id;
    }

    private static Map<String, Object> user(ApiServer.State st, String name, String phone, String email) {
        String id = st.id();
        Map<String, Object> u = rec("id", id, "username", phone, "name", name, "nickname", name, "phoneNumber", phone, "email", email,
                "password", ApiServer.md5(ApiServer.SEED_PASSWORD), "gender", type("MALE", "Male"), "profilePhotoUrl", "", "isSms", true, "isCall", false);
        st.users.put(id, u);
        return u;
    }

    private static Map<String, Object> action(Map<String, Object> d, String function, String key, String value) {
        return rec("actionType", "DEVICE", "actionScene", "FUNCTION", "deviceIdList", List.of(d.get("id")), "modelFunctionKey", function,
                "modelFunctionName", function, "productCode", d.get("code"), "modelFunctionParamList",
                List.of(rec("modelFunctionParamsKey", key, "modelFunctionParamsValue", value, "modelFunctionParamsValueName", key + ":" + value)));
    }

    /**
     * A moment of the seed's records: i of n equal steps back from now within the time since the start of today, then the
     * given number of days earlier by the calendar; so what a screen reads as today (or this month) falls in it at any hour.
     */
    private static long ago(long t0, int days, int i, int n) {
        java.time.ZoneId zone = java.time.ZoneId.systemDefault();
        java.time.LocalDateTime now = java.time.LocalDateTime.ofInstant(java.time.Instant.ofEpochMilli(t0), zone);
        return now.minusDays(days).minusSeconds((long) now.toLocalTime().toSecondOfDay() * i / n).atZone(zone).toInstant().toEpochMilli();
    }

    /** 24 readings per property, spread over today until now; numbers drift around the current value, meters count up to it. */
    @SuppressWarnings("unchecked")
    private static void history(ApiServer.State st, Map<String, Object> d, long t0) {
        for (Map.Entry<String, String> e : ((Map<String, String>) d.get("props")).entrySet()) {
            Double base = null;
            try {
                base = Double.parseDouble(e.getValue());
            } catch (NumberFormatException ignored) {
            }
            boolean meter = e.getKey().equals("totalpower");
            for (int i = 23; i >= 0; i--) {
                String v = e.getValue();
                if (base != null && meter) v = String.format(java.util.Locale.ROOT, "%.1f", base - i * 0.8);
                else if (base != null && base > 1) v = ApiServer.str(Math.round(base * (1 + 0.05 * Math.sin(i)) * 10) / 10.0);
                st.history.add(rec("id", st.id(), "deviceId", d.get("id"), "propertyCode", e.getKey(), "propertyValue", v,
                        "createDateTime", ApiServer.time(ago(t0, 0, i, 24))));
            }
        }
    }

    private Seed() {
    }

    static Map<String, String> props(String spec) {
        Map<String, String> m = new LinkedHashMap<>();
        for (String kv : spec.split(",")) if (kv.contains("=")) m.put(kv.substring(0, kv.indexOf('=')), kv.substring(kv.indexOf('=') + 1).replace('/', ','));
        return m;
    }
}
