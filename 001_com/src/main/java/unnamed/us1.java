package unnamed;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;

/**
 * The classroom SDK's shrunk copy of an MQTT delivery token, as xo2.deliveryComplete gets it: it
 * holds the served Paho client's token.
 */
public class us1 {

    private final IMqttDeliveryToken token;

    public us1(IMqttDeliveryToken token) {
        this.token = token;
    }

    public IMqttDeliveryToken getToken() {
        return token;
    }
}
