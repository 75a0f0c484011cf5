/*
 * Message object with a checked flag and a showYD flag; the one-argument constructor leaves showYD
 * false, Java's default for boolean.
 */
package duia.duiaapp.login.ui.userlogin.login.event;

/**
 * Description: 协议状态传递
 */
public class EventXYCheckedMsg {
    public boolean isChecked;
    public boolean showYD;
    public EventXYCheckedMsg(boolean isChecked){
        this.isChecked = isChecked;
    }
    public EventXYCheckedMsg(boolean isChecked,boolean showYD){
        this.isChecked = isChecked;
        this.showYD = showYD;
    }
}
