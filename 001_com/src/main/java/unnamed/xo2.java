package unnamed;

/**
 * The classroom SDK's shrunk copy of the MQTT client callback, used by MqttManager: connected,
 * connection lost, message arrived, delivery complete (yo2 reports the Paho client's events here).
 */
public interface xo2 {

    void connectComplete(boolean reconnect, String serverURI);

    void connectionLost(Throwable cause);

    void messageArrived(String topic, hp2 message) throws Exception;

    void deliveryComplete(us1 token);
}
