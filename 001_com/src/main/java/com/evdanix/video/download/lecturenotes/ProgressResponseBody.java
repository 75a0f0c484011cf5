/*
 * Wraps an OkHttp ResponseBody so that reading through source() posts a FileLoadEvent to the RxBus
 * after every read. Each event carries the total length and the running byte count. The content
 * type and length are delegated to the wrapped body.
 */
package com.evdanix.video.download.lecturenotes;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;
import com.evdanix.duiavideomiddle.base.RxBus;

public class ProgressResponseBody extends ResponseBody {

    private BufferedSource bufferedSource;
    private ResponseBody responseBody;

    public ProgressResponseBody(ResponseBody responseBody) {
        this.responseBody = responseBody;
    }

    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }

    @Override
    public long contentLength() {
        return responseBody.contentLength();
    }

    @Override
    public BufferedSource source() {
        // The wrapped source is cached, so all reads share one counter; a fresh wrapper would
        // restart the count at zero.
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(wrapSource(responseBody.source()));
        }
        return bufferedSource;
    }

    private Source wrapSource(Source source) {
        return new ForwardingSource(source) {
            long bytesReaded = 0;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long bytesRead = super.read(sink, byteCount);
                // A result of -1 marks end of stream and adds nothing. For example, reads of 8192
                // bytes, then 2000 bytes, then -1 give counts of 8192, 10192 and 10192.
                bytesReaded += bytesRead == -1 ? 0 : bytesRead;
                // An event is also posted on the final -1 read. contentLength can be -1 when
                // OkHttp does not know the size.
                RxBus.getInstance().post(new FileLoadEvent(contentLength(), bytesReaded));
                return bytesRead;
            }
        };
    }

}
