// Stand-in for the Aliyun player SDK's media description (com.aliyun.player.nativeclass.MediaInfo; the SDK is not
// served here): only named as a return type by the app's player interfaces.
package com.aliyun.player.nativeclass;

public class MediaInfo {
}
