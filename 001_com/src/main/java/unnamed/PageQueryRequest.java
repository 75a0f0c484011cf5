/*
 * Holds a request message with four optional scalar fields and a repeated string tag field, parsed
 * from com.xiaomi.push.a and written to com.xiaomi.push.c. Each setter sets a has-flag, and
 * writeTo and computeSerializedSize include a scalar only when its flag is set, so a value equal
 * to the default is still sent once set. mergeFrom applies fields in input order: later scalars
 * overwrite earlier ones while tags accumulate. getSerializedSize computes the size only while
 * cachedSize is negative.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class PageQueryRequest extends BaseMessage {
    private int count = 0;
    private boolean enabled = false;
    private int offset = 0;
    private boolean locked = false;
    private List<String> tags = Collections.emptyList();
    private int cachedSize = -1;
    private boolean countSet;
    private boolean enabledSet;
    private boolean offsetSet;
    private boolean lockedSet;

    public static PageQueryRequest parseFrom(byte[] data) {
        // The byte-array mergeFrom comes from BaseMessage, so its result is cast back to this
        // type.
        return (PageQueryRequest) new PageQueryRequest().mergeFrom(data);
    }

    public static PageQueryRequest parseFrom(com.xiaomi.push.a input) {
        return new PageQueryRequest().mergeFrom(input);
    }

    @Override
    public int getSerializedSize() {
        if (this.cachedSize < 0) {
            computeSerializedSize();
        }
        return this.cachedSize;
    }

    public List<String> getTagList() {
        return this.tags;
    }

    public PageQueryRequest setCount(int count) {
        this.countSet = true;
        this.count = count;
        return this;
    }

    @Override
    public PageQueryRequest mergeFrom(com.xiaomi.push.a input) {
        while (true) {
            // Tags are field number times 8 plus a wire type: 8, 16, 24 and 32 are fields 1 to 4,
            // and 42 = 5 * 8 + 2 is field 5.
            int a_5 = input.a_5();
            // A zero tag ends the input and returns the message as merged so far.
            if (a_5 == 0) {
                return this;
            }
            if (a_5 == 8) {
                setCount(input.c());
            } else if (a_5 == 16) {
                setEnabled(input.a_11());
            } else if (a_5 == 24) {
                setOffset(input.b_4());
            } else if (a_5 == 32) {
                setLocked(input.a_11());
            } else if (a_5 == 42) {
                addTag(input.a_8());
            } else if (!parseUnknownField(input, a_5)) {
                return this;
            }
        }
    }

    public PageQueryRequest addTag(String str) {
        // A null tag is rejected with NullPointerException before the list changes.
        Objects.requireNonNull(str);
        // The shared empty list cannot be added to, so the first tag swaps in an ArrayList.
        if (this.tags.isEmpty()) {
            this.tags = new ArrayList<>();
        }
        this.tags.add(str);
        return this;
    }

    public PageQueryRequest setEnabled(boolean enabled) {
        this.enabledSet = true;
        this.enabled = enabled;
        return this;
    }

    @Override
    public void writeTo(com.xiaomi.push.c output) throws IOException {
        if (hasCount()) {
            output.b_5(1, getCount());
        }
        if (hasEnabled()) {
            output.a_12(2, getEnabled());
        }
        if (hasOffset()) {
            output.a_7(3, getOffset());
        }
        if (hasLocked()) {
            output.a_12(4, getLocked());
        }
        // Each tag is written as its own field-5 entry, in list order.
        for (String str : getTagList()) {
            output.a_10(5, str);
        }
    }

    public boolean hasCount() {
        return this.countSet;
    }

    @Override
    public int computeSerializedSize() {
        int i;
        int i2 = 0;
        if (hasCount()) {
            i = com.xiaomi.push.c.b(1, getCount()) + 0;
        } else {
            i = 0;
        }
        if (hasEnabled()) {
            i += com.xiaomi.push.c.a(2, getEnabled());
        }
        if (hasOffset()) {
            i += com.xiaomi.push.c.a(3, getOffset());
        }
        if (hasLocked()) {
            i += com.xiaomi.push.c.a(4, getLocked());
        }
        // Each tag's field key takes one byte, since 42 fits in one; two tags add 2 bytes before
        // their string sizes.
        int size = i + (getTagList().size() * 1);
        for (String str : getTagList()) {
            i2 += com.xiaomi.push.c.a(str);
        }
        this.cachedSize = size + i2;
        return this.cachedSize;
    }

    public PageQueryRequest setOffset(int offset) {
        this.offsetSet = true;
        this.offset = offset;
        return this;
    }

    public PageQueryRequest setLocked(boolean locked) {
        this.lockedSet = true;
        this.locked = locked;
        return this;
    }

    public boolean getEnabled() {
        return this.enabled;
    }

    public int getCount() {
        return this.count;
    }

    public boolean hasEnabled() {
        return this.enabledSet;
    }

    public int getOffset() {
        return this.offset;
    }

    public boolean hasOffset() {
        return this.offsetSet;
    }

    public int getTagCount() {
        return this.tags.size();
    }

    public boolean getLocked() {
        return this.locked;
    }

    public boolean hasLocked() {
        return this.lockedSet;
    }
}
