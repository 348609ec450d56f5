// Stand-in for the blood-pressure watch "BPW1" (a device): plays the remote end of the GATT link
// of a BluetoothPeripheral. It answers each command frame the app writes with an ack and, where the
// watch has something to say, with notification frames (function info, bind result, and on a sync:
// sync start, one blood pressure, heart rate, SpO2, step and sleep record of today, sync end).
// Connect it with BleManager.getInstance().connect(new StandInWatch()).
package com.welie.blessed;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;

public class StandInWatch extends BluetoothPeripheral {
    private static final UUID SERVICE = UUID.fromString("81eea001-e735-49ec-8a11-7e32cae1e14e");
    private static final UUID NOTIFY = UUID.fromString("81eea002-e735-49ec-8a11-7e32cae1e14e");
    private static final UUID WRITE = UUID.fromString("81eea003-e735-49ec-8a11-7e32cae1e14e");
    private static final UUID BATTERY = UUID.fromString("00002a19-0000-1000-8000-00805f9b34fb");
    private static final int PROTOCOL_VERSION = 1;
    private final BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
    private final BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(NOTIFY, BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
    /**
     * Every frame the app wrote, in order.
     */
    public final List<byte[]> received = new ArrayList<>();

    public StandInWatch() {
        super(null);
        notify.addDescriptor(new BluetoothGattDescriptor(CCC_DESCRIPTOR, BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(notify);
        service.addCharacteristic(new BluetoothGattCharacteristic(WRITE, BluetoothGattCharacteristic.PROPERTY_WRITE
                | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        service.addCharacteristic(new BluetoothGattCharacteristic(BATTERY, BluetoothGattCharacteristic.PROPERTY_READ, BluetoothGattCharacteristic.PERMISSION_READ));
    }

    @Override
    public String getName() {
        return "BPW1";
    }

    @Override
    public String getAddress() {
        return "02:00:00:00:B9:01";
    }

    @Override
    public BluetoothGattService getService(UUID serviceUuid) {
        return SERVICE.equals(serviceUuid) ? service : null;
    }

    @Override
    void openGatt(Context context, boolean autoConnect) {
        gattCallback.onConnectionStateChange(null, 0, BluetoothProfile.STATE_CONNECTED);
    }

    @Override
    void discoverServices() {
        gattCallback.onServicesDiscovered(null, 0);
    }

    @Override
    void closeLink() {
        gattCallback.onConnectionStateChange(null, 0, BluetoothProfile.STATE_DISCONNECTED);
    }

    @Override
    boolean gattRead(BluetoothGattCharacteristic characteristic) {
        characteristic.setValue(new byte[]{80});
        gattCallback.onCharacteristicRead(null, characteristic, 0);
        return true;
    }

    @Override
    boolean gattNotify(BluetoothGattCharacteristic characteristic, boolean enable) {
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CCC_DESCRIPTOR);
        descriptor.setValue(enable ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE : BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
        gattCallback.onDescriptorWrite(null, descriptor, 0);
        return true;
    }

    @Override
    boolean gattMtu(int mtu) {
        gattCallback.onMtuChanged(null, mtu, 0);
        return true;
    }

    @Override
    boolean gattWrite(BluetoothGattCharacteristic characteristic, byte[] value, int writeType) {
        received.add(value);
        characteristic.setValue(value);
        gattCallback.onCharacteristicWrite(null, characteristic, 0);
        // frame: header, length(2), checksum, command, version, key, payload length(2), payload;
        // the app's own acks (header 0x0E) need no answer
        if ((value[0] & 0xFF) != 0xE0) {
            return true;
        }
        int command = value[4];
        int key = value[6];
        send(0x0E, command, key, 0);
        if (command == 0) {
            // function info: g-sensor, heart rate, no GPS
            send(0xE0, 0, 0, 1, 0, 1, 0, 0, 0);
        } else if (command == 8 && key == 0) {
            // bound
            send(0xE0, 8, 0, 1);
        } else if (command == 1) {
            sync();
        }
        return true;
    }

    private void sync() {
        Calendar now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR) - 2000;
        int month = now.get(Calendar.MONTH) + 1;
        int day = now.get(Calendar.DAY_OF_MONTH);
        // date: 7 bits year from 2000, 4 bits month, 5 bits day
        int date0 = (year << 1) | (month >> 3);
        int date1 = ((month & 7) << 5) | day;
        int second = now.get(Calendar.HOUR_OF_DAY) * 3600 + now.get(Calendar.MINUTE) * 60;
        int s0 = second >> 24, s1 = (second >> 16) & 0xFF, s2 = (second >> 8) & 0xFF, s3 = second & 0xFF;
        send(0xE0, 1, 2);
        // health records: date, count, then time(4) mode(1) and the values
        send(0xE0, 3, 1, date0, date1, 0, 1, s0, s1, s2, s3, 0, 0, 118, 76);
        send(0xE0, 3, 0, date0, date1, 0, 1, s0, s1, s2, s3, 0, 0, 0, 72);
        send(0xE0, 3, 2, date0, date1, 0, 1, s0, s1, s2, s3, 0, 0, 0, 98);
        // steps: date and time of day, then per hour steps(4) distance(4) time(4)
        send(0xE0, 4, 1, date0, date1, 0, 0, 0, 0, 0x07, 0xD0, 0, 0, 0x05, 0xDC, 0, 0, 0, 0);
        // sleep: date, staged count, awake count, then start(2) end(2) type(1) in minutes of the day
        send(0xE0, 4, 0x10, date0, date1, 2, 0, 0x05, 0x64, 0, 0x78, 1, 0, 0x78, 0x01, 0x86, 2);
        send(0xE0, 1, 3);
    }

    /**
     * Sends one frame as notifications of at most MTU - 3 bytes.
     */
    private void send(int header, int command, int key, int... payload) {
        ByteArrayOutputStream frame = new ByteArrayOutputStream();
        int length = payload.length + 5;
        frame.write(header);
        frame.write(length >> 8);
        frame.write(length);
        frame.write(0);
        frame.write(command);
        frame.write(PROTOCOL_VERSION);
        frame.write(key);
        frame.write(payload.length >> 8);
        frame.write(payload.length);
        for (int b : payload) {
            frame.write(b);
        }
        byte[] bytes = frame.toByteArray();
        for (int i = 0; i < bytes.length; i++) {
            if (i != 3) {
                bytes[3] += bytes[i];
            }
        }
        int chunk = getCurrentMtu() - 3;
        for (int start = 0; start < bytes.length; start += chunk) {
            notify.setValue(Arrays.copyOfRange(bytes, start, Math.min(bytes.length, start + chunk)));
            gattCallback.onCharacteristicChanged(null, notify);
        }
    }
}
