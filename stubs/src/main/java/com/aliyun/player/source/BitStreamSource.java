// Stand-in for the Aliyun player SDK's source type (com.aliyun.player.source.BitStreamSource; the SDK is not served here):
// an encrypted stream handed in as bytes; the app's copies of the SDK's player interfaces only pass it on.
package com.aliyun.player.source;

public class BitStreamSource {
}
