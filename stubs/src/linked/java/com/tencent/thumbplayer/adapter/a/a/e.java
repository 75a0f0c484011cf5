// Stand-in for Tencent ThumbPlayer's older engine player adapter (com.tencent.thumbplayer.adapter.a.a.e; the SDK's
// binary and native engine are not served here): the adapter the project's PlayerAdapterFactory makes when the new
// engine version is not asked for. Nothing calls into an adapter, so it is a type only. It implements the project's
// renamed MediaPlayerAdapter and takes its PlayerOptions, so it lives with the app's sources.
package com.tencent.thumbplayer.adapter.a.a;

import android.content.Context;

import unnamed.MediaPlayerAdapter;
import unnamed.PlayerOptions;

public class e implements MediaPlayerAdapter {

    public e(Context context, PlayerOptions playerOptions) {
    }
}
