/*
 * Stand-in for the phone's accelerometer (JSR-256), which no registry serves
 * and MicroEmulator lacks. Only what Stilla calls.
 */
package javax.microedition.sensor;

/**
 * Finds the one sensor of this stand-in: the accelerometer of the user.
 */
public class SensorManager {

    private SensorManager() {
    }

    /**
     * @param quantity what the sensor measures, such as "acceleration"
     * @param contextType whose movements it measures, such as "user"
     * @return the accelerometer when both match it, else no sensors
     */
    public static SensorInfo[] findSensors(String quantity, String contextType) {
        // Only this fixed accelerometer matches; the real manager asks the device.
        if ("acceleration".equals(quantity) && "user".equals(contextType)) {
            final String url = "sensor:" + quantity + ";contextType=" + contextType;
            return new SensorInfo[] { new SensorInfo() {
                public String getUrl() {
                    return url;
                }
            } };
        }
        return new SensorInfo[0];
    }
}
