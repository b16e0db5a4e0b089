/*
 * Stand-in for the phone's accelerometer (JSR-256), which no registry serves
 * and MicroEmulator lacks. Only what Stilla calls.
 */
package javax.microedition.sensor;

/**
 * Gets the samples of a sensor connection.
 */
public interface DataListener {

    /**
     * @param sensor the connection the samples come from
     * @param data one entry a channel; the first is the x axis
     * @param isDataLost whether samples were dropped before these
     */
    void dataReceived(SensorConnection sensor, Data[] data, boolean isDataLost);
}
