// Stand-in for Tencent ThumbPlayer's rich media synchroniser (com.tencent.thumbplayer.api.richmedia.ITPRichMediaSynchronizer;
// the SDK's binary is not served here): the type the project's synchroniser listener extends; it adds no member of its own here.
package com.tencent.thumbplayer.api.richmedia;

public interface ITPRichMediaSynchronizer {
}
