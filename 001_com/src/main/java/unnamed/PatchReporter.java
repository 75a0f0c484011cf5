/*
 * Two static entry points that first ask PatchProxy, using changeQuickRedirect and a numeric
 * method key, whether a patch handles the call. Each runs its own body only when the proxy result
 * is not marked supported.
 */
package unnamed;

import com.bokecc.ccdocview.update.service.HttpRequest;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;

import java.util.HashMap;
import java.util.Map;

public class PatchReporter
{
    /**
     * Redirect object passed to every PatchProxy.proxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void reportPatchStatus(String sdkVersion, String sdkPackageName, int patchId, String event, int patchVersion, String deviceId, int environment, String deviceInfo)
    {
        if (PatchProxy.proxy(new Object[] { sdkVersion, sdkPackageName, new Integer(patchId), event, new Integer(patchVersion), deviceId, new Integer(environment), deviceInfo }, null, changeQuickRedirect, true, 426, new Class[] { String.class, String.class, Integer.TYPE, String.class, Integer.TYPE, String.class, Integer.TYPE, String.class }, Void.TYPE).isSupported)
            return;
        // Keys follow the report fields, with patchVersion stored under "status" and deviceInfo
        // under "msg".
        Map paramMap = new HashMap();
        paramMap.put("sdkPackageName", sdkPackageName);
        paramMap.put("sdkVersion", sdkVersion);
        paramMap.put("patchId", Integer.valueOf(patchId));
        paramMap.put("event", event);
        paramMap.put("status", Integer.valueOf(patchVersion));
        paramMap.put("deviceId", deviceId);
        paramMap.put("environment", Integer.valueOf(environment));
        paramMap.put("msg", deviceInfo);
    }

    public static boolean validateRequest(String url, String s2)
    {
        // A supported proxy result is returned in place of the download; otherwise the method
        // returns whatever HttpRequest.downloadFile gives for url and s2.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] { url, s2 }, null, changeQuickRedirect, true, 425, new Class[] { String.class, String.class }, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean)proxyResult.result;
        }
        return HttpRequest.downloadFile(url, s2);
    }
}
