package unnamed;

import org.eclipse.paho.client.mqttv3.persist.MqttDefaultFilePersistence;

/**
 * The classroom SDK's shrunk copy of the MQTT client's file persistence, used by MqttManager: the
 * served Paho client's MqttDefaultFilePersistence in the given directory.
 */
public class dp2 extends MqttDefaultFilePersistence {

    public dp2(String directory) {
        super(directory);
    }
}
