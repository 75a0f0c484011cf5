/*
 * Event holding a phone number, a time value and source and target step indexes; the constructor
 * takes time second, before the indexes.
 */
package duia.duiaapp.login.ui.userlogin.register.event;

/**
 * 传递手机号的事件类
 */

public class EventTransmitPhone {
    public String phone;
    public int fromIndex;
    public int jump2Index;
    public int time;

    public EventTransmitPhone(String phone, int time, int fromIndex, int jump2Index) {
        this.phone = phone;
        this.fromIndex = fromIndex;
        this.jump2Index = jump2Index;
        this.time = time;
    }
}
