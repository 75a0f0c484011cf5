/*
 * Holds six optional fields (two strings, two longs, a boolean and an int) and moves them to and
 * from a tagged binary form. Each setter stores a value and raises that field's own has-flag.
 * writeTo and computeSerializedSize emit or size only flagged fields, in field order 1 to 6, so a
 * field explicitly set to its default value is still written. mergeFrom applies decoded fields
 * through the same setters, and getSerializedSize caches the computed size.
 */
package unnamed;

import java.io.IOException;

public final class PushMessage3 extends BaseMessage {
    private String name = "";
    private String description = "";
    private long timestamp = 0;
    private long duration = 0;
    private boolean flag = false;
    private int code = 0;
    /**
     * -1 means not yet computed; getSerializedSize fills it on first use.
     */
    private int serializedSize = -1;

    @Override
    public int getSerializedSize() {
        // After the first computation the cached value is returned as is. Setters do not reset it,
        // but computeSerializedSize recomputes it and overwrites it.
        if (serializedSize < 0) {
            computeSerializedSize();
        }
        return serializedSize;
    }

    /**
     * Merges into a fresh instance, so fields missing from data keep their defaults with their
     * has-flags false.
     */
    public static PushMessage3 parseFrom(byte[] data) {
        return (PushMessage3) new PushMessage3().mergeFrom(data);
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getName() {
        return name;
    }

    public PushMessage3 setCode(int code) {
        hasCode = true;
        this.code = code;
        return this;
    }

    public PushMessage3 setTimestamp(long timestamp) {
        hasTimestamp = true;
        this.timestamp = timestamp;
        return this;
    }

    @Override
    public PushMessage3 mergeFrom(com.xiaomi.push.a input) {
        // Each tag holds the field number in its upper bits and a wire type in its low three bits.
        // For example, 10 is field 1 with type 2 and 24 is field 3 with type 0, up to 48 for field
        // 6. These are the field numbers writeTo uses.
        while (true) {
            int tag = input.a_5();
            // A tag of 0 ends the loop and returns the merged message.
            if (tag == 0) {
                return this;
            }
            if (tag != 10) {
                if (tag != 18) {
                    if (tag != 24) {
                        if (tag != 32) {
                            if (tag != 40) {
                                if (tag != 48) {
                                    // Other tags go to parseUnknownField; a false result stops
                                    // parsing and returns what has been read so far.
                                    if (!parseUnknownField(input, tag)) {
                                        return this;
                                    }
                                } else {
                                    setCode(input.b_4());
                                }
                            } else {
                                setFlag(input.a_11());
                            }
                        } else {
                            setDuration(input.a_6());
                        }
                    } else {
                        setTimestamp(input.a_6());
                    }
                } else {
                    setDescription(input.a_8());
                }
            } else {
                // A field seen twice keeps its last value, because each branch calls the setter
                // again.
                setName(input.a_8());
            }
        }
    }

    public PushMessage3 setName(String name) {
        hasName = true;
        this.name = name;
        return this;
    }

    public PushMessage3 setFlag(boolean flag) {
        hasFlag = true;
        this.flag = flag;
        return this;
    }

    @Override
    public void writeTo(com.xiaomi.push.c output) throws IOException {
        if (hasName()) {
            output.a_10(1, getName());
        }
        if (hasDescription()) {
            output.a_10(2, getDescription());
        }
        if (hasTimestamp()) {
            output.a_8(3, getTimestamp());
        }
        if (hasDuration()) {
            output.a_8(4, getDuration());
        }
        if (hasFlag()) {
            output.a_12(5, getFlag());
        }
        if (hasCode()) {
            output.a_7(6, getCode());
        }
    }

    /**
     * Presence flags are kept apart from the values so that an explicitly set default can be told
     * from an unset field.
     */
    private boolean hasName;
    private boolean hasDescription;
    private boolean hasTimestamp;
    private boolean hasDuration;
    private boolean hasFlag;
    private boolean hasCode;

    public boolean hasName() {
        return hasName;
    }

    @Override
    public int computeSerializedSize() {
        // Adds the per-field sizes under the same conditions and field numbers that writeTo uses.
        int computeSerializedSize = hasName() ? 0 + com.xiaomi.push.c.a(1, getName()) : 0;
        if (hasDescription()) {
            computeSerializedSize += com.xiaomi.push.c.a(2, getDescription());
        }
        if (hasTimestamp()) {
            computeSerializedSize += com.xiaomi.push.c.a(3, getTimestamp());
        }
        if (hasDuration()) {
            computeSerializedSize += com.xiaomi.push.c.a(4, getDuration());
        }
        if (hasFlag()) {
            computeSerializedSize += com.xiaomi.push.c.a(5, getFlag());
        }
        if (hasCode()) {
            computeSerializedSize += com.xiaomi.push.c.a(6, getCode());
        }
        this.serializedSize = computeSerializedSize;
        return computeSerializedSize;
    }

    public long getDuration() {
        return duration;
    }

    public String getDescription() {
        return description;
    }

    public PushMessage3 setDuration(long duration) {
        hasDuration = true;
        this.duration = duration;
        return this;
    }

    public PushMessage3 setDescription(String description) {
        hasDescription = true;
        this.description = description;
        return this;
    }

    public boolean hasDescription() {
        return hasDescription;
    }

    public int getCode() {
        return code;
    }

    public boolean hasTimestamp() {
        return hasTimestamp;
    }

    public boolean hasDuration() {
        return hasDuration;
    }

    public boolean getFlag() {
        return flag;
    }

    public boolean hasFlag() {
        return hasFlag;
    }

    public boolean hasCode() {
        return hasCode;
    }
}
