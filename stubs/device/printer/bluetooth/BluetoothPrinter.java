/*
 * Stand-in for the Bluetooth receipt printer SDK (a device; no registry serves it). It uses the
 * platform's Bluetooth adapter to find the device, "connects" to a paired device by sending the
 * Handler the state messages that the app waits for, and keeps what is written to it in memory,
 * where a run reads it with printedText(). An unpaired device is reported as unable to connect.
 */
package device.printer.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;

public class BluetoothPrinter {

    /** Handler message: the state changed; arg1 is one of the STATE_ values. */
    public static final int MESSAGE_STATE_CHANGE = 1;
    /** Handler message: the connection was lost. */
    public static final int MESSAGE_CONNECTION_LOST = 5;
    /** Handler message: the device could not be connected. */
    public static final int MESSAGE_UNABLE_CONNECT = 6;
    public static final int STATE_NONE = 0;
    public static final int STATE_CONNECTING = 2;
    public static final int STATE_CONNECTED = 3;

    private static final ByteArrayOutputStream printed = new ByteArrayOutputStream();

    private final BluetoothAdapter adapter;
    private final Handler handler;
    private BluetoothDevice connected;

    public BluetoothPrinter(Context context, Handler handler) {
        this.adapter = BluetoothAdapter.getDefaultAdapter();
        this.handler = handler;
    }

    public boolean isAvailable() {
        return adapter != null;
    }

    public boolean isBluetoothEnabled() {
        return adapter != null && adapter.isEnabled();
    }

    public BluetoothDevice getDevice(String address) {
        return adapter.getRemoteDevice(address);
    }

    public synchronized void connect(BluetoothDevice device) {
        handler.obtainMessage(MESSAGE_STATE_CHANGE, STATE_CONNECTING, -1).sendToTarget();
        if (device != null && adapter.getBondedDevices().contains(device)) {
            connected = device;
            handler.obtainMessage(MESSAGE_STATE_CHANGE, STATE_CONNECTED, -1).sendToTarget();
        } else {
            connected = null;
            handler.obtainMessage(MESSAGE_UNABLE_CONNECT).sendToTarget();
        }
    }

    public synchronized void stop() {
        if (connected != null) {
            connected = null;
            handler.obtainMessage(MESSAGE_STATE_CHANGE, STATE_NONE, -1).sendToTarget();
        }
    }

    /** Sends raw bytes (printer commands) to the printer. */
    public synchronized void write(byte[] data) {
        if (connected == null) {
            handler.obtainMessage(MESSAGE_CONNECTION_LOST).sendToTarget();
            return;
        }
        printed.write(data, 0, data.length);
    }

    /** Sends text in the given charset to the printer. */
    public void write(String text, String charset) {
        write(text.getBytes(Charset.forName(charset)));
    }

    /** What the printer received so far, as text; printer commands stay in it as raw characters. */
    public static synchronized String printedText() {
        return new String(printed.toByteArray(), Charset.forName("GBK"));
    }
}
