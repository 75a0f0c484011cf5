package unnamed;

import android.text.TextUtils;

public class StatValidator {

    /**
     * A statistics record is kept only when it names its event.
     */
    public static boolean isValid(String event) {
        return !TextUtils.isEmpty(event);
    }
}
