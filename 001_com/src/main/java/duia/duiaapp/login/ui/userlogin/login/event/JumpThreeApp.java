package duia.duiaapp.login.ui.userlogin.login.event;

/**
 * Posted when a login has finished; type says which kind (1 after the login-success steps).
 */
public class JumpThreeApp {

    public int type;

    public JumpThreeApp(int type) {
        this.type = type;
    }
}
