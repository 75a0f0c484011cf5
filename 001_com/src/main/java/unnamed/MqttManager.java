/*
 * Keeps one process-wide Paho MQTT client that joins a room topic "yunclass/<roomId>" over TLS and
 * turns incoming JSON messages into CoursewareSyncListener calls. createConnection stores the
 * listener, room id and token. It then connects on a background thread, publishes the token to
 * "$SYS/uploadToken" and subscribes to the room. The callback field repeats the last two steps
 * after an automatic reconnect, using the stored room id and token. publish2 sends JSON to the
 * room topic, and release drops the singleton and disconnects and closes the client on another
 * thread.
 */
package unnamed;

import android.text.TextUtils;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MqttDefaultFilePersistence;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MqttManager {

    /**
     * Passed to every PatchProxy.proxy call in this class. Whenever such a call reports itself as
     * supported, the method returns early, and uses the proxy's result if it has a return value.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Created lazily by getInstance and set back to null by release.
     */
    private static MqttManager instance;

    private final String tag = MqttManager.class.getSimpleName();

    /**
     * Replaced on every createConnection call. messageArrived checks it for null before each
     * dispatch, so messages that arrive without a listener are parsed and then dropped.
     */
    private CoursewareSyncListener listener;

    /**
     * Key and type values that messageArrived matches against the "type" field. The values
     * "list_sync", "doc_sync" and the shape operation names are compared there as literals
     * instead.
     */
    private final String typeKey = "type";
    private final String pageChangeType = "notice_page_change";
    private final String classMessageSeqType = "notice_class_message_seq";
    private final String domOperateMessageType = "notice_dom_operate_message";

    private MqttClient mqttClient;
    private MqttConnectOptions connectOptions;
    /**
     * Volatile because createConnection writes these on the caller's thread and the reconnect
     * thread started by connectComplete reads them.
     */
    private volatile String syncRoomId;
    private volatile String syncToken;

    /**
     * Paho calls these methods on its own callback thread, so every listener method runs off the
     * thread that called createConnection.
     */
    private MqttCallbackExtended callback = new MqttCallbackExtended() {
        @Override
        public void connectComplete(boolean reconnect, String serverURI) {
            // A clean session drops the subscription, so the token and subscription are sent again
            // after an automatic reconnect. This runs on its own thread because uploadToken waits
            // for the broker.
            if (reconnect) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        uploadToken(syncToken);
                        subscribeRoom(syncRoomId);
                    }
                }).start();
            }
        }

        @Override
        public void connectionLost(final Throwable cause) {
            if (PatchProxy.proxy(new Object[]{cause}, this, changeQuickRedirect, false, 1331, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                return;
            }
            // This only logs. Reconnecting is left to the automatic reconnect option set in
            // createConnection, which later leads to connectComplete.
            Logger3.log(tag, cause.getMessage());
        }

        @Override
        public void messageArrived(String topic, MqttMessage message) throws Exception {
            if (PatchProxy.proxy(new Object[]{topic, message}, this, changeQuickRedirect, false, 1332, new Class[]{String.class, MqttMessage.class}, Void.TYPE).isSupported) {
                return;
            }
            try {
                // The payload bytes are decoded with the platform default charset.
                String data = new String(message.getPayload());
                Logger3.log(tag, "receive mqtt message \n" + data);

                // A parse error, or a required key that is absent, ends up in the catch block at
                // the end. There it is logged rather than thrown back to the client.
                JSONObject json = new JSONObject(data);
                // optString yields an empty string when "type" is absent, so the equals calls
                // below never see null, and such a message matches no branch.
                String type = json.optString(typeKey);
                if (TextUtils.equals(type, classMessageSeqType)) {
                    // optJSONObject returns null when "class_message_seq" is absent, and that null
                    // is passed straight to onClassMessageSeq.
                    JSONObject messageSeq = json.optJSONObject("class_message_seq");
                    if (listener != null) {
                        listener.onClassMessageSeq(messageSeq);
                    }
                } else if (TextUtils.equals(type, "list_sync")) {
                    // getJSONObject and getLong throw when "data" or "timestamp" is absent. The
                    // listener is then skipped and the catch block logs the error.
                    long timestamp = json.getJSONObject("data").getLong("timestamp");
                    if (listener != null) {
                        listener.onListSync(timestamp);
                    }
                } else if (TextUtils.equals(type, "doc_sync")) {
                    JSONObject data1 = json.getJSONObject("data");
                    if (listener != null) {
                        listener.onDocSync(data1);
                    }
                } else {
                    JSONArray array;
                    // The action check runs before the type checks, so an "avMedia" action is
                    // dropped whatever its type is.
                    if (json.optString("action").equals("avMedia")) {
                        //忽略 avMedia 消息
                        return;
                    } else if (type.equals(pageChangeType)) {
                        array = json.optJSONArray("page_change");
                        if (listener != null) {
                            listener.onPageChange(array);
                        }
                    } else if (type.equals(domOperateMessageType)) {
                        array = json.optJSONArray("dom_operate_message");
                        if (listener != null) {
                            listener.onDocDomOperationSync(array);
                        }
                    } else if (type.equals("add") || type.equals("delete") || type.equals("clear") || type.equals("move") || type.equals("rotate") || type.equals("scale") || type.equals("textEdited")) {
                        JSONObject data1 = json.optJSONObject("data");
                        if (listener != null) {
                            listener.onShapeOperation(type, data1);
                        }
                    }
                }
            } catch (Exception e) {
                Logger3.handleException(tag, e);
                e.printStackTrace();
            }
        }

        @Override
        public void deliveryComplete(IMqttDeliveryToken token) {

        }
    };

    private MqttManager() {
    }

    /**
     * Creates the instance on first use, and again after release has cleared it.
     */
    public static MqttManager getInstance() {
        PatchProxyResult proxyResult = PatchProxy
                .proxy(new Object[]{}, null, changeQuickRedirect, true, 1322,
                        new Class[]{}, MqttManager.class);
        if (proxyResult.isSupported) {
            return (MqttManager) proxyResult.result;
        }
        if (instance == null) {
            instance = new MqttManager();
        }
        return instance;
    }

    /**
     * Returns at once because the connection work runs on a new thread. Until that thread assigns
     * mqttClient, publish2 silently skips its messages.
     */
    public void createConnection(final String mqSendUrl, final String roomId, final String mqToken, CoursewareSyncListener listener) {
        if (PatchProxy.proxy(new Object[]{mqSendUrl, roomId, mqToken, listener}, this, changeQuickRedirect, false, 1323, new Class[]{String.class, String.class, String.class, CoursewareSyncListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // The token is masked in this log line.
        Logger3.log(tag, "createConnect?mqSendUrl=" + mqSendUrl + "&roomId=" + roomId + "&mqToken=***");
        this.listener = listener;
        this.syncRoomId = roomId;
        this.syncToken = mqToken;
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 1330, new Class[]{}, Void.TYPE).isSupported) {
                    return;
                }
                try {
                    //存放连接通道中的本地缓存数据
                    String path = System.getProperty("java.io.tmpdir");
                    MqttDefaultFilePersistence dataStore = new MqttDefaultFilePersistence(path);

                    // 连接参数
                    connectOptions = new MqttConnectOptions();
                    String url = "ssl://" + mqSendUrl + ":8883";
                    String[] serverURIs = new String[]{url};
                    connectOptions.setServerURIs(serverURIs);
                    connectOptions.setCleanSession(true);
                    // The keep-alive interval is given in seconds.
                    connectOptions.setKeepAliveInterval(100);
                    //使用3.1.1的协议
                    connectOptions.setMqttVersion(4);
                    // Automatic reconnect is what later calls connectComplete with reconnect set
                    // to true.
                    connectOptions.setAutomaticReconnect(true);
                    mqttClient = new MqttClient(url, ClientIdentity.clientId, dataStore);
                    // The callback is set before connect, so connectComplete and messageArrived
                    // are in place from the first connection on.
                    mqttClient.setCallback(callback);
                    // The token is published only after a successful connect. subscribeRoom runs
                    // in either case, but it returns false when the client is not connected.
                    if (connect()) {
                        uploadToken(mqToken);
                    }
                    subscribeRoom(roomId);
                } catch (Exception e) {
                    Logger3.handleException(e);
                }
            }
        }).start();
    }

    //发布消息
    public void publish2(String roomId, String jsonData) {
        if (PatchProxy.proxy(new Object[]{roomId, jsonData}, this, changeQuickRedirect, false, 1326, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Logger3.log(tag, "publish?roomId=" + roomId + "&jsonData=" + jsonData);
        // Uses the same topic form that subscribeRoom subscribes to.
        String topic = "yunclass/" + roomId;
        //消息发布所需参数
        MqttMessage message = new MqttMessage(jsonData.getBytes());
        //设置消息的服务质量
        message.setQos(2);
        try {
            // This is null until createConnection's thread builds the client. The synchronous
            // client's publish blocks this thread until the QoS 2 exchange completes.
            if (mqttClient != null) {
                mqttClient.publish(topic, message);
            }
        } catch (Exception e) {
            Logger3.handleException(e);
        }
    }

    public void release() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 1325, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // Disconnecting can block, so it runs on its own thread. The singleton is cleared before
        // that thread starts, so a later getInstance call returns a new instance.
        final MqttManager releasing = instance;
        instance = null;
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 1333, new Class[]{}, Void.TYPE).isSupported) {
                    return;
                }
                try {
                    Logger3.log(tag, "release");
                    // This is null when release has already run, so a repeated release call only
                    // logs.
                    if (releasing != null) {
                        releasing.disconnect();
                    }
                } catch (Exception e) {
                    Logger3.handleException(e);
                }
            }
        }).start();
    }

    /**
     * 建立连接
     */
    private boolean connect() {
        // The connect call blocks until the broker accepts or rejects the connection. The method
        // returns false when no client exists or connect throws, and the exception is only
        // printed.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 1324, new Class[]{}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        if (mqttClient != null) {
            try {
                mqttClient.connect(connectOptions);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * 断开连接
     */
    private void disconnect() throws MqttException {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 1329, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // Disconnect is attempted only while connected. Close runs whenever a client exists, so a
        // client that never connected is still closed.
        if (mqttClient != null && mqttClient.isConnected()) {
            mqttClient.disconnect();
        }
        if (mqttClient != null) {
            mqttClient.close();
        }
    }

    /**
     * 上传Token
     */
    private void uploadToken(String mqToken) {
        if (PatchProxy.proxy(new Object[]{mqToken}, this, changeQuickRedirect, false, 1327, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            if (mqttClient != null) {
                // Payload example: {"token":"<mqToken>","type":"RW"}, sent with QoS 1.
                JSONObject json = new JSONObject();
                json.put("token", mqToken);
                json.put("type", "RW");
                MqttMessage msg = new MqttMessage(json.toString().getBytes());
                msg.setQos(1);
                // waitForCompletion blocks until delivery completes, and both callers run this
                // method on a background thread.
                mqttClient.getTopic("$SYS/uploadToken").publish(msg).waitForCompletion();
            }
        } catch (MqttException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 订阅房间
     */
    private boolean subscribeRoom(String roomId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{roomId}, this, changeQuickRedirect, false, 1328, new Class[]{String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // Subscribes with QoS 0, and only while connected. Neither caller uses the boolean result.
        if (mqttClient != null && mqttClient.isConnected()) {
            try {
                mqttClient.subscribe("yunclass/" + roomId, 0);
                return true;
            } catch (MqttException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

}
