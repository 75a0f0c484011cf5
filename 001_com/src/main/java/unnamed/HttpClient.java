/*
 * Sends a request object as an HTTP POST through HttpExecutor and returns either the whole
 * response or just its body bytes. execute first checks the request with checkRequest. It then
 * builds an executor from the request's timeouts and proxy, decides whether the params go into the
 * URL query or the body, and posts. executeBytes and requestBytes wrap execute and return
 * response.data. They rethrow ei as it is and turn any other failure into a new ei, so callers
 * only deal with that one exception type.
 */
package unnamed;

import android.text.TextUtils;

import java.net.Proxy;
import java.net.URLConnection;
import java.util.Map;

public class HttpClient {
    private static HttpClient instance;

    /**
     * isExceptionLogable is passed straight to HttpExecutor; executeBytes passes true and
     * requestBytes passes false.
     */
    public static HttpResponse execute(BaseRequest4 requeust, boolean isExceptionLogable) throws com.amap.api.col.s2.ei {
        try {
            HttpClient.checkRequest(requeust);
            Proxy proxy = requeust.proxy;
            if (proxy == null) {
                proxy = null;
            }
            HttpExecutor executor = new HttpExecutor(requeust.connectTimeout, requeust.readTimeout, proxy, isExceptionLogable);
            byte[] entity = requeust.getEntityBytes();

            Map<String, String> map;
            String urlForConnect;
            // 有请求体时参数拼接到URL上
            if (entity != null && entity.length != 0 && (map = requeust.getParams()) != null) {
                String paramString = HttpExecutor.encodeParams(map);
                StringBuffer urlBuffer = new StringBuffer();
                urlBuffer.append(requeust.getURL());
                urlBuffer.append("?");
                urlBuffer.append(paramString);
                urlForConnect = urlBuffer.toString();
            } else {
                urlForConnect = requeust.getURL();
            }

            Map<String, String> headers = requeust.getRequestHead();
            byte[] content = requeust.getEntityBytes();
            // With no entity, the encoded params become the body through Base64Utils.toBytes; if
            // they encode to empty text, content stays null or empty and the post goes out without
            // body bytes.
            if (content == null || content.length == 0) {
                String paramString = HttpExecutor.encodeParams(requeust.getParams());
                if (!TextUtils.isEmpty(paramString)) {
                    content = Base64Utils.toBytes(paramString);
                }
            }

            HttpResponse response = executor.post(urlForConnect, headers, content);

            return response;
        } catch (com.amap.api.col.s2.ei e) {
            throw e;
        } catch (Throwable throwable) {
            // Any other throwable is printed and wrapped, so callers never see a raw runtime
            // exception from this path.
            throwable.printStackTrace();
            throw new com.amap.api.col.s2.ei("未知的错误");
        }
    }

    /**
     * Created on the first call and returned on every later call.
     */
    public static HttpClient getInstance() {
        if (instance == null) {
            instance = new HttpClient();
        }

        return instance;
    }

    public static byte[] executeBytes(BaseRequest4 requeust) throws com.amap.api.col.s2.ei {
        HttpResponse response = null;
        try {
            response = HttpClient.execute(requeust, true);
        } catch (com.amap.api.col.s2.ei e) {
            throw e;
        } catch (Throwable throwable) {
            throw new com.amap.api.col.s2.ei("未知的错误");
        }

        // Returns null only when execute returned a null response.
        return response != null ? response.data : null;
    }

    /**
     * Runs before any executor is built, so a null request or a null or "" URL fails fast with ei.
     */
    protected static void checkRequest(BaseRequest4 requeust) throws com.amap.api.col.s2.ei {
        if (requeust == null) {
            throw new com.amap.api.col.s2.ei("requeust is null");
        } else if (requeust.getURL() == null || "".equals(requeust.getURL())) {
            throw new com.amap.api.col.s2.ei("request url is empty");
        }
    }


    public byte[] requestBytes(BaseRequest4 request) throws com.amap.api.col.s2.ei {
        try {
            HttpResponse response = HttpClient.execute(request, false);
            return response != null ? response.data : null;
        } catch (com.amap.api.col.s2.ei e) {
            throw e;
        } catch (Throwable throwable) {
            // Unlike the static paths, unexpected failures here go to ErrorLogger with the tags
            // "bm" and "msp" before they are wrapped.
            ErrorLogger.log(throwable, "bm", "msp");
            throw new com.amap.api.col.s2.ei("未知的错误");
        }
    }

    public interface UrlConnectionProvider {
        URLConnection openConnection();
    }

}
