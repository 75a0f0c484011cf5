package unnamed;

/**
 * The Zego engine's room settings in LiveConfig: app id and sign, token and the stream id to
 * publish.
 */
public class ZegoInfo {
    private long zegoAppId;
    private byte[] zegoAppSign;
    private String zegoToken;
    private String zegoStreamId;

    public void setZegoAppId(long zegoAppId) {
        this.zegoAppId = zegoAppId;
    }

    public void setZegoAppSign(byte[] zegoAppSign) {
        this.zegoAppSign = zegoAppSign;
    }

    public void setZegoToken(String zegoToken) {
        this.zegoToken = zegoToken;
    }

    public void setZegoStreamId(String zegoStreamId) {
        this.zegoStreamId = zegoStreamId;
    }

    public String getZegoToken() {
        return zegoToken;
    }

    public String getZegoStreamId() {
        return zegoStreamId;
    }

    public long getZegoAppId() {
        return zegoAppId;
    }

    public byte[] getZegoAppSign() {
        return zegoAppSign;
    }

}
