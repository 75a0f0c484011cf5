package unnamed;

/**
 * Toast，同 unnamed.ToastUtils。
 */
public class ToastHelper extends ToastUtils {
}
