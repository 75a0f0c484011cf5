package com.evdanix.qbank.bean.event;

/**
 * EventBus event: the user's VIP state may have changed, so the question bank home refreshes.
 */
public class RefreshVipEvent {
}
