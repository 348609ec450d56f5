/*
 * Maps each app operation (account, homes and rooms, scene rules, devices, health sensors,
 * messages and alarms) to one backend endpoint by calling the shared NetworkApi singleton. Each
 * method fixes a path, picks the HTTP verb and body encoding, and passes a result type alongside
 * the caller's callback, so the response reaches the caller through that callback. The result type
 * is a class literal for single objects, a Gson TypeToken for generic lists, Object.class, or
 * null. The class keeps no state of its own; two command methods also read the signed-in user from
 * UserInfoManager. Three methods return the OkHttp Call that NetworkApi hands back, and the rest
 * return nothing.
 */
package org.evdeno.wei.vlife.api;

import com.blankj.utilcode.util.ObjectUtils;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.evdeno.wei.vlife.models.DeviceAlarmRecordModel;
import org.evdeno.wei.vlife.models.DeviceAlarmTypeModel;
import org.evdeno.wei.vlife.models.DeviceCategoryModel;
import org.evdeno.wei.vlife.models.DeviceDetailModel;
import org.evdeno.wei.vlife.models.DeviceEventLogModel;
import org.evdeno.wei.vlife.models.DeviceFunctionModel;
import org.evdeno.wei.vlife.models.DeviceGatewayBindModel;
import org.evdeno.wei.vlife.models.DeviceListModel;
import org.evdeno.wei.vlife.models.DeviceProductModel;
import org.evdeno.wei.vlife.models.DevicePropertyHistoryModel;
import org.evdeno.wei.vlife.models.DevicePropertyModel;
import org.evdeno.wei.vlife.models.DeviceTurgoscopeModel;
import org.evdeno.wei.vlife.models.FaultFeedbackModel;
import org.evdeno.wei.vlife.models.HomeModel;
import org.evdeno.wei.vlife.models.IconModel;
import org.evdeno.wei.vlife.models.MessageListModel;
import org.evdeno.wei.vlife.models.RadarSleepReportDateModel;
import org.evdeno.wei.vlife.models.RadarSleepReportModel;
import org.evdeno.wei.vlife.models.ResponseModel;
import org.evdeno.wei.vlife.models.SmartRuleLogModel;
import org.evdeno.wei.vlife.models.SmartRuleModel;
import org.evdeno.wei.vlife.models.ThirdLoginInfoModel;
import org.evdeno.wei.vlife.models.UserInfoModel;
import org.evdeno.wei.vlife.models.VersionModel;
import org.evdeno.wei.vlife.util.UserInfoManager;

/**
 * Has no fields and only static methods, so callers use ApiManager.method(...) directly; calls
 * share nothing here beyond the NetworkApi singleton and UserInfoManager.
 */
public class ApiManager {
    public static void getCaptcha(Map<String, Object> args, NetworkApi.NetworkCallback<ResponseModel<Object>> callback) {
        String uriPath = "/business/app/user/captcha";
        // The caller's map goes out as the JSON body without changes. Object.class as the result
        // type matches the ResponseModel<Object> callback.
        NetworkApi.getInstance().post(uriPath, NetworkApi.YBMediaType.JSON, args, Object.class, callback);
    }
    /**---------------------------------------------用户相关接口-------------------------------------------------------**/
    /**
     * 用户登录
     */
    public static void userLogin(Map<String, Object> args, NetworkApi.NetworkCallback<ResponseModel<Map<String, Object>>> callback) {
        // Of all the calls in this class, only this one and deleteSmartRule use FORM encoding;
        // every other body-carrying call sends JSON.
        String uriPath = "/oauth2-authorization/oauth2/token";
        // Null is passed as the result type while the callback is typed for a Map, so how the data
        // is decoded here depends on how NetworkApi treats a null type.
        NetworkApi.getInstance().post(uriPath, NetworkApi.YBMediaType.FORM, args, null, callback);
    }
    /**注销用户*/
    public static void deleteAccount(NetworkApi.NetworkCallback<ResponseModel<Object>> callback) {
        String uriPath = "/business/app/user/logout";
        // Passes null for the body map. userBindTimeZone passes an empty map instead, so the two
        // send different things to NetworkApi.
        NetworkApi.getInstance().post(uriPath, NetworkApi.YBMediaType.JSON, null, null, callback);
    }

    /**
     * 修改用户密码
     */
    public static void changeUserPwd(Map<String, Object> args, NetworkApi.NetworkCallback<ResponseModel<Object>> callback) {
        String uriPath = "/upms/app/user/update/password";//旧密码：oldPassword,newPassword：showPwd
        // One of only two PUT calls in this class; updateUserInfo is the other, and both send
        // JSON.
        NetworkApi.getInstance().put(uriPath, NetworkApi.YBMediaType.JSON, args, Object.class, callback);
    }

    /**
     * 短信注册操作
     */
    public static void userSmsRegister(Map<String, Object> args, NetworkApi.NetworkCallback<ResponseModel<Object>> callback) {
        String uriPath = "/business/app/user/register/sms";
        // Same verb, encoding and Object.class result type as getCaptcha; only the path differs.
        NetworkApi.getInstance().post(uriPath, NetworkApi.YBMediaType.JSON, args, Object.class, callback);
    }

    /**
     * 通过短信重设密码
     */
    public static void forgotPassword(Map<String, Object> args, NetworkApi.NetworkCallback<ResponseModel<Object>> callback) {
        String uriPath = "/business/app/user/update/password/sms";
        // Resets the password through the SMS path; the args map is forwarded as given, with no
        // local checks on its keys.
        NetworkApi.getInstance().post(uriPath, NetworkApi.YBMediaType.JSON, args, Object.class, callback);
    }

    /**
     * 校验短信验证码
     */
    public static void checkoutCaptcha(Map<String, Object> args, NetworkApi.NetworkCallback<ResponseModel<Object>> callback) {
        String uriPath = "/business/app/user/checkout/captcha";
        // Only the endpoint differs from the two SMS calls above, so any field checks depend
        // entirely on what the caller puts in args.
        NetworkApi.getInstance().post(uriPath, NetworkApi.YBMediaType.JSON, args, Object.class, callback);
    }

    /**
     * 切换时区
     */
    public static void userBindTimeZone(NetworkApi.NetworkCallback<ResponseModel<Map<String, Object>>> callback) {
        String uriPath = "/business/app/user/zone/bind";
        // Takes no caller arguments. Collections.emptyMap() is immutable, so any attempt by
        // NetworkApi to put entries into it throws UnsupportedOperationException.
        NetworkApi.getInstance().post(uriPath, NetworkApi.YBMediaType.JSON, Collections.emptyMap(), null, callback);
    }

    /**
     * 检测手机号码是否被注册
     */
    public static void checkoutPhone(Map<String, Object> args, NetworkApi.NetworkCallback<ResponseModel<Map<String, Object>>> callback) {
        String uriPath = "/business/app/user/checkout/phone";
        // Uses get rather than post, handing args to NetworkApi.get. Null is given as the result
        // type even though the callback expects a Map.
        NetworkApi.getInstance().get(uriPath, args, null, callback);
    }

    /**用户邮箱注册*/
    public static void userEmailRegister(Map<String, Object> args, NetworkApi.NetworkCallback<ResponseModel<Object>> callback) {
        String uriPath = "/business/app/user/register/email";
        // Has the same shape as userSmsRegister (a JSON POST with an Object.class result) but uses
        // the email registration path.
        NetworkApi.getInstance().post(uriPath, NetworkApi.YBMediaType.JSON, args, Object.class, callback);
    }

    /**获取注册邮箱验证码*/
    public static void getEmailCaptcha(Map<String, Object> args, NetworkApi.NetworkCallback<ResponseModel<Object>> callback) {
        String uriPath = "/business/app/user/send-email";
        // Goes out as a GET with an Object.class result. getCaptcha, by contrast, sends a POST
        // with a JSON body.
        NetworkApi.getInstance().get(uriPath, args, Object.class, callback);
    }

    /**
     * 修改用户信息
     */
    public static void updateUserInfo(Map<String, Object> args, NetworkApi.NetworkCallback<ResponseModel<Map<String, Object>>> callback) {
        String uriPath = "/upms/app/user/update";
        // A PUT with JSON like changeUserPwd, but it passes null rather than Object.class as the
        // result type.
        NetworkApi.getInstance().put(uriPath, NetworkApi.YBMediaType.JSON, args, null, callback);
    }

    /**获取用户信息*/
    public static void getUserInfo( NetworkApi.NetworkCallback<ResponseModel<UserInfoModel>> callback) {
        String uriPath = "/business/app/mine/info";
        // Null args means the request adds no parameters from the caller. The response data is
        // decoded against UserInfoModel.class.
        NetworkApi.getInstance().get(uriPath, null, UserInfoModel.class, callback);
    }

    /**
     * 搜索用户
     */
    public static void getUserList(Map<String, Object> args, NetworkApi.NetworkCallback<ResponseModel<List<UserInfoModel>>> callback) {
        // An anonymous TypeToken subclass keeps the full List<UserInfoModel> generic type, which a
        // plain class literal loses to erasure. Without it, the list items could not be decoded as
        // UserInfoModel.
        Type type = new TypeToken<List<UserInfoModel>>() {}.getType();
        String uriPath = "/business/app/home/search/account";
        NetworkApi.getInstance().get(uriPath, args, type, callback);
    }

    /**
     * 获取TTLock酒店信息
     */
    public static void getTTLockHotelInfo( NetworkApi.NetworkCallback<ResponseModel<Map<String, Object>>> callback) {
        String uriPath = "/business/app/third/party/ttlock-holt";
        // Sends no args and gives no result type; the callback is declared for a Map.
        NetworkApi.getInstance().get(uriPath, null, null, callback);

    }
    /**---------------------------------------------家庭房间接口-------------------------------------------------------**/

    /**
     * 删除家庭人员
     */
    public static void deleteHomeMember(Map<String, Object> args, NetworkApi.NetworkCallback<ResponseModel<Object>> callback) {
        String uriPath = "/business/app/home/delete/member";
        // Null is given as the result type although the callback is typed ResponseModel<Object>;
        // the same holds for every home and room POST in this section.
        NetworkApi.getInstance().post(uriPath, NetworkApi.YBMediaType.JSON, args, null, callback);
    }

    /**退出家庭*/
    public static void exitHome(Map<String, Object> args, NetworkApi.NetworkCallback<ResponseModel<Object>> callback) {
        String uriPath = "/business/app/home/exit";
        // Differs from deleteHomeMember only in path; args is passed through as the JSON body.
        NetworkApi.getInstance().post(uriPath, NetworkApi.YBMediaType.JSON, args, null, callback);
    }

    /**
     * 家庭房间排序  参数示例：{"roomIds": [ "1551582081298014209", "1544493290525708289" ]}
     */
    public static void homeRoomSort(Map<String, Object> args, NetworkApi.NetworkCallback<ResponseModel<Object>> callback) {
        String uriPath = "/business/app/room/sort/alert";
        // The map is sent as built by the caller. The roomIds example in the comment above shows
        // the list form the request carries.
        NetworkApi.getInstance().post(uriPath, NetworkApi.YBMediaType.JSON, args, null, callback);
    }

    /**
     * 设备归home排序并修改房间
     */
    public static void homeDeviceSort(Map<String, Object> args, NetworkApi.NetworkCallback<ResponseModel<Object>> callback) {
        // The comment below shows a sortIds list plus a roomId in one body, so a single call
        // carries both the order and the target room.
        String uriPath = "/business/app/device/sort/alert";
        // "sortIds": [ "1560191756318973953", "1562124002091761666" ],"roomId": "1"
        NetworkApi.getInstance().post(uriPath, NetworkApi.YBMediaType.JSON, args, null, callback);
    }

    /**
     * 更新房间信息
     * 参数：名称- roomName；家庭id homeId；房间id roomId
     */
    public static void updateRoomInfo(Map<String, Object> args, NetworkApi.NetworkCallback<ResponseModel<Object>> callback) {
        String uriPath = "/business/app/room/update";
        // The room fields listed in the comment above must be set by the caller; nothing is added
        // or checked here.
        NetworkApi.getInstance().post(uriPath, NetworkApi.YBMediaType.JSON, args, null, callback);
    }

    /**
     * 修改家庭名称
     */
    public static void updateHomeName(Map<String, Object> args, NetworkApi.NetworkCallback<ResponseModel<Object>> callback) {
        String uriPath = "/business/app/home/update/name";
        // Forwards args unchanged as a JSON POST with a null result type.
        NetworkApi.getInstance().post(uriPath, NetworkApi.YBMediaType.JSON, args, null, callback);
    }

    /**
     * 修改家庭封面
     * 参数：photo -- 图片 , id -- 房间id
     */
    public static void updateHomePhoto(Map<String, Object> args, NetworkApi.NetworkCallback<ResponseModel<Object>> callback) {
        String uriPath = "/business/app/home/update/photo";
        // Posts the caller's map as JSON; the photo value's format is whatever the caller put in
        // the map.
        NetworkApi.getInstance().post(uriPath, NetworkApi.YBMediaType.JSON, args, null, callback);

    }

    /**
     * 家庭人员角色修改
     */
    public static void updateHomeMemberRole(Map<String, Object> args, NetworkApi.NetworkCallback<ResponseModel<Object>> callback) {
        String uriPath = "/business/app/home/member/update";
        // Same shape as the other member calls: a JSON POST, a null result type, and args passed
        // through.
        NetworkApi.getInstance().post(uriPath, NetworkApi.YBMediaType.JSON, args, null, callback);
    }

    /**
     * 家庭人员房间权限分配
     */
    public static void updateHomeMemberRoomPermissions(Map<String, Object> args, NetworkApi.NetworkCallback<ResponseModel<Object>> callback) {
        // Per the example below, the body pairs a deviceIds list with one userId.
        String uriPath = "/business/app/home/member/update/room";
        // " deviceIds": [ "1572505884993732609", "1572442098933149698" ],"userId": "1578861976113344513"
        NetworkApi.getInstance().post(uriPath, NetworkApi.YBMediaType.JSON, args, null, callback);
    }

    /**
     * 获取家庭/房间成员数据
     * 参数：homeId；房间id roomId; 用户id userId
     */
    public static void getHomeMemberInfo(Map<String, Object> args, NetworkApi.NetworkCallback<ResponseModel<UserInfoModel>> callback) {
        String uriPath = "/business/app/home/member/info";
        // A GET whose single result decodes to UserInfoModel, the same model that getUserInfo uses
        // for the signed-in user.
        NetworkApi.getInstance().get(uriPath, args, UserInfoModel.class, callback);
    }

    /**
     * 家庭列表
     */
    public static void getHomeList(NetworkApi.NetworkCallback<ResponseModel<List<HomeModel>>> callback) {
        String uriPath = "/business/app/home/list";
        // The TypeToken keeps List<HomeModel> through erasure so each element decodes as a
        // HomeModel.
        Type type = new TypeToken<List<HomeModel>>() {
        }.getType();
        NetworkApi.getInstance().get(uriPath, null, type, callback);
    }

    /**
     * 查询家庭详情
     */
    public static void getHomeDetail(Map<String, Object> args, NetworkApi.NetworkCallback<ResponseModel<HomeModel>> callback) {
        String uriPath = "/business/app/home/detail";
        // Returns a single HomeModel for the home named in args.
        NetworkApi.getInstance().get(uriPath, args, HomeModel.class, callback);
    }

    /**
     * 查询简易家庭列表
     */
    public static void getSimpleHomeList(NetworkApi.NetworkCallback<ResponseModel<List<HomeModel>>> callback) {
        String uriPath = "/business/app/home/list_simple";
        // Builds the same List<HomeModel> token as getHomeList; the two calls differ only in path
        // and in whether args is sent (neither sends any).
        Type type = new TypeToken<List<HomeModel>>() {
        }.getType();
        NetworkApi.getInstance().get(uriPath, null, type, callback);
    }

    /**
     * 家庭人员邀请
     */
    public static void inviteHomeMember(Map<String, Object> args, NetworkApi.NetworkCallback<ResponseModel<Object>> callback) {
        String uriPath = "/business/app/home/invite";
        // Forwards the invitation fields in args as a JSON body, with a null result type.
        NetworkApi.getInstance().post(uriPath, NetworkApi.YBMediaType.JSON, args, null, callback);
    }

    /**
     * 扫描二维码加入家庭
     */
    public static void scanCodeJoinHome(Map<String, Object> args, NetworkApi.NetworkCallback<ResponseModel<Object>> callback) {
        String uriPath = "/business/app/home/scan-code";
        // Same request shape as inviteHomeMember, sent to the scan-code path.
        NetworkApi.getInstance().post(uriPath, NetworkApi.YBMediaType.JSON, args, null, callback);
    }

    /**
     * 新增家庭(参数homeName)
     */
    public static void createNewHome(Map<String, Object> args, NetworkApi.NetworkCallback<ResponseModel<Object>> callback) {
        String uriPath = "/business/app/home/add";
        // Null result type with a ResponseModel<Object> callback; any created id in the reply is
        // not typed here.
        NetworkApi.getInstance().post(uriPath, NetworkApi.YBMediaType.JSON, args, null, callback);
    }

    /**创建家庭验证码 : {"id": "1"}*/
    public static void createHomeInvitationCode(Map<String, Object> args, NetworkApi.NetworkCallback<ResponseModel<Map<String, Object>>> callback) {
        String uriPath = "/business/app/home/create-code";
        // Sent as a GET with args, while most home mutations in this section use POST. The result
        // type is null and the callback expects a Map.
        NetworkApi.getInstance().get(uriPath, args, null, callback);
    }

    /**
     * 按ID删除家庭
     */
    public static void deleteHome(Map<String, Object> args, NetworkApi.NetworkCallback<ResponseModel<Object>> callback) {
        String uriPath = "/business/app/home/delete";
        // Deletion goes through POST with a JSON body; the only call here that uses the DELETE
        // verb is deleteSmartRule.
        NetworkApi.getInstance().post(uriPath, NetworkApi.YBMediaType.JSON, args, null, callback);
    }

    /**
     * 新增房间  参数：名称- roomName；家庭id homeId
     */
    public static void addHomeRoom(Map<String, Object> args, NetworkApi.NetworkCallback<ResponseModel<Object>> callback) {
        String uriPath = "/business/app/room/add";
        // The body must carry the roomName and homeId keys named in the comment above; the map is
        // sent as given.
        NetworkApi.getInstance().post(uriPath, NetworkApi.YBMediaType.JSON, args, null, callback);
    }

    /**
     * 删除房间 参数：房间id(roomId);
     */
    public static void deleteRoom(Map<String, Object> args, NetworkApi.NetworkCallback<ResponseModel<Object>> callback) {
        String uriPath = "/business/app/room/delete";
        // Like deleteHome, this removes a record through a JSON POST rather than a DELETE request.
        NetworkApi.getInstance().post(uriPath, NetworkApi.YBMediaType.JSON, args, null, callback);
    }

    /**
     * 获取家庭下房间
     * 参数： 家庭id homeId；
     */
    public static void getRoomList(Map<String, Object> args, NetworkApi.NetworkCallback<ResponseModel<List<HomeModel>>> callback) {
        String uriPath = "/business/app/room/list";
        // Rooms are decoded into the same HomeModel type used for homes, through a List<HomeModel>
        // token.
        Type type = new TypeToken<List<HomeModel>>() {
        }.getType();
        NetworkApi.getInstance().get(uriPath, args, type, callback);
    }

    /**
     * 场景管理接口
     * 更新场景开关
     */
    public static void updateSmartRuleState(Map<String, Object> args, NetworkApi.NetworkCallback<ResponseModel<Map<String, Object>>> callback) {
        String uriPath = "/iot-rule/rule/update-state";
        // This path and every path in the scene-rule group below start with /iot-rule rather than
        // /business.
        NetworkApi.getInstance().post(uriPath, NetworkApi.YBMediaType.JSON, args, null, callback);
    }

    /**
     * 添加场景
     */
    public static void addSmartRule(Map<String, Object> args, NetworkApi.NetworkCallback<ResponseModel<Object>> callback) {
        String uriPath = "/iot-rule/rule/app-add";
        // Unlike most POST calls in this file, this one passes Object.class as the result type.
        NetworkApi.getInstance().post(uriPath, NetworkApi.YBMediaType.JSON, args, Object.class, callback);
    }

    /**
     * 删除场景
     */
    public static void deleteSmartRule(Map<String, Object> args, NetworkApi.NetworkCallback<ResponseModel<Object>> callback) {
        String uriPath = "/iot-rule/rule/delete";
        // The only call in this class that uses NetworkApi.delete, and it sends args FORM-encoded.
        NetworkApi.getInstance().delete(uriPath, NetworkApi.YBMediaType.FORM, args, Object.class, callback);
    }

    /**
     * 更新场景
     */
    public static void updateSmartRule(Map<String, Object> args, NetworkApi.NetworkCallback<ResponseModel<Object>> callback) {
        String uriPath = "/iot-rule/rule/update";
        // Updates go through a JSON POST, not the PUT verb that the user profile calls use.
        NetworkApi.getInstance().post(uriPath, NetworkApi.YBMediaType.JSON, args, Object.class, callback);
    }

    /**
     * 按ID查询联动场景
     */
    public static void getSmartRuledetail(Map<String, Object> args, NetworkApi.NetworkCallback<ResponseModel<SmartRuleModel>> callback) {
        String uriPath = "/iot-rule/rule/detail";
        // Decodes one SmartRuleModel from the response data.
        NetworkApi.getInstance().get(uriPath, args, SmartRuleModel.class, callback);
    }

    /**
     * 获取联动场景日志
     */
    public static void getSmartRuleLogList(Map<String, Object> args, NetworkApi.NetworkCallback<ResponseModel<List<SmartRuleLogModel>>> callback) {
        Type type = new TypeToken<List<SmartRuleLogModel>>() {
        }.getType();
        String uriPath = "/iot-rule/rule/log/page";
        // Paged log results decode as a plain List<SmartRuleLogModel>; paging keys, if any, come
        // from the caller's args.
        NetworkApi.getInstance().get(uriPath, args, type, callback);
    }

    /**
     * 分页查询联动场景
     */
    public static void getSmartRuleList(Map<String, Object> args, NetworkApi.NetworkCallback<ResponseModel<List<SmartRuleModel>>> callback) {
        Type type = new TypeToken<List<SmartRuleModel>>() {
        }.getType();
        String uriPath = "/iot-rule/rule/page";
        // Decodes into List<SmartRuleModel>, the same element type as getHomeSmartRuleList.
        NetworkApi.getInstance().get(uriPath, args, type, callback);

    }

    /**
     * 获取联动场景图标列表
     */
    public static void getSmartRuleIconList(NetworkApi.NetworkCallback<ResponseModel<List<IconModel>>> callback) {
        Type type = new TypeToken<List<IconModel>>() {
        }.getType();
        String uriPath = "/iot-rule/rule/icon/list";
        // Sends no args; the icon list decodes through a TypeToken into IconModel items.
        NetworkApi.getInstance().get(uriPath, null, type, callback);
    }

    /**
     * 联动执行一键智联场景
     */
    public static void runSmartRuleChain(Map<String, Object> args, NetworkApi.NetworkCallback<ResponseModel<Map<String, Object>>> callback) {
        String uriPath = "/iot-rule/run/run-chain";
        // Posts the chain-run request as JSON with a null result type and a Map-typed callback.
        NetworkApi.getInstance().post(uriPath, NetworkApi.YBMediaType.JSON, args, null, callback);
    }


    /**
     * 按条件查询首页联动列表（根据家庭id）
     */
    public static void getHomeSmartRuleList(Map<String, Object> args, NetworkApi.NetworkCallback<ResponseModel<List<SmartRuleModel>>> callback) {
        Type type = new TypeToken<List<SmartRuleModel>>() {
        }.getType();
        String uriPath = "/iot-rule/rule/list-home";
        // Shares its token type with getSmartRuleList but uses the home-filtered path.
        NetworkApi.getInstance().get(uriPath, args, type, callback);
    }

    /**---------------------------------------------设备接口-------------------------------------------------------**/

    /**
     * 获取已启用的设备类目树
     */
    public static void getCategoryTree3(NetworkApi.NetworkCallback<ResponseModel<List<DeviceCategoryModel>>> callback) {
        // Captures List<DeviceCategoryModel> for decoding the category tree.
        Type type = new TypeToken<List<DeviceCategoryModel>>() {
        }.getType();
        String uriPath = "/business/app/device/category/tree3";
        // Ignores caller input; the query is always built from the single pair enable =
        // Boolean.TRUE. getCategoryList hits the plain tree path with no args.
        NetworkApi.getInstance().get(uriPath, MapFactory.newMap("enable", Boolean.TRUE), type, callback);
    }

    /**
     * 设备上报数据(forma:{"deviceCode":"A0625","content":{"ff":"ff"}})
     */
    public static void deviceDataReport(Map<String, Object> args, NetworkApi.NetworkCallback<ResponseModel<Object>> callback) {
        String uriPath = "/business/app/devicedata/report";
        // Per the example above, the body pairs a deviceCode with a nested content map.
        NetworkApi.getInstance().post(uriPath, NetworkApi.YBMediaType.JSON, args, Object.class, callback);

    }

    /**
     * 设备上报数据-异步
     */
    public static void deviceDataReportAsync(Map<String, Object> args, NetworkApi.NetworkCallback<ResponseModel<Object>> callback) {
        String uriPath = "/business/app/devicedata/report-async";
        // Identical to deviceDataReport apart from the path, so both take the same body shape.
        NetworkApi.getInstance().post(uriPath, NetworkApi.YBMediaType.JSON, args, Object.class, callback);

    }

    /**
     * 获取设备列表
     */
    public static Call
    getDeviceList(Map<String, Object> args, NetworkApi.NetworkCallback<ResponseModel<List<DeviceListModel>>> callback) {
        //?homeId=1584672798723350530&model=DPmodel
        Type type = new TypeToken<List<DeviceListModel>>() {
        }.getType();
        // Returns the Call, so a caller can keep it and cancel it, for instance when it leaves a
        // screen before the list arrives.
        String uriPath = "/business/app/device/list";
        // One of three methods that return NetworkApi's Call; the others are getDeviceProperty and
        // getDeviceFunction.
        return NetworkApi.getInstance().get(uriPath, args, type, callback);
    }

    /**
     * 获取设备详细
     */
    public static void getDeviceDetail(Map<String, Object> args, NetworkApi.NetworkCallback<ResponseModel<DeviceDetailModel>> callback) {
        String uriPath = "/business/app/device/detail";
        // A single DeviceDetailModel is decoded from the response.
        NetworkApi.getInstance().get(uriPath, args, DeviceDetailModel.class, callback);

    }

    /**
     * 批量设置当前设备的属性
     */
    public static void deviceExecuteBatchCommand(Map<String, Object> args, NetworkApi.NetworkCallback<ResponseModel<Map<String, Object>>> callback) {
        //参数deviceCode、[properties{height=15}]
        Map<String, Object> harkMap = new HashMap<>(args);
        // args is first copied into a new HashMap, so the caller's map is left unchanged and the
        // two fields added here override any keys of the same name. A null args would throw
        // NullPointerException in the HashMap constructor.
        harkMap.put("commandSourcePlatform", "Android");
        // ObjectUtils.getOrDefault returns its fallback when the value is empty, so the sender is
        // the username, then the user id, then the literal 未知. For example, with an empty username
        // and a user id of 42, the value is 42. Both lookups run every time, because Java
        // evaluates the arguments before the call.
        harkMap.put("commandSourceUser", ObjectUtils.getOrDefault(UserInfoManager.getInstance().getUserModel().getUsername(), ObjectUtils.getOrDefault(UserInfoManager.getInstance().getUserModel().getUserId(), "未知")));
        String uriPath = "/business/app/device/execute/batchCommand";
        // Sends the stamped copy, not the original args; the result type is null.
        NetworkApi.getInstance().post(uriPath, NetworkApi.YBMediaType.JSON, harkMap, null, callback);
    }

    /**
     * 获取单个设备的实时云端属性//?deviceCode=B0013&propertyCodes=power,led
     */
    public static Call getDeviceProperty(Map<String, Object> args, NetworkApi.NetworkCallback<ResponseModel<List<DevicePropertyModel>>> callback) {
        // Returns a list of DevicePropertyModel for one device and passes the Call back for
        // cancellation.
        String uriPath = "/business/app/device/property";
        Type type = new TypeToken<List<DevicePropertyModel>>() {
        }.getType();
        return NetworkApi.getInstance().get(uriPath, args, type, callback);
    }

    /**
     * 获取单个设备的实时云端属性//?deviceCode=B0013&propertyCodes=power,led
     */
    public static void getDevicePropertyQuery(Map<String, Object> args, NetworkApi.NetworkCallback<ResponseModel<DevicePropertyModel>> callback) {
        String uriPath = "/business/app/device/property/query";
        // Shares its Javadoc with getDeviceProperty but hits the query path and decodes one
        // DevicePropertyModel rather than a list.
        NetworkApi.getInstance().get(uriPath, args, DevicePropertyModel.class, callback);
    }

    /**
     * 获取设备属性历史数据
     */
    public static void getDevicePropertyHistory(Map<String, Object> args, NetworkApi.NetworkCallback<ResponseModel<List<DevicePropertyModel>>> callback) {
        Type type = new TypeToken<List<DevicePropertyModel>>() {
        }.getType();
        String uriPath = "/business/app/device/property/history";
        // The plain history path decodes into DevicePropertyModel, while the date and hour
        // variants below use DevicePropertyHistoryModel.
        NetworkApi.getInstance().get(uriPath, args, type, callback);
    }

    /**
     * 按日期获取设备属性历史数据
     */
    public static void getDevicePropertyHistoryDate(Map<String, Object> args, NetworkApi.NetworkCallback<ResponseModel<List<DevicePropertyHistoryModel>>> callback) {
        Type type = new TypeToken<List<DevicePropertyHistoryModel>>() {
        }.getType();
        String uriPath = "/business/app/device/property/history/date";
        // Uses the history/date path and decodes elements as DevicePropertyHistoryModel.
        NetworkApi.getInstance().get(uriPath, args, type, callback);
    }

    /**
     * 按小时获取设备属性历史数据
     */
    public static void getDevicePropertyHistoryHours(Map<String, Object> args, NetworkApi.NetworkCallback<ResponseModel<List<DevicePropertyHistoryModel>>> callback) {
        Type type = new TypeToken<List<DevicePropertyHistoryModel>>() {
        }.getType();
        String uriPath = "/business/app/device/property/history/hour";
        // Differs from getDevicePropertyHistoryDate only in the hour path; both decode as
        // DevicePropertyHistoryModel.
        NetworkApi.getInstance().get(uriPath, args, type, callback);
    }

    /**
     * 按时间段获取设备属性历史数据
     */
    public static void getDevicePropertyHistoryWithTime(Map<String, Object> args, NetworkApi.NetworkCallback<ResponseModel<List<DevicePropertyModel>>> callback) {
        Type type = new TypeToken<List<DevicePropertyModel>>() {
        }.getType();
        String uriPath = "/business/app/device/property/history/date5";
        // Goes back to DevicePropertyModel elements, like getDevicePropertyHistory, but on the
        // history/date5 path.
        NetworkApi.getInstance().get(uriPath, args, type, callback);
    }

    /**
     * 一次性设置当前设备的多个属性值//{"blueMac": "123","deviceCode" :"K00011","wifiMac" : "456"}
     */
    public static void updateDeviceInfo(Map<String, Object> args, NetworkApi.NetworkCallback<ResponseModel<Map<String, Object>>> callback) {
        String uriPath = "/business/app/device/update";
        // Sent as POST rather than PUT. The example above shows several fields of one device set
        // in a single body.
        NetworkApi.getInstance().post(uriPath, NetworkApi.YBMediaType.JSON, args, null, callback);
    }

    /**
     * 批量查询设备当前属性
     *
     * @param args deviceCodes、propertyCodes
     */

    public static void getBatchDeviceProperty(Map<String, Object> args, NetworkApi.NetworkCallback<ResponseModel<Map<String, Object>>> callback) {
        String uriPath = "/business/app/device/properties";
        // The args carry both deviceCodes and propertyCodes. With a null result type, the response
        // is typed only as a Map.
        NetworkApi.getInstance().get(uriPath, args, null, callback);
    }

    /**
     * 删除deviceCode 直连
     */
    public static void deleteDevice(Map<String, Object> args, NetworkApi.NetworkCallback<ResponseModel<Map<String, Object>>> callback) {
        String uriPath = "/business/app/device/delete";
        // Posts the delete request with a JSON body rather than using the DELETE verb.
        NetworkApi.getInstance().post(uriPath, NetworkApi.YBMediaType.JSON, args, null, callback);

    }

    /**
     * 绑定设备区域
     */
    public static void bindDeviceArea(Map<String, Object> args, NetworkApi.NetworkCallback<ResponseModel<Map<String, Object>>> callback) {
        String uriPath = "/business/app/device/bind/area";
        // Forwards args unchanged with a null result type and a Map-typed callback.
        NetworkApi.getInstance().post(uriPath, NetworkApi.YBMediaType.JSON, args, null, callback);

    }

    /**
     * 批量获取设备功能
     */
    public static void getBatchDeviceFunction(Map<String, Object> args, NetworkApi.NetworkCallback<ResponseModel<Map<String, Object>>> callback) {
        //?deviceCods=Z00008,Z00009
        String uriPath = "/business/app/device/functions";
        // Per the comment above, several device codes go in one comma-separated value; the
        // response is typed as a Map.
        NetworkApi.getInstance().get(uriPath, args, null, callback);

    }

    /**
     * 获取设备功能列表
     */
    public static Call getDeviceFunction(Map<String, Object> args, NetworkApi.NetworkCallback<ResponseModel<List<DeviceFunctionModel>>> callback) {
        Type type = new TypeToken<List<DeviceFunctionModel>>() {
        }.getType();
        String uriPath = "/business/app/device/function";
        // Returns the Call like getDeviceList, so a pending function-list request can be
        // cancelled.
        return NetworkApi.getInstance().get(uriPath, args, type, callback);
    }

    /**
     * 执行功能模块
     */
    public static void deviceExecuteFunction(Map<String, Object> args, NetworkApi.NetworkCallback<ResponseModel<Map<String, Object>>> callback) {
        // This is the same copy-and-stamp step as deviceExecuteBatchCommand: the caller's map
        // stays untouched and the same null-args precondition holds.
        Map<String, Object> harkMap = new HashMap<>(args);
        harkMap.put("commandSourcePlatform", "Android");
        // The sender fallback chain is the same as in deviceExecuteBatchCommand: username, then
        // user id, then 未知.
        harkMap.put("commandSourceUser", ObjectUtils.getOrDefault(UserInfoManager.getInstance().getUserModel().getUsername(), ObjectUtils.getOrDefault(UserInfoManager.getInstance().getUserModel().getUserId(), "未知")));
        /*
        参数名称	是否必须	数据类型	说明
        device	true	object
        deviceCode	true	string	设备编号
        functionId	true	string	功能id
        */
        String uriPath = "/business/app/device/execute/function";
        // Posts the stamped copy; per the table above, it must hold deviceCode and functionId.
        NetworkApi.getInstance().post(uriPath, NetworkApi.YBMediaType.JSON, harkMap, null, callback);

    }

    /**
     * 家庭下网关设备列表  {homeId=1584672798723350530}
     */
    public static void getGatewayList(Map<String, Object> args, NetworkApi.NetworkCallback<ResponseModel<List<DeviceListModel>>> callback) {
        // The home id named in the comment above goes in args; gateways decode into
        // DeviceListModel items.
        String uriPath = "/business/app/device/home/gateway/list";
        Type type = new TypeToken<List<DeviceListModel>>() {
        }.getType();
        // Gateways use the same List<DeviceListModel> token as ordinary device lists.
        NetworkApi.getInstance().get(uriPath, args, type, callback);

    }

    /**
     * 获取子设备列表  传入参数 GatewayId
     */
    public static void getGatewaySubList(Map<String, Object> args, NetworkApi.NetworkCallback<ResponseModel<List<DeviceListModel>>> callback) {
        String uriPath = "/business/app/device/gateway/sub/list";
        Type type = new TypeToken<List<DeviceListModel>>() {
        }.getType();
        // Sub-devices come back as DeviceListModel, the same type as gateways.
        NetworkApi.getInstance().get(uriPath, args, type, callback);

    }


    /**
     * 查询网关下正在入网的子设备
     */
    public static void getGatewayJoiningList(Map<String, Object> args, NetworkApi.NetworkCallback<ResponseModel<List<DeviceGatewayBindModel>>> callback) {
        Type type = new TypeToken<List<DeviceGatewayBindModel>>() {
        }.getType();
        String uriPath = "/business/app/device/gateway/joining-list";
        // Devices still joining a gateway decode as DeviceGatewayBindModel rather than
        // DeviceListModel.
        NetworkApi.getInstance().get(uriPath, args, type, callback);

    }

    /**
     * 网关绑定 {deviceCode：""}
     */
    public static void gatewayJoinConfirm(Map<String, Object> args, NetworkApi.NetworkCallback<ResponseModel<Object>> callback) {
        String uriPath = "/business/app/device/gateway/join-confirm";
        // Confirms the join with a JSON POST whose result type is Object.class.
        NetworkApi.getInstance().post(uriPath, NetworkApi.YBMediaType.JSON, args, Object.class, callback);
    }

    /**
     * 添加设备
     */
    public static void addDevice(Map<String, Object> args, NetworkApi.NetworkCallback<ResponseModel<DeviceListModel>> callback) {
        //productCode 模组id、设备id、wifimac：Wifi mac地址、blueMac 蓝牙地址、networking_ways 配网类型 1配网 2网关 3成人直连 4二代判断、 "zigbeeAddress"：zigbee地址,支持多个
        //home_id 家庭id、device_name 设备名称、location 位置、room_id 房间id、network_status上下线离线 0   设备类型 020系统设备、010成人直连、030儿童直连、040移动成人直连、050移动儿童直连
        //product_equipment_number 产品编码
        String uri = "/business/app/device/add";
        // The body fields are those listed in the comments above. The added device comes back
        // decoded as a DeviceListModel.
        NetworkApi.getInstance().post(uri, NetworkApi.YBMediaType.JSON, args, DeviceListModel.class, callback);

    }

    /**
     * 添加设备（共享设备/游客等）
     */
    public static void addbindDevice(Map<String, Object> args, NetworkApi.NetworkCallback<ResponseModel<DeviceListModel>> callback) {
        //deviceCode、deviceNumber 产品编号、deviceCode
        //tempId临时用户、deviceCode 设备code
        String uri = "/business/app/device/add/blind";
        // Same request and result shape as addDevice but on the add/blind path, used for the
        // temporary-user fields noted above.
        NetworkApi.getInstance().post(uri, NetworkApi.YBMediaType.JSON, args, DeviceListModel.class, callback);

    }

    /**
     * 查询邀请下设备信息
     */
    public static void getShareDeviceList(Map<String, Object> args, NetworkApi.NetworkCallback<ResponseModel<List<DeviceListModel>>> callback) {
        String uri = "/business/app/device/list/share";
        Type type = new TypeToken<List<DeviceListModel>>() {
        }.getType();
        // Shared devices decode into the same DeviceListModel list as the user's own devices.
        NetworkApi.getInstance().get(uri, args, type, callback);
    }

    /**
     * 获取产品数据
     */
    public static void getProductList(Map<String, Object> args, NetworkApi.NetworkCallback<ResponseModel<List<DeviceProductModel>>> callback) {
        //key:BLE、networkType:1wifi 2蓝牙 3Zigbee  productCategory:one_dimension/one_dimension/...
        Type type = new TypeToken<List<DeviceProductModel>>() {
        }.getType();
        String uriPath = "/business/app/device/product/list2";
        // Fetches a list with a POST and a JSON body rather than a GET; the TypeToken still
        // governs how the list decodes.
        NetworkApi.getInstance().post(uriPath, NetworkApi.YBMediaType.JSON, args, type, callback);
    }

    /**
     * 开始播放设备监控视频
     */
    public static void getStartPlayMonitoring(String dev_deviceCode, Map<String, Object> args, NetworkApi.NetworkCallback<ResponseModel<Map<String, Object>>> callback) {
        // Unlike every other path here, this is a full absolute URL with the device code appended.
        // String concatenation turns a null code into the text null in the path.
        String uriPath = "http://media.iot-platform.example/api/iot-wvp/play/start/" + dev_deviceCode;
        // Extra play options go in args; the response is typed only as a Map.
        NetworkApi.getInstance().get(uriPath, args, null, callback);

    }

    /**---------------------------------------------平台相关接口-------------------------------------------------------**/

    /**
     * 微信登录获取用户信息
     */
    public static void wechatLogin(Map<String, Object> args, NetworkApi.NetworkCallback<ResponseModel<ThirdLoginInfoModel>> callback) {
        String uriPath = "/oauth2-authorization/oauth2/social/userinfo/wechat_open/app";
        // Decodes the social login reply into a ThirdLoginInfoModel.
        NetworkApi.getInstance().get(uriPath, args, ThirdLoginInfoModel.class, callback);
    }

    /**
     * 二维码扫码确认接口
     */
    public static void scanLoginQrcode(Map<String, Object> args, NetworkApi.NetworkCallback<ResponseModel<Object>> callback) {
        String uriPath = "/business/app/app/login/qrcode-scan-confirm";
        // Sent as a GET with a null result type; it confirms a scan that checkLoginQrcode has
        // already reported.
        NetworkApi.getInstance().get(uriPath, args, null, callback);

    }

    /**
     * 二维码扫码接口
     */
    public static void checkLoginQrcode(Map<String, Object> args, NetworkApi.NetworkCallback<ResponseModel<Object>> callback) {
        String uriPath = "/business/app/app/login/qrcode-scan";
        // Same request shape as scanLoginQrcode, but on the qrcode-scan path.
        NetworkApi.getInstance().get(uriPath, args, null, callback);

    }

    /**
     * 图片上传，跳过空路径
     */
    public static void imagesUpload(List<String> paths, NetworkApi.NetworkCallback<ResponseModel<List<Map<String, Object>>>> callback) {
        // Builds a fresh list of File objects; the paths list itself is not changed. A null paths
        // list would throw in the loop.
        List<File> files = new ArrayList<>();
        for (String path : paths) {
            // Null and empty entries are skipped, so ["a.jpg", "", null, "b.jpg"] becomes two
            // files. No check is made that a file exists.
            if (path == null || path.isEmpty()) continue;
            files.add(new File(path));
        }
        // When every path is skipped, an empty list is still handed to NetworkApi.imagesUpload.
        NetworkApi.getInstance().imagesUpload(files, callback);
    }

    /**获取常见问题/反馈问题列表*/
    public static void getFeedbackList(Map<String, Object> args, NetworkApi.NetworkCallback<ResponseModel<List<FaultFeedbackModel>>> callback) {
        Type type = new TypeToken<List<FaultFeedbackModel>>() {
        }.getType();
        String uriPath = "/business/app/after/sales/list";//反馈列表：{}
        // Feedback items decode through a List<FaultFeedbackModel> token.
        NetworkApi.getInstance().get(uriPath, args, type, callback);
    }

    /**
     * 获取APP最新的版本号
     */
    public static void getVersionUpdate(Map<String, Object> args, NetworkApi.NetworkCallback<ResponseModel<VersionModel>> callback) {
        String uriPath = "/business/app/app/version/latest";
        // A single VersionModel is decoded from the response.
        NetworkApi.getInstance().get(uriPath, args, VersionModel.class, callback);

    }
    //-----------------------------------------------SDK对接相关------------------------------------------------

    /**
     * 血压
     * 历史数据时间段
     * ?toDate=2022/08/09 15:28:16&fromDate=2022/08/09 15:26:16&deviceCode=K99010&property=HIGHBLOOD&hours=0
     */
    public static void getBloodDeviceHistoryData(Map<String, Object> args, NetworkApi.NetworkCallback<ResponseModel<List<DeviceTurgoscopeModel>>> callback) {

        // Blood history decodes as a list of DeviceTurgoscopeModel. Per the example above, the
        // time window and property travel in args.
        Type type = new TypeToken<List<DeviceTurgoscopeModel>>() {
        }.getType();
        String uriPath = "/business/app/device/property/blood";
        NetworkApi.getInstance().get(uriPath, args, type, callback);
    }

    /**
     * 血压--BP16
     * 获取实时血压数据   ?deviceCode=K99010&property=HIGHBLOOD&hours=0 或者K99010?deviceCode=K99010&property=HIGHBLOOD&hours=1
     */
    public static void getBloodDeviceData(Map<String, Object> args, NetworkApi.NetworkCallback<ResponseModel<List<DeviceTurgoscopeModel>>> callback) {
        Type type = new TypeToken<List<DeviceTurgoscopeModel>>() {
        }.getType();
        String uriPath = "/business/app/device/property/current";
        // Uses the same element type as the history call but the current-values path; per the
        // example, the hours value is part of args.
        NetworkApi.getInstance().get(uriPath, args, type, callback);
    }

    /**
     * 手环
     * 最新的数据
     * ?deviceCode=K99010
     */
    public static void getBloodWearablesData(Map<String, Object> args, NetworkApi.NetworkCallback<ResponseModel<List<DeviceTurgoscopeModel>>> callback) {
        Type type = new TypeToken<List<DeviceTurgoscopeModel>>() {
        }.getType();
        String uriPath = "/business/app/device/property/wearables/blood";
        // Wearable readings reuse DeviceTurgoscopeModel on the wearables/blood path.
        NetworkApi.getInstance().get(uriPath, args, type, callback);
    }

    /**
     * 雷达
     * 睡眠统计信息
     * ?deviceCode=K00011
     */
    public static void getRadarSleepReport(Map<String, Object> args, NetworkApi.NetworkCallback<ResponseModel<List<RadarSleepReportModel>>> callback) {
        Type type = new TypeToken<List<RadarSleepReportModel>>() {
        }.getType();
        String uriPath = "/business/app/device/property/heart";
        // Returns a list of RadarSleepReportModel, while getRadarHeartbeatReport returns one for a
        // given date.
        NetworkApi.getInstance().get(uriPath, args, type, callback);
    }

    /**
     * 单日报告日期列表
     * ?deviceCode=K00011
     */
    public static void getRadarHeartbeatReportDate(Map<String, Object> args, NetworkApi.NetworkCallback<ResponseModel<List<RadarSleepReportDateModel>>> callback) {
        Type type = new TypeToken<List<RadarSleepReportDateModel>>() {
        }.getType();
        String uriPath = "/business/app/device/radarHeartbeat/report/date";
        // Gives the report dates that can then be passed as the date in getRadarHeartbeatReport.
        NetworkApi.getInstance().get(uriPath, args, type, callback);
    }

    /**
     * 按时间查询雷达报告 ?deviceCode=K00011&date=2023-10-09
     */
    public static void getRadarHeartbeatReport(Map<String, Object> args, NetworkApi.NetworkCallback<ResponseModel<RadarSleepReportModel>> callback) {
        String uriPath = "/business/app/device/radarHeartbeat/report";
        // Decodes a single RadarSleepReportModel for the deviceCode and date in args.
        NetworkApi.getInstance().get(uriPath, args, RadarSleepReportModel.class, callback);
    }

    /**
     * 设置雷达参数
     */
    public static void updateRadarHeartbeatControl(Map<String, Object> args, NetworkApi.NetworkCallback<ResponseModel<Object>> callback) {
        // Per the sample below, the body holds a deviceCode and a nested controls map. It is
        // posted as JSON with a null result type.
        String uriPath = "/business/app/device/radarHeartbeat/save";
        /*
        "deviceCode": "E00021",
        "controls":
         {"heightMin":"1234","scope":"9999","heightMax":"333333","heightDifference":"666666"}
        */
        NetworkApi.getInstance().post(uriPath, NetworkApi.YBMediaType.JSON, args, null, callback);


    }

    /**
     * 获取雷达参数
     */
    public static void getRadarHeartbeatData(Map<String, Object> args, NetworkApi.NetworkCallback<ResponseModel<Map<String, Object>>> callback) {
        //?deviceCode=K01016
        String uriPath = "/business/app/device/radarHeartbeat/query";
        // Reads the radar settings back as an untyped Map; the result type is null.
        NetworkApi.getInstance().get(uriPath, args, null, callback);

    }

    /**
     * 消息接口
     * 消息列表
     */
    public static void getMessageList(Map<String, Object> args, NetworkApi.NetworkCallback<ResponseModel<List<MessageListModel>>> callback) {
        Type type = new TypeToken<List<MessageListModel>>() {
        }.getType();
        String uriPath = "/business/app/message/list";
        // Message items decode through a List<MessageListModel> token.
        NetworkApi.getInstance().get(uriPath, args, type, callback);

    }

    /**
     * 首页获取未读消息数
     */
    public static void getUnReadMsg(Map<String, Object> args, NetworkApi.NetworkCallback<ResponseModel<Integer>> callback) {
        String uriPath = "/business/app/message/NOTReadMessage";
        // Decodes the data as Integer.class, the only call in this class typed to a number.
        NetworkApi.getInstance().get(uriPath, args, Integer.class, callback);

    }

    /**
     * 移动端消息已读
     */
    public static void updateMessageStatus(Map<String, Object> args, NetworkApi.NetworkCallback<ResponseModel<Object>> callback) {
        String uriPath = "/business/app/message/update/status";
        // Posts the read-status change as JSON with an Object.class result.
        NetworkApi.getInstance().post(uriPath, NetworkApi.YBMediaType.JSON, args, Object.class, callback);

    }

    /**
     * 设备告警
     * 查询设备告警
     * homeId=1675888840048099330&deviceCode=K00341
     */
    public static void getDeviceAlarmRecordList(Map<String, Object> args, NetworkApi.NetworkCallback<ResponseModel<List<DeviceAlarmRecordModel>>> callback) {
        Type type = new TypeToken<List<DeviceAlarmRecordModel>>() {
        }.getType();
        String uriPath = "/business/app/device/alarm/list";
        // Per the example above, the filters are homeId and deviceCode, passed in args.
        NetworkApi.getInstance().get(uriPath, args, type, callback);
    }

    /**
     * 设备告警类型列表
     * deviceCode=K00011&type=10
     */
    public static void getDeviceAlarmList(Map<String, Object> args, NetworkApi.NetworkCallback<ResponseModel<List<DeviceAlarmTypeModel>>> callback) {
        Type type = new TypeToken<List<DeviceAlarmTypeModel>>() {
        }.getType();
        String uriPath = "/business/app/device/product/alarm/type/list";
        // Alarm types decode into DeviceAlarmTypeModel, separate from the alarm records above.
        NetworkApi.getInstance().get(uriPath, args, type, callback);
    }

    /**
     * 设备告警开关(全局_家庭)
     * {id=1644288807092965377, alarmTypeEnable=0}
     */
    public static void updateDeviceAlarmStatus(Map<String, Object> args, NetworkApi.NetworkCallback<ResponseModel<Map<String, Object>>> callback) {
        String uri = "/business/app/device/product/alarm/type/config/update";
        // The example above shows an alarmTypeEnable flag paired with an id; the map is posted as
        // given.
        NetworkApi.getInstance().post(uri, NetworkApi.YBMediaType.JSON, args, null, callback);
    }

    /**
     * 修改开关按键的键位名字设置
     */
    public static void updateSwitchKeyName(Map<String, Object> args, NetworkApi.NetworkCallback<ResponseModel<Map<String, Object>>> callback) {
        String uriPath = "/business/app/device/set/switch/mapping";
        // Posts the key-name mapping as JSON with a null result type and a Map callback.
        NetworkApi.getInstance().post(uriPath, NetworkApi.YBMediaType.JSON, args, null, callback);
    }

    /**
     * 获取设备分类树
     */
    public static void getCategoryList(NetworkApi.NetworkCallback<ResponseModel<List<DeviceCategoryModel>>> callback) {
        Type type = new TypeToken<List<DeviceCategoryModel>>() {
        }.getType();
        String uriPath = "/business/app/device/category/tree";
        // Sends no args. getCategoryTree3 differs in path and in always sending an enable flag.
        NetworkApi.getInstance().get(uriPath, null, type, callback);
    }

    /**
     * 获取设备运行事件列表
     *
     * @param args
     */
    public static void getDeviceEventList(Map<String, Object> args, NetworkApi.NetworkCallback<ResponseModel<List<DeviceEventLogModel>>> callback) {
        Type type = new TypeToken<List<DeviceEventLogModel>>() {
        }.getType();
        String uriPath = "/business/app/device/operational/event/list";
        // Event log entries decode through a List<DeviceEventLogModel> token; any filters come
        // from args.
        NetworkApi.getInstance().get(uriPath, args, type, callback);
    }

}
