/*
 * Holds, in public mutable fields, the nickname, phone, two indexes and login type passed to its
 * constructor; it only assigns them, so null strings pass through unchanged.
 */
package duia.duiaapp.login.ui.userlogin.auth.event;

public class EventAuth2CodeJump {
    public String inputNick;
    public String phone;
    public int fromIndex;
    public int jump2Index;
    public int loginType;

    public EventAuth2CodeJump(String inputNick, String phone, int fromIndex, int jump2Index, int loginType) {
        this.fromIndex = fromIndex;
        this.jump2Index = jump2Index;
        this.phone = phone;
        this.inputNick = inputNick;
        this.loginType = loginType;
    }
}
