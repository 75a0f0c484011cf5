/*
 * Keeps one shared MQTT connection. init stores the topics and the ClientCallback, then connect
 * builds the options and starts an asynchronous TLS connection on a new thread. Once connected,
 * mqttCallback subscribes to the receive topic and passes every incoming payload to the callback
 * as a string. publish sends strings to the send topic at QoS 2, but only while connected. Each
 * method first asks PatchProxy whether a patch handles the call; if the result isSupported, it
 * returns that instead of running its body.
 */
package unnamed;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;

public class MqttClientManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static MqttClientManager instance=null;
    private final String TAG = MqttClientManager.class.getSimpleName();
    /**
     * QoS 2, MQTT's exactly-once level, is used both for publishing and for the subscription.
     */
    private final int qos = 2;
    private MqttAsyncClient mqttClient;
    private MqttConnectOptions connectOptions;
    private String publishTopic;
    private String subscribeTopic;
    private ClientCallback callback;

    private MqttClientManager(){}

    /**
     * A patched result replaces the singleton; otherwise the instance is created on the first call
     * and reused.
     */
    public static MqttClientManager getInstance(){
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 1341, new Class[0], MqttClientManager.class);
        if (result.isSupported) {
            return (MqttClientManager) result.result;
        }
        if(instance==null){
            instance=new MqttClientManager();
        }
        return instance;
    }

    /**
     * 建立MQTT连接
     */
    private void connect(final String mqSendUrl, final String username, final String password){
        if (PatchProxy.proxy(new Object[]{mqSendUrl, username, password}, this, changeQuickRedirect, false, 1343, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The client ID is built on the caller's thread before the worker starts, and the log line
        // leaves the password out.
        final String clientId = getClientId();
        LogUtil.log(TAG,"createConnect?mqSendUrl="+mqSendUrl+"&username="+username+"&clientId="+clientId);
        new Thread(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1347, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                try {
                    // 在临时目录中保存客户端的持久化数据
                    String tmpDir = System.getProperty("java.io.tmpdir");
                    MqttFilePersistence persistence = new MqttFilePersistence(tmpDir);
                    String broker = "ssl://" + mqSendUrl + ":8883";
                    // MQTT的连接设置
                    connectOptions = new MqttConnectOptions();
                    // 设置是否清空session
                    connectOptions.setCleanSession(true);
                    // 设置自动重连
                    connectOptions.setAutomaticReconnect(true);
                    //设置MQTT版本
                    connectOptions.setMqttVersion(4);
                    // 设置连接的超时时间,单位为秒
                    connectOptions.setConnectionTimeout(30);
                    // 设置会话心跳时间，单位为秒
                    connectOptions.setKeepAliveInterval(30);
                    // A null password throws on the next line; the exception is caught below and
                    // reported through onError with code -1.
                    connectOptions.setUserName(username);
                    connectOptions.setPassword(password.toCharArray());
                    //连接客户端
                    mqttClient = new MqttAsyncClient(broker, clientId, persistence);
                    // 设置回调
                    mqttClient.setCallback(mqttCallback);
                    // connect does not wait for the broker. Success is reported later through
                    // connectComplete in mqttCallback.
                    mqttClient.connect(connectOptions);
                } catch (Exception e) {
                    e.printStackTrace();
                    // The message is concatenated onto an empty string, so a null message arrives
                    // as the text null.
                    callback.onError(-1, "" + e.getMessage());
                }
            }
        }).start();
    }

    /**
     * 获取clientId
     */
    private String getClientId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1344, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return "GID_PLACEHOLDER@@@Android_" + System.currentTimeMillis() + LogUtil.getRandom(6);
    }

    /**
     * 释放资源，断开连接
     */
    public void disconnect(){
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1346, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Runs on a new thread, so the call returns before the client is closed.
        new Thread(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1352, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                try {
                    // Disconnects only when connected, then closes the client either way. If
                    // disconnect throws, the catch skips close.
                    if(mqttClient != null && mqttClient.isConnected()){
                        mqttClient.disconnect();
                    }
                    if(mqttClient != null){
                        mqttClient.close();
                    }
                } catch (MqttException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 初始化MQTTClient
     */
    public void init(String sendTopic, final String receiveTopic, String mqSendUrl, String username, String password, ClientCallback mCallBack) {
        if (PatchProxy.proxy(new Object[]{sendTopic, receiveTopic, mqSendUrl, username, password, mCallBack}, this, changeQuickRedirect, false, 1342, new Class[]{String.class, String.class, String.class, String.class, String.class, ClientCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // These fields are set before connect starts its thread, so the worker and the message
        // handler see them.
        this.callback=mCallBack;
        this.publishTopic= sendTopic;
        this.subscribeTopic= receiveTopic;
        //创建连接
        connect(mqSendUrl, username, password);
    }

    /**
     * 发布消息到服务器
     */
    public boolean publish(String jsonData) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{jsonData}, this, changeQuickRedirect, false, 1345, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        try {
            LogUtil.log(TAG, "publish?jsonData=" + jsonData);
            // 发布的消息不设置retained
            if (mqttClient != null && mqttClient.isConnected() ) {
                // The message is not retained, so the broker does not keep it for later
                // subscribers. The string is encoded with the platform default charset.
                mqttClient.publish(publishTopic, jsonData.getBytes(), qos, false);
                return true;
            }
        } catch (MqttException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 收发消息的回调方法
     */
    private MqttCallbackHandler mqttCallback= new MqttCallbackHandler() {
        public static ChangeQuickRedirect changeQuickRedirect;
        //client连接Mqtt服务成功后的回调函数.
        @Override
        public void connectComplete(boolean arg0, String arg1) {
            // The boolean is passed to PatchProxy boxed as a Byte, 1 for true and 0 for false.
            if (PatchProxy.proxy(new Object[]{new Byte(arg0 ? (byte) 1 : (byte) 0), arg1}, this, changeQuickRedirect, false, 1348, new Class[]{Boolean.TYPE, String.class}, Void.TYPE).isSupported) {
                return;
            }

            // 订阅接收主题地址topic上的数据
            try {
                // Runs after every connect, including automatic reconnects. Because the session is
                // clean, the broker keeps no subscriptions, so subscribing again each time is
                // needed to keep receiving.
                mqttClient.subscribe(subscribeTopic,qos);
            } catch (MqttException e) {
                e.printStackTrace();
            }
        }
        //client从Mqtt服务端断开后的回调函数.
        @Override
        public void connectionLost(Throwable cause) {
            if (PatchProxy.proxy(new Object[]{cause}, this, changeQuickRedirect, false, 1349, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                return;
            }
            // Only logs. Automatic reconnect, set in connect, handles recovery and leads back to
            // connectComplete.
            LogUtil.log(TAG,cause.getMessage());
        }
        //client收到订阅topic消息后的回调函数.
        @Override
        public void messageArrived(String topic, MqttMessage message) {
            if (PatchProxy.proxy(new Object[]{topic, message}, this, changeQuickRedirect, false, 1350, new Class[]{String.class, MqttMessage.class}, Void.TYPE).isSupported) {
                return;
            }
            try {
                LogUtil.log(TAG,"messageArrived?topic="+topic+"&message="+message);
                // The payload is decoded with the platform default charset. Any exception from the
                // callback is caught here rather than thrown into the client.
                String jsonData = new String(message.getPayload());
                callback.onMessage(jsonData);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        //client发布并在服务端接收到消息后的回调
        @Override
        public void deliveryComplete(IMqttDeliveryToken token) {
            if (PatchProxy.proxy(new Object[]{token}, this, changeQuickRedirect, false, 1351, new Class[]{IMqttDeliveryToken.class}, Void.TYPE).isSupported) {
                return;
            }
            LogUtil.log(TAG,"deliveryComplete?token="+token);
        }
    };

}
