package com.evdanix.ai_class.entity;

/**
 * 微信模板消息的请求体。
 */
public class PushTemplate {
}
