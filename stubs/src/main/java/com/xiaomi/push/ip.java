// Stand-in for Xiaomi MiPush (com.xiaomi.push.ip, an obfuscated name that no published release has): the
// unsubscription packet (hg.UnSubscription). Only built empty here.
package com.xiaomi.push;

public class ip implements ir {
}
