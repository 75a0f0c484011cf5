/*
 * Creates client sockets under a class-wide lock and records each one in a static list.
 * releaseAll() later disconnects every recorded socket and empties the list. Because the list is
 * static, releasing affects sockets created for every caller.
 */
package com.bokecc.sdk.mobile.live.connection.socket;

import android.text.TextUtils;
import android.util.Log;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.socket.client.Socket;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.EventEmitter;

public class SocketPool {
    public static  ChangeQuickRedirect changeQuickRedirect;
    /**
     * Only createSocket adds to this list and only disconnectAll removes from it, both under the
     * class lock.
     */
    private static final List<Socket> sockets = new ArrayList<Socket>();

    public static synchronized Socket createSocket(final String url, com.bokecc.socket.client.a.a_2 options, EventEmitter.AllEventListener eventListener) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{url, options, eventListener}, null, changeQuickRedirect, true, 466,
                new Class[]{String.class, com.bokecc.socket.client.a.a_2.class, EventEmitter.AllEventListener.class}, Socket.class);

        if (patchProxyResult.isSupported) {
           return  (Socket) patchProxyResult.result;
        }
        try {
            // An empty or null url gives null without building anything.
            if (TextUtils.isEmpty(url)) {
                return null;
            }
            final Socket socket = com.bokecc.socket.client.a.socket(url, options);
            if (eventListener != null) {
                socket.setAllEventListener(eventListener);
            }
            // Recorded before being returned, so a later releaseAll() will disconnect it even if
            // the caller never does.
            sockets.add(socket);
            return socket;
        } catch (NullPointerException e) {
            Log.e(SocketPool.class.getName(), e.getLocalizedMessage());
            return null;
        } catch (URISyntaxException e) {
            Log.e(SocketPool.class.getName(), e.getLocalizedMessage());
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 断开所有的Socket
     */
    private static void disconnectAll() {
        if (PatchProxy.proxy( new Object[0], null, changeQuickRedirect, true, 468, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Iterator<Socket> iterator = sockets.iterator();
        while (iterator.hasNext()) {
            iterator.next().disconnect();
            // Removing through the iterator empties the list as it goes, without a
            // ConcurrentModificationException.
            iterator.remove();
        }
    }

    /**
     * The lock is taken here, not in disconnectAll(), so that method relies on only being called
     * from here.
     */
    public static synchronized void releaseAll() {
        if (PatchProxy.proxy( new Object[0], null, changeQuickRedirect, true, 467, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        disconnectAll();
    }

}
