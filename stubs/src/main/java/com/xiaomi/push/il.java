// Stand-in for Xiaomi MiPush (com.xiaomi.push.il, an obfuscated name that no published release has): the
// subscription packet (hg.Subscription). Only built empty here.
package com.xiaomi.push;

public class il implements ir {
}
