// Stand-in for Xiaomi MiPush (com.xiaomi.push.ih, an obfuscated name that no published release has): the
// registration packet (hg.Registration). Only built empty here.
package com.xiaomi.push;

public class ih implements ir {
}
