/*
 * Sends a request with fallback over several URLs and records per-URL timing and size estimates.
 * requestWithRetry builds a candidate list from the logger for the URL, tries each candidate
 * through a RequestStrategy and returns the first non-empty response. The size helpers feed
 * estimated byte counts into the logger's success and failure records. UrlQueryRequest is the
 * strategy that puts parameters into the query string.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class UrlRequestSender {
    // Rough estimate of the bytes a request and its response take on the wire.
    static int estimateSize(int keyLength, int valueLength) {
        // Integer division adds 132 for each full 1448 bytes of value plus 243. For example, key
        // 30 and value 1000 give 0 + 1080 + 30 + 1000 = 2110, and value 2000 gives 132 + 1080 + 30
        // + 2000 = 3242.
        return (valueLength + 243) / 1448 * 132 + 1080 + keyLength + valueLength;
    }

    private static int estimateRequestSize(RequestStrategy requestStrategy, String url,
                                           List<NameValue> params, String response) {
        // Type 1 counts only the URL and the response, type 2 also counts the parameters, and any
        // other type gives -1.
        if (requestStrategy.getType() == 1) {
            return estimateSize(url.length(), utf8Length(response));
        } else if (requestStrategy.getType() == 2) {
            int paramsLength = params == null ? 0 : totalParamLength(params);
            return estimateSizeWithPayload(url.length(), paramsLength, utf8Length(response));
        }
        return -1;
    }

    public static String request(Context context, String url, List<NameValue> params) {
        // Uses UrlQueryRequest with logging turned on.
        return requestWithRetry(context, url, params, new UrlQueryRequest(), true);
    }

    public static String requestWithRetry(Context context, String url, List<NameValue> params,
                                          RequestStrategy requestStrategy, boolean enableLogging) {
        // Without a connection no URL is tried and the result is null.
        if (!NetworkUtil.isConnected(context)) {
            return null;
        }
        try {
            ArrayList<String> temp = new ArrayList<String>();
            Logger6 hostLogger = null;
            if (enableLogging) {
                hostLogger = LoggerManager.getInstance().getLogger(url);
                if (hostLogger != null) {
                    // The logger's URL list replaces the single URL; the given URL is appended at
                    // the end if that list lacks it.
                    temp = hostLogger.getUrls(url);
                }
            }
            if (!temp.contains(url)) {
                temp.add(url);
            }
            String result = null;
            Iterator iterator = temp.iterator();
            while (iterator.hasNext()) {
                String u = (String) iterator.next();
                List<NameValue> realParams = null;
                if (params != null) {
                    // Each attempt gets a fresh copy of params, so a strategy that changes its
                    // list does not affect the next URL.
                    realParams = new ArrayList<NameValue>(params);
                }
                long query = System.currentTimeMillis();
                try {
                    if (!requestStrategy.canRequest(context, u, realParams)) {
                        // A refused attempt stops the whole loop and returns the previous
                        // attempt's result, which may be null or empty.
                        return result;
                    }
                    result = requestStrategy.fetch(context, u, realParams);
                    // Only a non-empty response ends the loop as a success; an empty one is
                    // recorded as a failure and the next URL is tried.
                    if (!TextUtils.isEmpty(result)) {
                        if (hostLogger != null) {
                            hostLogger.recordSuccess(u, System.currentTimeMillis() - query,
                                    estimateRequestSize(requestStrategy, u, realParams, result));
                        }
                        return result;
                    }
                    if (hostLogger != null) {
                        hostLogger.recordFailure(u, System.currentTimeMillis() - query, estimateRequestSize(requestStrategy, u, realParams,
                                result), null);
                    }
                } catch (IOException e) {
                    // MalformedURLException from fetch is an IOException, so it lands here too,
                    // and the loop moves on to the next URL.
                    if (hostLogger != null) {
                        hostLogger.recordFailure(u, System.currentTimeMillis() - query, estimateRequestSize(requestStrategy, u, realParams,
                                result), e);
                    }
                    e.printStackTrace();
                }
            }
            // When every URL fails, this is the last attempt's result, which may be empty rather
            // than null.
            return result;

        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return null;
    }

    // Same estimate as estimateSize, with the request parameters added.
    static int estimateSizeWithPayload(int keyLength, int paramsLength, int valueLength) {
        // For example, params 8, key 30 and value 1000 give 0 + 1011 + 8 + 30 + 1000 = 2049.
        return (paramsLength + 200) / 1448 * 132 + 1011 + paramsLength + keyLength + valueLength;
    }

    static int utf8Length(String text) {
        // Returns 0 for null or empty text, and also if UTF-8 is unsupported.
        if (TextUtils.isEmpty(text)) {
            return 0;
        }
        try {
            return text.getBytes("UTF-8").length;
        } catch (UnsupportedEncodingException e) {
            return 0;
        }
    }

    static int totalParamLength(List<NameValue> params) {
        int totalLen = 0;
        for (NameValue param : params) {
            if (!TextUtils.isEmpty(param.getName())) {
                totalLen += param.getName().length();
            }
            if (!TextUtils.isEmpty(param.getValue())) {
                totalLen += param.getValue().length();
            }
        }
        // Counts characters, not bytes, and doubles the total; for example, name id with value 42
        // gives 4 * 2 = 8.
        return totalLen * 2;
    }

    public static class UrlQueryRequest extends RequestStrategy {
        public UrlQueryRequest() {
            super(1);
        }

        @Override
        public String fetch(Context context, String url, List<NameValue> params) throws
                MalformedURLException {
            URL u;
            // With null params the URL is sent as it is; otherwise each pair is appended as an
            // encoded query parameter.
            if (params == null) {
                u = new URL(url);
            } else {
                Uri.Builder builder = Uri.parse(url).buildUpon();
                for (NameValue param : params) {
                    builder.appendQueryParameter(param.getName(), param.getValue());
                }
                u = new URL(builder.toString());
            }
            return NetworkUtil.requestString(context, u);
        }
    }
}
