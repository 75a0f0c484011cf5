// Stand-in for the Aliyun player SDK's source type (com.aliyun.player.source.LiveSts; the SDK is not served here):
// a live stream with STS credentials; the app's copies of the SDK's player interfaces only pass it on.
package com.aliyun.player.source;

public class LiveSts {
}
