/*
 * Holds a code and two indexes in public mutable fields, assigned directly from the constructor
 * arguments.
 */
package duia.duiaapp.login.ui.userlogin.auth.event;

public class EventAuth2SetPWJump {
    public int fromIndex;
    public int jump2Index;
    public String code;

    public EventAuth2SetPWJump(String code, int fromIndex, int jump2Index) {
        this.fromIndex = fromIndex;
        this.jump2Index = jump2Index;
        this.code = code;
    }
}
