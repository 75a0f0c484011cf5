/*
 * Message object carrying one int type, filled by the constructor.
 */
package duia.duiaapp.login.ui.userlogin.login.event;

/**
 * Description: 登入到验证码界面跳转
 */
public class EventLogin2CodeJump {
    public EventLogin2CodeJump(int type){
        this.type = type;
    }
    public int type;
}
