/*
 * Field-less marker message; receivers can react only to its type.
 */
package duia.duiaapp.login.ui.userlogin.login.event;

/**
 * Description: 登入app通知有变量的地方处理相关数据
 */
public class LoginInSuccessMsg {
    public LoginInSuccessMsg(){}
}
