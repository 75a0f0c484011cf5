package unnamed;

import java.io.IOException;

/**
 * Base of the push messages kept in the protocol-buffer wire format (PushMessage, PushMessage2,
 * PushMessage3, PayloadMessage, PageQueryRequest): read with com.xiaomi.push.a, written with
 * com.xiaomi.push.c.
 */
public abstract class BaseMessage {

    public int getCachedSize() {
        return getSerializedSize();
    }

    public int getSerializedSize() {
        return computeSerializedSize();
    }

    public int computeSerializedSize() {
        return 0;
    }

    /**
     * computeSerializedSize under the name PayloadMessage overrides.
     */
    public int computeSize() {
        return computeSerializedSize();
    }

    public abstract BaseMessage mergeFrom(com.xiaomi.push.a input);

    public abstract void writeTo(com.xiaomi.push.c output) throws IOException;

    public BaseMessage mergeFrom(byte[] data) {
        return mergeFrom(new com.xiaomi.push.a(data));
    }

    public BaseMessage mergeFromBytes(byte[] data) {
        return mergeFrom(data);
    }

    /**
     * Skips a field this message does not know; false when the input cannot go on.
     */
    protected boolean parseUnknownField(com.xiaomi.push.a input, int tag) {
        return input.skipField(tag);
    }

    /**
     * parseUnknownField under the name PayloadMessage calls.
     */
    protected boolean skipField(com.xiaomi.push.a input, int tag) {
        return parseUnknownField(input, tag);
    }
}
