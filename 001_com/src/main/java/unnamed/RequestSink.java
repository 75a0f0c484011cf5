package unnamed;

import com.huawei.hms.ads.RequestOptions;

import java.util.Set;

/**
 * One sink for submitting results of several types, plus report and verify hooks.
 */
public interface RequestSink {
    void submit(int value);

    void submit(int code, String message, boolean flag);

    void submit(AdCallback adCallback);

    void submit(RequestOptions requestOptions);

    void submit(RequestParams requestParams);

    void submit(Integer value);

    void submit(Set<String> values);

    void reportInt(Integer value);

    void reportString(String value);

    void verifyInt(Integer value);

    void verifyString(String value);
}
