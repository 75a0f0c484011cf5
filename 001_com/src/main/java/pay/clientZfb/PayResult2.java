/*
 * Splits Alipay's result string on ";" and keeps the value of each of the three known keys. A key
 * that is missing stays null, and a null input leaves every field null.
 */
package pay.clientZfb;

/**
 * 支付宝同步返回的结果串 "resultStatus={..};memo={..};result={..}" 拆出的三项。
 */
public class PayResult2 {
    public String resultStatus;
    public String result;
    public String memo;

    public PayResult2(String rawResult) {
        if (rawResult == null) {
            return;
        }
        for (String resultParam : rawResult.split(";")) {
            if (resultParam.startsWith("resultStatus={")) {
                resultStatus = getValue(resultParam, "resultStatus={");
            } else if (resultParam.startsWith("result={")) {
                result = getValue(resultParam, "result={");
            } else if (resultParam.startsWith("memo={")) {
                memo = getValue(resultParam, "memo={");
            }
        }
    }

    // "key={value}" 中的 value
    private String getValue(String content, String prefix) {
        // Cuts off the prefix and a trailing "}" if there is one: "memo={ok}" with the prefix
        // "memo={" gives "ok".
        int end = content.endsWith("}") ? content.length() - 1 : content.length();
        return content.substring(prefix.length(), end);
    }
}
