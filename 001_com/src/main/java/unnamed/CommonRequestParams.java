/*
 * Builds the parameters sent with each request: a request id made from a fresh random UUID and
 * lowercased, plus the device id.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class CommonRequestParams {
    /**
     * 构建公共请求参数
     */
    public static Map<String, String> buildCommonParams(Context mContext) {
        Map<String, String> params = new HashMap<>();
        // A new UUID on each call gives every request a different reqId.
        params.put("reqId", QuickLoginKeyGenerator.generate(UUID.randomUUID().toString()).toLowerCase());   //一次请求唯一标识符
        params.put("deviceId", DeviceIdUtil.getDeviceId(mContext));     //设备id
        return params;
    }
}
