/*
 * Downloads one URL to a file path asynchronously with one shared OkHttp client, copying the body
 * to disk and reporting percent progress and then success or failure to a listener. Because
 * download() enqueues the call, every listener call runs on OkHttp's background thread.
 */
package duia.living.sdk.core.net;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a file to a path in the background, reporting the progress in percent and the
 * outcome. The listener is called on the download thread.
 */
public class HttpDownloader {

    public interface OnDownloadListener {
        void onDownload(int progress);

        void onSuccess();

        void onFailed();
    }

    private static HttpDownloader instance;

    private final OkHttpClient client = new OkHttpClient();

    /**
     * Synchronized so two first callers cannot create two instances, each with its own client.
     */
    public static synchronized HttpDownloader get() {
        if (instance == null) {
            instance = new HttpDownloader();
        }
        return instance;
    }

    public void download(String url, final String filePath, final OnDownloadListener listener) {
        Request request = new Request.Builder().url(url).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onFailed();
            }

            @Override
            public void onResponse(Call call, Response response) {
                ResponseBody body = response.body();
                // A non-2xx status or a missing body counts as a failure, and the response is
                // closed because its body is never read.
                if (!response.isSuccessful() || body == null) {
                    response.close();
                    listener.onFailed();
                    return;
                }
                File file = new File(filePath);
                File dir = file.getParentFile();
                // Creates missing parent folders; the result of mkdirs is not checked, so a
                // failure surfaces as an IOException below.
                if (dir != null && !dir.exists()) {
                    dir.mkdirs();
                }
                long total = body.contentLength();
                long done = 0;
                byte[] buffer = new byte[8192];
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                        done += read;
                        // contentLength is -1 when the size is unknown, so progress is only
                        // reported for a known size; for example, 4096 of 8192 bytes gives 50.
                        if (total > 0) {
                            listener.onDownload((int) (done * 100 / total));
                        }
                    }
                } catch (IOException e) {
                    // Removes the partly written file so a failed download leaves no truncated
                    // file at the path.
                    file.delete();
                    listener.onFailed();
                    return;
                } finally {
                    response.close();
                }
                listener.onSuccess();
            }
        });
    }
}
