/*
 * Stand-in for the phone's accelerometer (JSR-256), which no registry serves
 * and MicroEmulator lacks. MicroEmulator's Connector.open finds a protocol's
 * handler as org.microemu.cldc.<protocol>.Connection, so this class opens the
 * "sensor:" URLs. The x axis is the tilt that the run sets in the system
 * property accelerometer.x (0 when unset), read again for every sample.
 */
package org.microemu.cldc.sensor;

import java.io.IOException;

import javax.microedition.sensor.Data;
import javax.microedition.sensor.DataListener;
import javax.microedition.sensor.SensorConnection;

import org.microemu.cldc.ClosedConnection;

public class Connection implements ClosedConnection, SensorConnection, Runnable {

    /** Time between two samples, in milliseconds. */
    private static final int SAMPLE_INTERVAL = 50;

    private DataListener listener;
    private int bufferSize;
    private volatile boolean open;

    public javax.microedition.io.Connection open(String name) throws IOException {
        open = true;
        return this;
    }

    public void setDataListener(DataListener listener, int bufferSize) {
        this.listener = listener;
        this.bufferSize = bufferSize;
        new Thread(this, "accelerometer").start();
    }

    public void close() throws IOException {
        open = false;
    }

    /**
     * Delivers a buffer of x axis samples each interval until closed.
     */
    public void run() {
        while (open) {
            final double[] values = new double[bufferSize];
            for (int i = 0; i < bufferSize; i++) {
                values[i] = Double.parseDouble(System.getProperty("accelerometer.x", "0"));
            }
            // isDataLost is always false here, where a real sensor reports dropped samples; only
            // the x channel is sent.
            listener.dataReceived(this, new Data[] { new Data() {
                public double[] getDoubleValues() {
                    return values;
                }
            } }, false);
            try {
                Thread.sleep(SAMPLE_INTERVAL);
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
