/*
 * Builds the acknowledgment from its variable part, keeping only the message id.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.internal.wire.MqttAck;

/**
 * An on-the-wire representation of MQTT UNSUBSCRIBE Acknowledgment.
 */
public class UnsubscribeAckMessage extends MqttAck {

    public UnsubscribeAckMessage(byte info, byte[] variablePart) throws IOException {
        // 11 is the MQTT UNSUBACK packet type.
        super((byte) 11);
        ByteArrayInputStream bais = new ByteArrayInputStream(variablePart);
        DataInputStream dis = new DataInputStream(bais);
        // Reads the first two bytes as a big-endian unsigned id, so {0x01, 0x02} gives 258; fewer
        // than two bytes throws EOFException.
        msgId = dis.readUnsignedShort();
        dis.close();
    }


    @Override
    protected byte[] getVariableHeader() throws MqttException {
        return new byte[0];
    }
}
