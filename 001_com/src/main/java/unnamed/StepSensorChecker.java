/*
 * Checks whether the step-detector sensor can be used. It registers a listener that does nothing,
 * then removes it straight away. If that works, the check passes. If it throws, the check passes
 * only when the device does not declare the step-detector feature.
 */
package unnamed;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

class StepSensorChecker implements ContactsChecker {
    private static final SensorEventListener noOpSensorListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };
    private Context context;

    StepSensorChecker(Context context) {
        this.context = context;
    }

    @Override
    public boolean test() throws Throwable {
        // "sensor" is the value of Context.SENSOR_SERVICE. A null manager fails inside the try and
        // is handled like any other error.
        SensorManager sensorManager = (SensorManager) this.context.getSystemService("sensor");
        try {
            Sensor defaultSensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_DETECTOR);
            SensorEventListener sensorEventListener = noOpSensorListener;
            sensorManager.registerListener(sensorEventListener, defaultSensor, SensorManager.SENSOR_DELAY_NORMAL);
            sensorManager.unregisterListener(sensorEventListener, defaultSensor);
            return true;
        } catch (Throwable e) {
            // A failure on a device without the feature counts as a pass, while a failure on a
            // device that has it counts as a fail.
            return !this.context.getPackageManager().hasSystemFeature("android.hardware.sensor.stepdetector");
        }
    }
}
