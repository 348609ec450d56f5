// Stand-in for BLESSED (com.welie.blessed), which no registry serves: one BLE peripheral, built on
// BluetoothGatt. GATT operations run one at a time from a queue, as Android needs; every callback
// is delivered on the central's handler.
package com.welie.blessed;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Queue;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.function.BooleanSupplier;

/**
 * Runs one BLE link over BluetoothGatt and queues GATT operations. Unlike BLESSED, it routes each
 * over-the-air step through the package-private link primitives so that a subclass can answer them
 * itself.
 */
@SuppressLint("MissingPermission")
public class BluetoothPeripheral {
    static final UUID CCC_DESCRIPTOR = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private final BluetoothDevice device;
    private BluetoothCentralManager central;
    private BluetoothPeripheralCallback callback;
    private Handler handler;
    private BluetoothGatt gatt;
    private volatile ConnectionState state = ConnectionState.DISCONNECTED;
    private int mtu = 23;
    private final Set<BluetoothGattCharacteristic> notifying = new HashSet<>();
    private final Queue<BooleanSupplier> commands = new ConcurrentLinkedQueue<>();
    private boolean busy = false;

    BluetoothPeripheral(BluetoothDevice device) {
        this.device = device;
    }

    void connect(BluetoothCentralManager central, BluetoothPeripheralCallback callback, boolean autoConnect) {
        this.central = central;
        this.callback = callback;
        this.handler = central.handler;
        state = ConnectionState.CONNECTING;
        openGatt(central.context, autoConnect);
    }

    // The link primitives below are what the remote device answers; StandInWatch plays them itself.

    void openGatt(Context context, boolean autoConnect) {
        gatt = device.connectGatt(context, autoConnect, gattCallback, BluetoothDevice.TRANSPORT_LE);
    }

    void discoverServices() {
        gatt.discoverServices();
    }

    void closeLink() {
        gatt.disconnect();
    }

    boolean gattRead(BluetoothGattCharacteristic characteristic) {
        return gatt.readCharacteristic(characteristic);
    }

    boolean gattWrite(BluetoothGattCharacteristic characteristic, byte[] value, int writeType) {
        characteristic.setWriteType(writeType);
        characteristic.setValue(value);
        return gatt.writeCharacteristic(characteristic);
    }

    boolean gattNotify(BluetoothGattCharacteristic characteristic, boolean enable) {
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CCC_DESCRIPTOR);
        if (descriptor == null || !gatt.setCharacteristicNotification(characteristic, enable)) {
            return false;
        }
        descriptor.setValue(enable ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE : BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
        return gatt.writeDescriptor(descriptor);
    }

    boolean gattMtu(int mtu) {
        return gatt.requestMtu(mtu);
    }

    final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            handler.post(() -> {
                if (newState == BluetoothProfile.STATE_CONNECTED) {
                    state = ConnectionState.CONNECTED;
                    // Here onConnectedPeripheral fires as soon as the link is up, before
                    // discoverServices. BLESSED reports the connection only after services have
                    // been discovered.
                    central.callback.onConnectedPeripheral(BluetoothPeripheral.this);
                    discoverServices();
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    boolean wasConnecting = state == ConnectionState.CONNECTING;
                    linkClosed();
                    if (wasConnecting) {
                        central.callback.onConnectionFailed(BluetoothPeripheral.this, HciStatus.of(status));
                    } else {
                        central.callback.onDisconnectedPeripheral(BluetoothPeripheral.this, HciStatus.of(status));
                    }
                }
            });
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            handler.post(() -> callback.onServicesDiscovered(BluetoothPeripheral.this));
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            byte[] value = characteristic.getValue();
            handler.post(() -> {
                callback.onCharacteristicUpdate(BluetoothPeripheral.this, value == null ? new byte[0] : value, characteristic, GattStatus.of(status));
                completed();
            });
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic) {
            byte[] value = characteristic.getValue();
            BluetoothCentralManager.log("notify " + characteristic.getUuid() + " " + Arrays.toString(value));
            handler.post(() -> callback.onCharacteristicUpdate(BluetoothPeripheral.this, value, characteristic, GattStatus.SUCCESS));
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            byte[] value = characteristic.getValue();
            handler.post(() -> {
                callback.onCharacteristicWrite(BluetoothPeripheral.this, value, characteristic, GattStatus.of(status));
                completed();
            });
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            boolean enabled = !Arrays.equals(descriptor.getValue(), BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
            handler.post(() -> {
                BluetoothGattCharacteristic characteristic = descriptor.getCharacteristic();
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    if (enabled) {
                        notifying.add(characteristic);
                    } else {
                        notifying.remove(characteristic);
                    }
                }
                callback.onNotificationStateUpdate(BluetoothPeripheral.this, characteristic, GattStatus.of(status));
                completed();
            });
        }

        @Override
        public void onMtuChanged(BluetoothGatt g, int newMtu, int status) {
            handler.post(() -> {
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    mtu = newMtu;
                }
                callback.onMtuChanged(BluetoothPeripheral.this, newMtu, GattStatus.of(status));
                completed();
            });
        }
    };

    private void linkClosed() {
        if (gatt != null) {
            gatt.close();
            gatt = null;
        }
        state = ConnectionState.DISCONNECTED;
        commands.clear();
        notifying.clear();
        busy = false;
        mtu = 23;
    }

    private void enqueue(BooleanSupplier command) {
        commands.add(command);
        handler.post(this::nextCommand);
    }

    private void nextCommand() {
        if (busy || state != ConnectionState.CONNECTED) {
            return;
        }
        BooleanSupplier command = commands.poll();
        if (command == null) {
            return;
        }
        busy = true;
        if (!command.getAsBoolean()) {
            completed();
        }
    }

    private void completed() {
        busy = false;
        nextCommand();
    }

    public String getAddress() {
        return device.getAddress();
    }

    public String getName() {
        return device.getName();
    }

    public ConnectionState getState() {
        return state;
    }

    public int getCurrentMtu() {
        return mtu;
    }

    public BluetoothGatt getBluetoothGatt() {
        return gatt;
    }

    public BluetoothGattService getService(UUID serviceUuid) {
        return gatt == null ? null : gatt.getService(serviceUuid);
    }

    public BluetoothGattCharacteristic getCharacteristic(UUID serviceUuid, UUID characteristicUuid) {
        BluetoothGattService service = getService(serviceUuid);
        return service == null ? null : service.getCharacteristic(characteristicUuid);
    }

    public boolean isNotifying(BluetoothGattCharacteristic characteristic) {
        return notifying.contains(characteristic);
    }

    /**
     * Drops the link, or gives up a pending connect (then reported as disconnected at once).
     */
    public void cancelConnection() {
        if (state == ConnectionState.CONNECTED) {
            closeLink();
        } else if (state == ConnectionState.CONNECTING) {
            if (gatt != null) {
                gatt.disconnect();
            }
            linkClosed();
            handler.post(() -> central.callback.onDisconnectedPeripheral(this, HciStatus.SUCCESS));
        }
    }

    /**
     * Asks the stack to forget the cached service table (hidden BluetoothGatt.refresh).
     */
    public boolean clearServicesCache() {
        try {
            return gatt != null && (Boolean) gatt.getClass().getMethod("refresh").invoke(gatt);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Queues a read; the value comes to onCharacteristicUpdate. False when there is no such
     * characteristic.
     */
    public boolean readCharacteristic(UUID serviceUuid, UUID characteristicUuid) {
        // Unlike BLESSED, which returns false when the peripheral is not connected, this queues
        // the read anyway. Commands queued while CONNECTING wait for CONNECTED, and linkClosed
        // drops them.
        BluetoothGattCharacteristic characteristic = getCharacteristic(serviceUuid, characteristicUuid);
        if (characteristic == null) {
            return false;
        }
        enqueue(() -> gattRead(characteristic));
        return true;
    }

    public boolean writeCharacteristic(UUID serviceUuid, UUID characteristicUuid, byte[] value, WriteType writeType) {
        // As with reads, a write is queued and true is returned even when the link is not
        // connected, where BLESSED returns false.
        BluetoothGattCharacteristic characteristic = getCharacteristic(serviceUuid, characteristicUuid);
        if (characteristic == null) {
            return false;
        }
        byte[] copy = value.clone();
        BluetoothCentralManager.log("write " + characteristicUuid + " " + Arrays.toString(copy));
        enqueue(() -> gattWrite(characteristic, copy, writeType.value));
        return true;
    }

    /**
     * Turns notifications on or off through the CCC descriptor; the result comes to
     * onNotificationStateUpdate.
     */
    public boolean setNotifyNormal(BluetoothGattCharacteristic characteristic, boolean enable) {
        enqueue(() -> gattNotify(characteristic, enable));
        return true;
    }

    /**
     * For a descriptor the app added itself: turns notifications on or off locally only, with no
     * callback.
     */
    public boolean setNotify(BluetoothGattCharacteristic characteristic, boolean enable) {
        // Unlike BLESSED, whose setNotify writes the CCC descriptor and reports the result to
        // onNotificationStateUpdate, this only changes local notification routing and the
        // notifying set. setNotifyNormal does the descriptor write.
        if (gatt == null || !gatt.setCharacteristicNotification(characteristic, enable)) {
            return false;
        }
        if (enable) {
            notifying.add(characteristic);
        } else {
            notifying.remove(characteristic);
        }
        return true;
    }

    public boolean requestMtu(int mtu) {
        enqueue(() -> gattMtu(mtu));
        return true;
    }
}
