/*
 * Keeps MQTT client persistence entries in a Hashtable in memory, keyed by string, so nothing
 * outlives the process. The table exists only after open, so open must come before any other call.
 * Calling open again replaces the table and drops all earlier entries, and open ignores both of
 * its arguments.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Hashtable;

import org.eclipse.paho.client.mqttv3.MqttClientPersistence;
import org.eclipse.paho.client.mqttv3.MqttPersistable;
import org.eclipse.paho.client.mqttv3.MqttPersistenceException;

public class InMemoryPersistence implements MqttClientPersistence {

    /**
     * Null until open runs. Any earlier call fails with a NullPointerException.
     */
    private Hashtable entries;

    @Override
    public void clear() throws MqttPersistenceException {
        this.entries.clear();
    }

    @Override
    public void close() throws MqttPersistenceException {
        // Closing only empties the table, so put and get still work afterward without another
        // open.
        this.entries.clear();
    }

    @Override
    public boolean containsKey(String str) throws MqttPersistenceException {
        return this.entries.containsKey(str);
    }

    @Override
    public MqttPersistable get(String str) throws MqttPersistenceException {
        return (MqttPersistable) this.entries.get(str);
    }

    @Override
    public Enumeration keys() throws MqttPersistenceException {
        return this.entries.keys();
    }

    @Override
    public void open(String str, String str2) throws MqttPersistenceException {
        this.entries = new Hashtable();
    }

    @Override
    public void put(String str, MqttPersistable persistable) throws MqttPersistenceException {
        this.entries.put(str, persistable);
    }

    @Override
    public void remove(String str) throws MqttPersistenceException {
        this.entries.remove(str);
    }
}
