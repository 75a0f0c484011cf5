// Stand-in for Huawei Ads (com.huawei.openalliance.ad.inter.data.AdContentData): the content of one ad,
// handed to ad views. No ad is ever loaded here.
package com.huawei.openalliance.ad.inter.data;

public class AdContentData {
}
