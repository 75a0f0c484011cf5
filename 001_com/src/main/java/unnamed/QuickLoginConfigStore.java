/*
 * Process-wide store for quick-login configuration on top of PreferenceStore under the name
 * "quick_login_sdk". Most setters keep the value in a field and also persist it under a fixed key.
 * Several setters, such as those for config version, expiry, init flag, phone id, client validity
 * and on type, only persist. Expiry checks combine the last update time with the expiry minutes,
 * so updateLastUpdateTime must run after each successful refresh.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.util.concurrent.TimeUnit;

public class QuickLoginConfigStore extends PreferenceStore {
    private static QuickLoginConfigStore instance;
    private Long lastUpdateTime;
    private Boolean forceUpdateConfig;
    private String operatorInfo;
    private String cmInfo;
    private String cuInfo;
    private String ctInfo;
    private String cm1Info;
    private String cm2Info;
    private String ct1Info;
    private String ct2Info;
    private String ct3Info;
    private String sconfigInfo;
    private String uaidSwitch;

    private QuickLoginConfigStore(Context context) {
        super(context, "quick_login_sdk");
    }

    /**
     * Only the first caller's context builds the instance, and later contexts are ignored.
     */
    public static QuickLoginConfigStore getInstance(Context context) {
        if (instance == null) {
            synchronized (QuickLoginConfigStore.class) {
                if (instance == null) {
                    instance = new QuickLoginConfigStore(context);
                }
            }
        }
        return instance;
    }

    /**
     * The in-memory time set by updateLastUpdateTime takes precedence, and the stored value is
     * read only when none was set in this process.
     */
    public long getLastUpdateTime() {
        if (lastUpdateTime != null) {
            return lastUpdateTime.longValue();
        }

        return getLong("config_info_last_update_time");
    }

    public void setConfigVersion(int version) {
        put("config_version", version);
    }

    public void setOperatorInfo(String value) {
        operatorInfo = value;
        put("operator_info", operatorInfo);
    }

    public void setForceUpdateConfig(boolean forceUpdate) {
        forceUpdateConfig = Boolean.valueOf(forceUpdate);
        put("force_update_config_info", forceUpdateConfig);
    }

    public void setConfigInfoExp(int exp) {
        put("config_info_exp", exp);
    }

    public void setCmInfo(String value) {
        cmInfo = value;
        put("cm_info", value);
    }

    public void setConfigInfoInit(boolean initial) {
        put("config_info_init", Boolean.valueOf(initial));
    }

    /**
     * Example: a last update at 1,000,000 ms with the default expiry of 10 minutes (600,000 ms)
     * counts as expired after 1,600,000 ms.
     */
    public boolean isConfigExpired() {
        long lastUpdateTime = getLastUpdateTime();
        long exp = TimeUnit.MINUTES.toMillis((long) getConfigInfoExp());
        return System.currentTimeMillis() > (lastUpdateTime + exp);
    }

    public void updateLastUpdateTime() {
        lastUpdateTime = Long.valueOf(System.currentTimeMillis());
        put("config_info_last_update_time", lastUpdateTime.longValue());
    }

    public void setCuInfo(String value) {
        cuInfo = value;
        put("cu_info", value);
    }

    public void setCtInfo(String value) {
        ctInfo = value;
        put("ct_info", value);
    }

    /**
     * Like the update time, the in-memory flag is checked first and the stored flag defaults to
     * false.
     */
    public boolean isForceUpdateConfig() {
        if (forceUpdateConfig != null) {
            return forceUpdateConfig.booleanValue();
        }

        return getBoolean("force_update_config_info", false);
    }

    /**
     * A refresh is due when either the expiry has passed or a forced update was requested.
     */
    public boolean shouldUpdateConfig() {
        return isConfigExpired() || isForceUpdateConfig();
    }

    public boolean isConfigInit() {
        return getBoolean("config_info_init", false);
    }

    /**
     * Falls back to version 2 when none has been stored.
     */
    public int getConfigVersion() {
        return getInt("config_version", 2);
    }

    public void setCm1Info(String value) {
        cm1Info = value;
        put("cm1_info", value);
    }

    /**
     * String getters read the stored value first and return the in-memory field only when the
     * stored one is empty. This is the reverse of the order used for the time and force flag.
     */
    public String getOperatorInfo() {
        String res = getString("operator_info");
        if (TextUtils.isEmpty(res)) {
            return operatorInfo;
        }

        return res;
    }

    public void setCm2Info(String value) {
        cm2Info = value;
        put("cm2_info", value);
    }

    public String getCmInfo() {
        String res = getString("cm_info");
        if (TextUtils.isEmpty(res)) {
            return cmInfo;
        }

        return res;
    }

    public void setCt1Info(String value) {
        ct1Info = value;
        put("ct1_info", value);
    }

    public String getCuInfo() {
        String res = getString("cu_info");
        if (TextUtils.isEmpty(res)) {
            return cuInfo;
        }

        return res;
    }

    public void setCt2Info(String value) {
        ct2Info = value;
        put("ct2_info", value);
    }

    public String getCtInfo() {
        String res = getString("ct_info");
        if (TextUtils.isEmpty(res)) {
            return ctInfo;
        }

        return res;
    }

    public void setCt3Info(String value) {
        ct3Info = value;
        put("ct3_info", value);
    }

    public String getCm1Info() {
        String res = getString("cm1_info");
        if (TextUtils.isEmpty(res)) {
            return cm1Info;
        }

        return res;
    }

    public void setSconfigInfo(String value) {
        sconfigInfo = value;
        // The key "sconfig_Info" keeps its capital I, and the getter uses the same spelling, so
        // both must change together.
        put("sconfig_Info", value);
    }

    public String getCm2Info() {
        String res = getString("cm2_info");
        if (TextUtils.isEmpty(res)) {
            return cm2Info;
        }

        return res;
    }

    public void setUaidSwitch(String value) {
        uaidSwitch = value;
        put("uaid_switch", value);
    }

    public String getCt1Info() {
        String res = getString("ct1_info");
        if (TextUtils.isEmpty(res)) {
            return ct1Info;
        }

        return res;
    }

    public void setCmPhoneId(String phoneId) {
        put("cm_phone_id", phoneId);
    }

    public String getCt2Info() {
        String res = getString("ct2_info");
        if (TextUtils.isEmpty(res)) {
            return ct2Info;
        }

        return res;
    }

    public void setClientValid(String valid) {
        put("client_valid", valid);
    }

    public String getCt3Info() {
        String res = getString("ct3_info");
        if (TextUtils.isEmpty(res)) {
            return ct3Info;
        }

        return res;
    }

    public void setOnType(String on) {
        put("on_type", on);
    }

    public String getSconfigInfo() {
        String res = getString("sconfig_Info");
        if (TextUtils.isEmpty(res)) {
            return sconfigInfo;
        }

        return res;
    }

    public String getUaidSwitch() {
        String res = getString("uaid_switch");
        if (TextUtils.isEmpty(res)) {
            return uaidSwitch;
        }

        return res;
    }

    /**
     * Expiry is in minutes and defaults to 10 when unset.
     */
    public int getConfigInfoExp() {
        return getInt("config_info_exp", 10);
    }

    public String getCmPhoneId() {
        return getString("cm_phone_id");
    }

    public String getClientValid(){
        return getString("client_valid");
    }

    public String getOnType() {
        // Defaults to "2" when no on type has been stored.
        return getString("on_type", "2");
    }
}
