/*
 * Keeps a process-wide payment result string and a pending flag in static fields, and builds fixed
 * result strings for the canceled, double-request and params-error cases.
 */
package unnamed;

import com.alipay.sdk.app.c;

public class PayResultHelper {

    private static String result;
    private static boolean pending;


    public static String getResult() {
        return result;
    }

    /**
     * Always builds the same layout; e.g. formatResult(1, "m", "") gives
     * resultStatus={1};memo={m};result={}.
     */
    public static String formatResult(int resultStatus, String memo, String result) {
        String ret = "";

        // A null memo or result appears as the text "null" inside its braces.
        ret += "resultStatus={" + resultStatus + "};memo={" + memo
                + "};result={" + result + "}";

        return ret;
    }

    public static void setResult(String result) {
        PayResultHelper.result = result;
    }

    public static void setPending(boolean pending) {
        PayResultHelper.pending = pending;
    }

    public static boolean isPending() {
        return pending;
    }

    /**
     * Each get...Result method passes its own constant to the same lookup and formats the status
     * and memo with an empty result.
     */
    public static String getCanceledResult() {
        c pr = c.b(c.CANCELED.a());

        String r = formatResult(pr.a(), pr.b(), "");

        return r;
    }

    public static String getDoubleRequestResult() {
        c pr = c.b(c.DOUBLE_REQUEST.a());

        String r = formatResult(pr.a(), pr.b(), "");

        return r;

    }
    public static String getParamsErrorResult() {
        c pr = c.b(c.PARAMS_ERROR.a());

        String r = formatResult(pr.a(), pr.b(), "");

        return r;
    }
}
