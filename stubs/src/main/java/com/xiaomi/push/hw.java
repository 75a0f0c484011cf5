// Stand-in for Xiaomi MiPush (com.xiaomi.push.hw, an obfuscated name that no published release has): the
// acknowledgement packet (hg.AckMessage). Only built empty here.
package com.xiaomi.push;

public class hw implements ir {
}
