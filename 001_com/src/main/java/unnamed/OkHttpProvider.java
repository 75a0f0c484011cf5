/*
 * Builds an OkHttp client with 60-second timeouts, a RequestInspector interceptor and an
 * interceptor that rewrites response bodies. The signature helpers URL-encode a string, or a
 * sorted query built from a map, pass it to SignatureUtils and return only the text after
 * "signature=".
 */
package unnamed;

import com.evdanix.signature.RequestInspector;
import com.evdanix.signature.SignatureUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class OkHttpProvider {

    /**
     * Each call builds a new client, so interceptors and timeouts are not shared between callers.
     */
    public static OkHttpClient getOkHttp() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        OkHttpClient okHttpClient = builder.connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .addInterceptor(new RequestInspector()).addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        Response response = chain.proceed(request);
                        ResponseBody responseBody = response.body();
                        // string() reads the whole body and consumes it, so a new body with the
                        // same content type must replace it; only a resInfo that closes its object
                        // is matched, e.g. {"code":0,"resInfo":-1} becomes
                        // {"code":0,"resInfo":null}.
                        String content = responseBody.string();
                        if (content.contains("resInfo\":-1}")){  //将 resInfo 的 -1 与 "" 统一替换为 null
                            content = content.replace("resInfo\":-1}","resInfo\":null}");
                        }
                        if (content.contains("resInfo\":\"\"}")){
                            content = content.replace("resInfo\":\"\"}","resInfo\":null}");
                        }
                        ResponseBody responseBodynew= ResponseBody.create(responseBody.contentType(),content);
                        return response.newBuilder().body(responseBodynew).build();
                    }
                })
                .build();
        return okHttpClient;
    }

    public static String getSignture(String url){
        String signtur = "";
        try {
            signtur = SignatureUtils.getSignature(URLEncoder.encode(url,"UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // If encoding fails or the marker is absent, splitting yields one part and the empty
        // string is returned.
        String[] sigs = signtur.split("signature=");
        return sigs!=null&&sigs.length>1?sigs[1]:"";
    }

    public static String getSignture(Map<String,String> params){
        // Each entry becomes "key=value&"; the strings are sorted, joined and the final '&'
        // removed, so {b=2, a=1} gives "a=1&b=2" and an empty map gives "".
        List<String> lists = new ArrayList<>();
        for (Map.Entry<String,String> param:params.entrySet()) {
            lists.add(param.getKey()+"="+param.getValue()+"&");
        }
        Collections.sort(lists);
        StringBuilder sb = new StringBuilder();
        for (String s: lists) {
            sb.append(s);
        }
        if (sb.length()>0){
            sb.deleteCharAt(sb.length()-1);
        }
        return getSignture(sb.toString());
    }
}
