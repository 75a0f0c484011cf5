// Stand-in for Xiaomi MiPush (com.xiaomi.push.ij, an obfuscated name that no published release has): the message
// packet (hg.SendMessage). Only built empty here.
package com.xiaomi.push;

public class ij implements ir {
}
