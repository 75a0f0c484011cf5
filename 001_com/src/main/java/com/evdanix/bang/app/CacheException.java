/*
 * Checked exception whose no-argument constructor supplies a fixed default message.
 */
package com.evdanix.bang.app;

public class CacheException extends  Exception {

    public CacheException() {
        this("网络");
    }

    public CacheException(String message) {
        super(message);
    }

}
