/*
 * Reads an HTTP or HTTPS response and reports it through subclass callbacks. A 2xx status has its
 * body read fully into memory and passed to onSuccess; any other status goes to onError with the
 * code as both number and text. fetch and fetchHttps share this flow and differ only in which
 * exceptions they catch; both close the stream and call finish in a finally block. onHeaders and
 * finish are private and do nothing.
 */
package unnamed;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

import javax.net.ssl.HttpsURLConnection;

public abstract class ResponseLoader {
    /**
     * Reads to end of stream in 2048-byte chunks. A read error is thrown to the caller.
     */
    private byte[] readAll(InputStream inputStream) throws IOException {
        ByteArrayOutputStream outputStream = null;
        try {
            outputStream = new ByteArrayOutputStream();
            byte[] bytes = new byte[2048];
            int length = 0;
            while ((length = inputStream.read(bytes, 0, 2048)) != -1) {
                outputStream.write(bytes, 0, length);
            }
        } finally {
            if(outputStream != null){
                try {
                    outputStream.flush();
                    outputStream.close();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
        // toByteArray still works after close, because closing a ByteArrayOutputStream has no
        // effect on its contents.
        return outputStream.toByteArray();
    }
    public void fetch(HttpURLConnection connection) {
        InputStream inputStream = null;
        try {
            // Only 200 through 299 count as success; a 304 or an unfollowed redirect goes to
            // onError.
            if (connection.getResponseCode() >= 200 && connection.getResponseCode() < 300) {
                String contentType = connection.getContentType();
                // getContentLength returns -1 when the length is unknown, and that value is passed
                // on unchanged.
                int length = connection.getContentLength();
                onHeaders(new ResponseHead(contentType, length));
                inputStream = new BufferedInputStream(connection.getInputStream());
                byte[] bytes = readAll(inputStream);
                // An exception thrown by onSuccess itself is also caught below and reported
                // through onError, so both callbacks can fire for one response.
                onSuccess(bytes);
            } else {
                // The message is the status code as text: a 404 gives code 404 and message "404".
                onError(connection.getResponseCode(), "" + connection.getResponseCode());
            }
        } catch (Exception ex) {
            // 1007 reports an exception thrown while handling the request
            onError(1007, ex.getClass().getSimpleName());
        } finally {
            if(inputStream != null){
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // finish runs once per call, after success, an error status or a caught exception.
            finish();
        }
    }

    /**
     * Same flow as fetch, but only IOException (including body read errors) is caught. Other
     * exceptions propagate after the stream is closed and finish has run.
     */
    public void fetchHttps(HttpsURLConnection httpsURLConnection) {
        InputStream inputStream = null;
        try {
            if (httpsURLConnection.getResponseCode() >= 200 && httpsURLConnection.getResponseCode() < 300) {
                String contentType = httpsURLConnection.getContentType();
                int length = httpsURLConnection.getContentLength();
                onHeaders(new ResponseHead(contentType, length));
                inputStream = new BufferedInputStream(httpsURLConnection.getInputStream());
                byte[] bytes = readAll(inputStream);
                onSuccess(bytes);
            } else {
                onError(httpsURLConnection.getResponseCode(), "" + httpsURLConnection.getResponseCode());
            }
        } catch (IOException ex) {
            onError(1007, ex.getClass().getSimpleName());
        } finally {
            if(inputStream != null){
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            finish();
        }
    }
    private void finish() {
    }
    protected abstract void onSuccess(byte[] data);

    private void onHeaders(ResponseHead head) {
    }

    public abstract void onError(int code, String message);
}
