// Stand-in for Tencent ThumbPlayer's codec binding (com.tencent.thumbplayer.g.f.a.b; the SDK's binary is not served
// here): what the project's MediaCodecController gives back when it binds a media source. No codec controller is
// made here, so it is a type only.
package com.tencent.thumbplayer.g.f.a;

public class b {
}
