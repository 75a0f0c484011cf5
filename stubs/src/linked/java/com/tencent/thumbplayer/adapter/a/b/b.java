// Stand-in for Tencent ThumbPlayer's default player adapter (com.tencent.thumbplayer.adapter.a.b.b; the SDK's binary
// and native engine are not served here): the adapter the project's PlayerAdapterFactory makes when no engine is
// chosen. Nothing calls into an adapter, so it is a type only. It implements the project's renamed MediaPlayerAdapter
// and takes its PlayerOptions, so it lives with the app's sources.
package com.tencent.thumbplayer.adapter.a.b;

import android.content.Context;

import unnamed.MediaPlayerAdapter;
import unnamed.PlayerOptions;

public class b implements MediaPlayerAdapter {

    public b(Context context, PlayerOptions playerOptions) {
    }
}
