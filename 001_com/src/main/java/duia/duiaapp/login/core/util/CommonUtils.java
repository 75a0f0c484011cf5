package duia.duiaapp.login.core.util;

import unnamed.CommonUtils2;

/**
 * The login module's common checks, same as unnamed.CommonUtils2 (device id, phone and password rules).
 */
public class CommonUtils extends CommonUtils2 {
}
