/*
 * MQTT PUBREC acknowledgement, message type 5. It is built either by decoding a received packet or
 * from the publish message it acknowledges, whose id it copies. When sent, its variable header is
 * just that encoded message id.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.internal.wire.MqttAck;
import org.eclipse.paho.client.mqttv3.internal.wire.MqttWireMessage;

public class MqttPubRec extends MqttAck {

    public MqttPubRec(byte header, byte[] payload) throws IOException {
        // message type 5: PUBREC
        super((byte) 5);

        ByteArrayInputStream bais = new ByteArrayInputStream(payload);
        DataInputStream dis = new DataInputStream(bais);
        // The payload starts with the message id as a two-byte unsigned big-endian value, giving a
        // range of 0 to 65535.
        msgId = dis.readUnsignedShort();
        dis.close();
    }

    public MqttPubRec(MqttWireMessage pubMsg) {
        super((byte) 5);
        msgId = pubMsg.getMessageId();
    }

    @Override
    protected byte[] getVariableHeader() throws MqttException {
        return encodeMessageId();
    }

}
