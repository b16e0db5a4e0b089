/*
 * Stand-in for the phone's accelerometer (JSR-256), which no registry serves
 * and MicroEmulator lacks. Only what Stilla calls.
 */
package javax.microedition.sensor;

/**
 * Describes a sensor found by SensorManager.
 */
public interface SensorInfo {

    /**
     * @return the URL that Connector.open opens the sensor with
     */
    String getUrl();
}
