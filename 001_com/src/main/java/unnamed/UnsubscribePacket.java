/*
 * Represents an MQTT UNSUBSCRIBE packet, type 10, holding a message id and a list of topic names.
 * One constructor decodes a received body, growing the name array as needed. The other wraps names
 * given for sending. getVariableHeader and getPayload encode the id and the names for the
 * superclass to frame.
 */
package unnamed;


import org.eclipse.paho.client.mqttv3.internal.wire.MqttWireMessage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Arrays;

import org.eclipse.paho.client.mqttv3.MqttException;

public class UnsubscribePacket extends MqttWireMessage {
  /**
   * Counts the names filled in by the decoding constructor, and only those names appear in
   * toString.
   */
  private int nameCount;
  private String[] names;

  public UnsubscribePacket(byte info, byte[] data) throws IOException {
    super((byte) 10);
    ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(data);
    DataInputStream dataInputStream = new DataInputStream(byteArrayInputStream);
    // The message id is the first two bytes, read as an unsigned value from 0 to 65535.
    this.msgId = dataInputStream.readUnsignedShort();
    this.nameCount = 0;
    this.names = new String[10];
    boolean done = false;
    // Decodes names until reading fails at the end of the data.
    while (!done) {
      try {
        String name = decodeUTF8(dataInputStream);
        // The array starts at 10 slots and doubles when full, so the 11th name grows it to 20 and
        // leaves nulls after the last name.
        if (this.nameCount == this.names.length) {
          this.names = Arrays.copyOf(this.names, this.names.length * 2);
        }
        this.names[this.nameCount] = name;
        this.nameCount++;
      } catch (Exception e) {
        done = true;
      }
    }
    dataInputStream.close();
  }

  public UnsubscribePacket(String[] names) {
    super((byte) 10);
    this.names = names;
  }

  /**
   * Bit value 2 is the fixed flag value for UNSUBSCRIBE, and duplicates add 8, so a duplicate
   * gives 10 and a first send gives 2.
   */
  @Override
  protected byte getMessageInfo() {
    return (byte) ((this.duplicate ? 8 : 0) | 2);
  }

  @Override
  protected byte[] getVariableHeader() throws MqttException {
    try {
      ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
      DataOutputStream dataOutputStream = new DataOutputStream(byteArrayOutputStream);
      // The id is written as two big-endian bytes, matching the decode above.
      dataOutputStream.writeShort(this.msgId);
      dataOutputStream.flush();
      return byteArrayOutputStream.toByteArray();
    } catch (IOException e) {
      throw new MqttException(e);
    }
  }

  @Override
  public byte[] getPayload() throws MqttException {
    try {
      ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
      DataOutputStream dataOutputStream = new DataOutputStream(byteArrayOutputStream);
      // Null slots, such as the unused tail of a decoded array, are skipped, so only real names
      // are encoded.
      for (String name : this.names) {
        if (name != null) {
          encodeUTF8(dataOutputStream, name);
        }
      }
      dataOutputStream.flush();
      return byteArrayOutputStream.toByteArray();
    } catch (IOException e) {
      throw new MqttException(e);
    }
  }

  @Override
  public boolean isRetryable() {
    return true;
  }

  @Override
  public String toString() {
    StringBuffer stringBuffer = new StringBuffer();
    stringBuffer.append(super.toString());
    stringBuffer.append(" names:[");
    // Names are shown quoted and separated by commas, as in names:["a", "b"].
    for (int i = 0; i < this.nameCount; i++) {
      if (i > 0) {
        stringBuffer.append(", ");
      }
      StringBuilder sb = new StringBuilder();
      sb.append("\"");
      sb.append(this.names[i]);
      sb.append("\"");
      stringBuffer.append(sb.toString());
    }
    stringBuffer.append("]");
    return stringBuffer.toString();
  }
}
