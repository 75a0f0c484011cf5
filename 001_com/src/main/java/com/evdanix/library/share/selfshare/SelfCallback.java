/*
 * Callback receiving a share state code; extends Serializable, so implementations must be
 * serializable.
 */
package com.evdanix.library.share.selfshare;

import java.io.Serializable;

public interface SelfCallback extends Serializable {

    void callBack(int shareState);
}
