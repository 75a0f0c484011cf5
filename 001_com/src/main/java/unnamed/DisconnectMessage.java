package unnamed;


import org.eclipse.paho.client.mqttv3.internal.wire.MqttWireMessage;
import java.io.IOException;

import org.eclipse.paho.client.mqttv3.MqttException;

public class DisconnectMessage extends MqttWireMessage {


    /**
     * Outgoing DISCONNECT carries only the fixed header: no variable header, no payload, no
     * message ID.
     */
    public DisconnectMessage() {
        super(MqttWireMessage.MESSAGE_TYPE_DISCONNECT);
    }

    /**
     * Constructor called when reading a DISCONNECT from the server
     */
    public DisconnectMessage(byte info, byte[] data) throws IOException {
        // Basically ignores it, as the message is empty apart from the header
        super(MqttWireMessage.MESSAGE_TYPE_DISCONNECT);
    }

    /**
     * Disconnect doesn't have a variable header
     *
     * @return byte[0] - i.e., an empty variable header
     */
    @Override
    protected byte[] getVariableHeader() throws MqttException {
        return new byte[0];
    }

    /**
     * Disconnect sets no flags in the message info
     *
     * @return 0
     */
    @Override
    protected byte getMessageInfo() {
        byte info = 0;
        return info;
    }

    /**
     * Returns whether or not this message needs to include a message ID.
     * Disconnect messages don't have a message ID.
     */
    @Override
    public boolean isMessageIdRequired() {
        return false;
    }

    /**
     * Fixed key shared by every disconnect, since the message has no ID to make it unique.
     */
    @Override
    public String getKey() {
        return "Disc";
    }
}
