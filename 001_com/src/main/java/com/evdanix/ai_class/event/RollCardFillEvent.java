package com.evdanix.ai_class.event;

/**
 * 点名卡片填充信息
 */

public class RollCardFillEvent {

    
}
