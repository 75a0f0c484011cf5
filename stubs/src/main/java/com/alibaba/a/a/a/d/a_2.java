// Stand-in for the Alibaba Cloud OSS SDK (com.alibaba.a.a.a.d.a_2, a shrunk name): the request to download one
// object (bucket name and object key), as com.evdanix.andfix.DownloadPatchService builds it.
package com.alibaba.a.a.a.d;

public class a_2 {

    private final String bucketName;
    private final String objectKey;

    public a_2(String bucketName, String objectKey) {
        this.bucketName = bucketName;
        this.objectKey = objectKey;
    }

    public String getBucketName() {
        return bucketName;
    }

    public String getObjectKey() {
        return objectKey;
    }
}
