package com.evdanix.ai_class.entity;

/**
 * 微信模板消息接口（pushTemplate）的返回。
 */
public class OpenWeChatPushTemplateResult {
}
