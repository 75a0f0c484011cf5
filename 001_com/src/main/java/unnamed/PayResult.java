/*
 * Keeps only the resultStatus entry of the payment result map, read once in the constructor.
 */
package unnamed;

import java.util.Map;

/**
 * 支付宝支付结果（payV2 返回的 Map）中的状态码 resultStatus。
 */
public class PayResult {
    private String resultStatus;

    public PayResult(Map<String, String> rawResult) {
        // A null map leaves the status null.
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
