// Stand-in for Xiaomi MiPush (com.xiaomi.mipush.sdk.e, an obfuscated name that no published release has):
// the other vendors' push channels the SDK can hand over to, as callers switch on them.
package com.xiaomi.mipush.sdk;

public enum e {
    ASSEMBLE_PUSH_HUAWEI,
    ASSEMBLE_PUSH_FCM,
    ASSEMBLE_PUSH_COS,
    ASSEMBLE_PUSH_FTOS
}
