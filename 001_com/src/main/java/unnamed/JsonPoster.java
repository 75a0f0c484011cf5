/*
 * Sends a JSON body by HTTPS POST on a background thread and reports either the response text or
 * an error string through the callback. Each call creates its own cached thread pool and submits
 * one task. postJson therefore returns at once, and the callback runs on the pool thread, not on
 * the caller's thread. The connection uses an SSL socket factory built from the application
 * context.
 */
package unnamed;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.HttpsURLConnection;

public class JsonPoster {
    public static void postJson(final String url, final JsonRequest request, final CCRequestCallback<Object> callback) {
        ExecutorService executorService = Executors.newCachedThreadPool();
        executorService.submit(new Runnable() {

            @Override
            public void run() {
                // Its result is unused, and because it runs before the try block, an exception
                // here ends the task without reaching the callback.
                request.getConfig().getCode();
                HttpsURLConnection conn = null;
                try {
                    // URL地址
                    URL mURL = new URL(url);

                    // 打开连接
                    conn = (HttpsURLConnection) mURL.openConnection();
                    conn.setSSLSocketFactory(SslSocketFactoryProvider.create(AppContextHolder.getContext()));
                    // The connect step waits up to 10 seconds and each read up to 30 seconds; a
                    // timeout lands in the catch below as a failure.
                    conn.setConnectTimeout(10000);
                    conn.setReadTimeout(30000);
                    conn.setDoInput(true);// 设置输入流，可读
                    conn.setDoOutput(true);// 设置输出流，可写
                    conn.setRequestMethod("POST");// POST

                    /* optional request header */
                    conn.setRequestProperty("Accept", "application/json");

                    /* optional request header */
                    conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");

                    conn.setRequestProperty("User-Agent", "");

                    // The body is written as UTF-8 to match the charset declared in Content-Type,
                    // and closing the writer completes the request body before the response code
                    // is read.
                    BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(conn.getOutputStream(), "UTF-8"));
                    bw.write(request.getBody());

                    bw.flush();
                    bw.close();

                    // 发送数据
                    if (conn.getResponseCode() == 200) {

                        // 获取返回的数据
                        InputStream is = conn.getInputStream();
                        ByteArrayOutputStream out = new ByteArrayOutputStream();

                        // The response is copied in 1024-byte chunks until read returns -1. Only
                        // status 200 reaches this point; any other code, other 2xx codes included,
                        // goes to onFailure with a fixed message.
                        byte[] buffer = new byte[1024];
                        int len = 0;
                        while ((len = is.read(buffer)) != -1) {
                            out.write(buffer, 0, len);
                        }

                        is.close();
                        // toString decodes with the platform default charset, not the UTF-8 used
                        // for the request.
                        String result = out.toString();
                        callback.onSuccess(result);

                        out.close();
                    } else {
                        callback.onFailure("获取失败");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailure("获取失败异常Exception:" + StringUtils4.getMessage(e));
                } finally {
                    // Runs after success, failure and exception alike to release the connection.
                    if (conn != null) {
                        conn.disconnect();
                    }
                }

            }
        });
    }
}
