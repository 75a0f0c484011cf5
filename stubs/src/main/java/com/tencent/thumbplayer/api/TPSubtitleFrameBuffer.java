// Stand-in for Tencent ThumbPlayer's subtitle frame (com.tencent.thumbplayer.api.TPSubtitleFrameBuffer; the SDK's binary is not served here): only
// passed to a listener by the project's callers; none reads a member of it.
package com.tencent.thumbplayer.api;

public class TPSubtitleFrameBuffer {
}
