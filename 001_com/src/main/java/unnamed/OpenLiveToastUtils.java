package unnamed;

import android.widget.Toast;

/**
 * Toasts of the open-live pages' base activity: a text or a string resource, short unless a
 * duration (Toast.LENGTH_SHORT / LENGTH_LONG) is given.
 */
public class OpenLiveToastUtils {

    public static void toast(int resId) {
        toast(resId, Toast.LENGTH_SHORT);
    }

    public static void toast(int resId, int duration) {
        Toast.makeText(AppContextHolder5.context(), resId, duration).show();
    }

    public static void toast(String message) {
        Toast.makeText(AppContextHolder5.context(), message, Toast.LENGTH_SHORT).show();
    }
}
