package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

import org.eclipse.paho.client.mqttv3.MqttException;

/**
 * An on-the-wire representation of an MQTT PUBACK.
 */
public class MqttPubAck extends MqttAckPacket {


	public MqttPubAck(byte info, byte[] variableHeader) throws IOException {
		// The value 4 is passed to the parent as the packet type for every PUBACK built here.
		super((byte) 4);
		ByteArrayInputStream bais = new ByteArrayInputStream(variableHeader);
		DataInputStream dis = new DataInputStream(bais);
		// The variable header holds the message id as two bytes, big-endian, read as 0 to 65535.
		this.messageId = dis.readUnsignedShort();
		dis.close();
	}

	public MqttPubAck(int messageId) {
		super((byte) 4);
		this.messageId = messageId;
	}

	public MqttPubAck(MqttPublishPacket message) {
		super((byte) 4);
		this.messageId = message.getMessageId();
	}

	@Override
	protected byte[] getVariableHeader() throws MqttException {
		return encodeMessageId();
	}
}
