package unnamed;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * One ranged HTTP/1.1 GET over its own socket, for {@link FileDownloader}: {@link #init()} makes the
 * socket (through the proxy when one is given), {@link #connect()} opens it, and
 * {@link #download} asks for the bytes [offset, offset + length) and hands the body on chunk by
 * chunk with each chunk's offset in the file. A server that ignores the range (200) has the bytes
 * before the offset skipped. A failed connection or an answer other than 200/206 ends in onError.
 */
final class RangeDownloadTask {
    private static final int CONNECT_TIMEOUT_MS = 10000;
    private static final int READ_TIMEOUT_MS = 30000;

    private final String host;
    private final int port;
    private final Proxy proxy;
    private Socket socket;
    private IOException connectFailure;

    RangeDownloadTask(String host, int port, Proxy proxy) {
        this.host = host;
        this.port = port;
        this.proxy = proxy;
    }

    void init() {
        socket = proxy == null ? new Socket() : new Socket(proxy);
    }

    void connect() {
        try {
            socket.connect(new InetSocketAddress(host, port), CONNECT_TIMEOUT_MS);
            socket.setSoTimeout(READ_TIMEOUT_MS);
        } catch (IOException e) {
            connectFailure = e;
        }
    }

    void download(String path, long offset, long length, FileDownloader.CacheStore store) {
        if (connectFailure != null) {
            store.onError();
            return;
        }
        try {
            OutputStream out = socket.getOutputStream();
            String request = "GET " + path + " HTTP/1.1\r\n"
                    + "Host: " + host + ":" + port + "\r\n"
                    + "Range: bytes=" + offset + "-" + (offset + length - 1) + "\r\n"
                    + "Connection: close\r\n\r\n";
            out.write(request.getBytes(StandardCharsets.ISO_8859_1));
            out.flush();

            InputStream in = new BufferedInputStream(socket.getInputStream());
            String[] status = readLine(in).split(" ");
            int code = status.length > 1 ? Integer.parseInt(status[1]) : -1;
            if (code != 200 && code != 206) {
                store.onError();
                return;
            }
            while (!readLine(in).isEmpty()) {
                // headers: the range asked for is the length read
            }
            long toSkip = code == 200 ? offset : 0;
            while (toSkip > 0) {
                long skipped = in.skip(toSkip);
                if (skipped <= 0) {
                    store.onError();
                    return;
                }
                toSkip -= skipped;
            }

            store.onStart();
            byte[] buffer = new byte[8192];
            long position = offset;
            long remaining = length;
            while (remaining > 0) {
                int read = in.read(buffer, 0, (int) Math.min(buffer.length, remaining));
                if (read < 0) {
                    break;
                }
                store.onData(Arrays.copyOf(buffer, read), position);
                position += read;
                remaining -= read;
            }
            if (remaining > 0) {
                store.onError();
            } else {
                store.onComplete();
            }
        } catch (IOException | RuntimeException e) {
            store.onError();
        } finally {
            try {
                socket.close();
            } catch (IOException ignored) {
                // already closed
            }
        }
    }

    /** One header line without its CRLF; an empty string at the end of the headers or the stream. */
    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int b;
        while ((b = in.read()) != -1 && b != '\n') {
            if (b != '\r') {
                line.write(b);
            }
        }
        return new String(line.toByteArray(), StandardCharsets.ISO_8859_1);
    }
}
