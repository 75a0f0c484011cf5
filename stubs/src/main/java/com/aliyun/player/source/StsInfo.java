// Stand-in for the Aliyun player SDK's source type (com.aliyun.player.source.StsInfo; the SDK is not served here):
// STS credentials to refresh a source with; the app's copies of the SDK's player interfaces only pass it on.
package com.aliyun.player.source;

public class StsInfo {
}
