/*
 * Marker message with no fields; only its type carries meaning.
 */
package duia.duiaapp.login.ui.userlogin.login.event;

public class FaceOverZixun {
    public FaceOverZixun(){}
}
