/*
 * Event carrying a phone number with source and target page indexes, exposed both as public fields
 * and through getters and setters.
 */
package duia.duiaapp.login.ui.userlogin.retrieve.event;

public class EventMessage2CodeJump
{
    public int fromIndex;
    public int jump2Index;
    public String inputPhone;

    public int getFromIndex()
    {
        return fromIndex;
    }

    public void setFromIndex(int fromIndex)
    {
        this.fromIndex = fromIndex;
    }

    public int getJump2Index()
    {
        return jump2Index;
    }

    public void setJump2Index(int jump2Index)
    {
        this.jump2Index = jump2Index;
    }

    public String getInputPhone()
    {
        return inputPhone;
    }

    public void setInputPhone(String inputPhone)
    {
        this.inputPhone = inputPhone;
    }

    /**
     * The phone comes first in the arguments, unlike the field order.
     */
    public EventMessage2CodeJump(String inputPhone, int fromIndex, int jump2Index)
    {
        this.fromIndex = fromIndex;
        this.jump2Index = jump2Index;
        this.inputPhone = inputPhone;
    }
}
