// Stand-in for the LeCloud SDK's LiveInfo (com.lecloud.entity.LiveInfo; the SDK's binary is not served here): one live stream of an event.
package com.lecloud.entity;

import java.io.Serializable;

public class LiveInfo implements Serializable {

    private String liveId;

    public String getLiveId() {
        return liveId;
    }
}
