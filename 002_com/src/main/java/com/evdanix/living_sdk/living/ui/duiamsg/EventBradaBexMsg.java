package com.evdanix.living_sdk.living.ui.duiamsg;

/**
 * Live room message between the control views and the room activity: a kind (11 people count and
 * control visibility, 14 toast text, 15 teacher info shown, ...) and what that kind needs.
 */
public class EventBradaBexMsg {
    private int type;
    private Object need;

    public EventBradaBexMsg(int type, Object need) {
        this.type = type;
        this.need = need;
    }

    public int getType() {
        return type;
    }

    public Object getNeed() {
        return need;
    }
}
