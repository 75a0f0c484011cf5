/*
 * A static alias whose getContext returns the inherited context() result unchanged.
 */
package unnamed;

import android.content.Context;

/**
 * 应用 Context，同 AppContextHolder5，另有 getContext()。
 */
public class AppContextHolder extends AppContextHolder5 {

    public static Context getContext() {
        return context();
    }
}
