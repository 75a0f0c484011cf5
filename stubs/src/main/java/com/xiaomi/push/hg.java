// Stand-in for Xiaomi MiPush (com.xiaomi.push.hg, an obfuscated name that no published release has):
// the kinds of packet the push channel carries, as callers switch on them.
package com.xiaomi.push;

public enum hg {
    Registration,
    UnRegistration,
    Subscription,
    UnSubscription,
    SendMessage,
    AckMessage,
    SetConfig,
    ReportFeedback,
    Notification,
    Command
}
