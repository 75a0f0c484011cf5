package unnamed;

/**
 * 点击（防抖）等监听的设置，同 unnamed.ViewClickUtils。
 */
public class ClickListenerHelper extends ViewClickUtils {
}
