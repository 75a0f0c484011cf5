/*
 * Collects written bytes in memory. On flush, it sends them as one binary WebSocket frame to the
 * output stream of whichever socket it was built with.
 */
package unnamed;

import org.eclipse.paho.client.mqttv3.internal.websocket.WebSocketFrame;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;

class WebSocketOutputStream extends ByteArrayOutputStream {


    final PrimarySocket primaryTarget;
    final FallbackSocket fallbackTarget;

    WebSocketOutputStream(PrimarySocket target) {
        primaryTarget = target;
        fallbackTarget = null;
    }

    WebSocketOutputStream(FallbackSocket target) {
        primaryTarget = null;
        fallbackTarget = target;
    }

    /**
     * The primary socket wins when set. Each constructor fills only one of the two.
     */
    OutputStream resolveOutput() throws IOException {
        if (primaryTarget != null) {
            return primaryTarget.getOutputStream();
        } else if (fallbackTarget != null) {
            return fallbackTarget.getOutputStream();
        }
        return null;
    }


    @Override public void flush() throws IOException {

        ByteBuffer payload;
        // The snapshot and reset run under the same lock as ByteArrayOutputStream's synchronized
        // writes, so no bytes land between the copy and the reset.
        synchronized (this) {
            payload = ByteBuffer.wrap(toByteArray());
            reset();
        }

        //将缓冲的数据封装为帧后写出
        byte[] BB = new WebSocketFrame((byte) 2, true, payload.array()).encodeFrame();
        // Opcode 2 with the final flag makes one binary frame, which is sent even when the buffer
        // was empty.
        resolveOutput().write(BB);
        resolveOutput().flush();


    }
}
