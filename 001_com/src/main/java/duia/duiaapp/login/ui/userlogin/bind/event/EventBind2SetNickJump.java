/*
 * Event object carrying the entered code, the page index it leaves from and the page index to
 * switch to.
 */
package duia.duiaapp.login.ui.userlogin.bind.event;

public class EventBind2SetNickJump {
    public int fromIndex;
    public int jump2Index;
    public String code;

    public EventBind2SetNickJump(String code, int fromIndex, int jump2Index) {
        this.fromIndex = fromIndex;
        this.jump2Index = jump2Index;
        this.code = code;
    }
}
