// Stand-in for Tencent ThumbPlayer's DRM info (com.tencent.thumbplayer.api.TPDrmInfo; the SDK's binary is not served here): only held and passed
// on by the project's callers; none reads a member of it.
package com.tencent.thumbplayer.api;

public class TPDrmInfo {
}
