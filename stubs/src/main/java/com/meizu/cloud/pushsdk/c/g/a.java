// Stand-in for Meizu push (com.meizu.cloud.pushsdk.c.g.a, a shrunk name): the byte buffer the SDK's networking
// copies in `unnamed` (ByteSink, BufferedSink, PushByteSource) write into and read from. They only name the type.
package com.meizu.cloud.pushsdk.c.g;

public class a {
}
