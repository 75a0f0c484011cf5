/*
 * Mutable holder for request metadata: app id, nonce, timestamp, token, version and signature.
 * Each is a String with a plain getter and setter.
 */
package unnamed;

public class RequestInfo {
    //客户端id
    private String appId;
    //随机数
    private String nonce;
    //时间戳
    private String timestamp;
    /**
     * Stored and returned exactly as set; this class performs no validation.
     */
    private String token;
    //接口版本
    private String version;
    /**
     * Kept as a plain String; nothing here computes or checks it.
     */
    private String signature;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getNonce() {
        return nonce;
    }

    public void setNonce(String nonce) {
        this.nonce = nonce;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }
}
