// Stand-in for Xiaomi MiPush (com.xiaomi.push.hi, an obfuscated name that no published release has): the kinds
// of event record the SDK reports, as callers name them.
package com.xiaomi.push;

public enum hi {
    ActivityActiveTimeStamp
}
