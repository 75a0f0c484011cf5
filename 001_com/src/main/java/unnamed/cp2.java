package unnamed;

import org.eclipse.paho.client.mqttv3.MqttConnectOptions;

/**
 * The classroom SDK's shrunk copy of the MQTT connect options, used by MqttManager: the served
 * Paho client's MqttConnectOptions.
 */
public class cp2 extends MqttConnectOptions {
}
