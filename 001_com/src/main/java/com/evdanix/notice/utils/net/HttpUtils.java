package com.evdanix.notice.utils.net;

import com.evdanix.signature.RequestInspector;
import com.tencent.mars.xlog.Log;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

public class HttpUtils {

	private static final int TIME_OUT_READ = 5;
	private static final int TIME_OUT_CONNECT = 5;
	public static OkHttpClient getOkHttp() {
		OkHttpClient.Builder bulder = new OkHttpClient.Builder()
				.connectTimeout(TIME_OUT_CONNECT,TimeUnit.SECONDS)
				.readTimeout(TIME_OUT_READ,TimeUnit.SECONDS);
		// RequestInspector is added before the rewrite interceptor, and logging is added last, so
		// the log shows the response after the rewrite.
		bulder.addInterceptor(new RequestInspector())
				.addInterceptor(new Interceptor() {
					// 将 resInfo 为 -1 或空字符串的响应统一改写为 null
					@Override
					public Response intercept(Chain chain) throws IOException {
						// The body can be read only once, so it is read into a string and a new
						// body is built from that string.
						Response response = chain.proceed(chain.request());
						ResponseBody body = response.body();
						String string = body.string();
						// The match only works when resInfo is the last key of an object, as in
						// {"state":0,"resInfo":-1}, which becomes "resInfo":null.
						if (string.contains("resInfo\":-1}")){
							string = string.replace("resInfo\":-1}","resInfo\":null}");
						}
						if (string.contains("resInfo\":\"\"}")){
							string = string.replace("resInfo\":\"\"}","resInfo\":null}");
						}
						// The original content type is kept so the Gson converter still parses the
						// rebuilt body.
						ResponseBody responseBody = ResponseBody.create(body.contentType(),string);
						return response.newBuilder().body(responseBody).build();
					}
				});
		HttpLoggingInterceptor logging = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
			@Override
			public void log(String message) {
				Log.i("DUIA_HTTP",""+message);
				Log.i("DUIA_HTTP",""+message);
			}
		});
		// BASIC level logs only request and response lines, without headers or bodies.
		logging.setLevel(HttpLoggingInterceptor.Level.BASIC);
		bulder.addInterceptor(logging);
		return bulder.build();
	}
}
