/*
 * Stand-in for the phone's accelerometer (JSR-256), which no registry serves
 * and MicroEmulator lacks. Only what Stilla calls.
 */
package javax.microedition.sensor;

import javax.microedition.io.Connection;

/**
 * An open sensor; close() stops its samples.
 */
public interface SensorConnection extends Connection {

    /**
     * Delivers the samples to the listener until the connection is closed.
     * @param listener who gets the samples
     * @param bufferSize how many samples of a channel each delivery holds
     */
    void setDataListener(DataListener listener, int bufferSize);
}
