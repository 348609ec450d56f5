/*
 * Wraps one BLE central manager and one current peripheral behind a lazily created singleton, so
 * the app scans, connects, reads, writes and enables notifications through a single object. init
 * must run before the scan and connect methods, because it builds both callback objects and
 * creates the central manager they dereference. Connection and notification events are reposted to
 * the main-thread handler and fanned out to every registered BleStateListener, while incoming
 * characteristic data goes to NotifyWriteUtils. After service discovery, a trial read on an OTA
 * characteristic picks between an OTA path and a normal path, and one second later notifications
 * are enabled on the matching characteristic. Each scan is bounded by a 15 second timeout
 * runnable.
 */
package com.brirolor.blelib.bluetooth;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.brirolor.blelib.BleConstants;
import com.brirolor.blelib.bledata.NotifyWriteUtils;
import com.brirolor.blelib.callback.BleStateListener;
import com.brirolor.blelib.enums.DataStatus;
import com.brirolor.blelib.listener.BleScanListener;
import com.brirolor.blelib.util.HexUtil;
import com.brirolor.blelib.util.LogUtils;
import com.welie.blessed.BluetoothCentralManager;
import com.welie.blessed.BluetoothCentralManagerCallback;
import com.welie.blessed.BluetoothPeripheral;
import com.welie.blessed.BluetoothPeripheralCallback;
import com.welie.blessed.ConnectionState;
import com.welie.blessed.GattStatus;
import com.welie.blessed.HciStatus;
import com.welie.blessed.ScanFailure;
import com.welie.blessed.ScanMode;
import com.welie.blessed.WriteType;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * BLE 连接管理
 */

public class BleBluetooth {


    /**
     * setNotify looks up this descriptor UUID on the target characteristic and disconnects if it
     * is absent; addDescriptor attaches a new descriptor with the same UUID.
     */
    private final static String UUID_CONFIG_DESCRIPTOR = "00002902-0000-1000-8000-00805F9B34FB";



    /**
     * Assigned once by getInstance and returned on every later call.
     */
    private static BleBluetooth mInstance;
    /**
     * Stays null until init runs, so connect, autoConnect, startScan, isScanning and isBlueEnable
     * throw NullPointerException if called before init.
     */
    private BluetoothCentralManager central = null;
    private BluetoothPeripheralCallback peripheralCallback;
    private BluetoothCentralManagerCallback bluetoothCentralManagerCallback;
    /**
     * Bound to the main looper, so listener callbacks, the delayed steps after service discovery
     * and the scan timeout all run on the UI thread.
     */
    final Handler handler = new Handler(Looper.getMainLooper());
    BleScanListener scanListener = null;
    /**
     * The one device this object drives. connect, autoConnect and onConnectedPeripheral replace
     * it. While it is null, the accessors return neutral values: false, "", DISCONNECTED or an MTU
     * of 23.
     */
    BluetoothPeripheral peripheral = null;
    /**
     * Created on the first add. CopyOnWriteArraySet ignores duplicate listeners and lets the
     * handler iterate while listeners are added or removed.
     */
    Set<BleStateListener> mStateListenerSet = null;

    /**
     * Set to true when setNotify takes the setNotifyNormal path, and reset to false on every
     * disconnect.
     */
    boolean isNormalDevice = false;
    /**
     * Selects which branch setNotify uses; onDisconnectedPeripheral resets it to false.
     */
    boolean isAddDescriptor = false;
    /**
     * Cleared to false on every service discovery and exposed through isBusCodeDevice().
     */
    boolean isBusCodeDevice = false;

    /**
     * Set by init and public, so callers can check whether init has already run.
     */
    public boolean isInit = false;

    @SuppressLint("MissingPermission")
    public void connect(BluetoothPeripheral peripheral) {
        // Stored before connecting, so status queries and writes target this device even before
        // onConnectedPeripheral reassigns it.
        this.peripheral = peripheral;
        central.connectPeripheral(peripheral, peripheralCallback);
    }

    /**
     * Sends to the fixed service and characteristic UUIDs through the three-argument overload, so
     * the write is always sent without response.
     */
    public boolean writeData(byte[] mData) {
        if(isNormalDevice){
            return writeData(mData, "81eea001-e735-49ec-8a11-7e32cae1e14e", "81eea003-e735-49ec-8a11-7e32cae1e14e");
        }else{
            return writeData(mData, "81eea001-e735-49ec-8a11-7e32cae1e14e", "81eea003-e735-49ec-8a11-7e32cae1e14e");
        }
    }

    @SuppressWarnings("unused")
    public void connect(String mac) {
        // A null or empty address is ignored. Otherwise the central supplies the peripheral object
        // for that address, and the connection is started on it.
        if (!TextUtils.isEmpty(mac)) {
            peripheral = central.getPeripheral(mac);
            central.connectPeripheral(peripheral, peripheralCallback);
        }
    }


    @SuppressWarnings("all")
    public boolean writeData(byte[] bytes, String serverUUID, String uuid) {
        if (peripheral == null) {
            return false;
        }
        LogUtils.d("App端发送数据: " + serverUUID + " " + uuid + " " + HexUtil.formatHexString(bytes));
        return peripheral.writeCharacteristic(UUID.fromString(serverUUID), UUID.fromString(uuid), bytes, WriteType.WITHOUT_RESPONSE);
    }

    public boolean writeData(byte[] bytes, String serverUUID, String uuid, WriteType type) {
        // Unlike the overload above, this one logs before the null check, so the log line appears
        // even when nothing is sent.
        LogUtils.d("App端发送数据: " + serverUUID + " " + uuid + " " + HexUtil.formatHexString(bytes));
        if (peripheral == null) {
            return false;
        }
        return peripheral.writeCharacteristic(UUID.fromString(serverUUID), UUID.fromString(uuid), bytes, type);
    }

    /**
     * Attaches a new descriptor with the config UUID and permission value 0 to the local
     * characteristic object. It then logs the UUID of the owning characteristic read back through
     * that descriptor, and it always returns true.
     */
    private boolean addDescriptor(BluetoothGattCharacteristic characteristic) {
        characteristic.addDescriptor(new BluetoothGattDescriptor(UUID.fromString(UUID_CONFIG_DESCRIPTOR), 0));
        LogUtils.d("addDescriptor ---- characteristic : " + characteristic.getDescriptor(UUID.fromString(UUID_CONFIG_DESCRIPTOR)).getCharacteristic().getUuid().toString());

        return true;
    }

    /**
     * Returns the first characteristic whose UUID matches and whose properties include the
     * PROPERTY_WRITE bit, or null if none does. For example, a characteristic with properties 0x04
     * (write without response only) gives 0x04 & 0x08 = 0 and is skipped, even when its UUID
     * matches.
     */
    private BluetoothGattCharacteristic findWritableCharacteristic(BluetoothGattService service, UUID characteristicUUID) {
        BluetoothGattCharacteristic characteristic = null;

        // get write property
        int writeProperty = BluetoothGattCharacteristic.PROPERTY_WRITE;

        List<BluetoothGattCharacteristic> characteristicList = service.getCharacteristics();
        for (BluetoothGattCharacteristic c : characteristicList) {
            if ((c.getProperties() & writeProperty) != 0) {
                if (characteristicUUID.equals(c.getUuid())) {
                    characteristic = c;
                    break;
                }
            }
        }
        return characteristic;
    }


    /**
     * Double-checked locking, so only the first caller constructs the instance, even when several
     * threads race.
     */
    public static BleBluetooth getInstance() {
        if (mInstance == null) {
            synchronized (BleBluetooth.class) {
                if (mInstance == null) {
                    mInstance = new BleBluetooth();
                }
            }
        }
        return mInstance;
    }

    /**
     * 添加BleStateListener
     *
     * @param bleStateListener
     */
    public synchronized void addConnectGattCallback(BleStateListener bleStateListener) {
        // Synchronized together with removeConnectGattCallback, so the lazy creation of the set
        // cannot run twice.
        LogUtils.d("addConnectStateListener ---- BleStateListener");
        if (mStateListenerSet == null) {
            mStateListenerSet = new CopyOnWriteArraySet<>();
        }
        mStateListenerSet.add(bleStateListener);
    }

    @SuppressLint("MissingPermission")
    public void autoConnect(String mac) {
        // Cancels a pending connection attempt on the previous peripheral before switching to a
        // new address.
        if (peripheral != null && peripheral.getState() == ConnectionState.CONNECTING) {
            peripheral.cancelConnection();
        }

        peripheral = central.getPeripheral(mac);
        LogUtils.w("MBleManager autoConnect");
        // autoConnectPeripheral uses Android's background auto-connect, which waits until the
        // device is seen rather than failing quickly.
        central.autoConnectPeripheral(peripheral, peripheralCallback);
    }

    public void clearServicesCache() {
        if (peripheral == null) {
            return;
        }
        // Does nothing when no peripheral is set.
        peripheral.clearServicesCache();
    }

    @SuppressLint("MissingPermission")
    public void disconnect() {
        if (peripheral == null) {
            return;
        }
        LogUtils.d("断开设备连接 disconnect ------");
        // The outcome arrives later through onDisconnectedPeripheral, which resets the flags and
        // notifies listeners.
        peripheral.cancelConnection();
    }

    public void enableBluetooth(Context context) {
        //设置手机蓝牙开启
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // The context argument is unused; the default adapter is asked to turn Bluetooth on.
        adapter.enable();
    }

    @SuppressLint("MissingPermission")
    public BluetoothGatt getBluetoothGatt() {
        if (peripheral != null) {
            return peripheral.getBluetoothGatt();
        }
        return null;
    }

    public BluetoothGattCharacteristic getBluetoothGattCharacteristic(String service, String character) {
        // Returns null when the service is missing, or when findWritableCharacteristic finds no
        // matching characteristic with the write property.
        @SuppressLint("MissingPermission") BluetoothGattService bluetoothService = peripheral.getService(UUID.fromString(service));
        if (bluetoothService == null) {
            return null;
        }
        return findWritableCharacteristic(bluetoothService, UUID.fromString(character));
    }


    @SuppressLint("MissingPermission")
    public ConnectionState getConnectState() {
        if (peripheral == null) {
            return ConnectionState.DISCONNECTED;
        }
        return peripheral.getState();
    }


    public String getDeviceAddress() {
        if (peripheral == null) {
            return "";
        }
        return peripheral.getAddress();
    }

    @SuppressLint("MissingPermission")
    public String getDeviceName() {
        if (peripheral == null) {
            return "";
        }
        return peripheral.getName();
    }

    @SuppressLint("MissingPermission")
    public int getPeripheralMtu() {
        if (peripheral != null) {
            // Caps the negotiated MTU at 450, the same value requested on the OTA path. For
            // example, a current MTU of 517 yields 450, while 185 stays 185. With no peripheral,
            // 23 is returned.
            return Math.min(peripheral.getCurrentMtu(), 450);
        } else {
            return 23;
        }
    }


    public void init(Context context) {
        // The flag is set before the callbacks and the central manager are built.
        this.isInit = true;
        peripheralCallback = new BluetoothPeripheralCallback() {

            @Override
            public void onCharacteristicUpdate(@NonNull BluetoothPeripheral peripheral, @NonNull byte[] value, @NonNull BluetoothGattCharacteristic characteristic, @NonNull GattStatus status) {
                // Only successful updates with a non-empty payload are forwarded. NotifyWriteUtils
                // receives the characteristic UUID as an upper-case string together with the raw
                // bytes.
                if (status == GattStatus.SUCCESS) {
                    if (value.length == 0) {
                        return;
                    }
                    String receiverStr = HexUtil.formatHexString(value);
                    UUID uuid = characteristic.getUuid();
                    LogUtils.w("app收到数据：" + "uuid == " + uuid.toString() + "   data:  " + receiverStr);
                    NotifyWriteUtils.getInstance().onChange(uuid.toString().toUpperCase(), value);
                }
            }

            @Override
            public void onCharacteristicWrite(@NonNull BluetoothPeripheral peripheral, @NonNull byte[] value, @NonNull BluetoothGattCharacteristic characteristic, @NonNull GattStatus status) {

                // Write completions are only logged here; nothing is forwarded to listeners.
                if (value != null) {

                    String sendStr = HexUtil.formatHexString(value);
                    LogUtils.i("onCharacteristicWrite app发送数据： " + sendStr + " status: " + status);

                    UUID uuid = characteristic.getUuid();
                    String uuid5612 = uuid.toString().toUpperCase();
                    if (uuid5612.equalsIgnoreCase(BleConstants.OTAWriteUuid5610)) {
                    }
                }
            }

            @Override
            public void onServicesDiscovered(BluetoothPeripheral peripheral) {

                LogUtils.i("onServicesDiscovered " + peripheral.getAddress());

                // readData returns false when there is no peripheral, when the read call throws,
                // or when readCharacteristic returns false. A true result here is treated as the
                // sign of an OTA-mode device.
                boolean isDfu5610 = readData(BleConstants.OTAServerUuid5610, BleConstants.OTANotifyUuid5610);
                LogUtils.d("isDfu5610: " + isDfu5610);

                // OTA mode requests an MTU of 450, which matches the cap in getPeripheralMtu; the
                // normal path requests 23.
                peripheral.requestMtu(isDfu5610 ? 450 : 23);
                isBusCodeDevice = false;
                if (!isDfu5610) {
                    // On the normal path, the data status is switched to SYNCHRONIZE and the
                    // pending commands are cleared. One second later, a characteristic on the main
                    // service is read.
                    NotifyWriteUtils.getInstance().setDataStatus(DataStatus.SYNCHRONIZE);
                    NotifyWriteUtils.getInstance().clearCommandList();
                    handler.postDelayed(() -> {
                        readData("81eea001-e735-49ec-8a11-7e32cae1e14e", "00002a19-0000-1000-8000-00805F9B34FB");
                    }, 1000);
                }

                // After one second, both characteristics are looked up for logging only.
                // Notifications are then enabled on the OTA notify characteristic or on the main
                // service's 81eea002 characteristic, and the command list is cleared again just
                // before the normal-path enable.
                handler.postDelayed(() -> {
                    BluetoothGattCharacteristic bluetoothGattCharacteristic = getBluetoothGattCharacteristic("81eea001-e735-49ec-8a11-7e32cae1e14e", "81eea003-e735-49ec-8a11-7e32cae1e14e");
                    LogUtils.d("getBluetoothGattCharacteristic: " + bluetoothGattCharacteristic);
                    BluetoothGattCharacteristic bluetoothGattCharacteristic1 = getBluetoothGattCharacteristic(BleConstants.OTAServerUuid5610, BleConstants.OTAWriteUuid5610);
                    LogUtils.d("getBluetoothGattCharacteristic: " + bluetoothGattCharacteristic1);

                    if (isDfu5610) {
                        setNotify(BleConstants.OTAServerUuid5610, BleConstants.OTANotifyUuid5610, true);
                    } else {
                        NotifyWriteUtils.getInstance().clearCommandList();
                        setNotify("81eea001-e735-49ec-8a11-7e32cae1e14e", "81eea002-e735-49ec-8a11-7e32cae1e14e", true);
                    }
                }, 1000);


            }

            @Override
            public void onNotificationStateUpdate(@NonNull BluetoothPeripheral peripheral, @NonNull BluetoothGattCharacteristic characteristic, @NonNull GattStatus status) {
                LogUtils.i("通知使能 onNotificationStateUpdate： " + status + "   isNotifying: " + peripheral.isNotifying(characteristic));
                // On success, onNotifySuccess fires only if the characteristic is still notifying,
                // so turning notifications off reports nothing. On failure, onNotifyFail fires
                // unconditionally. The null check is repeated inside each posted task because that
                // task runs later.
                if (status == GattStatus.SUCCESS) {
                    if (mStateListenerSet != null) {

                        handler.post(() -> {
                            if (mStateListenerSet != null) {
                                if (peripheral.isNotifying(characteristic)) {
                                    for (BleStateListener listener : mStateListenerSet) {
                                        listener.onNotifySuccess(characteristic.getUuid().toString());
                                    }
                                }
                            }
                        });


                    }
                } else {
                    if (mStateListenerSet != null) {
                        handler.post(() -> {
                            if (mStateListenerSet != null) {
                                for (BleStateListener listener : mStateListenerSet) {
                                    listener.onNotifyFail(characteristic.getUuid().toString());
                                }
                            }
                        });
                    }
                }
            }

            @Override
            public void onMtuChanged(@NonNull BluetoothPeripheral peripheral, int mtu, @NonNull GattStatus status) {
                // Only logs the new value; getPeripheralMtu reads the current MTU from the
                // peripheral each time it is called.
                LogUtils.i("new MTU set: " + mtu);
            }

        };

        bluetoothCentralManagerCallback = new BluetoothCentralManagerCallback() {
            @Override
            public void onConnectedPeripheral(@NonNull BluetoothPeripheral peripheral) {

                LogUtils.i("connected to " + peripheral.getName());

                // Adopts the peripheral instance the library reports as connected, so later reads
                // and writes go through it.
                BleBluetooth.this.peripheral = peripheral;

                handler.post(() -> {
                    if (mStateListenerSet != null) {
                        for (BleStateListener listener : mStateListenerSet) {
                            listener.onConnectSuccess();
                        }
                    }
                });
            }


            @Override
            public void onConnectionFailed(@NonNull BluetoothPeripheral peripheral, @NonNull HciStatus status) {
                LogUtils.d("connection " + peripheral.getName() + " failed with status " + status);

                handler.post(() -> {
                    if (mStateListenerSet != null) {
                        for (BleStateListener listener : mStateListenerSet) {
                            listener.onConnectFail();
                        }
                    }
                });
            }

            @Override
            public void onDisconnectedPeripheral(@NonNull BluetoothPeripheral peripheral, @NonNull HciStatus status) {
                LogUtils.i("disconnected " + peripheral.getName() + " with status " + status);
                // Resetting both flags means the next connection starts again on the
                // setNotifyNormal branch of setNotify.
                isNormalDevice = false;
                isAddDescriptor = false;
                handler.post(() -> {
                    if (mStateListenerSet != null) {
                        for (BleStateListener listener : mStateListenerSet) {
                            listener.onDisConnected();
                        }
                    }
                });
            }

            @Override
            public void onDiscoveredPeripheral(@NonNull BluetoothPeripheral peripheral, @NonNull ScanResult scanResult) {
                // Scan results are forwarded directly, without reposting, on the handler the
                // central manager was created with.
                if (scanListener != null) {
                    scanListener.onLeScan(peripheral, scanResult);
                }
            }

            @Override
            public void onBluetoothAdapterStateChanged(int state) {
                LogUtils.i("bluetooth adapter changed state to " + state);
            }

            @Override
            public void onScanFailed(@NonNull ScanFailure scanFailure) {
                LogUtils.i("scanning failed with error " + scanFailure);
                if (scanListener != null) {
                    // A scan failure is reported as onScanStarted(false).
                    scanListener.onScanStarted(false);
                }
            }
        };

        // Passes a main-looper handler, so central callbacks arrive on the UI thread.
        central = new BluetoothCentralManager(context, bluetoothCentralManagerCallback, new Handler(Looper.getMainLooper()));

        // Uses the low-latency scan mode.
        central.setScanMode(ScanMode.LOW_LATENCY);
        central.enableLogging();


    }

    public boolean isBlueEnable() {
        return central.isBluetoothEnabled();
    }

    public boolean isBusCodeDevice() {
        return isBusCodeDevice;
    }


    @SuppressLint("MissingPermission")
    public boolean isConnect() {
        if (peripheral == null) {
            return false;
        }
        // Only CONNECTED counts as connected; CONNECTING and DISCONNECTING both return false.
        return peripheral.getState() == ConnectionState.CONNECTED;
    }

    @SuppressLint("MissingPermission")
    public boolean isConnecting() {
        if (peripheral == null) {
            return false;
        }
        return peripheral.getState() == ConnectionState.CONNECTING;
    }

    public boolean isScanning() {
        return central.isScanning();
    }


    @SuppressLint("MissingPermission")
    public boolean readData(String server, String uuid) {
        if (peripheral == null) {
            return false;
        }
        LogUtils.w("readData: " + uuid);
        // Exceptions from UUID parsing or from the read call are printed and turned into a false
        // result.
        try {
            return peripheral.readCharacteristic(UUID.fromString(server), UUID.fromString(uuid));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Invokes BluetoothGatt's non-public refresh method through reflection, which clears the
     * cached service table. Returns false when there is no GATT object or when any reflective step
     * throws.
     */
    public boolean refreshDeviceCache() {
        if (peripheral != null && peripheral.getBluetoothGatt() != null) {
            try {
                BluetoothGatt gatt = peripheral.getBluetoothGatt();
                Method refreshMethod = gatt.getClass().getMethod("refresh");
                if (refreshMethod != null) {
                    return (Boolean) refreshMethod.invoke(gatt);
                }
            } catch (Exception e) {
            }
        }
        return false;
    }


    /**
     * 移除BleStateListener
     *
     * @param bleStateListener
     */
    public synchronized void removeConnectGattCallback(BleStateListener bleStateListener) {
        LogUtils.d("removeConnectStateListener ---- BleStateListener");
        if (mStateListenerSet == null) {
            return;
        }
        mStateListenerSet.remove(bleStateListener);
    }

    @SuppressLint("MissingPermission")
    public void requestMtu(int mtu) {
        // The request is sent only while connected; otherwise it is dropped silently.
        if (peripheral != null && peripheral.getState() == ConnectionState.CONNECTED) {
            peripheral.requestMtu(mtu);
        }
    }

    /**
     * 设置通知使能
     *
     * @param server 服务UUID
     * @param uuid   特征UUID
     * @param enable 是否开启
     */
    @SuppressLint("MissingPermission")
    public void setNotify(final String server, @NonNull final String uuid, final boolean enable) {
        LogUtils.i("setNotify  serviceUuid: " + server + "  characteristicUuid: " + uuid);

        if (peripheral == null) {
            return;
        }
        // If the characteristic is missing, the connection is cancelled and the service cache
        // refreshed, so a later discovery does not reuse the stale table.
        final BluetoothGattCharacteristic characteristic = peripheral.getCharacteristic(UUID.fromString(server), UUID.fromString(uuid));
        if (characteristic == null) {
            peripheral.cancelConnection();
            refreshDeviceCache();
            return;
        }
        //通知特征中找到通知描述符
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(UUID.fromString(UUID_CONFIG_DESCRIPTOR));
        // Without the config descriptor, notifications cannot be enabled, so the device is
        // disconnected.
        if (descriptor == null) {
            disconnect();
            return;
        }
        // The first branch calls setNotifyNormal, and its result reaches listeners through
        // onNotificationStateUpdate. The second branch attaches a descriptor, calls setNotify, and
        // reports onNotifySuccess after 500 ms without waiting for a callback.
        if (!isAddDescriptor) {
            isNormalDevice = true;
            peripheral.setNotifyNormal(characteristic, enable);
        } else {
            if (!addDescriptor(characteristic)) {
                peripheral.cancelConnection();
                return;
            }
            isNormalDevice = false;
            isAddDescriptor = true;
            peripheral.setNotify(characteristic, enable);

            handler.postDelayed(() -> {
                if (mStateListenerSet != null) {
                    if (enable) {
                        for (BleStateListener bleConnectGattCallback : mStateListenerSet) {
                            bleConnectGattCallback.onNotifySuccess(characteristic.getUuid().toString());
                        }
                    }
                }
            }, 500);
        }

    }

    /**
     * Passing null keeps the previously registered listener.
     */
    public void startScan(BleScanListener bleScanListener) {
        if (bleScanListener != null) {
            scanListener = bleScanListener;
        }

        // Both branches report onScanStarted(true). If a scan is already running and a listener
        // exists, it returns early without posting another timeout or starting a second scan.
        if (!isScanning()) {
            if (scanListener != null) {
                scanListener.onScanStarted(true);
            }
        } else {
            if (scanListener != null) {
                scanListener.onScanStarted(true);
                return;
            }
        }

        // After 15 seconds, the timeout stops the scan and reports onScanFinished.
        handler.postDelayed(scanTimeoutRun, 15000L);

        central.scanForPeripherals();
    }

    public void stopScan() {
        // The timeout is removed first, so a manual stop does not trigger onScanFinished later.
        handler.removeCallbacks(scanTimeoutRun);
        if (isScanning()) {
            central.stopScan();
        }
    }

    /**
     * Shared by startScan and stopScan as the handler token, so removeCallbacks can cancel exactly
     * this task.
     */
    private final Runnable scanTimeoutRun = new Runnable() {
        @SuppressLint("MissingPermission")
        @Override
        public void run() {
            stopScan();
            if (scanListener != null) {
                scanListener.onScanFinished();
            }
        }
    };
}
