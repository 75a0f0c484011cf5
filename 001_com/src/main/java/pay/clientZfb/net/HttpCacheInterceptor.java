/*
 * OkHttp interceptor that copies a request body into a buffer and, when the request is not a GET,
 * is not JSON or multipart, and looks like text, reads that buffer as a string in the body's
 * charset. Bodyless requests skip this step. Every path forwards the original request unchanged.
 */
package pay.clientZfb.net;

import java.io.EOFException;
import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

public final class HttpCacheInterceptor implements Interceptor {
    private static final Charset UTF8 = Charset.forName("UTF-8");

    public HttpCacheInterceptor() {
    }

    /**
     * Samples at most the first 64 bytes and checks up to 16 code points; a control character that
     * is not whitespace marks the data as binary. For example, a buffer starting with 0x00 gives
     * false, while "a=1\n" gives true.
     */
    static boolean isPlaintext(Buffer buffer) {
        try {
            Buffer prefix = new Buffer();
            long byteCount = buffer.size() < 64L ? buffer.size() : 64L;
            // Copies rather than reads, so the caller's buffer keeps all of its bytes.
            buffer.copyTo(prefix, 0L, byteCount);

            for(int i = 0; i < 16 && !prefix.exhausted(); ++i) {
                int codePoint = prefix.readUtf8CodePoint();
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false;
                }
            }

            return true;
        } catch (EOFException e) {
            return false;
        }
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();
        originalRequest.url().toString();


        RequestBody body = originalRequest.body();
        // Requests without a body (e.g. GET) have nothing to inspect
        if (body == null) {
            return chain.proceed(originalRequest);
        }
        String method = originalRequest.method().toUpperCase();
        MediaType contentType = body.contentType();
        String subtype;
        // A missing content type yields an empty subtype, which passes the non-JSON check.
        if(body.contentType() != null){
            subtype = body.contentType().subtype().toUpperCase();
        }else {
            subtype = "";
        }

        Buffer buffer = new Buffer();
        body.writeTo(buffer);
        Charset charset = UTF8;
        MediaType mediaType = contentType;
        if (mediaType != null) {
            // Falls back to UTF-8 when the media type names no charset.
            charset = mediaType.charset(charset);
        }
        //判断请求内容
        if(!method.contains("GET") && (subtype == null || !subtype.contains("JSON")) && !(body instanceof MultipartBody) && isPlaintext(buffer)){
            buffer.readString(charset);
        }

        return chain.proceed(originalRequest);
    }
}
