package com.evdanix.living_sdk.living.ui.record.EventBusMsg;

/**
 * describe:推流成功
 **/

public class EventCCLivingOnMicMsg {
}
