/*
 * Manages one socket connection for a subclass: connect or connectWithGroup resets state through
 * release, asks ImUrlRequest for a master and optional backup address, builds a query URL and
 * opens the socket through connectSocket. Lifecycle events bound in bindSocketEvents are forwarded
 * to the hook methods. Repeated reconnect failures switch between the two addresses, and after
 * four switches the connection is released and onDisconnect is called. Subclasses register their
 * own handlers in bindInteractEvent, which runs for every new socket, and send through emit or
 * emitWithAck. The address list, the current index and the retry counters are shared between the
 * connect path and the event callbacks.
 */
package unnamed;

import com.bokecc.socket.client.Socket;

import java.io.UnsupportedEncodingException;
import java.net.URISyntaxException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseManager {
    protected Socket socket;
    private String roomId = "";
    private String token = "";
    private String userId = "";
    private String userName = "";
    /**
     * Set only from the groupId field of a connectWithGroup response; release does not clear it,
     * so a response without that field hands the earlier value to the callback.
     */
    private String groupId;
    private ConnectListener connectListener;
    /**
     * Raised by connect_error and by reconnecting events, and zeroed on the first connect and in
     * connectSocket; either counter reaching maxRetryCount lets reconnect_failed switch servers.
     */
    private int connectErrorCount = 0;
    private int reconnectCount = 0;
    private final int maxRetryCount = 5;
    protected String eventPrefix = "CCImEvent";
    protected String appName = "actionsky";
    protected JSONArray extras = null;
    /**
     * Filled from the address response as master then backup, so index 0 is master and index 1,
     * when present, is backup; release empties it so a new connect does not append to old entries.
     */
    private List<String> serverUrls = new ArrayList<>();
    /**
     * Only ever 0 or 1; connect resets it to 0 and the reconnect_failed handler toggles it.
     */
    private int serverIndex = 0;
    /**
     * Counts server switches across socket replacements; release does not touch it, and it is
     * zeroed only when it reaches 4 in the reconnect_failed handler.
     */
    private int failoverCount = 0;

    /**
     * When the socket is missing or not connected this only logs and returns, so the handler is
     * never invoked. Otherwise the first ack argument is parsed as JSON text and the handler
     * receives its success flag, or false when the key is absent. If parsing fails, the stack
     * trace is printed and the handler is not called.
     */
    public void emitWithAck(String eventName,
                            final ResponseHandler handler, Object... args) {
        try {
            if (socket == null || !socket.connected()) {
                LogUtil.logw("--socket--", "im pusher offline please wait...");
                return;
            }
            socket.emit(eventName, args, new AckCallback() {
                @Override
                public void call(Object... args) {
                    if (handler != null) {
                        try {
                            JSONObject object = new JSONObject((String) args[0]);
                            boolean success = false;
                            if (object.has("success")) {
                                success = object.getBoolean("success");
                                handler.onResponse(success);
                            } else {
                                handler.onResponse(false);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void connectWithGroup(final String token, final String userId, String roomId, final String userName, String appName, String eventPrefix, JSONArray extras, final CoursewareCallback callback) {
        if (token == null || userId == null) {
            return;
        }
        // Runs before the fields are assigned, so its clearing of serverUrls and extras cannot
        // wipe the values passed in here.
        release();
        this.roomId = roomId;
        this.token = token;
        this.userId = userId;
        this.userName = userName;
        this.appName = appName;
        this.eventPrefix = eventPrefix;
        this.extras = extras;
        // The success callback runs once connectSocket has only started connecting, not after the
        // server confirms. If the response has neither master nor backup, serverUrls.get(0) throws
        // and the error is rethrown as a RuntimeException, so the callback is not reached.
        new ImUrlRequest(token, new CoursewareCallback() {
            @Override
            public void onSuccess(Object o) {
                String response = (String) o;
                try {
                    JSONObject object = new JSONObject(response);
                    if (object.has("master")) {
                        serverUrls.add("https://" + object.getString("master"));
                    }
                    if (object.has("backup")) {
                        serverUrls.add("https://" + object.getString("backup"));
                    }
                    if (object.has("groupId")) {
                        groupId = object.optString("groupId");
                    }
                    serverIndex = 0;
                    String connectUrl = buildConnectUrl(serverUrls.get(serverIndex), userId, token, userName);
                    connectSocket(connectUrl);
                    callback.onSuccess(groupId);
                } catch (Exception e) {
                    throw new RuntimeException(e.getMessage());
                }
            }

            @Override
            public void onFailure(int errorCode, String message) {
                callback.onFailure(errorCode, message);
            }
        });
    }

    /**
     * Same flow as connectWithGroup, but keeps the current appName and eventPrefix, reads no
     * groupId and reports true on success; extras stays null because release cleared it.
     */
    public void connect(final String token, final String userId, String roomId, final String userName, final CoursewareCallback callback) {
        if (token == null || userId == null) {
            return;
        }
        release();
        this.roomId = roomId;
        this.token = token;
        this.userId = userId;
        this.userName = userName;
        new ImUrlRequest(token, new CoursewareCallback() {
            @Override
            public void onSuccess(Object o) {
                String response = (String) o;
                try {
                    JSONObject object = new JSONObject(response);
                    if (object.has("master")) {
                        serverUrls.add("https://" + object.getString("master"));
                    }
                    if (object.has("backup")) {
                        serverUrls.add("https://" + object.getString("backup"));
                    }
                    serverIndex = 0;
                    String connectUrl = buildConnectUrl(serverUrls.get(serverIndex), userId, token, userName);
                    connectSocket(connectUrl);
                    callback.onSuccess(true);
                } catch (Exception e) {
                    throw new RuntimeException(e.getMessage());
                }
            }

            @Override
            public void onFailure(int errorCode, String message) {
                callback.onFailure(errorCode, message);
            }
        });
    }

    private String buildConnectUrl(String connectUrl, String userId, String token, String userName) {
        StringBuilder builder = new StringBuilder(connectUrl).append("/?userId=").append(encodeParam(userId))
                .append("&token=").append(encodeParam(token))
                .append("&userName=").append(encodeParam(userName))
                .append("&clientVersion=").append("0.1.4")
                .append("&clientType=ANDROID");
        return builder.toString();
    }

    /**
     * String.valueOf turns null into the text "null" before encoding; UTF-8 support is required of
     * every Java runtime, so the unencoded fallback is not expected to run.
     */
    private static String encodeParam(String value) {
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return String.valueOf(value);
        }
    }

    public void setConnectListener(ConnectListener listener) {
        this.connectListener = listener;
    }

    private void bindSocketEvents() {
        // Registered with once, so only the first connect of this socket zeroes the counters and
        // calls onConnet; later successful reconnects arrive as the reconnect event instead.
        socket.once("connect", new EventEmitter.EventCallback() {
            @Override
            public void call(Object... args) {
                reconnectCount = 0;
                connectErrorCount = 0;
                onConnet();
            }
        });
        socket.on("disconnect", new EventEmitter.EventCallback() {
            @Override
            public void call(Object... args) {
            }
        });
        socket.on("connect_timeout", new EventEmitter.EventCallback() {
            @Override
            public void call(Object... args) {
                onConnectTimeout();
            }
        });
        socket.on("connect_error", new EventEmitter.EventCallback() {
            @Override
            public void call(Object... args) {
                // The hook runs before the increment, so it sees the count without the current
                // error.
                onConnectError();
                connectErrorCount++;
            }
        });
        socket.on("reconnecting", new EventEmitter.EventCallback() {
            @Override
            public void call(Object... args) {
                onReconnecting();
                reconnectCount++;
            }
        });
        socket.on("reconnect", new EventEmitter.EventCallback() {
            @Override
            public void call(Object... args) {
                onReconnect();
            }
        });
        socket.on("reconnect_error", new EventEmitter.EventCallback() {
            @Override
            public void call(Object... args) {
                onReConnectError();
            }
        });
        socket.on("reconnect_failed", new EventEmitter.EventCallback() {
            @Override
            public void call(Object... args) {
                try {
                    // 重连失败次数过多时切换主备服务器
                    if (reconnectCount >= maxRetryCount || connectErrorCount >= maxRetryCount) {
                        reconnectCount = 0;
                        failoverCount++;
                        // Toggles between index 0 and 1 when a backup exists; with only one
                        // address it retries the same server.
                        if (serverIndex == 0 && serverUrls.size() > 1) {
                            serverIndex = 1;
                        } else if (serverIndex == 1) {
                            serverIndex = 0;
                        }
                        String connectUrl = buildConnectUrl(serverUrls.get(serverIndex), userId, token, userName);
                        connectSocket(connectUrl);
                    }
                    // 多次切换仍失败则断开
                    if (failoverCount >= 4) {
                        release();
                        onDisconnect();
                        failoverCount = 0;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Emits even when the socket is not connected and only logs a warning; with a null socket the
     * event is logged and dropped.
     */
    public void emit(String eventName, Object... args) {
        try {
            LogUtil.log("--socket--", "emit  massage");
            if (socket != null) {
                socket.emit(eventName, args);
                if (!socket.connected()) {
                    LogUtil.logw("--socket--", "massage try to save im pusher offline please wait...");
                }
            } else {
                LogUtil.logw("--socket--", "im pusher is null...");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    /**
     * The options object gets fixed values, and its transport list is limited to websocket.
     * connect() is called before the lifecycle and subclass handlers are bound. connectListener is
     * notified as soon as this returns, not on the connect event. A malformed URL prints the stack
     * trace and skips binding, the counter reset and the listener.
     */
    public void connectSocket(String url) {
        try {
            com.bokecc.socket.client.a.a_2 options = new com.bokecc.socket.client.a.a_2();
            options.z = true;
            options.t = true;
            options.u = 5;
            options.v = 1000;
            options.w = 10000;
            options.o = new String[]{"websocket"};
            socket = com.bokecc.socket.client.a.socket(url, options);
            socket.connect();
            bindSocketEvents();
            bindInteractEvent();
            connectErrorCount = 0;
            reconnectCount = 0;
            if (connectListener != null) {
                connectListener.onSuccess();
            }
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }

    /**
     * These hooks have empty defaults, so subclasses override only what they need, unlike the
     * abstract hooks below.
     */
    public void onConnectTimeout() {}

    public void onConnectError() {}

    public abstract void onReconnecting();

    public abstract void onReconnect();

    /**
     * Called only on the first connect event of each socket.
     */
    public abstract void onConnet();

    public void onReConnectError() {}

    /**
     * Called after the fourth server switch, once release has dropped the socket.
     */
    public abstract void onDisconnect();

    /**
     * Called by connectSocket for every new socket, right after the lifecycle handlers are bound.
     */
    public abstract void bindInteractEvent();

    /**
     * disconnect then off removes all listeners before the reference is dropped, so late events
     * from the old socket no longer reach this manager. connectErrorCount, serverIndex and
     * failoverCount are left as they are.
     */
    public void release() {
        try {
            serverUrls.clear();
            if (socket != null) {
                socket.disconnect();
            }
            if (socket != null) {
                socket.off();
                socket = null;
            }
            reconnectCount = 0;
            extras = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Notified by connectSocket each time a socket is created and told to connect.
     */
    public interface ConnectListener {
        void onSuccess();
    }
}
