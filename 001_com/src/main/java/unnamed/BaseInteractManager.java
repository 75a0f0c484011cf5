/*
 * init first releases any earlier socket, so one manager holds at most one connection at a time.
 * All eleven connection events and the subclass's room events are registered before connect is
 * called, so no early event arrives unhandled.
 */
package unnamed;

import com.bokecc.socket.client.Socket;
import com.bokecc.socket.client.a;

import java.net.URISyntaxException;

/**
 * The room's socket under InteractSocketManager: init opens a socket on the chat URL, binds the
 * connection events to the callbacks below and lets the subclass bind its room events; events are
 * sent through the same socket until release closes it.
 */
public abstract class BaseInteractManager {

    private Socket socket;

    public void init(String url) {
        release();
        try {
            socket = a.socket(url, new a.a_2());
        } catch (URISyntaxException e) {
            Logger3.handleException("BaseInteractManager", e);
            // After a malformed URL, socket stays null from the release above, so nothing is bound
            // or connected.
            return;
        }
        bindEvent("connect", args -> onConnet());
        bindEvent("connect_error", args -> onConnectError());
        bindEvent("error", args -> onError());
        bindEvent("reconnect_attempt", args -> onReconnectAttempt());
        bindEvent("reconnect", args -> onReconnect());
        bindEvent("reconnect_error", args -> onReConnectError());
        bindEvent("reconnect_failed", args -> onReconnectFailed());
        bindEvent("disconnect", args -> onDisconnect());
        bindEvent("reconnecting", args -> onReconnecting());
        bindEvent("connect_timeout", args -> onConnectTimeout());
        bindEvent("connecting", args -> onConnecting());
        bindInteractEvent();
        socket.connect();
    }

    public void release() {
        if (socket != null) {
            // Listeners are removed before disconnecting, so this manager's callbacks,
            // onDisconnect included, are not driven by its own teardown.
            socket.off();
            socket.disconnect();
            // While the field is null, bindEvent, sendEvent and sendEmptyEvent do nothing until
            // the next successful init.
            socket = null;
        }
    }

    protected void bindEvent(String event, VarargCallback callback) {
        if (socket != null) {
            socket.on(event, callback);
        }
    }

    /**
     * emit is called whatever the connection state; events sent before init or after release are
     * dropped without notice.
     */
    protected void sendEvent(String event, String data) {
        if (socket != null) {
            socket.emit(event, data);
        }
    }

    protected void sendEmptyEvent(String event) {
        if (socket != null) {
            socket.emit(event);
        }
    }

    public abstract void bindInteractEvent();

    public abstract void onConnet();

    public abstract void onConnectError();

    public abstract void onError();

    public abstract void onReconnectAttempt();

    public abstract void onReconnect();

    public abstract void onReConnectError();

    public abstract void onReconnectFailed();

    public abstract void onDisconnect();

    public abstract void onReconnecting();

    public abstract void onConnectTimeout();

    public abstract void onConnecting();
}
