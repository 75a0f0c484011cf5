package unnamed;

/**
 * 当前登录用户的信息，同 UserInfoHelper。
 */
public class UserSession extends UserInfoHelper {
}
