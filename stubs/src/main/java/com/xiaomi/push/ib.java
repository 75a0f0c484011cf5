// Stand-in for Xiaomi MiPush (com.xiaomi.push.ib, an obfuscated name that no published release has): the
// configuration/command packet (hg.SetConfig and hg.Command). Only built empty here.
package com.xiaomi.push;

public class ib implements ir {
}
