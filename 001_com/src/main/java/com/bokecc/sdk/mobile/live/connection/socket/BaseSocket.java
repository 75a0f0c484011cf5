/*
 * Keeps one client socket per instance and turns its connection lifecycle into abstract callbacks
 * for subclasses. connect() first calls release(), which also disconnects every socket SocketPool
 * holds. It then builds connection options and asks SocketPool for a socket whose catch-all
 * listener passes each event name to onMessage. Next it attaches the lifecycle handlers, lets the
 * subclass run beforeConnect(), and only then connects. emit, emitWithoutBuffer, isConnected and
 * addListener all read the shared socket field, so they act on whatever connect() last created.
 * Every method first asks PatchProxy whether it handles the call, and if so returns that result
 * instead of running its own body.
 */
package com.bokecc.sdk.mobile.live.connection.socket;

import android.util.Log;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.Exception.ErrorCode;
import com.bokecc.sdk.mobile.live.logging.ELog;
import com.bokecc.socket.client.Socket;

import java.util.Arrays;

import unnamed.EventEmitter;

public abstract class BaseSocket {

    private static final String TAG = "--socket--";
    /**
     * Passed to every PatchProxy.proxy call in this class, including those in the anonymous
     * callbacks; when the returned result isSupported, the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 5 * 1000 = 5000 ms, copied into the options built by connect().
     */
    private static final long TIMEOUT_MS = 5 * 1000;// 超时时间
    /**
     * Holds "" until connect() stores a non-empty address; release() puts it back to "".
     */
    protected String url = "";//地址
    /**
     * Null until the first connect(). release() disconnects it but leaves the field pointing at
     * the old instance, so isConnected() then reports that instance's state.
     */
    protected Socket socket;
    /**
     * Separate from SocketUrlHelper.RECONNECTION_ATTEMPTS, which also holds 5; changing one does
     * not change the other.
     */
    private final int reconnectionAttempts = 5;//重连次数

    public BaseSocket() {
    }

    public void connect(String url) throws Exception {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 447, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        } else {
            // param: url must not null
            if (url == null || url.length() == 0) {
                // Thrown before the try block, so a null or empty url reaches the caller as this
                // DWLiveException itself rather than wrapped.
                throw new DWLiveException(ErrorCode.CONNECT_SERVICE_FAILED, "url == null");
            }
            try {
                // Tears down the previous socket before replacing it. Because release() calls
                // SocketPool.releaseAll(), sockets created by other BaseSocket instances are
                // disconnected here too.
                release();
                this.url = url;
                // A fresh options object is built on every connect(), so nothing from an earlier
                // connection carries over.
                com.bokecc.socket.client.a.a_2 options = new com.bokecc.socket.client.a.a_2();
                options.z = true;//开启自动连接
                options.t = true;//自动重连
                options.u = reconnectionAttempts;//设置重连次数
                options.y = TIMEOUT_MS;//设置超时时间
                options.o = new String[] {"websocket"};// 强制使用websocket

                // Returns null if the url is empty or if SocketPool caught an exception while
                // building the socket; that case is handled just below.
                socket = SocketPool.createSocket(url, options, new EventEmitter.AllEventListener() {

                    @Override
                    public void call(String eventName) {
                        if (PatchProxy.proxy(new Object[]{eventName}, this, changeQuickRedirect, false, 454, new Class[]{String.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        ELog.i(TAG, "RECEIVE EVENT:" + eventName);
                        // Only the event name is forwarded; any payload that came with the event
                        // does not reach onMessage.
                        onMessage(eventName);
                    }
                });
                if (socket == null) {
                    throw new DWLiveException(ErrorCode.CONNECT_SERVICE_FAILED, "CONNECT_SERVICE_FAILED");
                }
                // Handlers are attached and beforeConnect() runs before socket.connect(), so they
                // are in place before connecting starts. A subclass can call addListener in
                // beforeConnect() because socket is already set.
                registerListeners();
                beforeConnect();
                socket.connect();
            } catch (Exception e) {
                // Every exception in the try, including the DWLiveException for a null socket, is
                // rethrown as an unchecked RuntimeException carrying only the message, so the
                // original type and stack are lost.
                throw new RuntimeException(e.getMessage());
            }
        }
    }

    /**
     * Called once per connect(), after the lifecycle handlers are attached and before the socket
     * starts connecting.
     */
    public abstract void beforeConnect();

    private void registerListeners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 448, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Registered with once, so only the first "connect" event of this socket reaches
        // onConnect(). Later recoveries are reported through the "reconnect" handler below.
        socket.once("connect", new EventEmitter.EventCallback() {
            @Override
            public void call(Object... args) {
                if (PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 458, new Class[]{Object[].class}, Void.TYPE).isSupported) {
                    return;
                }
                ELog.i(TAG, "EVENT_CONNECT");
                onConnect();
            }
        });
        socket.on("connecting", new EventEmitter.EventCallback() {
            @Override
            public void call(Object... args) {
                if (PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 459, new Class[]{Object[].class}, Void.TYPE).isSupported) {
                    return;
                }
                ELog.i(TAG, "EVENT_CONNECTING");
                onConnecting();
            }
        });
        socket.on("disconnect", new EventEmitter.EventCallback() {
            @Override
            public void call(Object... args) {
                if (PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 460, new Class[]{Object[].class}, Void.TYPE).isSupported) {
                    return;
                }
                // The event arguments are logged here, but onDisconnect() and the other callbacks
                // receive none of them.
                ELog.i(TAG, "EVENT_DISCONNECT" + Arrays.toString(args));
                onDisconnect();
            }
        });
        socket.on("connect_timeout", new EventEmitter.EventCallback() {
            @Override
            public void call(Object... args) {
                if (PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 461, new Class[]{Object[].class}, Void.TYPE).isSupported) {
                    return;
                }
                ELog.i(TAG, "EVENT_CONNECT_TIMEOUT" + Arrays.toString(args));
                onConnectTimeout();
            }
        });
        socket.on("connect_error", new EventEmitter.EventCallback() {
            @Override
            public void call(Object... args) {
                if (PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 462, new Class[]{Object[].class}, Void.TYPE).isSupported) {
                    return;
                }
                ELog.i(TAG, "EVENT_CONNECT_ERROR:" + Arrays.toString(args));
                onConnectError();
            }
        });
        socket.on("reconnecting", new EventEmitter.EventCallback() {
            @Override
            public void call(Object... args) {
                if (PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 463, new Class[]{Object[].class}, Void.TYPE).isSupported) {
                    return;
                }
                ELog.i(TAG, "EVENT_RECONNECTING");
                onReconnecting();
            }
        });
        socket.on("reconnect", new EventEmitter.EventCallback() {
            @Override
            public void call(Object... args) {
                if (PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 464, new Class[]{Object[].class}, Void.TYPE).isSupported) {
                    return;
                }
                ELog.i(TAG, "EVENT_RECONNECT");
                onReconnect();
            }
        });
        socket.on("reconnect_error", new EventEmitter.EventCallback() {
            @Override
            public void call(Object... args) {
                if (PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 465, new Class[]{Object[].class}, Void.TYPE).isSupported) {
                    return;
                }
                ELog.i(TAG, "EVENT_RECONNECT_ERROR");
                onReconnectError();
            }
        });
        socket.on("reconnect_failed", new EventEmitter.EventCallback() {
            @Override
            public void call(Object... args) {
                if (PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 455, new Class[]{Object[].class}, Void.TYPE).isSupported) {
                    return;
                }
                ELog.i(TAG, "EVENT_RECONNECT_FAILED");
                onReconnectFailed();
            }
        });
        socket.on("reconnect_attempt", new EventEmitter.EventCallback() {
            @Override
            public void call(Object... args) {
                if (PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 456, new Class[]{Object[].class}, Void.TYPE).isSupported) {
                    return;
                }
                ELog.i(TAG, "EVENT_RECONNECT_ATTEMPT");
                onReconnectAttempt();
            }
        });

        socket.on("error", new EventEmitter.EventCallback() {
            @Override
            public void call(Object... args) {
                if (PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 457, new Class[]{Object[].class}, Void.TYPE).isSupported) {
                    return;
                }
                ELog.i(TAG, "EVENT_ERROR");
                onError();
            }
        });
    }

    /**
     * 添加自定义监听
     *
     * @param event
     * @param eventCallback
     */
    public void addListener(String event, EventEmitter.EventCallback eventCallback) {
        // Listeners go onto the current socket only. Each connect() creates a new socket, so
        // listeners added before it must be added again afterwards.
        if (PatchProxy.proxy(new Object[]{event, eventCallback}, this, changeQuickRedirect, false, 451, new Class[]{String.class, EventEmitter.EventCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        if (this.socket != null) {
            this.socket.on(event, eventCallback);
        } else {
            // With no socket yet, the callback is dropped after logging, not kept for later.
            ELog.d(TAG, "on pusher mSocket is null");
        }
    }

    /**
     * 生产数据
     *
     * @param event
     * @param args
     */
    public void emit(String event, Object... args) {
        if (PatchProxy.proxy(new Object[]{event, args}, this, changeQuickRedirect, false, 449, new Class[]{String.class, Object[].class}, Void.TYPE).isSupported) {
            return;
        }
        // While offline the event is dropped after a log line; nothing is queued here for later
        // sending.
        if (socket != null && socket.connected()) {
            socket.emit(event, args);
        } else {
            Log.d(TAG, "emit pusher offline please wait...");
        }
    }

    /**
     * 投递数据
     *
     * @param event
     * @param args
     */
    public void emitWithoutBuffer(String event, Object... args) {
        if (PatchProxy.proxy(new Object[]{event, args}, this, changeQuickRedirect, false, 450, new Class[]{String.class, Object[].class}, Void.TYPE).isSupported) {
            return;
        }
        // Uses the same connected check as emit(), so an event sent through this method while
        // offline is also dropped.
        if (socket != null && socket.connected()) {
            socket.emitNoBuffer(event, args);
        } else {
            ELog.d(TAG, "emitNoBuffer pusher offline please wait....");
        }
    }

    /**
     * 是否连接
     *
     * @return
     */
    public boolean isConnected() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0],this, changeQuickRedirect, false, 452, new Class[0],boolean.class);
        if (patchProxyResult.isSupported) {
            return (Boolean) patchProxyResult.result;
        } else {
            // Gives false before the first connect() and reflects the old socket's state after
            // release().
            return socket != null && socket.connected();
        }
    }

    /**
     * 释放
     */
    public void release() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 453, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The socket is disconnected before off() is called on it; the socket reference itself is
        // kept.
        if (socket != null) {
            socket.disconnect();
        }
        if (socket != null) {
            socket.off();
        }
        url = "";
        // Disconnects and drops every socket SocketPool has created, not only this instance's
        // socket.
        SocketPool.releaseAll();
        ELog.d(TAG, "release");
    }

    /**
     * Receives each event name seen by the socket's catch-all listener, including lifecycle events
     * that also have their own callbacks.
     */
    public abstract void onMessage(String message);

    public abstract void onConnectError();

    public abstract void onConnectTimeout();

    public abstract void onError();

    public abstract void onDisconnect();

    /*==============================================================================================
    |                                  重连报错监听
    ==============================================================================================*/
    public abstract void onConnect();

    public abstract void onReconnectError();

    public abstract void onConnecting();

    public abstract void onReconnect();

    public abstract void onReconnecting();

    public abstract void onReconnectFailed();

    public abstract void onReconnectAttempt();


}
