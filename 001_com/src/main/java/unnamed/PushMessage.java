/*
 * Message with eleven optional fields, numbered 1 to 11, in protocol-buffer style. Each setter
 * records the value together with a presence flag. writeTo and getSerializedSize include only the
 * fields whose flags are set. mergeFrom reads tagged fields through the same setters until input
 * ends or an unrecognised field cannot be parsed. getSerializedSize stores its result in
 * cachedSize, and getCachedSize reuses that value.
 */
package unnamed;

import java.io.IOException;

public final class PushMessage extends BaseMessage {
    /**
     * A field is written and counted only when its flag is set, even if its value equals the
     * default.
     */
    private boolean hasType;
    private boolean hasTimestamp;
    private boolean hasTitle;
    private boolean hasContent;
    private boolean hasSummary;
    private boolean hasLink;
    private boolean hasSource;
    private boolean hasLevel;
    private boolean hasCount;
    private boolean hasDuration;
    private boolean hasExtra;
    /**
     * Getters return these defaults when a field is absent; level defaults to 1, every other
     * number to 0 and strings to empty.
     */
    private int type = 0;
    private long timestamp = 0L;
    private String title = "";
    private String content = "";
    private String summary = "";
    private String link = "";
    private String source = "";
    private int level = 1;
    private int count = 0;
    private int duration = 0;
    private String extra = "";
    // -1 until the serialized size has been computed
    private int cachedSize = -1;

    @Override
    public int getCachedSize() {
        // Setters don't reset cachedSize, so after a change this returns the old size until
        // getSerializedSize runs again.
        if (this.cachedSize < 0) {
            getSerializedSize();
        }
        return this.cachedSize;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public PushMessage clearLink() {
        // Clearing the flag drops the link from writeTo and from the size.
        this.hasLink = false;
        this.link = "";
        return this;
    }

    @Override
    public void writeTo(com.xiaomi.push.c output) throws IOException {
        // Fields are written in ascending field-number order; timestamp is written with a
        // different output method from the int fields.
        if (hasType()) {
            output.a_7(1, getType());
        }
        if (hasTimestamp()) {
            output.b_6(2, getTimestamp());
        }
        if (hasTitle()) {
            output.a_10(3, getTitle());
        }
        if (hasContent()) {
            output.a_10(4, getContent());
        }
        if (hasSummary()) {
            output.a_10(5, getSummary());
        }
        if (hasLink()) {
            output.a_10(6, getLink());
        }
        if (hasSource()) {
            output.a_10(7, getSource());
        }
        if (hasLevel()) {
            output.a_7(8, getLevel());
        }
        if (hasCount()) {
            output.a_7(9, getCount());
        }
        if (hasDuration()) {
            output.a_7(10, getDuration());
        }
        if (hasExtra()) {
            output.a_10(11, getExtra());
        }
    }

    /**
     * Setters mark the field present and return this for chaining.
     */
    public PushMessage setType(int i) {
        this.hasType = true;
        this.type = i;
        return this;
    }

    public PushMessage setTimestamp(long j) {
        this.hasTimestamp = true;
        this.timestamp = j;
        return this;
    }

    @Override
    public PushMessage mergeFrom(com.xiaomi.push.a input) {
        while (true) {
            // A tag of 0 marks the end of input and ends parsing.
            int tag = input.a_5();
            if (tag == 0) {
                return this;
            }
            // Tags follow the protocol-buffer wire format: the field number shifted left three
            // bits, ORed with the wire type (0 for numbers, 2 for strings). For example, 8 is
            // field 1 type and 26 is 3<<3|2, the title.
            if (tag == 8) {
                // A field that appears twice keeps the last value read.
                setType(input.b_4());
            } else if (tag == 16) {
                setTimestamp(input.b_5());
            } else if (tag == 26) {
                setTitle(input.a_8());
            } else if (tag == 34) {
                setContent(input.a_8());
            } else if (tag == 42) {
                setSummary(input.a_8());
            } else if (tag == 50) {
                setLink(input.a_8());
            } else if (tag == 58) {
                setSource(input.a_8());
            } else if (tag == 64) {
                setLevel(input.b_4());
            } else if (tag == 72) {
                setCount(input.b_4());
            } else if (tag == 80) {
                setDuration(input.b_4());
            } else if (tag == 90) {
                setExtra(input.a_8());
            } else if (!parseUnknownField(input, tag)) {
                return this;
            }
        }
    }

    public PushMessage setTitle(String str) {
        this.hasTitle = true;
        this.title = str;
        return this;
    }

    public String getTitle() {
        return this.title;
    }

    @Override
    public int getSerializedSize() {
        int i = 0;
        if (hasType()) {
            // Starts from 0 like the other branches add to it; a message with no fields set has
            // size 0.
            i = 0 + com.xiaomi.push.c.a(1, getType());
        }
        if (hasTimestamp()) {
            i += com.xiaomi.push.c.b(2, getTimestamp());
        }
        if (hasTitle()) {
            i += com.xiaomi.push.c.a(3, getTitle());
        }
        if (hasContent()) {
            i += com.xiaomi.push.c.a(4, getContent());
        }
        if (hasSummary()) {
            i += com.xiaomi.push.c.a(5, getSummary());
        }
        if (hasLink()) {
            i += com.xiaomi.push.c.a(6, getLink());
        }
        if (hasSource()) {
            i += com.xiaomi.push.c.a(7, getSource());
        }
        if (hasLevel()) {
            i += com.xiaomi.push.c.a(8, getLevel());
        }
        if (hasCount()) {
            i += com.xiaomi.push.c.a(9, getCount());
        }
        if (hasDuration()) {
            i += com.xiaomi.push.c.a(10, getDuration());
        }
        if (hasExtra()) {
            i += com.xiaomi.push.c.a(11, getExtra());
        }
        // Caches the size so getCachedSize can skip the recomputation.
        this.cachedSize = i;
        return i;
    }

    public PushMessage setLevel(int i) {
        this.hasLevel = true;
        this.level = i;
        return this;
    }

    public PushMessage setContent(String str) {
        this.hasContent = true;
        this.content = str;
        return this;
    }

    public String getContent() {
        return this.content;
    }

    public boolean hasTimestamp() {
        return this.hasTimestamp;
    }

    public int getType() {
        return this.type;
    }

    public PushMessage setCount(int i) {
        this.hasCount = true;
        this.count = i;
        return this;
    }

    public PushMessage setSummary(String str) {
        this.hasSummary = true;
        this.summary = str;
        return this;
    }

    public String getSummary() {
        return this.summary;
    }

    public boolean hasTitle() {
        return this.hasTitle;
    }

    public int getLevel() {
        return this.level;
    }

    public PushMessage setDuration(int i) {
        this.hasDuration = true;
        this.duration = i;
        return this;
    }

    public PushMessage setLink(String str) {
        this.hasLink = true;
        this.link = str;
        return this;
    }

    public String getLink() {
        return this.link;
    }

    public boolean hasContent() {
        return this.hasContent;
    }

    public int getCount() {
        return this.count;
    }

    public PushMessage setSource(String str) {
        this.hasSource = true;
        this.source = str;
        return this;
    }

    public String getSource() {
        return this.source;
    }

    public boolean hasSummary() {
        return this.hasSummary;
    }

    public int getDuration() {
        return this.duration;
    }

    public PushMessage setExtra(String str) {
        this.hasExtra = true;
        this.extra = str;
        return this;
    }

    public String getExtra() {
        return this.extra;
    }

    public boolean hasType() {
        return this.hasType;
    }

    public boolean hasLink() {
        return this.hasLink;
    }

    public boolean hasSource() {
        return this.hasSource;
    }

    public boolean hasLevel() {
        return this.hasLevel;
    }

    public boolean hasCount() {
        return this.hasCount;
    }

    public boolean hasDuration() {
        return this.hasDuration;
    }

    public boolean hasExtra() {
        return this.hasExtra;
    }
}
