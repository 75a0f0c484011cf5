// Stand-in for the LeCloud SDK's BaseAdElement (com.lecloud.ad.types.BaseAdElement; the SDK's binary is not served here): the player's
// copy of one ad of an ad answer, made from the ad SDK's element.
package com.lecloud.ad.types;

import com.letv.adlib.sdk.types.AdElementMime;

public class BaseAdElement {

    private AdElementMime element;

    public BaseAdElement createFromAdElementMime(AdElementMime element) {
        this.element = element;
        return this;
    }
}
