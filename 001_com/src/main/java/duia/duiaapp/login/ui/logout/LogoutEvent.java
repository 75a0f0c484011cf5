package duia.duiaapp.login.ui.logout;

/**注销账号结果*/

public class LogoutEvent {
}
