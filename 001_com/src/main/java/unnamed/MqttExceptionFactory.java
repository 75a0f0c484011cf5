package unnamed;

import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttSecurityException;

/**
 * MQTT异常工厂
 */

public class MqttExceptionFactory {
    /**
     * Private constructor to prevent instantiation of this class
     */
    private MqttExceptionFactory() {
        //no op
    }

    /**
     * Create an MqttException or an MqttSecurityError
     *
     * @return MqttException or an MqttSecurityError as appropriate
     */
    public static MqttException createMqttException(int reason) {
        switch (reason) {
            // Authentication and authorization failures become MqttSecurityException; every other
            // code becomes a plain MqttException.
            case MqttException.REASON_CODE_FAILED_AUTHENTICATION:
            case MqttException.REASON_CODE_NOT_AUTHORIZED:
                return new MqttSecurityException(reason);
            default:
                return new MqttException(reason);
        }
    }

    /**
     * Create an MqttException or an MqttSecurityError.
     *
     * @return MqttException or an MqttSecurityError as appropriate
     */
    public static MqttException createMqttException(Throwable cause) {
        // Exact class-name match: a subclass of GeneralSecurityException gets a plain
        // MqttException.
        if (cause.getClass().getName().equals("java.security.GeneralSecurityException")) {
            return new MqttSecurityException(cause);
        } else {
            return new MqttException(cause);
        }
    }

    public static boolean isClassAvailable(String className) {
        boolean value = false;
        try {
            // Loading also initializes the class; only ClassNotFoundException maps to false.
            Class.forName(className);
            value = true;
        } catch (ClassNotFoundException ex) {
            value = false;
        }
        return value;
    }
}
