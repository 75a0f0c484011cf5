// Stand-in for Xiaomi MiPush (com.xiaomi.push.if_, an obfuscated name that no published release has): the
// notification packet (hg.Notification with the notification flag on). Only built empty here.
package com.xiaomi.push;

public class if_ implements ir {
}
