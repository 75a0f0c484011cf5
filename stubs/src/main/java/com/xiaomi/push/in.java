// Stand-in for Xiaomi MiPush (com.xiaomi.push.in, an obfuscated name that no published release has): the
// unregistration packet (hg.UnRegistration). Only built empty here.
package com.xiaomi.push;

public class in implements ir {
}
