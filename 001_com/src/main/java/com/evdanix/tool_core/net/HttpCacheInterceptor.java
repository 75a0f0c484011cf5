/*
 * Stores successful responses in a local cache, keyed by the request URL and, for form-like
 * bodies, the request's text payload. intercept copies the request body into a buffer and decides
 * whether it counts as parameters. It then forwards the call and buffers the whole response
 * without consuming it. When the response text contains "state":0, the cache write runs later on
 * an IO thread, so the caller never waits for it. isPlaintext keeps binary bodies out of the key.
 */
package com.evdanix.tool_core.net;

import android.text.TextUtils;

import io.reactivex.Observable;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.io.EOFException;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.BufferedSource;
import unnamed.CacheHttpUtils;
import unnamed.AppLogger;
import okio.Buffer;

public final class HttpCacheInterceptor implements Interceptor {
  private static final Charset UTF8 = Charset.forName("UTF-8");

  /**
   * Copies at most the first 64 bytes and decodes up to 16 code points from them; a control
   * character that is not whitespace marks the body as binary. For a 10-byte body only those 10
   * bytes are copied. An empty body returns true, because the loop exits at once.
   */
  static boolean isPlaintext(Buffer buffer) {
    try {
      Buffer prefix = new Buffer();
      long byteCount = buffer.size() < 64 ? buffer.size() : 64;
      buffer.copyTo(prefix, 0, byteCount);
      for (int i = 0; i < 16; i++) {
        if (prefix.exhausted()) {
          break;
        }
        int codePoint = prefix.readUtf8CodePoint();
        if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
          return false;
        }
      }

      return true;
    } catch (EOFException e) {
      return false; // Truncated UTF-8 sequence.
    }
  }

  @Override
  public Response intercept(Chain chain) throws IOException {
    final Request request = chain.request();
    final String url = request.url().toString();
    AppLogger.i("DUIA_CACHE", "HttpCacheInterceptor url:" + url);
    final RequestBody requestBody = request.body();
    String method = request.method().toUpperCase();
    final MediaType mediaType = requestBody != null ? requestBody.contentType() : null;
    String contentType = "";
    if (requestBody != null && requestBody.contentType() != null)
      contentType = requestBody.contentType().subtype().toUpperCase();
    Buffer requestTextBuffer = new Buffer();
    // GET requests carry no body
    if (requestBody != null) {
      // The body is written into a separate buffer, so the request object is untouched and can
      // still be sent by chain.proceed below.
      requestBody.writeTo(requestTextBuffer);
    }
    Charset charset = UTF8;
    if (mediaType != null) {
      charset = mediaType.charset(UTF8);
    }
    String payReq = "";
    // GET, JSON and multipart requests give no parameters, so their cache key depends on the URL
    // alone.
    if (method.contains("GET") || contentType.contains("JSON") ||
        requestBody instanceof MultipartBody) {
      payReq = null;
    } else if (isPlaintext(requestTextBuffer)) {
      payReq = requestTextBuffer.readString(charset);
    } else {
      payReq = null;
    }
    AppLogger.i("DUIA_CACHE", "HttpCacheInterceptor url_params:" + payReq);
    final String urlParams = payReq;
    Response response = chain.proceed(request);
    if (response.isSuccessful()) {
		 ResponseBody responseBody=response.body();
      BufferedSource source = responseBody.source();
      // Requesting Long.MAX_VALUE bytes makes the source load the whole body into its buffer.
      // Reading a clone leaves that buffer intact for whoever consumes the response next.
      source.request(Long.MAX_VALUE);
      Buffer buffer = source.buffer();
      final MediaType responseMediaType = responseBody.contentType();

      Charset responseCharset = UTF8;
      if (responseMediaType != null) {
        responseCharset = responseMediaType.charset(UTF8);
      }
      final String newData = buffer.clone().readString(responseCharset);
      if (newData != null && newData.contains("\"state\":0")) {
        // The empty Observable completes at once on an IO thread, which runs the action there; the
        // response is returned without waiting for the cache write.
        Observable.empty().observeOn(Schedulers.io()).doOnComplete(new Action() {
          @Override
          public void run() throws Exception {
            //写入本地缓存
            String decodeParams = null;
            // A null or empty parameter string leaves decodeParams null, so the key is built from
            // the URL with null parameters.
            if (!TextUtils.isEmpty(urlParams)) {
              //urlParams 被编码过了
              decodeParams = URLDecoder.decode(urlParams, "UTF-8");
            }
            String key = CacheHttpUtils.newKey(url, decodeParams);
            AppLogger.i("DUIA_CACHE", "HttpCacheInterceptor key:" + key);
            CacheHttpUtils.put(key, newData);
          }
        }).subscribe();
      }
    }
    return response;
  }
}
