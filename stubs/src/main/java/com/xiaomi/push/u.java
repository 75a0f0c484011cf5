// Stand-in for Xiaomi MiPush (com.xiaomi.push.u, an obfuscated name that no published release has): reads a packet's
// payload bytes into a packet (ir). The SDK's packet decoder is not in this build, so every payload is reported
// unreadable.
package com.xiaomi.push;

public class u {

    public static void a(ir packet, byte[] payload) throws iw {
        throw new iw("MiPush packet decoding is not available");
    }
}
