// Stand-in for Xiaomi MiPush (com.xiaomi.push.ii, an obfuscated name that no published release has): the feedback
// report packet (hg.ReportFeedback). Only built empty here.
package com.xiaomi.push;

public class ii implements ir {
}
