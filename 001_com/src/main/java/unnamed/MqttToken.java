package unnamed;

import org.eclipse.paho.client.mqttv3.MqttException;

public interface MqttToken {
	MqttActionListener getActionCallback();

	AsyncMqttClient getClient();

	MqttException getException();

	int[] getGrantedQos();

	int getMessageId();

	WireMessage getResponse();

	boolean getSessionPresent();

	String[] getTopics();

	Object getUserContext();

	boolean isComplete();

	void setActionCallback(MqttActionListener listener);

	void setUserContext(Object userContext);

	void waitForCompletion() throws MqttException;

	void waitForCompletion(long timeout) throws MqttException;
}
