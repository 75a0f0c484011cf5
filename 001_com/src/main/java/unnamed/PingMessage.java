/*
 * MQTT ping packet that carries an empty variable header and needs no message ID; its key is the
 * fixed string Ping.
 */
package unnamed;


import org.eclipse.paho.client.mqttv3.internal.wire.MqttAck;
import org.eclipse.paho.client.mqttv3.MqttException;

/**
 * An on-the-wire representation of an MQTT PING.
 */
public class PingMessage extends MqttAck {

    public PingMessage(byte options, byte[] variableHeader) {
        // Both arguments are ignored; only the fixed type 13 reaches the superclass.
        super((byte) 13);
    }

    @Override
    protected byte[] getVariableHeader() throws MqttException {
        return new byte[0];
    }

    @Override
    public String getKey() {
        return "Ping";
    }

    @Override
    public boolean isMessageIdRequired() {
        return false;
    }
}
