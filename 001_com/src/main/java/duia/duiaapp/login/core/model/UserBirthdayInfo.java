package duia.duiaapp.login.core.model;

import java.io.Serializable;

/**
 * Profile kept on the server (RestClassApi.getUserBirthday): birth date, real name, picture and
 * student id.
 */
public class UserBirthdayInfo implements Serializable {

    public String birthdate;
    public String name;
    public String picUrl;
    public String studentId;
}
