package unnamed;

import com.huawei.openalliance.ad.inter.data.f;

import java.util.List;
import java.util.Map;

/**
 * 描述：请求广告的回调
 */
public interface AdCallback {
    /**
     * 请求成功
     *
     * @param ads 广告列表
     */
    void onSuccess(Map<String, List<f>> ads);

    /**
     * 加载广告失败
     *
     * @param errorCode 错误码
     */
    void onError(int errorCode);
}
