package duia.duiaapp.login.ui.getpw;

/**
 * 修改密码成功
 * */

public class RetrieveSucussEvent {
}
