package unnamed;

import com.evdanix.video.rxdownload.download.DownLoadListener.DownloadProgressListener;
import com.evdanix.video.rxdownload.download.DownLoadListener.DownloadResponseBody;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Wraps each download response's body so that reading it reports the bytes read so far to the listener.
 */
public class DownloadInterceptor implements Interceptor {

    private final DownloadProgressListener listener;

    public DownloadInterceptor(DownloadProgressListener listener) {
        this.listener = listener;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response originalResponse = chain.proceed(chain.request());
        return originalResponse.newBuilder()
                .body(new DownloadResponseBody(originalResponse.body(), listener))
                .build();
    }
}
