/*
 * Carries the password typed on an earlier registration page, with the page it came from and the
 * page to open, to the page that ends third-party registration.
 */
package duia.duiaapp.login.ui.userlogin.auth.event;

/***
 * 注册由第2-3页面
 */
public class EventAuth2PlanJump {
    public String pw;

    /***
     *
     * @param pw    密码
     * @param fromIndex
     * @param jump2Index
     */
    public EventAuth2PlanJump(String pw , int fromIndex, int jump2Index)
    {
        this.fromIndex = fromIndex;
        this.jump2Index = jump2Index;
        this.pw = pw;
    }

    public int fromIndex;
    public int jump2Index;
}
