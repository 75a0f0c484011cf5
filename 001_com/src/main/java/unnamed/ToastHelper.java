package unnamed;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast，同 unnamed.ToastUtils。
 */
public class ToastHelper extends ToastUtils {

    public static ToastConfig createToastConfig(Context context) {
        return new ToastConfig(context);
    }

    /**
     * A toast for one context: a message line and a line explaining it.
     */
    public static class ToastConfig {
        private final Context context;

        ToastConfig(Context context) {
            this.context = context;
        }

        public void ToastShow(String message, String detail) {
            Toast.makeText(context, message + "\n" + detail, Toast.LENGTH_SHORT).show();
        }
    }
}
