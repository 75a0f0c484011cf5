/*
 * Static facade over tool_core's ServiceGenerator. Each method only forwards the service interface
 * to the matching factory there, apart from one URL lookup that goes to ApiUrls.
 */
package pay.clientZfb.net;

import unnamed.ApiUrls;

/**
 * 支付接口的服务，按域名交给 com.evdanix.tool_core.net.ServiceGenerator 生成。
 */
public class ServiceGenerator {

    /**
     * The class has only static methods, so it is never instantiated.
     */
    private ServiceGenerator() {
    }

    /**
     * Wap端免费专区地址
     */
    public static String apiWapFreeURL() {
        return ApiUrls.apiWapFreeURL();
    }

    /**
     * 旧接口
     */
    public static <T> T getService(final Class<T> serviceClass) {
        return com.evdanix.tool_core.net.ServiceGenerator.getService(serviceClass);
    }

    public static <T> T getOldService(final Class<T> serviceClass) {
        return com.evdanix.tool_core.net.ServiceGenerator.getOldService(serviceClass);
    }

    /**
     * 新支付接口（支付域名）
     */
    public static <T> T getNewService(final Class<T> serviceClass) {
        return com.evdanix.tool_core.net.ServiceGenerator.getPayService(serviceClass);
    }

    /**
     * 下单接口（支付域名）
     */
    public static <T> T getOrderService(final Class<T> serviceClass) {
        // Uses the same factory as getNewService, so the order interfaces and the new payment
        // interfaces share one pay-domain service.
        return com.evdanix.tool_core.net.ServiceGenerator.getPayService(serviceClass);
    }

    /**
     * old微信接口
     */
    public static <T> T getWXPayService(final Class<T> serviceClass) {
        return com.evdanix.tool_core.net.ServiceGenerator.getWXPayService(serviceClass);
    }
}
