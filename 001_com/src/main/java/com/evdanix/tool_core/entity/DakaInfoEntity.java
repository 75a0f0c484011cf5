package com.evdanix.tool_core.entity;

/**
 * 打卡状态（getSignInState 的返回）。
 */
public class DakaInfoEntity extends com.evdanix.ai_class.entity.DakaInfoEntity {
}
