// Stand-in for Tencent ThumbPlayer's player event (com.tencent.thumbplayer.g.b.f; the SDK's binary is not served
// here): the event the project's player event listener is given. No player runs here, so no event is made; it is a
// type only.
package com.tencent.thumbplayer.g.b;

public class f {
}
