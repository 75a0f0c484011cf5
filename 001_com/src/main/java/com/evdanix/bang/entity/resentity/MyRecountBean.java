/*
 * Immutable event holding the count as text, set once and read back through getCount.
 */
package com.evdanix.bang.entity.resentity;

/**
 * “我的”页取到的未读回复数（字符串），经 RxBus2 发给首页显示红点。
 */
public class MyRecountBean {

    private String count;

    public MyRecountBean(String count) {
        this.count = count;
    }

    public String getCount() {
        return count;
    }
}
