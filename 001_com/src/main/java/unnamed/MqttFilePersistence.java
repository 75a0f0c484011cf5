package unnamed;

import org.eclipse.paho.client.mqttv3.persist.MqttDefaultFilePersistence;

/**
 * MqttClientManager's name for the MQTT client's file persistence (the served Paho client's
 * MqttDefaultFilePersistence in the given directory).
 */
public class MqttFilePersistence extends MqttDefaultFilePersistence {

    public MqttFilePersistence(String directory) {
        super(directory);
    }
}
