// Stand-in for com.hd.http.util.CharArrayBuffer, a renamed copy of Apache HttpCore's CharArrayBuffer that no
// registry serves: the character buffer type the project's header parser and session output interfaces take.
// No caller reads or writes it yet, so it has no members.
package com.hd.http.util;

public final class CharArrayBuffer {
}
