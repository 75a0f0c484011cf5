package unnamed;

import com.evdanix.library.duia_utils.NoPasswordLoginUtil;

/**
 * The app's certificate settings: the DES key of the login and command certificates
 * (getUcertificate/getPcertificate), the one NoPasswordLoginUtil encrypts its certificates with.
 */
public final class AppConfig {
    public static final AppConfig instance = new AppConfig();

    private AppConfig() {
    }

    public String getDESDEFAULTSTRING() {
        return NoPasswordLoginUtil.DESKEY;
    }
}
