/*
 * Event carrying a code plus source and target page indexes; the constructor takes the code first.
 */
package duia.duiaapp.login.ui.userlogin.retrieve.event;

public class EventMessage2SetPWJump
{
    public int fromIndex;
    public int jump2Index;
    public String code;

    public EventMessage2SetPWJump(String code,int fromIndex, int jump2Index)
    {
        this.fromIndex = fromIndex;
        this.jump2Index = jump2Index;
        this.code = code;
    }
}
