/*
 * Builds the OkHttp client for login requests, with 60-second connect and read timeouts and a
 * fixed chain of application interceptors. Interceptors see the request in the order they are
 * added, so the response passes back through them in reverse. The logger, added last, sees the
 * response first, then the resInfo rewrite, then RequestInspector, HttpCacheInterceptor and
 * RegisterInterceptor. Each getOkHttp call returns a new client.
 */
package duia.duiaapp.login.core.net;

import com.evdanix.signature.RequestInspector;
import com.evdanix.tool_core.net.HttpCacheInterceptor;
import com.evdanix.tool_core.net.LoggingHttpInterceptor;
import com.evdanix.xntongji.RegisterInterceptor;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import unnamed.AppLogger;
import unnamed.AppContextHolder5;

public class MyHttpUtils {
    private static final int TIME_OUT_CONNECT = 60;
    private static final int TIME_OUT_READ = 60;

    public static LoggingHttpInterceptor getLoggingInterceptor() {
        LoggingHttpInterceptor loggingHttpInterceptor = new LoggingHttpInterceptor(new LoggingHttpInterceptor.Logger() {
            @Override
            public void log(String msg) {
                // Prefixing with "" turns a null message into the text "null" instead of passing
                // null to the logger.
                AppLogger.instance.i("login_http", "" + msg);
            }
        });
        // BASIC level logs only request and response lines, without headers or bodies.
        loggingHttpInterceptor.setLevel(LoggingHttpInterceptor.Level.BASIC);
        return loggingHttpInterceptor;
    }

    public static OkHttpClient getOkHttp() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // 1.设置 timeout
        OkHttpClient.Builder builderTemp = builder.connectTimeout(TIME_OUT_CONNECT, TimeUnit.SECONDS)
                .readTimeout(TIME_OUT_READ, TimeUnit.SECONDS);

        // xntongji的拦截器
        RegisterInterceptor registerInterceptor = new RegisterInterceptor(AppContextHolder5.context());
        // builderTemp is the same builder object, since OkHttp builder methods return this.
        builderTemp.addInterceptor(registerInterceptor);

        builderTemp.addInterceptor(new HttpCacheInterceptor());
        builderTemp.addInterceptor(new RequestInspector());

        // 将resInfo为-1或空字符串的响应改为null
        builderTemp.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                Response response = chain.proceed(request);
                ResponseBody body = response.body();
                // string() reads the whole body into memory and consumes it, so a new body has to
                // be built from the text and returned below.
                String bodyRes = body.string();
                // The match needs resInfo to be the last key. {"state":0,"resInfo":-1} becomes
                // {"state":0,"resInfo":null}, while "resInfo":-10} or "resInfo":-1,"x":1 are left
                // as they are.
                if (bodyRes.contains("resInfo\":-1}")) {
                    bodyRes = bodyRes.replace("resInfo\":-1}", "resInfo\":null}");
                }
                if (bodyRes.contains("resInfo\":\"\"}")) {
                    bodyRes = bodyRes.replace("resInfo\":\"\"}", "resInfo\":null}");
                }
                ResponseBody newBody = ResponseBody.create(body.contentType(), bodyRes);
                return response.newBuilder().body(newBody).build();
            }
        });
        builderTemp.addInterceptor(getLoggingInterceptor());
        OkHttpClient okHttpClient = builderTemp.build();
        return okHttpClient;
    }
}
