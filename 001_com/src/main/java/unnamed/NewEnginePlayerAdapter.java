package unnamed;

import android.content.Context;

/**
 * The new engine's player adapter, which {@link PlayerAdapterFactory} picks when the new engine
 * version is asked for.
 */
public class NewEnginePlayerAdapter implements MediaPlayerAdapter {

    public NewEnginePlayerAdapter(Context context, PlayerOptions playerOptions) {
    }
}
