/*
 * An OkHttp interceptor that passes the request on and returns the response unchanged. When the
 * cache flag is set, it reads a copy of the whole response body as text. It then stores that text
 * and the current time under the url key through CookieDbUtil, creating the record or updating an
 * existing one.
 */
package com.evdanix.video.rxdownload.http.cookie;

import com.evdanix.video.rxdownload.utils.CookieDbUtil;

import unnamed.CookieResulte;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

public class CookieInterceptor implements Interceptor {

    private CookieDbUtil dbUtil;

    private boolean cache;//是否需要缓存

    private String url;//保存的地址标示

    public CookieInterceptor(boolean cache, String url) {

        dbUtil = CookieDbUtil.getInstance();
        this.url = url;
        this.cache = cache;

    }

    @Override
    public Response intercept(Chain chain) throws IOException {

        Request request = chain.request();
        Response response = chain.proceed(request);
        if(cache){//是否需要缓存

            ResponseBody responseBody = response.body();
            BufferedSource source = responseBody.source();
            // Asking for Long.MAX_VALUE bytes pulls the whole body into the source's buffer, so
            // the copy below sees the full text.
            source.request(Long.MAX_VALUE);
            Buffer buffer = source.buffer();
            // Despite its name, this is the platform default charset, used when the content type
            // names no charset.
            Charset UTF8 = Charset.defaultCharset();
            MediaType contentType = responseBody.contentType();
            Charset charset = null;
            if (contentType != null) {
                charset = contentType.charset(UTF8);
            } else {
                charset = UTF8;
            }
            // The text is read from a clone, so the buffer keeps its bytes and the caller can
            // still read the response body.
            String bodyString = buffer.clone().readString(charset);
            //取出结果开始缓存
            final CookieResulte resulte = dbUtil.queryCookieBy(url);
            long currentTime = System.currentTimeMillis();

            // Each url has at most one record here: the first response inserts one, and later
            // responses overwrite its body and time.
            if(resulte == null){

                final CookieResulte cookie = new CookieResulte(url,bodyString,currentTime);
                dbUtil.saveCookie(cookie);

            }else{

                resulte.setResulte(bodyString);
                resulte.setTime(currentTime);
                dbUtil.updateCookie(resulte);

            }


        }
        return response;
    }



}
