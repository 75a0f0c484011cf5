/*
 * Represents a request that sends a caller-supplied byte body with caller-supplied headers to one
 * fixed HTTPS endpoint. It carries no parameters, so getParams returns null, and the body and
 * header map are kept as the references given.
 */
package unnamed;

import java.util.Map;

/**
 * 向高德服务器 发送设备信息的请求
 */
public final class DeviceInfoRequest extends BaseRequest4 {
    private Map<String, String> headers;
    private byte[] body;

    public DeviceInfoRequest(byte[] body, Map<String, String> map) {
        this.body = body;
        this.headers = map;
    }

    @Override
    public final byte[] getBody() {
        return this.body;
    }

    @Override
    public final Map<String, String> getParams() {
        return null;
    }

    @Override
    public final Map<String, String> getHeaders() {
        return this.headers;
    }

    @Override
    public final String getUrl() {
        //设备信息上传URL
        return "https://adiu.amap.com/ws/device/adius";
    }
}
