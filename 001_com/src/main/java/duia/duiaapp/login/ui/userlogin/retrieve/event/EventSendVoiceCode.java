/*
 * Posted by the send-code dialog's voiceSend choice; carries an integer type.
 */
package duia.duiaapp.login.ui.userlogin.retrieve.event;

public class EventSendVoiceCode
{
    public int type;

    public EventSendVoiceCode(int type)
    {
        this.type = type;
    }
}
