// Stand-in for Meizu push (com.meizu.cloud.pushsdk.platform.message.PushSwitchStatus): a status report.
package com.meizu.cloud.pushsdk.platform.message;

public class PushSwitchStatus extends BasicPushStatus {
}
