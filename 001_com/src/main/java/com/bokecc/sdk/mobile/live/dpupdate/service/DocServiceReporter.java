/*
 * Offers two static helpers for document-service work. reportStatus gathers its eight arguments
 * into a map under keys such as sdkPackageName, event and msg. downloadFile hands a URL and target
 * path to HttpRequest.downloadFile and returns its success flag. Both first pass their arguments
 * to PatchProxy with the shared changeQuickRedirect, and when the proxy reports the call as
 * supported, its result replaces the normal body.
 */
package com.bokecc.sdk.mobile.live.dpupdate.service;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;

import java.util.HashMap;
import java.util.Map;

/**
 * this is reporter of doc service
 */
public class DocServiceReporter {
    private final static String TAG = "DocServiceManager";
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void reportStatus(String sdkVersion, String packageName, int patchId, String state,
                                    int status, String deviceId, int environment, String msg) {
        // Primitive arguments are boxed, and each is paired with its Class entry in the same
        // order. A supported call returns before the map is built.
        if (PatchProxy.proxy(new Object[]{sdkVersion, packageName, new Integer(patchId), state, new Integer(status),
                        deviceId, new Integer(environment), msg}, null, changeQuickRedirect, true, 695,
                new Class[]{String.class, String.class, int.class, String.class, int.class, String.class, int.class,
                        String.class}, void.class).isSupported) {
            return;
        }
        // Integer arguments go in autoboxed under their keys, and null strings are stored as null
        // values, which HashMap accepts.
        Map<String, Object> jsonStatus = new HashMap<>();
        jsonStatus.put("sdkPackageName", packageName);
        jsonStatus.put("sdkVersion", sdkVersion);
        jsonStatus.put("patchId", patchId);
        jsonStatus.put("event", state);
        jsonStatus.put("status", status);
        jsonStatus.put("deviceId", deviceId);
        jsonStatus.put("environment", environment);
        jsonStatus.put("msg", msg);
    }

    public static boolean downloadFile(String url, String path) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url, path}, null, changeQuickRedirect, true, 694,
                new Class[]{String.class, String.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // The result is exactly HttpRequest.downloadFile's flag: true only after the whole body
        // was written to path.
        return HttpRequest.downloadFile(url, path);
    }
}
