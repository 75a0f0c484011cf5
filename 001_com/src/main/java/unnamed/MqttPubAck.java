/*
 * MQTT PUBACK packet, which carries only the message ID of the acknowledged QoS 1 publish. An
 * instance is built from a received variable header, a bare ID, or the publish being acknowledged.
 * Type 4 is the PUBACK packet type in MQTT.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.internal.wire.MqttAck;
import org.eclipse.paho.client.mqttv3.internal.wire.MqttPublish;

/**
 * An on-the-wire representation of an MQTT PUBACK.
 */
public class MqttPubAck extends MqttAck {


	public MqttPubAck(byte info, byte[] variableHeader) throws IOException {
		super((byte) 4);
		ByteArrayInputStream bais = new ByteArrayInputStream(variableHeader);
		DataInputStream dis = new DataInputStream(bais);
		// The first two header bytes are read big-endian, giving an ID in 0..65535. A header
		// shorter than two bytes throws EOFException.
		this.msgId = dis.readUnsignedShort();
		dis.close();
	}

	public MqttPubAck(int messageId) {
		super((byte) 4);
		this.msgId = messageId;
	}

	public MqttPubAck(MqttPublish message) {
		super((byte) 4);
		this.msgId = message.getMessageId();
	}

	@Override
	protected byte[] getVariableHeader() throws MqttException {
		return encodeMessageId();
	}
}
