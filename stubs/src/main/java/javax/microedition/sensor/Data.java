/*
 * Stand-in for the phone's accelerometer (JSR-256), which no registry serves
 * and MicroEmulator lacks. Only what Stilla calls.
 */
package javax.microedition.sensor;

/**
 * The samples of one channel of a sensor.
 */
public interface Data {

    /**
     * @return the samples, oldest first
     */
    double[] getDoubleValues();
}
