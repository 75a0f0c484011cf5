/*
 * Event object carrying the entered phone number, the page index it leaves from and the page index
 * to switch to.
 */
package duia.duiaapp.login.ui.userlogin.bind.event;

public class EventBind2CodeJump {
    public int fromIndex;
    public int jump2Index;
    public String phone;

    public EventBind2CodeJump(String phone, int fromIndex, int jump2Index) {
        this.fromIndex = fromIndex;
        this.jump2Index = jump2Index;
        this.phone = phone;
    }
}
