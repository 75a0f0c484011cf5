package duia.duiaapp.login.core.util;

import com.evdanix.signature.MD5;

/**
 * The login module's MD5 of a password before it is stored (32 lower-case hex digits of its UTF-8 bytes).
 */
public class Md5Util {

    public static String encoder(String source) {
        return MD5.GetMD5Code(source);
    }
}
