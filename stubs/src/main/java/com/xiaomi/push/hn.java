// Stand-in for Xiaomi MiPush (com.xiaomi.push.hn, an obfuscated name that no published release has): the value
// type of one online configuration item, looked up by its type code.
package com.xiaomi.push;

public enum hn {
    INT(1),
    LONG(2),
    STRING(3),
    BOOLEAN(4);

    private final int value;

    hn(int value) {
        this.value = value;
    }

    /**
     * The type with this code; null for a code that names none.
     */
    public static hn a(int value) {
        for (hn type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return null;
    }
}
