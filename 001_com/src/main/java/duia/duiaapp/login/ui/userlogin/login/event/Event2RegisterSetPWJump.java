/*
 * Message object whose constructor fills two public, mutable string fields, either of which may be
 * null.
 */
package duia.duiaapp.login.ui.userlogin.login.event;

/**
 * Description: 验证码页面跳入到设置密码页面
 *
 */
public class Event2RegisterSetPWJump {
    public Event2RegisterSetPWJump(String phone, String code){
        this.phone = phone;
        this.code = code;
    }

    public String phone;//手机
    public String code;//验证码
}
