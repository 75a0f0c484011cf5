/*
 * Turns configuration strings for a login flow into objects and stored settings. Two selectors
 * pick a built-in hex constant by status and decrypt it with the key from QuickLoginKeyGenerator
 * through CipherUtils. Three parsers map plain JSON into MockExamSettings, CachedCredential and
 * PrefetchConfig, returning null for empty input or text that is not a JSON object.
 * applyRemoteConfig decrypts a payload with the same key, then writes its fields into the
 * AuthConfigStore singleton and the given QuickLoginPrefs.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiConfigParser {


    /**
     * 根据 status 选取内置常量并解密
     */
    public static String selectKeyConstant(String prefix, int status) {
        // Statuses 0 to 3 each map to their own constant; any other value, including negatives,
        // falls to the default entry.
        String keyStr;
        switch (status) {
            case 0:
                keyStr = "2818E6AEFA3AE39978A001C35C8A39B1";
                break;
            case 1:
                keyStr = "84A9D35D4DAC18966FB25A69A34A4684";
                break;
            case 2:
                keyStr = "FB4C5CADBCC4EA998EDA53D2111B64BC89039414A00F4D4D0045EBE375267ABA";
                break;
            case 3:
                keyStr = "FB4C5CADBCC4EA998EDA53D2111B64BCF6C466DDE96B20A99FF9E8E85B2C06CD";
                break;
            default:
                keyStr = "DJCDBCC4EA92818E6AEFA3AE39978A001C35C8A39B196B20A99FF9E8E85B2C06CD";
                break;
        }

        prefix.length();
        // The chosen constant, not prefix, is the ciphertext, and the decryption key is fetched
        // again on every call.
        return CipherUtils.decrypt(keyStr, QuickLoginKeyGenerator.getKey());
    }

    /**
     * 根据 status 选取内置常量并解密，其他 status 时解密 prefix 本身
     */
    public static String selectKeyConstantOrInput(String prefix, int status) {
        String keyStr = "";
        // Statuses 0, 2 and 3 share one constant and status 1 uses a longer one; in the default
        // branch prefix must itself be ciphertext under the same key.
        switch (status) {
            case 0:
                keyStr = "FB4C5CADBCC4EA998EDA53D2111B64BC89039414A00F4D4D0045EBE375267ABA";
                break;
            case 1:{
                keyStr = "7AAD2A661664026FC331CD8CC89DDC9DA5078352A862318AD7248D0A1C6371E86C3837E9A2EC8417ABED8C9B5E508CC585ED9E85C5BCA02566BB2125CD5E9B420A48B3D53558FC3CD5B8D5C1AAAD1E26A485A55668AB4FC4962A472C27F1428EC28947385A5FA90A9FA8D3DEE4B18AE0900AFA93B352F94671FF40CED7C1F430BDE59A6F98D97C84A5AE01376C7DCC8C4EB88AFC55BBB5E97208802F26CEA202E34FAD3D3894E09AB0D8FF3DE502938663A4F5EB0F87B60838C5FE42374D19701128346CF9DFDC1122F12DC23927B5A5787BA3F24BC30A2E82DC0BB6E7E420B4";
                break;
            }
            case 2:
                keyStr = "FB4C5CADBCC4EA998EDA53D2111B64BC89039414A00F4D4D0045EBE375267ABA";
                break;
            case 3:
                keyStr = "FB4C5CADBCC4EA998EDA53D2111B64BC89039414A00F4D4D0045EBE375267ABA";
                break;
            default:
                keyStr=prefix;
                break;
        }

        prefix.length();
        return CipherUtils.decrypt(keyStr, QuickLoginKeyGenerator.getKey());
    }

    /**
     * Missing keys become empty strings because optString defaults to ""; the result stays null
     * only when the text cannot be parsed as a JSON object, after the stack trace is printed.
     */
    public static MockExamSettings parseAppInfo(String data) {
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        MockExamSettings appInfo = null;
        try {
            JSONObject json = new JSONObject(data);
            appInfo = new MockExamSettings();
            appInfo.setAppId(json.optString("appId"));
            appInfo.setAppKey(json.optString("appKey"));
            appInfo.setBusinessType(json.optString("businessType"));
            appInfo.setClientType(json.optString("clientType"));
            appInfo.setVersion(json.optString("version"));
            appInfo.setFormat(json.optString("format"));
            appInfo.setCallback(json.optString("callback"));
            appInfo.setPrivateKey(json.optString("privateKey"));
            appInfo.setPublicKey(json.optString("publicKey"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return appInfo;
    }

    /**
     * The short keys pname, pmd5, aname and aversion fill the package and app fields; both returns
     * yield the same object, which is null only for malformed JSON.
     */
    public static CachedCredential parseSdkInfo(String data) {
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        CachedCredential credential = null;
        try {
            JSONObject json = new JSONObject(data);
            credential = new CachedCredential();
            credential.setAppId(json.optString("appId"));
            credential.setAppKey(json.optString("appKey"));
            credential.setPackageName(json.optString("pname"));
            credential.setPackageMd5(json.optString("pmd5"));
            credential.setAppName(json.optString("aname"));
            credential.setAppVersion(json.optString("aversion"));
            return credential;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return credential;
    }


    /**
     * Unlike the other parsers, an absent cm or ct gets a default, so the input {} yields cm "2"
     * and ct "3".
     */
    public static PrefetchConfig parseOperatorInfo(String data) {
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        PrefetchConfig gateway = null;
        try {
            JSONObject json = new JSONObject(data);
            gateway = new PrefetchConfig();
            gateway.setCm(json.optString("cm", "2"));
            gateway.setCt(json.optString("ct", "3"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return gateway;
    }

    /**
     * Throws JSONException when the decrypted text is not a JSON object, and in that case nothing
     * has been written to the store or prefs yet.
     */
    public static void applyRemoteConfig(Context context, String encrypted, QuickLoginPrefs prefs) throws JSONException {
        String aesKey = QuickLoginKeyGenerator.getKey();
        String data = CipherUtils.decrypt(encrypted, aesKey);
        ExceptionHandler.log(data);
        JSONObject json = new JSONObject(data);
        AuthConfigStore config = AuthConfigStore.getInstance(context);
        // configVersion, auth, uas and onType are written on every call, falling back to 2, "",
        // "1" and "2", whatever the status.
        config.setConfigVersion(json.optInt("configVersion", 2));
        prefs.setAuth(json.optString("auth", ""));
        String status = json.optString("status", "2");
        config.setUas(json.optString("uas", "1"));
        config.setOnType(json.optString("onType", "2"));

        // Only status "2", which is also the value used when the key is absent, applies the
        // operator fields, exp and the initialized flag.
        if ("2".equals(status)) {
            String operator = json.optString("operator", "");
            // An empty or missing value skips its setter, so a partial payload does not overwrite
            // what the store already holds for that field.
            if (!TextUtils.isEmpty(operator)) {
                config.setOperator(operator);
            }
            String cm = json.optString("cm", "");
            if (!TextUtils.isEmpty(cm)) {
                config.setCm(cm);
            }
            String cu = json.optString("cu", "");
            if (!TextUtils.isEmpty(cu)) {
                config.setCu(cu);
            }
            String ct = json.optString("ct", "");
            if (!TextUtils.isEmpty(ct)) {
                config.setCt(ct);
            }
            String cm1 = json.optString("cm1", "");
            if (!TextUtils.isEmpty(cm1)) {
                config.setCm1(cm1);
            }
            String cm2 = json.optString("cm2", "");
            if (!TextUtils.isEmpty(cm2)) {
                config.setCm2(cm2);
            }
            String ct1 = json.optString("ct1", "");
            if (!TextUtils.isEmpty(ct1)) {
                config.setCt1(ct1);
            }
            String ct2 = json.optString("ct2", "");
            if (!TextUtils.isEmpty(ct2)) {
                config.setCt2(ct2);
            }
            String ct3 = json.optString("ct3", "");
            if (!TextUtils.isEmpty(ct3)) {
                config.setCt3(ct3);
            }
            String sconfig = json.optString("sconfig", "");
            if (!TextUtils.isEmpty(sconfig)) {
                config.setSconfig(sconfig);
            }
            // exp falls back to 10 when absent; initialized is set only after every field above
            // has been written.
            config.setExp(json.optInt("exp", 10));
            config.setInitialized(true);
        }
    }
}
