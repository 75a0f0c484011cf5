/*
 * A lazily created singleton that assembles string maps of request parameters for pre-auth, signed
 * and content requests. Each call returns a new HashMap.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class ParamsBuilder
{
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance.
     */
    private static volatile ParamsBuilder INSTANCE;

    private ParamsBuilder()
    {
    }

    public static ParamsBuilder getInstance()
    {
        // The second null check inside the lock stops two threads that both saw null from creating
        // two instances.
        if(INSTANCE == null) synchronized(ParamsBuilder.class)
        {
            if(INSTANCE == null)
            {
                INSTANCE = new ParamsBuilder();
            }
        }
        return INSTANCE;
    }

    /**
     * Same keys as buildSignedParams except sign; bundleId is always empty and the version is
     * fixed.
     */
    public Map<String, String> buildPreAuthParams(String packageSign, String appId, String randoms, String packageName, String device)
    {
        Map<String, String> params = new HashMap<String, String>();
        params.put("packageSign", packageSign);
        params.put("appId", appId);
        params.put("client", SdkInfo.CLIENT);
        params.put("bundleId", "");
        params.put("packageName", packageName);
        params.put("randoms", randoms);
        params.put("version", "2.4.4.0");
        params.put("device", device);
        return params;
    }

    public Map<String, String> buildSignedParams(String packageSign, String appId, String randoms, String packageName, String sign, String device)
    {
        Map<String, String> params = new HashMap<String, String>();
        params.put("packageSign", packageSign);
        params.put("appId", appId);
        params.put("client", SdkInfo.CLIENT);
        params.put("bundleId", "");
        params.put("packageName", packageName);
        params.put("randoms", randoms);
        params.put("version", "2.4.4.0");
        params.put("sign", sign);
        params.put("device", device);
        return params;
    }

    /**
     * Holds only the five given values, without client, version, bundleId or device.
     */
    public Map<String, String> buildContentParams(String appId, String randoms, String content, String packageName, String packageSign)
    {
        Map<String, String> params = new HashMap<String, String>();
        params.put("appId", appId);
        params.put("randoms", randoms);
        params.put("content", content);
        params.put("packageName", packageName);
        params.put("packageSign", packageSign);
        return params;
    }
}
