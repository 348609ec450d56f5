/*
 * Wraps one HiveMQ MQTT 5 async client behind a lazily created singleton. The configure methods
 * store host, session and retry settings, and connect builds a fresh client from them. publish,
 * subscribe and unsubscribe then act on that client once it reports CONNECTED. Subscriptions are
 * kept in topicCallbacks so handleConnected can resubscribe them after a successful connection,
 * and incoming messages are routed back to their callbacks through matchesTopic. Failed
 * connections go through handleConnectionFailure, which may schedule a backoff retry on a one-shot
 * scheduler, while internalState and the optional listener follow each transition.
 */
package org.evdeno.wei.vlife.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.blankj.utilcode.util.AppUtils;
import com.hivemq.client.mqtt.MqttClient;
import com.hivemq.client.mqtt.lifecycle.MqttClientAutoReconnect;
import com.hivemq.client.mqtt.MqttClientState;
import com.hivemq.client.mqtt.datatypes.MqttQos;
import com.hivemq.client.mqtt.exceptions.ConnectionClosedException;
import com.hivemq.client.mqtt.exceptions.ConnectionFailedException;
import com.hivemq.client.mqtt.exceptions.MqttClientStateException;
import com.hivemq.client.mqtt.exceptions.MqttSessionExpiredException;
import com.hivemq.client.mqtt.lifecycle.MqttClientConnectedContext;
import com.hivemq.client.mqtt.lifecycle.MqttClientDisconnectedContext;
import com.hivemq.client.mqtt.mqtt5.Mqtt5AsyncClient;
import com.hivemq.client.mqtt.mqtt5.message.auth.Mqtt5SimpleAuth;
import com.hivemq.client.mqtt.mqtt5.message.connect.Mqtt5Connect;
import com.hivemq.client.mqtt.mqtt5.message.connect.Mqtt5ConnectBuilder;
import com.hivemq.client.mqtt.mqtt5.message.connect.connack.Mqtt5ConnAck;
import com.hivemq.client.mqtt.mqtt5.message.publish.Mqtt5Publish;
import com.hivemq.client.mqtt.mqtt5.message.subscribe.suback.Mqtt5SubAck;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;

import org.evdeno.wei.vlife.models.BaseModel;
import org.evdeno.wei.vlife.view.ActivityManager;

/**
 * @description: 封装MQTT协议，实现连接、订阅、发布等操作
 */
public class MqttManager {
    /**
     * Set to true, so initMqtt, connect, scheduleReconnect, publish, publishWithExpiry, subscribe
     * and disconnect(callback) return at once without invoking any callback passed to them;
     * unsubscribe and the no-argument disconnect do not read it.
     */
    private final boolean disabledMQTT=true;
    /**
     * Built by resetClientId or set by configureConnection, passed to the client builder on each
     * connect, and set to null only after a successful disconnect(callback).
     */
    private String clientId;
    /**
     * Replaced by a new client on every connect call that passes validation; it stays null until
     * then, which isConnected treats as not connected.
     */
    private Mqtt5AsyncClient mqttClient;
    /**
     * Called synchronously from updateConnectionState on whichever thread changes the state,
     * including library callback threads and the reconnect scheduler.
     */
    private Consumer<ConnectionState> connectionStateListener;
    // 存储主题与回调的映射关系
    // Key: 主题过滤器, Value: 消息回调
    private final ConcurrentHashMap<String, Consumer<Mqtt5Publish>> topicCallbacks;
    // 发布动作执行器
    private final ExecutorService publishExecutor;
    // 重连调度器
    private ScheduledExecutorService reconnectScheduler;
    // 内部连接状态
    private volatile ConnectionState internalState;
    private String serverHost;
    private int serverPort;
    private String username;
    /**
     * Read only when username is non-null; a null password is sent as an empty byte array.
     */
    private String password;

    // === 连接选项 ===
    private boolean cleanStart;          // 是否清除会话
    private int keepAlive;               // 保活时间（秒）

    // === 重连选项 ===
    private boolean autoReconnect;       // 是否自动重连
    private int maxReconnectAttempts;    // 最大重连次数
    /**
     * Counts scheduled retries: calculateReconnectDelay reads it before scheduleReconnect
     * increments it, and only handleConnected resets it to 0.
     */
    private AtomicInteger reconnectAttempts; // 当前重连次数
    private long initialReconnectDelay;  // 初始重连延迟（毫秒）
    /**
     * Applied after jitter, so a delay that hits the cap is exactly this value.
     */
    private long maxReconnectDelay;      // 最大重连延迟（毫秒）

    // MQTT连接状态枚举
    public enum ConnectionState {
        /**
         * connect sets CONNECTING, handleConnected sets CONNECTED, scheduleReconnect sets
         * RECONNECTING, and failures or exhausted retries set DISCONNECTED.
         */
        DISCONNECTED, CONNECTING, CONNECTED, DISCONNECTING, RECONNECTING
    }

    // 构造函数，初始化默认配置
    public MqttManager() {
        // 目标主机
        serverHost = "broker.hivemq.com";
        // 目标端口
        serverPort = 1883;

        // 初始化连接选项
        cleanStart = true;                           // 默认清除会话
        keepAlive = 30;                              // 默认保活时间30秒

        // 初始化重连选项
        autoReconnect = true;                        // 默认自动重连
        maxReconnectAttempts = 10;                   // 默认最大重连次数
        reconnectAttempts = new AtomicInteger(0);    // 默认重连次数为0
        initialReconnectDelay = 1000;                // 默认初始重连延迟1秒
        // With these defaults shouldReconnect allows ten scheduled retries per run of failures,
        // and from the ninth retry on the delay is always capped at 60 seconds.
        maxReconnectDelay = 60000;                   // 默认最大重连延迟60秒

        // 多线程安全的Map，Key：主题过滤器；Value：消息回调
        topicCallbacks = new ConcurrentHashMap<>();
        // 初始化发布线程池
        publishExecutor = Executors.newFixedThreadPool(
                Runtime.getRuntime().availableProcessors() * 2);
        // 初始状态
        internalState = ConnectionState.DISCONNECTED;
    }

    // 计算下次重连延迟（指数退避算法）
    private long calculateReconnectDelay() {
        // 当前重连尝试次数
        int attempt = reconnectAttempts.get();

        // 首次尝试立即执行
        if (attempt == 0) return 0;

        // 指数退避计算：基础延迟 * 2^(尝试次数-1)
        long delay = (long) (initialReconnectDelay * Math.pow(2, attempt - 1));

        // 添加抖动（±20%随机）
        double jitter = 0.2;
        // With the defaults, attempt 0 runs immediately. Attempt 3 gives 1000 * 2^2 = 4000 ms;
        // since Math.random() is in [0, 1), the jitter term lies in [-800, 800), so the delay is
        // 3200 to 4799 ms after the long cast. Attempt 8 gives 128000 ms before jitter, which
        // min() cuts to 60000.
        delay += (long) (delay * jitter * (Math.random() * 2 - 1));

        // 确保延迟不超过最大值
        return Math.min(delay, maxReconnectDelay);
    }

    // 单例持有者
    private static class Holder {
        /**
         * The JVM initializes this holder class on the first getInstance call, so the instance is
         * created lazily and only once, with no explicit locking.
         */
        private static final MqttManager INSTANCE = new MqttManager();
    }

    // 获取单例实例
    public static MqttManager getInstance() {
        return Holder.INSTANCE;
    }

    // 初始化MQTT实例
    public void initMqtt() {
        if(disabledMQTT) return;
        // 重置MQTT客户端ID
        resetClientId();
        // The listener and shutdown hook are set on the singleton, not necessarily on this object.
        // The hook calls disconnect(callback) when the JVM exits.
        MqttManager manager = getInstance();
        // 监听连接状态变化
        manager.setConnectionStateListener(MqttManager::logConnectionState);
        // 进程退出时断开连接
        Runtime.getRuntime().addShutdownHook(new Thread(() ->
                manager.disconnect(disconnected -> System.out.println("MQTT客户端已断开"))));
    }

    // 重置MQTT客户端ID
    public void resetClientId() {
        // Leaves clientId unchanged when UserInfoManager has no user model. Otherwise it joins the
        // prefix, app version, user id and the first 8 hex characters of a random UUID with
        // underscores, so each call yields a new id.
        if (UserInfoManager.getInstance().getUserModel() != null) {
            // 客户端ID格式：应用前缀_版本号_用户ID_随机字符串（便于识别、避免重复）
            this.clientId = "mqtt_xwapp" + "_"
                    + AppUtils.getAppVersionName() + "_"
                    + UserInfoManager.getInstance().getUserModel().getUserId() + "_"
                    + UUID.randomUUID().toString().substring(0, 8); // 生成唯一随机字符串
        }
    }

    // 表示设备上报的消息内容
    public static class MqttMsgModel extends BaseModel {
        private String deviceId; // 设备编码
        private String deviceSn; // 设备序列号
        private long dateTime; // 设备上报消息的时间
        private String dataType; // 设备数据类型
        private Map<String, String> data; // 设备上报的数据内容
        private boolean online; // 设备是否在线

        /**
         * Getters and setters pass references through, so the map returned by getData is the
         * model's own map.
         */
        public Map<String, String> getData() {
            return data;
        }

        public String getDataType() {
            return dataType;
        }

        public long getDateTime() {
            return dateTime;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public String getDeviceSn() {
            return deviceSn;
        }

        public boolean isOnline() {
            return online;
        }

        public void setData(Map<String, String> data) {
            this.data = data;
        }

        public void setDataType(String dataType) {
            this.dataType = dataType;
        }

        public void setDateTime(long dateTime) {
            this.dateTime = dateTime;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public void setDeviceSn(String deviceSn) {
            this.deviceSn = deviceSn;
        }

        public void setOnline(boolean online) {
            this.online = online;
        }
    }

    /**
     * 连接配置方法
     * 设置MQTT连接选项
     * @param clientId 客户端ID（null则保留当前值）
     * @param cleanStart 是否清除会话
     * @param keepAlive 保活时间（秒）
     */
    public void configureConnection(
            String clientId,
            boolean cleanStart,
            int keepAlive
    ) {
        // A null clientId keeps the current one. connect still calls resetClientId, which
        // overwrites this value whenever a user model exists.
        this.clientId = (clientId != null) ? clientId : this.clientId;
        this.cleanStart = cleanStart;
        this.keepAlive = keepAlive;
    }

    /**
     * 重连配置方法
     * 设置重连策略
     * @param autoReconnect 是否启用自动重连
     * @param maxAttempts 最大重连尝试次数
     * @param initialDelay 初始重连延迟（毫秒）
     * @param maxDelay 最大重连延迟（毫秒）
     */
    public void configureReconnect(
            boolean autoReconnect,
            int maxAttempts,
            long initialDelay,
            long maxDelay
    ) {
        // Only the manual retry path (shouldReconnect and calculateReconnectDelay) reads these
        // values; the library's automatic reconnect built in connect uses its own fixed delays.
        this.autoReconnect = autoReconnect;
        this.maxReconnectAttempts = maxAttempts;
        this.initialReconnectDelay = initialDelay;
        this.maxReconnectDelay = maxDelay;
    }

    /**
     * 服务器配置方法
     * @param host MQTT服务器地址
     * @param port MQTT服务器端口
     * @param username 认证用户名（null表示无认证）
     * @param password 认证密码
     */
    public void configureServer(
            String host,
            int port,
            String username,
            String password
    ) {
        // Takes effect on the next connect, which builds a new client from these values; a client
        // that is already connected keeps its settings.
        this.serverHost = host;
        this.serverPort = port;
        this.username = username;
        this.password = password;
    }

    // 连接MQTT服务器，带回调确认
    public void connect(Consumer<Boolean> callback) {
        if(disabledMQTT) return;
        // The early return reads internalState, not the client's own state. If the last recorded
        // transition was CONNECTED, the callback gets true and no new client is built.
        if(internalState==ConnectionState.CONNECTED){
            callback.accept(true);
            return;
        }
        // 设置客户端ID
        resetClientId();

        // 参数校验
        if (serverHost == null || serverHost.isEmpty()) {
            System.err.println("MQTT服务器地址不能为空");
            callback.accept(false);
            return;
        }
        // 有效端口为1-65535
        if (serverPort <= 0 || serverPort > 65535) {
            System.err.println("无效的服务器端口: " + serverPort);
            callback.accept(false);
            return;
        }

        // The host, port and network checks return false without changing internalState. The
        // network check needs the current activity for its Context, and a failure here schedules
        // no retry.
        if (!isNetworkAvailable()) {
            callback.accept(false);
            return;
        }

        // 更新连接状态为正在连接
        updateConnectionState(ConnectionState.CONNECTING);

        // 创建MQTT客户端
        mqttClient = MqttClient.builder()
                .useMqttVersion5()
                .identifier(clientId)
                .serverHost(serverHost)
                .serverPort(serverPort)
                .addConnectedListener(this::handleConnected)   // 添加“连接成功”监听器
                .addDisconnectedListener(this::handleDisconnected)   // 添加“连接断开”监听器
                .automaticReconnect(MqttClientAutoReconnect.builder()
                        .initialDelay(1, TimeUnit.SECONDS)       // 初始重连延迟：1秒
                        .maxDelay(2, TimeUnit.MINUTES)           // 最大重连延迟：2分钟
                        .build())
                .sslWithDefaultConfig()
                .buildAsync();

        // 创建MQTT连接选项
        Mqtt5ConnectBuilder connectBuilder = Mqtt5Connect.builder()
                // 是否清理会话；清理后，服务器会清除该客户端相关的订阅、消息等，重连时需重新订阅
                .cleanStart(cleanStart)
                // 心跳包交互间隔时长
                .keepAlive(keepAlive);
        // 若有用户名，添加认证信息
        if (username != null) {
            // Credentials are added only when username is non-null, and a non-null password is
            // encoded with the platform default charset. The client above is built with default
            // TLS settings and the library's own automatic reconnect (1 s up to 2 min), separate
            // from configureReconnect.
            connectBuilder.simpleAuth(Mqtt5SimpleAuth.builder()
                    .username(username)
                    .password(password != null ? password.getBytes() : new byte[0])
                    .build());
        }

        // 执行连接操作，配置回调函数
        mqttClient.connect(connectBuilder.build())
                // whenComplete用于处理异步操作完成后的回调逻辑
                .whenComplete((ack, ex) -> onConnectResult(callback, ack, ex));
    }

    // 处理连接结果回调的私有方法
    private void onConnectResult(Consumer callback, Mqtt5ConnAck ack, Throwable ex) {
        // ex为null表示连接成功
        if (ex != null) {
            // Failure handling runs before the callback, so when the caller sees false,
            // internalState is already DISCONNECTED and any retry is already scheduled.
            handleConnectionFailure(ex);
            callback.accept(false);

        } else {
            // Only reports success; internalState becomes CONNECTED through the client's connected
            // listener, handleConnected.
            callback.accept(true);
        }
    }

    // 处理连接失败的异常
    private void handleConnectionFailure(Throwable ex) {
        Log.e("MQTT", "连接失败: " + ex.getClass().getSimpleName() + ": " + ex.getMessage());
        // A client-state error is only logged and gets no retry. Every other branch calls
        // scheduleReconnect, which stops once shouldReconnect returns false.
        if (ex instanceof MqttClientStateException) {
            Log.w("MQTT", "客户端状态异常，可能需要重置");
        } else if (ex instanceof ConnectionFailedException) {
            Log.w("MQTT", "网络连接失败，尝试重连");
            scheduleReconnect();
        } else if (ex instanceof ConnectionClosedException) {
            Log.w("MQTT", "连接被服务器关闭");
            scheduleReconnect();
        } else if (ex instanceof MqttSessionExpiredException) {
            Log.w("MQTT", "会话已过期，清理订阅状态");
            // After this clear, handleConnected has nothing to resubscribe on the next connection,
            // so callers must subscribe again.
            topicCallbacks.clear();
            scheduleReconnect();
        } else {
            Log.e("MQTT", "未知连接异常", ex);
            // 通用重连策略
            scheduleReconnect();
        }
        // Runs last in every branch, after any scheduleReconnect. internalState therefore ends as
        // DISCONNECTED even while a retry is pending, and the listener sees RECONNECTING followed
        // by DISCONNECTED.
        updateConnectionState(ConnectionState.DISCONNECTED);
    }

    // 检查网络是否可达
    private boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) ActivityManager.getCurrentActivity()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, which counts as unavailable
        // here.
        return activeNetwork != null && activeNetwork.isConnected();
    }

    // 处理客户端已连接消息
    private void handleConnected(MqttClientConnectedContext context) {
        // 重置连接尝试次数
        reconnectAttempts.set(0);
        // 更新连接状态为已连接
        updateConnectionState(ConnectionState.CONNECTED);
        // 恢复主题订阅
        resubscribeTopics();
    }

    // 处理客户端连接断开消息
    private void handleDisconnected(MqttClientDisconnectedContext context) {
        handleDisconnection(context.getCause());
    }

    // 处理连接断开
    private void handleDisconnection(Throwable cause) {
    }

    // 更新连接状态并通知监听器
    private void updateConnectionState(ConnectionState newState) {
        // 更新连接状态
        internalState = newState; // 更新内部状态
        // 通知连接状态监听器
        if (connectionStateListener != null) {
            // internalState is volatile and is already written when the listener runs on the
            // calling thread.
            connectionStateListener.accept(newState);
        }
    }

    // 记录当前连接状态日志
    private static void logConnectionState(ConnectionState state) {
        // The default listener installed by initMqtt; it prints each transition to standard
        // output.
        System.out.println("连接状态变化: " + state);
    }

    // 检查是否应该重连
    private boolean shouldReconnect() {
        // With maxReconnectAttempts at 10, counter values 0 through 9 pass this check.
        return reconnectAttempts.get() < maxReconnectAttempts;
    }

    // 调度重连任务
    private void scheduleReconnect() {
        // Called from handleConnectionFailure and retryReconnect. Below, any earlier scheduler is
        // shut down first so only one retry waits. The delay is computed from the count before
        // getAndIncrement, and that pre-increment value is passed on, so the first retry has delay
        // 0 and logs as attempt 1.
        if(disabledMQTT) return;
        // 检查是否不应该继续尝试
        if (!shouldReconnect()) {
            Log.d("MQTT", "已达到最大重试次数，停止重连");
            updateConnectionState(ConnectionState.DISCONNECTED);
            return;
        }
        // 取消任何正在进行的重连任务
        stopReconnectScheduler();
        // 更新连接状态为重连中
        updateConnectionState(ConnectionState.RECONNECTING);
        // 计算本次重连延迟（指数退避）
        long delay = calculateReconnectDelay();
        // 增加重连尝试次数
        int attempt = reconnectAttempts.getAndIncrement();

        // 创建新的重连调度器
        reconnectScheduler = Executors.newSingleThreadScheduledExecutor();
        // 在指定延迟后执行重连尝试
        reconnectScheduler.schedule(() -> retryReconnect(attempt), delay, TimeUnit.MILLISECONDS);
    }

    // 重新订阅所有主题
    private void resubscribeTopics() {
        // Called from handleConnected on each successful connection. It resends every stored
        // filter with its own callback and no QoS, so the library default QoS applies and messages
        // skip the matchesTopic routing used in subscribe. The results of these subscribe calls
        // are not checked.
        topicCallbacks.forEach((topicFilter, callback) -> {
            // 重新订阅主题
            mqttClient.subscribeWith()
                    // 主题过滤器
                    .topicFilter(topicFilter)
                    // 消息回调
                    .callback(callback)
                    // 异步发送订阅请求
                    .send();
        });
    }

    // 带重试机制的重连
    private void retryReconnect(int attempt) {
        // 再次检查网络
        if (!isNetworkAvailable()) {
            // An offline check still uses up an attempt, because scheduleReconnect increments the
            // counter; ten offline checks in a row exhaust the default limit.
            Log.w("MQTT", "网络不可用，等待网络恢复");
            scheduleReconnect(); // 重新调度
            return;
        }
        Log.d("MQTT", "第 " + (attempt + 1) + " 次重连尝试");
        // connect returns true at once if internalState is CONNECTED. On false, another retry is
        // scheduled only while shouldReconnect holds; the labeled block just ends the lambda.
        connect(connected -> {
            connected: {
                if(!connected){
                    if(shouldReconnect()){
                        // 连接失败，继续尝试重连
                        scheduleReconnect();
                    }
                    break connected;
                }
            }
        });
    }

    /**
     * 发布消息
     * @param topic 主题
     * @param payload 消息内容
     * @param qos 消息质量
     * @param retain 是否保留消息
     * @param callback 回调函数
     */
    public void publish(String topic, byte[] payload, int qos, boolean retain, Consumer<Boolean> callback) {
        if(disabledMQTT) return;
        // Runs on the fixed pool of twice the processor count, so the caller returns at once. The
        // callback fires on a pool thread, or on the thread that completes the send future.
        publishExecutor.execute(() -> {
            // Checks the client's live state rather than internalState, so a client that is still
            // connecting or reconnecting gets false and nothing is queued.
            if (!isConnected()) {
                callback.accept(false);
                return;
            }

            publishMessage(callback, topic, payload, qos, retain);
        });
    }

    /**
     * 发布带过期时间的消息
     * @param topic 消息主题
     * @param payload 消息内容
     * @param qos 服务质量
     * @param retain 是否保留消息
     * @param messageExpiryInterval 消息过期时间（秒）
     * @param callback 发布结果回调
     */
    public void publishWithExpiry(String topic, byte[] payload, int qos, boolean retain,
                                  int messageExpiryInterval, Consumer<Boolean> callback) {
        if(disabledMQTT) return;
        publishExecutor.execute(() -> {
            if (!isConnected()) {
                callback.accept(false);
                return;
            }

            publishMessageWithExpiry(callback, topic, payload, qos, retain, messageExpiryInterval);
        });
    }

    // 发送消息的私有方法
    private void publishMessage(Consumer callback, String topic, byte[] payload, int qos, boolean retain) {
        // qos is expected as 0, 1 or 2 for MqttQos.fromCode. The callback gets true exactly when
        // the send future completes without an exception.
        mqttClient.publishWith()
                // 主题
                .topic(topic)
                // 消息内容
                .payload(payload)
                // MQTT消息的服务质量等级（QoS，Quality of Service）
                .qos(MqttQos.fromCode(qos))
                // 保留消息
                .retain(retain)
                // 异步发送消息
                .send().whenComplete((result, ex) -> callback.accept(ex == null));
    }

    // 发送带过期时间的消息
    private void publishMessageWithExpiry(Consumer callback, String topic, byte[] payload,
                                          int qos, boolean retain, int messageExpiryInterval) {
        // Same flow as publishMessage, plus an MQTT 5 message expiry interval in seconds.
        mqttClient.publishWith()
                .topic(topic)
                .payload(payload)
                .qos(MqttQos.fromCode(qos))
                .retain(retain)
                .messageExpiryInterval(messageExpiryInterval)
                .send().whenComplete((result, ex) -> callback.accept(ex == null));
    }

    // 订阅主题
    public void subscribe(String topicFilter, int qos,
                          Consumer<Mqtt5Publish> messageCallback,
                          Consumer<Boolean> resultCallback) {
        if(disabledMQTT) return;

        // 参数校验
        if (topicFilter == null || topicFilter.isEmpty()) {
            // A null or empty filter fails before anything is stored or sent.
            resultCallback.accept(false);
            return;
        }

        // Unlike publish, this runs on the caller's thread.
        if (!isConnected()) {
            resultCallback.accept(false);
            return;
        }

        // 记录主题回调映射
        topicCallbacks.put(topicFilter, messageCallback);

        // The callback is stored before the subscribe is sent, and a repeat subscribe to the same
        // filter replaces the earlier callback. Each message on this subscription goes to every
        // stored callback whose filter matches its topic: with xv/app/prop/42/+/up and
        // xv/app/prop/# both stored, a message on xv/app/prop/42/lamp/up reaches both callbacks.
        mqttClient.subscribeWith()
                // 主题
                .topicFilter(topicFilter)
                .qos(MqttQos.fromCode(qos))
                // 消息回调：分发给所有匹配该主题的回调
                .callback(publish -> topicCallbacks.entrySet().stream()
                        .filter(entry -> matchesTopic(publish.getTopic().toString(), entry.getKey()))
                        .forEach(entry -> entry.getValue().accept(publish)))
                // 异步发送订阅请求
                .send()
                .whenComplete((ack, ex) ->
                        onSubscribeResult(topicFilter, resultCallback, ack, ex));
    }

    // 取消订阅
    public void unsubscribe(String topicFilter, Consumer<Boolean> callback) {
        // No disabled check here. With the flag set, mqttClient stays null, isConnected is false
        // and the callback gets false.
        if (!isConnected()) {
            callback.accept(false);
            return;
        }

        mqttClient.unsubscribeWith()
                .topicFilter(topicFilter)
                .send()
                .whenComplete((ack, ex) -> {
                    // The stored callback is removed only on success. After a failed unsubscribe
                    // it stays, and handleConnected resubscribes it after the next connection.
                    if (ex == null) {
                        // 移除主题回调映射
                        topicCallbacks.remove(topicFilter);
                    }
                    callback.accept(ex == null);
                });
    }

    // 处理订阅结果回调的私有方法
    private void onSubscribeResult(String topicFilter,
                                   Consumer callback,
                                   Mqtt5SubAck ack,
                                   Throwable ex) {
        // A failed subscribe removes the callback stored by subscribe, so it is neither dispatched
        // to nor resubscribed later.
        boolean success = ex == null;
        if (!success) {
            topicCallbacks.remove(topicFilter);
        }
        callback.accept(success);
    }

    // 判断主题是否匹配主题过滤器（支持通配符 + 和 #）
    private boolean matchesTopic(String topic, String topicFilter) {
        // split drops trailing empty strings, so a topic ending in '/' has one level fewer here.
        String[] topicLevels = topic.split("/");
        String[] filterLevels = topicFilter.split("/");
        // For topic xv/app/prop/42/lamp/up and filter xv/app/prop/42/+/up, levels 0-3 are equal, +
        // accepts lamp, up equals up, and both have six levels, so the result is true. A # returns
        // true at its position without checking further, so a/# matches a, a/b and a/b/c.
        for (int i = 0; i < filterLevels.length; i++) {
            String filterLevel = filterLevels[i];
            if (filterLevel.equals("#")) {
                return true;
            }
            // The topic ran out before the filter, as with a/b against a/b/c.
            if (i >= topicLevels.length) {
                return false;
            }
            String topicLevel = topicLevels[i];
            if (!filterLevel.equals("+") && !filterLevel.equals(topicLevel)) {
                return false;
            }
        }
        // Reached only when the filter has no #, so the level counts must match: a/+ fails for
        // a/b/c.
        return topicLevels.length == filterLevels.length;
    }

    // 断开MQTT连接
    public void disconnect() {
        // Returns without work when internalState is DISCONNECTED. toBlocking().disconnect()
        // blocks the caller until the library finishes, and only then are pending retries
        // cancelled.
        if(internalState==ConnectionState.DISCONNECTED) return;
        if (mqttClient != null) {
            mqttClient.toBlocking().disconnect();
        }
        stopReconnectScheduler();
    }

    // 停止重连调度器
    private void stopReconnectScheduler() {
        // shutdownNow drops a retry still waiting out its delay and interrupts one already
        // running.
        if (reconnectScheduler != null && !reconnectScheduler.isShutdown()) {
            reconnectScheduler.shutdownNow();
        }
    }

    // 异步断开连接，带回调
    public void disconnect(Consumer<Boolean> callback) {
        if(disabledMQTT) return;
        // Expects connect to have built mqttClient. The scheduler is stopped whatever the outcome,
        // and the callback runs before clientId is cleared. clientId is cleared only on success,
        // and the next connect rebuilds it through resetClientId.
        mqttClient.disconnect().whenComplete((result, ex) -> {
            stopReconnectScheduler();
            callback.accept(ex == null);
            if (ex != null) {
                Log.e("MQTT", "断开异常: " + ex.getMessage());
                return;
            }
            clientId = null;
        });
    }

    // 设置连接状态监听器
    public void setConnectionStateListener(Consumer<ConnectionState> listener) {
        // Replaces any earlier listener; null turns notifications off.
        this.connectionStateListener = listener;
    }

    // 检查是否已连接
    public boolean isConnected() {
        // 检查MQTT客户端是否不为null且状态为CONNECTED
        return mqttClient != null && mqttClient.getState() == MqttClientState.CONNECTED;
    }

    /**
     * Returns an empty string when there is no user model. Otherwise the filter has one + level:
     * user id 42 gives xv/app/prop/42/+/up, which matchesTopic accepts for xv/app/prop/42/lamp/up.
     */
    public String subTopic(){
        if (UserInfoManager.getInstance().getUserModel() == null){
            return "";
        }
        return String.format("xv/app/prop/%s/+/up", UserInfoManager.getInstance().getUserModel().getUserId());
    }
}
