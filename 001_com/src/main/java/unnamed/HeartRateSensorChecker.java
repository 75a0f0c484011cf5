/*
 * Checks whether a listener can be registered for the heart rate sensor by registering a no-op
 * listener and removing it at once. It returns true when that completes without throwing.
 */
package unnamed;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * 检测能否注册心率传感器监听
 * 注册失败且设备有心率传感器时返回false
 */
class HeartRateSensorChecker implements ContactsChecker {

    // 空事件监听器
    private static final SensorEventListener noOpListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            // 空处理
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
            // 空处理
        }
    };

    // 上下文
    private Context context;

    HeartRateSensorChecker(Context context) {
        this.context = context;
    }

    @Override
    public boolean test() throws Throwable {
		//获取系统的传感器服务
        SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // Registering and then unregistering at once means the sensor is not left running after
        // the check.
        try {
			//获取系统的传感器
            Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_HEART_RATE);
			//注册传感器监听事件
            sensorManager.registerListener(noOpListener, sensor, SensorManager.SENSOR_DELAY_NORMAL);
			//释放
            sensorManager.unregisterListener(noOpListener, sensor);
            return true;
        } catch(Throwable ignore) {
           // On failure, the result is false only when the device declares the heart rate feature;
           // a device without it is not held to the failure.
           return !context.getPackageManager().hasSystemFeature("android.hardware.sensor.heartrate");
        }
    }
}
