/*
 * Callback through which chat kits hand a received or echoed chat message to the presenter.
 */
package com.evdanix.living_sdk.living.duiachat.living.presenter;

import com.evdanix.living_sdk.living.duiachat.living.entity.DuiaChatMessage;

public interface DuiaChatListener {

    /**
     *接收到消息
     */
    void onHaveMessage(DuiaChatMessage msg);
}
