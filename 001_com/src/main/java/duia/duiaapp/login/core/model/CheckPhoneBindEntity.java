package duia.duiaapp.login.core.model;

import java.io.Serializable;

/**
 * Reply of the check whether a WeChat account already has a phone bound; its callers read nothing
 * from it.
 */
public class CheckPhoneBindEntity implements Serializable {
}
