/*
 * Posted by the send-code dialog's msgSend choice; carries an integer type.
 */
package duia.duiaapp.login.ui.userlogin.retrieve.event;

public class EventMsgAgainSendCode
{
    public int type;
    public EventMsgAgainSendCode(int type)
    {
        this.type = type;
    }
}
