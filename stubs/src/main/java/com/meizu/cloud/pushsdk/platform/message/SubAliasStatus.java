// Stand-in for Meizu push (com.meizu.cloud.pushsdk.platform.message.SubAliasStatus): a status report.
package com.meizu.cloud.pushsdk.platform.message;

public class SubAliasStatus extends BasicPushStatus {
}
