// Stand-in for Huawei HMS push (com.huawei.hms.push.RemoteMessage): a message from HMS push; none ever arrives
// here.
package com.huawei.hms.push;

public class RemoteMessage {
}
