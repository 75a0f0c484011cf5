// Stand-in for Xiaomi MiPush (com.xiaomi.push.ir, an obfuscated name that no published release has): a packet the
// push channel carries; unnamed.PushPacketFactory builds one per packet kind (hg) and hands it to u.a to be filled.
package com.xiaomi.push;

public interface ir {
}
