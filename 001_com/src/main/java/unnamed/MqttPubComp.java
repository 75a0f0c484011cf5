/*
 * Builds the MQTT PUBCOMP acknowledgement (message type 7), which carries only a message id. The
 * id can come from received payload bytes, from a plain int, or from another wire message. When
 * encoded, the variable header is just that id.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.internal.wire.MqttAck;
import org.eclipse.paho.client.mqttv3.internal.wire.MqttWireMessage;

public class MqttPubComp extends MqttAck {
    public MqttPubComp(byte header, byte[] payload) throws IOException {
        super((byte) 7);
        ByteArrayInputStream stream = new ByteArrayInputStream(payload);
        DataInputStream stream2 = new DataInputStream(stream);
        // The payload's first two bytes are read as an unsigned big-endian value, so ids run from
        // 0 to 65535; a payload shorter than two bytes throws an IOException.
        this.msgId = stream2.readUnsignedShort();
        stream2.close();
    }

    public MqttPubComp(int messageId) {
        super((byte) 7);
        this.msgId = messageId;
    }

    public MqttPubComp(MqttWireMessage originalMessage) {
        super((byte) 7);
        this.msgId = originalMessage.getMessageId();
    }

    @Override
    protected byte[] getVariableHeader() throws MqttException {
        return encodeMessageId();
    }
}
