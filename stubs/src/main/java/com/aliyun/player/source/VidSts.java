// Stand-in for the Aliyun player SDK's source type (com.aliyun.player.source.VidSts; the SDK is not served here):
// a video id with STS credentials; the app's copies of the SDK's player interfaces only pass it on.
package com.aliyun.player.source;

public class VidSts {
}
