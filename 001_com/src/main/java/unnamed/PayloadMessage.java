/*
 * A message with one optional bytes field, numbered 1. Parsing reads tags until tag 0 and keeps
 * the last payload it sees. Writing and size computation include the field only after setPayload
 * has marked it present. getSerializedSize computes the size once and caches it.
 */
package unnamed;

import java.io.IOException;

public final class PayloadMessage
        extends BaseMessage {
    private boolean hasHutPayload;
    /**
     * getPayload returns ByteData.DEFAULT until a payload is set.
     */
    private ByteData payload = ByteData.DEFAULT;
    /**
     * A value of -1 means the size has not been computed yet; computeSize replaces it.
     */
    private int cachedSize = -1;

    public static PayloadMessage parseFrom(byte[] data) {
        // The cast assumes mergeFromBytes returns the message it was called on.
        return (PayloadMessage) new PayloadMessage().mergeFromBytes(data);
    }

    @Override
    public int getSerializedSize() {
        if (this.cachedSize < 0) {
            computeSize();
        }
        return this.cachedSize;
    }

    public ByteData getPayload() {
        return this.payload;
    }

    @Override
    public PayloadMessage mergeFrom(com.xiaomi.push.a input) {
        for (; ; ) {
            int i = input.a_5();
            // Tag 0 ends the loop. Tag 10 sets the payload, and each repeat overwrites the
            // previous one. Any other tag is skipped, and the loop also stops when skipField
            // returns false.
            if (i == 0) {
                break;
            }
            if (i != 10) {
                if (!skipField(input, i)) {
                    break;
                }
            } else {
                setPayload(input.a_7());
            }
        }
        return this;
    }

    public PayloadMessage setPayload(ByteData payload) {
        // Marks the field present, so writeTo and computeSize include it even when the value
        // equals the default.
        this.hasHutPayload = true;
        this.payload = payload;
        return this;
    }

    @Override
    public void writeTo(com.xiaomi.push.c output)
            throws IOException {
        if (hasPayload()) {
            output.a_9(1, getPayload());
        }
    }

    public boolean hasPayload() {
        return this.hasHutPayload;
    }

    @Override
    public int computeSize() {
        int i = 0;
        if (hasPayload()) {
            // With no payload the size stays 0 and writeTo emits nothing.
            i = 0 + com.xiaomi.push.c.a(1, getPayload());
        }
        this.cachedSize = i;
        return i;
    }
}
