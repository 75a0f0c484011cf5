package com.evdanix.push.alliance.mipush.event

/**
 * Carries the topic of a successful Xiaomi unsubscribe-topic command.
 */
class UnSubscribeTopicEvent(val tag: String)
