/*
 * Holds a code string with fromIndex and jump2Index; the constructor takes the code first, then
 * the two indexes.
 */
package duia.duiaapp.login.ui.userlogin.register.event;

public class EventRegister2SetPWJump {
    public int fromIndex;
    public int jump2Index;

    public String code;

    public EventRegister2SetPWJump(String code, int fromIndex, int jump2Index) {
        this.fromIndex = fromIndex;
        this.jump2Index = jump2Index;
        this.code = code;
    }

}
