package com.evdanix.push.alliance.mipush.event

/**
 * Carries the topic of a successful Xiaomi subscribe-topic command.
 */
class SubscribeTopicEvent(val tag: String)
