package unnamed;

import android.content.Context;

public class CacheCleaner {

    public static void clear(Context context) {
        PatchRunner.getInstance(context).clearCache();
    }

}
