package unnamed;

import androidx.core.content.ContextCompat;

/**
 * A colour resource of the app, read through the application context.
 */
public class ResourceColorUtils {

    public static int getColor(int colorRes) {
        return ContextCompat.getColor(AppContextHolder.context(), colorRes);
    }
}
