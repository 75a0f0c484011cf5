/*
 * Holds a pw string with fromIndex and jump2Index; the constructor takes the string first, then
 * the two indexes.
 */
package duia.duiaapp.login.ui.userlogin.register.event;

public class EventRegister2SetNickJump {
    public int fromIndex;
    public int jump2Index;

    public String pw;

    public EventRegister2SetNickJump(String pw, int fromIndex, int jump2Index) {
        this.pw = pw;
        this.fromIndex = fromIndex;
        this.jump2Index = jump2Index;
    }

}
