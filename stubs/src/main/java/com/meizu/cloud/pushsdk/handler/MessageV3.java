// Stand-in for Meizu push (com.meizu.cloud.pushsdk.handler.MessageV3): a received push message; callers
// only pass it along.
package com.meizu.cloud.pushsdk.handler;

public class MessageV3 {
}
