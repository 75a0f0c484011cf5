/*
 * Event holding the entered nickname plus source and target step indexes; RegisterPlanFragment
 * keeps the nickname only when it is non-empty.
 */
package duia.duiaapp.login.ui.userlogin.register.event;

/**
 * 功能详细描述：跳转到套餐页面
 */

public class EventRegister2PlanJump {
    public String inputNick;
    public int fromIndex;
    public int jump2Index;

    public EventRegister2PlanJump(String inputNick, int fromIndex, int jump2Index) {
        this.inputNick = inputNick;
        this.fromIndex = fromIndex;
        this.jump2Index = jump2Index;
    }
}
