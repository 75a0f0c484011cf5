// Stand-in for Huawei Ads (com.huawei.hms.ads.db, an obfuscated name that no published release has): the
// presenter behind an ad view.
package com.huawei.hms.ads;

public interface db {
}
