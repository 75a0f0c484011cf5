package unnamed;

import org.eclipse.paho.client.mqttv3.MqttMessage;

/**
 * The classroom SDK's shrunk copy of an MQTT message, used by MqttManager: the served Paho
 * client's MqttMessage with the given payload.
 */
public class hp2 extends MqttMessage {

    public hp2(byte[] payload) {
        super(payload);
    }
}
