package duia.duiaapp.login.core.model;

import java.io.Serializable;

/**
 * Reply of a one-key or code login: the user, and resultType 2 when the login created the account.
 */
public class OnekeyUserInfoEntity implements Serializable {

    public UserInfoEntity users;
    public int resultType;

    public UserInfoEntity getUserInfoEntity() {
        return users;
    }
}
