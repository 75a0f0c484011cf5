// Stand-in for Huawei Ads (com.huawei.openalliance.ad.inter.data.f, an obfuscated name that no published
// release has): one loaded ad, as callers receive it in lists. No ad is ever loaded here.
package com.huawei.openalliance.ad.inter.data;

public interface f {
}
