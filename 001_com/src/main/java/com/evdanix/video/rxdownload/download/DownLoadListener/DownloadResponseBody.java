package com.evdanix.video.rxdownload.download.DownLoadListener;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.f;
import okio.h;
import okio.j;
import okio.o;
import okio.y;

public class DownloadResponseBody extends ResponseBody {
    private ResponseBody responseBody;
    private DownloadProgressListener progressListener;
    private h bufferedSource;

    public DownloadResponseBody(ResponseBody responseBody, DownloadProgressListener progressListener) {
        this.responseBody = responseBody;
        this.progressListener = progressListener;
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
    public h source() {
        if (bufferedSource == null) {
            // Built once and cached, so repeated source() calls share one buffer and the byte
            // count is not restarted.
            bufferedSource = o.buffer(source(responseBody.source()));
        }
        return bufferedSource;
    }

    /**
     * Wraps the raw source so every read reports the running total and whether the end was
     * reached.
     */
    private y source(y source) {
        return new j(source) {
            long totalBytesRead = 0L;

            @Override
            public long read(f sink, long byteCount) throws IOException {
                long bytesRead = super.read(sink, byteCount);
                // read() returns the number of bytes read, or -1 if this source is exhausted.
                totalBytesRead += bytesRead != -1 ? bytesRead : 0;
                // A null listener skips reporting but the bytes are still counted and returned.
                if (progressListener !=null)
                progressListener.update(totalBytesRead, responseBody.contentLength(), bytesRead == -1);
                return bytesRead;
            }
        };
    }
}
