/*
 * The action field is public and mutable, so a receiver reads it directly.
 */
package com.evdanix.ai_class.event;

/**
 * 我的服务点击事件，action 为所点服务的编号。
 */
public class MyServiceEvent {

    public int action;

    public MyServiceEvent(int action) {
        this.action = action;
    }
}
