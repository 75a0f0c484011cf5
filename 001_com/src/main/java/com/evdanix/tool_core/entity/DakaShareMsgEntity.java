package com.evdanix.tool_core.entity;

/**
 * 打卡分享标题（getShareTitle 的返回）。
 */
public class DakaShareMsgEntity extends com.evdanix.ai_class.entity.DakaShareMsgEntity {
}
