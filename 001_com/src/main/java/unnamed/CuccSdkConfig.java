/*
 * Reports a fixed API key and carrier code through SdkConfigSource and serialises itself with
 * GsonHelper. The public static fields are not final, so any code can change them.
 */
package unnamed;

public class CuccSdkConfig implements SdkConfigSource {

    public static String apiKey = "com.cucc.sdk.api_key";

    public static String cm = "CUCC";

    public static int sdkVersionCode = 46;

    public static String sdkVersionName = "\u5b89\u53534.0.2\u4e13\u4e1a\u7248Z21022214";

    public static String factoryName = "SDKFactory";

    /**
     * Set once, in epoch milliseconds, when the instance is created.
     */
    public long createTime = System.currentTimeMillis();

    @Override
    public String getApiKey() {
        return apiKey;
    }

    @Override
    public String getCM() {
        return cm;
    }

    @Override
    public String toJsonString() {
        return GsonHelper.toJson(this);
    }
}
