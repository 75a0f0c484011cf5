// Stand-in for the Aliyun player SDK's stream track (com.aliyun.player.nativeclass.TrackInfo; the SDK is not served
// here): only named, with its track type, by the app's player interfaces.
package com.aliyun.player.nativeclass;

public class TrackInfo {

    public enum Type {
    }
}
