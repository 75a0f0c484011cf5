// Stand-in for the Alibaba Cloud OSS SDK (com.alibaba.a.a.a.b.a.f_2, a shrunk name): the credential provider built
// from an access key id and secret, as com.evdanix.andfix.DownloadPatchService builds it for the OSS client c_2.
package com.alibaba.a.a.a.b.a;

public class f_2 {

    private final String accessKeyId;
    private final String accessKeySecret;

    public f_2(String accessKeyId, String accessKeySecret) {
        this.accessKeyId = accessKeyId;
        this.accessKeySecret = accessKeySecret;
    }
}
