package com.manager.device;

import android.graphics.Bitmap;
import android.net.DhcpInfo;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.lib.Mps.SQueryDevHistoryParams;
import com.lib.sdk.bean.PtzCtrlInfoBean;
import com.lib.sdk.bean.SystemFunctionBean;
import com.manager.db.XMDevInfo;
import com.manager.device.DeviceManager.OnDevManagerListener;
import com.manager.device.DeviceManager.OnDevUpgradeListener;
import com.manager.device.DeviceManager.OnDevWiFiSetListener;
import com.manager.device.DeviceManager.OnQuickSetWiFiListener;
import com.manager.device.DeviceManager.OnSearchLocalDevListener;
import com.manager.device.config.DevConfigManager;
import com.manager.device.config.preset.IPresetManager;
import com.manager.device.media.attribute.PlayerAttribute;
import com.manager.device.media.monitor.MonitorManager;
import com.manager.device.media.playback.RecordManager;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 设备相关的属性设置
 */
public interface IDeviceManager {
    /**
     * 初始化一个播放器
     *
     * @param ui 这个播放器的载体
     * @return 返回一个播放器
     */
    MonitorManager createMonitorPlayer(ViewGroup ui);

    /**
     * 初始化一个播放器
     *
     * @param ui          这个播放器的载体
     * @param attribute   播放器属性
     * @return 返回一个播放器
     */
    MonitorManager createMonitorPlayer(ViewGroup ui, PlayerAttribute attribute);

    /**
     * 初始化一个播放器
     *
     * @param ui    这个播放器的载体
     * @param devId 设备Id
     * @return 返回一个播放器
     */
    MonitorManager createMonitorPlayer(ViewGroup ui, String devId);

    /**
     * 初始化多个播放器
     *
     * @param ui          播放器的载体
     * @param attributes  播放器属性
     * @param playNums    播放器数量
     * @return 返回播放器数组
     */
    MonitorManager[] createMonitorPlayers(ViewGroup[] ui, PlayerAttribute[] attributes, int
            playNums);


    /**
     * 创建回放的播放器
     *
     * @param ui         载体
     * @param devId      设备序列号
     * @param chnId      通道号
     * @return 回放播放器
     */
    RecordManager createRecordPlayer(ViewGroup ui, String devId, int chnId);


    /**
     * 创建设置预置点的管理器
     *
     * @param devId    请注意，这里的设备序列号不能是空的
     * @param listener 结果回调函数
     * @return 返回一个预置点的管理器
     */
    IPresetManager createPresetManager(String devId, OnDevManagerListener listener);

    /**
     * 云台控制
     *
     * @param ptzCtrlInfo 云台控制信息
     * @param listener    结果回调
     * @return 是否执行
     */
    boolean devPTZControl(PtzCtrlInfoBean ptzCtrlInfo, OnDevManagerListener listener);

    /**
     * 创建设备配置的管理类
     *
     * @param devId 请注意，这里的设备序列号不能是空的
     * @return 设备配置管理
     */
    DevConfigManager getDevConfigManager(String devId);


    /**
     * 登录设备
     *
     * @param szDevId  设备序列号
     * @param listener 登录监听
     * @return 是否执行登录
     */
    boolean loginDev(String szDevId, OnDevManagerListener listener);

    /**
     * 使用账户登录
     *
     * @param szDevId  设备序列号
     * @param userName 用户名
     * @param password 用户密码
     * @param listener 登录监听
     * @return 是否可以执行登录操作 true：执行 false：未执行
     */
    boolean loginDev(@NotNull String szDevId, @NotNull String userName, @NotNull String password, OnDevManagerListener listener);

    /**
     * 登录低功耗设备
     * @param szDevId  设备序列号
     * @param listener 登录监听
     * @return 是否执行登录
     */
    boolean loginDevByLowPower(@NotNull String szDevId, OnDevManagerListener listener);

    /**
     * 使用账户登录低功耗设备
     *
     * @param szDevId  设备序列号
     * @param userName 用户名
     * @param password 用户密码
     * @param listener 登录监听
     * @return 是否可以执行登录操作 true：执行 false：未执行
     */
    boolean loginDevByLowPower(@NotNull String szDevId, @NotNull String userName, @NotNull String password, OnDevManagerListener listener);


    /**
     * 注销设备
     *
     * @param szDevId 注销设备ID
     */
    void logoutDev(String szDevId);

    /**
     * 获取设备通道数量
     *
     * @param szDevId 设备Id
     * @return 通道数量
     */
    int getChannelCount(String szDevId);

    /**
     * 获取设备随机用户名和密码
     *
     * @param deviceInfo 设备信息
     * @param listener 设备返回结果
     * @return 是否执行
     */
    boolean getDevRandomUserPwd(XMDevInfo deviceInfo, OnDevManagerListener listener);

    /**
     * 获取设备能力
     *
     * @param szDevId     设备序列号
     * @param listener    结果返回
     * @param abilityKeys 能力项
     * @return 是否执行
     */
    boolean getDevAbility(String szDevId, OnDevManagerListener listener, String... abilityKeys);

    /**
     * 获取设备全部能力
     *
     * @param szDevId  设备序列号
     * @param listener 结果返回
     */
    void getDevAllAbility(String szDevId, OnDevManagerListener<SystemFunctionBean> listener);

    /**
     * 重启设备
     *
     * @param szDevId  重启设备ID
     * @param listener 结果返回
     */
    void rebootDev(String szDevId, OnDevManagerListener listener);

    /**
     * 重置设备配置
     *
     * @param szDevId  设置设备Id
     * @param listener 重置回调结果
     * @return 是否可以重置
     */
    boolean resetDevConfig(String szDevId, OnDevManagerListener listener);

    /**
     * 重置设备，并且可以保存某些内容
     *
     * @param szDevId 设备Id
     * @param json    重置的JSON格式
     * @param listener 回调
     * @return 是否可以执行
     */
    boolean resetDevConfigByJson(String szDevId, String json, OnDevManagerListener listener);

    /**
     * 发送数据
     *
     * @param szDevId 设置设备Id
     * @param msg     设置唤醒的消息
     * @return 是否可以执行结果
     */
    boolean wakeUpAndSendCtrl(@NotNull String szDevId, @NotNull String msg, OnDevManagerListener listener);

    /**
     * 切换设备网络
     *
     * @param szDevId 设备Id
     * @param mode    网络模式
     */
    void switchDevNetworkMode(String szDevId, String mode, OnDevManagerListener listener);

    /**
     * 局域网设备搜索
     *
     * @param listener 搜索结果返回
     */
    void searchLanDevice(OnSearchLocalDevListener listener);

    /**
     * 获取设备序列号
     *
     * @param sn 设备序列号
     * @return 设备序列号
     */
    String getSerialNo(String sn);

    /**
     * 在登录之前设置，设备信息
     * 注意本操作会覆盖当前的用户名和密码，如果没有必要，不需要使用本方法
     *
     * @param szDevId  设备Id
     * @param userName 用户名
     * @param userPwd  用户密码
     * @param name     用户设备昵称
     */
    void setLocalDevLoginInfo(String szDevId, String userName, String userPwd, @NonNull String name);

    /**
     * 设置本地设备用户密码
     * 注意此方法会改变当前本地资源的用户，如果没有必要，不需要使用本方法
     *
     * @param userName 用户名
     * @param password 密码
     * @param devId    设备Id
     */
    void setLocalDevUserPwd(String devId, String userName, String password);

    /**
     * 设置本地设备密码
     * 注意此方法会改变当前本地资源的用户，如果没有必要，不需要使用本方法
     *
     * @param szDevId  设备Id
     * @param password 密码
     */
    void setLocalDevPwd(String szDevId, String password);

    /**
     * 获取视频输入通道数量
     *
     * @param szDevId  请求设备通道数量
     * @param listener 回调结果
     * @return 通道数量
     */
    int getVideoInChannel(String szDevId, OnDevManagerListener listener);

    /**
     * 获取音频输入通道数量
     *
     * @param szDevId  请求设备通道数量
     * @param listener 回调结果
     * @return 通道数量
     */
    int getAudioInChannel(String szDevId, OnDevManagerListener listener);

    /**
     * 获取视频输出通道数量
     *
     * @param szDevId  请求设备通道数量
     * @param listener 回调结果
     * @return 通道数量
     */
    int getVideoOutChannel(String szDevId, OnDevManagerListener listener);

    /**
     * 获取对讲输出通道
     *
     * @param szDevId  获取设备的对讲输出通道<br>
     * @param listener 回调结果
     * @return 结果
     */
    int getTalkOutChannel(String szDevId, OnDevManagerListener listener);

    /**
     * 获取报警输入通道
     *
     * @param szDevId  获取设备的报警输入通道<br>
     * @param listener 回调结果
     * @return 结果
     */
    int getAlarmInChannel(String szDevId, OnDevManagerListener listener);

    /**
     * 获取报警输出通道
     *
     * @param szDevId  获取设备的报警输出通道<br>
     * @param listener 回调结果
     * @return 结果
     */
    int getAlarmOutChannel(String szDevId, OnDevManagerListener listener);

    /**
     * 获取对讲输入通道
     *
     * @param szDevId  获取设备的对讲输入通道<br>
     * @param listener 回调结果
     * @return 结果
     */
    int getTalkInChannel(String szDevId, OnDevManagerListener listener);

    /**
     * 获取数字通道
     *
     * @param szDevId  获取设备的数字通道<br>
     * @param listener 回调结果
     * @return 结果
     */
    int getDigChannel(String szDevId, OnDevManagerListener listener);

    /**
     * 获取扩展通道
     *
     * @param szDevId   设备序列号
     * @param listener  回调结果
     * @return 结果
     */
    int getExtraChannel(String szDevId, OnDevManagerListener listener);

    /**
     * 获取组合开关
     *
     * @param szDevId   设备的序列号
     * @param listener  回调接口
     * @return 结果
     */
    int getCombineSwitch(String szDevId, OnDevManagerListener listener);

    /**
     * 时间同步
     *
     * @param szDevId  设备序列号
     * @param time     时间
     * @param listener 回调结果
     */
    void syncDevTime(String szDevId, String time, OnDevManagerListener listener);

    /**
     * 同步时区
     *
     * @param szDevId  设备序列号
     * @param timeZone 时区
     * @param listener 回调结果
     */
    void syncDevTimeZone(String szDevId, int timeZone, OnDevManagerListener listener);

    /**
     * 通道信息
     *
     * @param szDevId    设备序列号
     * @param listener   回调结果
     */
    void getChannelInfo(String szDevId, OnDevManagerListener listener);

    /**
     * 获取设备software version
     *
     * @param szDevId    设备序列号
     * @param listener   回调结果
     * @return           设备软件版本号
     */
    String getSoftWareVersion(String szDevId,OnDevManagerListener listener);

    /**
     * 获取设备hardware version
     *
     * @param szDevId    设备序列号
     * @param listener   回调结果
     * @return           设备硬件版本号
     */
    String getHardWareVersion(String szDevId,OnDevManagerListener listener);

    /**
     * 获取设备运行时间
     *
     * @param szDevId          设备序列号
     * @param listener         回调结果
     * @return                 设备运行时间
     */
    String getDeviceRunTime(String szDevId,OnDevManagerListener listener);

    /**
     * 获取设备型号
     *
     * @param szDevId        设备序列号
     * @param listener       回调结果
     * @return               设备型号
     */
    String getDeviceModel(String szDevId,OnDevManagerListener listener);

    /**
     * 获取设备硬件信息
     *
     * @param szDevId        设备序列号
     * @param listener       回调结果
     * @return               设备硬件信息
     */
    String getHardWare(String szDevId,OnDevManagerListener listener);

    /**
     * 获取设备mcu version
     *
     * @param szDevId        设备序列号
     * @param listener       回调结果
     * @return               mcu版本号
     */
    String getMcuVersion(String szDevId,OnDevManagerListener listener);

    /**
     * 获取设备编译时间
     *
     * @param szDevId        设备序列号
     * @param listener       回调结果
     * @return               编译时间
     */
    String getBuildTime(String szDevId,OnDevManagerListener listener);

    /**
     * 获取设备更新时间
     *
     * @param szDevId        设备序列号
     * @param listener       回调结果
     * @return               设备更新时间
     */
    String getUpdataTime(String szDevId,OnDevManagerListener listener);

    /**
     * 获取设备加密芯片
     *
     * @param szDevId        设备序列号
     * @param listener       回调结果
     * @return               设备加密芯片
     */
    int getEncyptChipInfo(String szDevId,OnDevManagerListener listener);

    /**
     * 获取设备加密版本号
     *
     * @param szDevId        设备序列号
     * @param listener       回调结果
     * @return               设备加密版本号
     */
    String getEncryptVersion(String szDevId,OnDevManagerListener listener);

    /**
     * 设备连接网络的方式
     *
     * @param szDevId        设备序列号
     * @param listener       回调结果
     * @return               设备连接网络的方式
     */
    int getNetConnectMode(String szDevId,OnDevManagerListener listener);

    /**
     * 获取设备升级信息
     * @param szDevId         设备序列号
     * @param listener        升级监听
     */

    void checkDevUpgrade(String szDevId,OnDevUpgradeListener listener);

    /**
     * 开始升级设备
     * @param szDevId         设备序列号
     * @param type            升级类型
     * @param listener        升级监听
     */
    void startDevUpgrade(String szDevId,int type,OnDevUpgradeListener listener);


    /**
     * 通过本地文件升级设备
     * @param szDevId         设备序列号
     * @param localPath       本地升级文件路径
     * @param listener        升级监听
     */
    void startDevUpgradeByLocalFile(String szDevId,String localPath, OnDevUpgradeListener listener);


    /**
     * 修改设备密码
     * @param szDevId         设备序列号
     * @param userName       用户名
     * @param oldPassWord    原始密码
     * @param newPassWord    设置密码
     * @param type              修改类型
     * @param listener          修改监听器
     * */
    void modifyDevPwd(String szDevId, String userName, String oldPassWord, String newPassWord,int type, OnDevManagerListener listener);

    /**
     * 修改设备密码
     * @param szDevId         设备序列号
     * @param userName       用户名
     * @param oldPassWord    原始密码
     * @param newPassWord    设置密码
     * @param listener          修改监听器
     * */
    void modifyDevPwd(String szDevId, String userName, String oldPassWord, String newPassWord, OnDevManagerListener listener);

    /**
     * 停止升级设备
     * @param szDevId         设备序列号
     * @param listener        升级监听
     */
    void stopDevUpgrade(String szDevId,OnDevUpgradeListener listener);

    /**
     * 查询设备状态历史记录
     * @return 是否可以查询
     */
    boolean queryDevsStatusHistoryRecord(SQueryDevHistoryParams historyParams,OnDevManagerListener listener,String... szDevIds);

    /**
     * 设置设备连接超时
     * @param timeOut 超时时间
     */
    void setTimeOut(int timeOut);
    /**
     * 获取设备类型。
     * @param szDevId 设备序列号
     * @return 设备类型
     */
    int getDevType(String szDevId);

    /**
     * 判断设备是不是不用做鱼眼校正处理
     * @return true /false
     */
    boolean isDontDewarpDevice(String szDevId);

    /**
     * 抓图保存到设备SD卡上面
     * @param chnId  通道号
     * @param listener 返回结果
     */
    void captureFromDevAndSaveToDev(String szDevId, int chnId, OnDevManagerListener listener);

    /**
     *  抓图下载到本地App
     * @param chnId 通道号
     * @param path 路径
     * @param listener 返回结果
     */
    void captureFromDevAndToApp(String szDevId, int chnId, String path, OnDevManagerListener listener);

    /**********************************
     * 网络配置
     **********************************/

    /**
     * 快速配网
     * @param ssid 路由器名字
     * @param password 路由器密码
     * @param type 名字和密码的加密方式
     */
    void startQuickSetWiFi(String ssid, String password, int type);

    /**
     * 快速配网
     * @param ssid 路由器名字
     * @param password 路由器密码
     * @param capabilities 路由器加密信息
     * @param dhcpInfo DHCP信息
     * @param timeOut 配网超时时间
     * @param listener 回调监听
     */
    void startQuickSetWiFi(String ssid, String password, String capabilities, DhcpInfo dhcpInfo, int timeOut, OnQuickSetWiFiListener listener);

    /**
     * 快速配网，并且需要在回调的地方进行一些操作
     * @param ssid 路由器名字
     * @param password 路由器密码
     * @param timeOut 配网超时时间
     * @param type 名字和密码的加密方式
     * @param listener  回调监听
     */
    void startQuickSetWiFiSimple(String ssid, String password, int type, int timeOut, OnQuickSetWiFiListener listener);


    /**
     * 快速配网，并且在设备端或者设备节点配置设备
     * 需要登录监听
     * @param ssid 路由器名字
     * @param password 路由器密码
     * @param szDevId 序列号
     * @param type 名字和密码的加密方式
     * @param listener 登录结果监听
     */
    void startQuickSetWiFiByDevLogin(String ssid, String password, String szDevId, int type,  OnDevWiFiSetListener listener);

    /**
     * 通过二维码结果进行配网
     * @param ssid  wifi名字
     * @param ssidPass wifi密码
     * @param type wifi认证类型
     * @param ip Ip地址
     * @param port 端口
     */


    Bitmap initDevToRouterByQrCode(String ssid, String ssidPass, int type, String ip, String port, OnDevWiFiSetListener listener);

    /**
     * 通过二维码结果进行配网
     * @param ssid  wifi名字
     * @param ssidPass wifi密码
     * @param cameraInitPwd 设备初始密码
     * @param type wifi认证类型
     * @param ip Ip地址
     * @param port 端口
     */

    Bitmap initDevToRouterByQrCode(String ssid,String ssidPass,String cameraInitPwd, int type, String ip, String port, OnDevWiFiSetListener listener);

    /**
     * 开始扫描二维码
     */
    void startDevToRouterByQrCode();

    /**
     * 停止扫描二维码
     */
    void stopDevToRouterByQrCode();

    /**
     * 释放二维码资源
     */
    void unInitDevToRouterByQrCode();

    /**
     * 停止快速配网
     */
    void stopQuickSetWiFi();

    /**
     * 获取局域网搜索到的设备
     * @return XMDevInfo List
     */
    List<XMDevInfo> getLanDevice();
}
