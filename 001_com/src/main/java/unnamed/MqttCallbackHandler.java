package unnamed;

import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;

/**
 * MqttClientManager's name for the MQTT client's callback (the served Paho client's
 * MqttCallbackExtended: connected, connection lost, message arrived, delivery complete).
 */
public interface MqttCallbackHandler extends MqttCallbackExtended {
}
