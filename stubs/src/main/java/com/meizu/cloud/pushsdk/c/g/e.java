// Stand-in for Meizu push (com.meizu.cloud.pushsdk.c.g.e, a shrunk name): an immutable byte string, the argument
// of unnamed.BufferedSink.writeByteString. Callers only name the type.
package com.meizu.cloud.pushsdk.c.g;

public class e {
}
