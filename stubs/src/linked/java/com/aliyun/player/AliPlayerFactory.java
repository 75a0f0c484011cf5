// Stand-in for the Aliyun player SDK's player factory (com.aliyun.player.AliPlayerFactory; the SDK and its native
// player are not served here): createAliPlayer gives the SDK's player kept in the tree (com.aliyun.player.f), whose
// native player is the NativePlayerBase stand-in that hands URL playback on to android.media.MediaPlayer. It makes the
// tree's package-private f, so it lives with the app's sources.
package com.aliyun.player;

import android.content.Context;

public class AliPlayerFactory {

    public static AliPlayer createAliPlayer(Context context) {
        return new f(context, null);
    }
}
