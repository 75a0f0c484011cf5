package duia.duiaapp.login.ui.userlogin.register.entity;

import java.io.Serializable;

/**
 * Reply of a verification-code request; its callers read nothing from it. The API replies with the
 * login.entity bean, which extends this one, so both callback types accept it.
 */
public class ObtainVcodeBackBean implements Serializable {
}
