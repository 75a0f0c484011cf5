package unnamed;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;

/**
 * The classroom SDK's shrunk copy of the MQTT client, used by MqttManager: the served Paho
 * client's MqttClient, reporting its events to an xo2 callback.
 */
public class yo2 extends MqttClient {

    public yo2(String serverURI, String clientId, dp2 persistence) throws MqttException {
        super(serverURI, clientId, persistence);
    }

    public void setCallback(final xo2 callback) {
        setCallback(new MqttCallbackExtended() {
            @Override
            public void connectComplete(boolean reconnect, String serverURI) {
                callback.connectComplete(reconnect, serverURI);
            }

            @Override
            public void connectionLost(Throwable cause) {
                callback.connectionLost(cause);
            }

            @Override
            public void messageArrived(String topic, MqttMessage message) throws Exception {
                hp2 copy = new hp2(message.getPayload());
                copy.setQos(message.getQos());
                copy.setRetained(message.isRetained());
                callback.messageArrived(topic, copy);
            }

            @Override
            public void deliveryComplete(IMqttDeliveryToken token) {
                callback.deliveryComplete(new us1(token));
            }
        });
    }
}
