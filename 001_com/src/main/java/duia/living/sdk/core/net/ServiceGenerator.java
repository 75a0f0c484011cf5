package duia.living.sdk.core.net;

/**
 * The live SDK's request services: a service on the host its caller names (the class host
 * DevelopHelper.apiketangURL, the question bank host DevelopHelper.apiTikuURL), made by
 * tool_core's ServiceGenerator.
 */
public class ServiceGenerator {

    public static <T> T getCustomService(String baseUrl, Class<T> serviceClass) {
        return com.evdanix.tool_core.net.ServiceGenerator.getCustomService(baseUrl, serviceClass);
    }

    /** A service on the question bank's host, whose answers are BaseACEModels. */
    public static <T> T getLivingQBankCustomService(String baseUrl, Class<T> serviceClass) {
        return com.evdanix.tool_core.net.ServiceGenerator.getCustomService(baseUrl, serviceClass);
    }
}
