/*
 * Picks which media player adapter implementation to build for a context and its player options.
 */
package unnamed;

import android.content.Context;

public final class PlayerAdapterFactory {
    public static MediaPlayerAdapter createAdapter(Context context, PlayerOptions playerOptions) {
        return new com.tencent.thumbplayer.adapter.a.b.b(context, playerOptions);
    }

    public static MediaPlayerAdapter createAdapter(Context context, boolean newEnginVersion, PlayerOptions playerOptions) {
        // A true flag selects NewEnginePlayerAdapter; false builds a different adapter class with
        // the same arguments.
        if (newEnginVersion) {
            return new NewEnginePlayerAdapter(context, playerOptions);
        }
        return new com.tencent.thumbplayer.adapter.a.a.e(context, playerOptions);
    }
}
