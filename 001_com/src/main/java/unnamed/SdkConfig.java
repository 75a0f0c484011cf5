/*
 * Mutable holder for an SDK app id and its secret key, with plain getters and setters and no
 * validation.
 */
package unnamed;

/**
 * sdk配置信息
 */
public class SdkConfig {
    private int sdkAppId;
    private String secretkey;

    public int getSdkAppId() {
        return sdkAppId;
    }

    public String getSecretkey() {
        return secretkey;
    }

    public void setSdkAppId(int sdkAppId) {
        this.sdkAppId = sdkAppId;
    }

    public void setSecretkey(String secretkey) {
        this.secretkey = secretkey;
    }
}
