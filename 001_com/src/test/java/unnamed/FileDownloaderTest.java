/*
 * Runs a one-shot loopback HTTP server on a background thread and points a FileDownloader at it.
 * The server thread records the Range header and answers 206 with five bytes. The main thread
 * downloads through a CacheStore that logs its callbacks and checks each chunk's offset. After
 * joining the server thread, the test compares the recorded header, the callback order and the
 * body.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;

/**
 * The ranged download: it asks for the configured byte range and hands the body on with the
 * file offset of each chunk, between onStart and onComplete.
 */
public class FileDownloaderTest {

    @Test
    public void asksForTheRangeAndHandsTheBytesOnAtTheirOffset() throws Exception {
        AtomicReference<String> range = new AtomicReference<>();
        // Port 0 lets the system pick a free port, read back with getLocalPort; the backlog of 1
        // fits the single expected client.
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            Thread answer = new Thread(() -> {
                try (Socket client = server.accept()) {
                    // ISO-8859-1 maps each byte to one char, so header lines are read byte for
                    // byte.
                    BufferedReader reader = new BufferedReader(
                            new InputStreamReader(client.getInputStream(), StandardCharsets.ISO_8859_1));
                    // Headers end at the first empty line; the null check stops the loop if the
                    // client closes first.
                    for (String line = reader.readLine(); line != null && !line.isEmpty(); line = reader.readLine()) {
                        if (line.startsWith("Range: ")) {
                            // 7 is the length of "Range: ", so the stored value is the bare range,
                            // e.g. "bytes=100-104".
                            range.set(line.substring(7));
                        }
                    }
                    OutputStream out = client.getOutputStream();
                    // Content-Length 5 matches "hello", so the client reads exactly those five
                    // body bytes.
                    out.write("HTTP/1.1 206 Partial Content\r\nContent-Length: 5\r\n\r\nhello"
                            .getBytes(StandardCharsets.ISO_8859_1));
                    out.flush();
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            });
            answer.start();

            List<String> events = new ArrayList<>();
            StringBuilder body = new StringBuilder();
            // Start 100 and length 5 give the inclusive range 100..104 asserted below (100 + 5 - 1
            // = 104).
            FileDownloader downloader = new FileDownloader(new RangeDownloadConfig(
                    "127.0.0.1", server.getLocalPort(), null, "/lecture.pdf", 100, 5));
            downloader.download(new FileDownloader.CacheStore() {
                @Override
                public void onData(byte[] data, long offset) {
                    // Only the first chunk's offset is logged, so the events list stays the same
                    // however the body is split into reads.
                    if (body.length() == 0) {
                        events.add("data@" + offset);
                    }
                    // Each chunk starts where the last one ended: chunks "he" then "llo" arrive at
                    // offsets 100 and 102.
                    assertEquals(100 + body.length(), offset);
                    body.append(new String(data, StandardCharsets.ISO_8859_1));
                }

                @Override
                public void onStart() {
                    events.add("start");
                }

                @Override
                public void onComplete() {
                    events.add("complete");
                }

                @Override
                public void onError() {
                    events.add("error");
                }
            });
            // The timeout keeps a stuck server thread from hanging the test; the range it set is
            // read only after this.
            answer.join(5000);

            assertEquals("bytes=100-104", range.get());
            // No "error" entry may appear, and start must come before the data and complete after
            // it.
            assertEquals("[start, data@100, complete]", events.toString());
            assertEquals("hello", body.toString());
        }
    }
}
