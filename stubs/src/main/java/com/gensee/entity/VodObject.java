// Stand-in for the Gensee SDK's VOD record (com.gensee.entity.VodObject; the SDK's binary is not served here): its id and size in bytes.
package com.gensee.entity;

public class VodObject {

    private String vodId;
    private long storage;

    public String getVodId() {
        return vodId;
    }

    public long getStorage() {
        return storage;
    }
}
