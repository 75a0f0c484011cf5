/*
 * Holds one static NanoHTTPD instance that serves a local directory over HTTP on the loopback
 * address. start and stop share that field, so at most one instance is held at a time.
 */
package com.bokecc.sdk.mobile.live.replay.local.webserver;

import android.text.TextUtils;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.sdk.mobile.live.logging.ELog;
import com.bokecc.sdk.mobile.live.nanohttpd.protocols.http.NanoHTTPD;

import java.io.File;

public class LocalServerLoader {
    private static final String TAG = "LocalServerLoader";
    private static NanoHTTPD server;
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void stop() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 1451, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (server != null) {
            try {
                // Any exception here is caught and logged, so stop never throws to its caller.
                server.i();
                ELog.i(TAG, "local server stop success");
            } catch (Exception e) {
                e.printStackTrace();
                ELog.e(TAG, "local server stop failed by exception:" + e.getMessage());
            }
        }
        // The field is cleared even when the call above throws, so the next start builds a new
        // instance.
        server = null;
    }

    public static void start(String dir) {
        if (PatchProxy.proxy(new Object[]{dir}, null, changeQuickRedirect, true, 1450, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // An existing instance whose g() check is true goes through stop() before another is
        // created.
        if (server != null && server.g()) {
            stop();
        }
        if (TextUtils.isEmpty(dir) || !(new File(dir)).exists()) {
            ELog.e(TAG, "dir is not exists");
        }
        final String[] args = {"--host", "127.0.0.1", "--port", "3176", "--dir", dir, "--cors"};
        try {
            server = SimpleWebServer.startServer(args);
            ELog.i(TAG, "local server start success");
        } catch (Exception e) {
            e.printStackTrace();
            ELog.e(TAG, "local server start failed by exception:" + e.getMessage());
        }
    }
}
