/*
 * Tracks one asynchronous MQTT operation of a Paho client: its listener and user context, its
 * outcome (exception, response, granted QoS, topics, message id, session flag) and blocking waits
 * for completion.
 */
package unnamed;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.internal.wire.MqttWireMessage;

public interface MqttToken {
	IMqttActionListener getActionCallback();

	IMqttAsyncClient getClient();

	MqttException getException();

	int[] getGrantedQos();

	int getMessageId();

	MqttWireMessage getResponse();

	boolean getSessionPresent();

	String[] getTopics();

	Object getUserContext();

	boolean isComplete();

	void setActionCallback(IMqttActionListener listener);

	void setUserContext(Object userContext);

	void waitForCompletion() throws MqttException;

	void waitForCompletion(long timeout) throws MqttException;
}
