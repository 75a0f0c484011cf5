package unnamed;

/**
 * 本地保存的登录、隐私协议与班级等状态，同 unnamed.ClassTipStateHelper。
 */
public class AppPrefs extends ClassTipStateHelper {
}
