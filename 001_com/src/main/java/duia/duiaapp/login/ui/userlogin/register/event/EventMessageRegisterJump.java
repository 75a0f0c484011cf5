/*
 * Holds a pair of public page indexes, fromIndex and jump2Index, which the constructor sets and
 * which stay mutable afterwards.
 */
package duia.duiaapp.login.ui.userlogin.register.event;

/**
 *
 * 从手机号页面输入通过后 跳转的事件
 */
public class EventMessageRegisterJump {
    public int fromIndex;
    public int jump2Index;

    public EventMessageRegisterJump(int fromIndex, int jump2Index) {
        this.fromIndex = fromIndex;
        this.jump2Index = jump2Index;
    }

}
