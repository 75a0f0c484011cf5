/*
 * Holds a phone string with a fromIndex and jump2Index page pair, all public fields assigned once
 * by the constructor.
 */
package duia.duiaapp.login.ui.userlogin.register.event;

/**
 * 从验证码界面输入正确的验证码跳转设置密码界面
 */
public class EventPostSuccessJump {
    public int fromIndex;
    public int jump2Index;
    public String phone;

    public EventPostSuccessJump(String phone, int fromIndex, int jump2Index) {
        this.phone = phone;
        this.fromIndex = fromIndex;
        this.jump2Index = jump2Index;
    }
}
