// Stand-in for Cling 2's obfuscated unsigned 4-byte integer (org.fourthline.cling.model.types.b; the library's binary is not served here): the
// instance id the project's AV transport actions pass, made from a long.
package org.fourthline.cling.model.types;

public class b {

    private final long value;

    public b(long value) {
        this.value = value;
    }
}
