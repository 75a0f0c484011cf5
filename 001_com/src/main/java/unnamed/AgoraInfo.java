/*
 * Plain holder of the Agora room settings, with one setter and one getter per field. Nothing is
 * validated, so unset fields stay null, 0 or false.
 */
package unnamed;

/**
 * The Agora engine's room settings in LiveConfig: app id, user id, token and the CDN relay switch,
 * address and layout flag.
 */
public class AgoraInfo {
    private String agoraAppId;
    /**
     * Numeric user id inside the Agora room, 0 until set.
     */
    private int agoraUid;
    private String agoraToken;
    /**
     * The CDN relay switch is kept as a raw int; this class gives its values no meaning.
     */
    private int pubCdnSwitch;
    private String agoRtmpCdn;
    /**
     * Layout flag for the relayed stream, false until set.
     */
    private boolean updateRtmpLayout;

    public void setAgoraAppId(String agoraAppId) {
        this.agoraAppId = agoraAppId;
    }

    public void setAgoraUid(int agoraUid) {
        this.agoraUid = agoraUid;
    }

    public void setAgoraToken(String agoraToken) {
        this.agoraToken = agoraToken;
    }

    public void setPubCdnSwitch(int pubCdnSwitch) {
        this.pubCdnSwitch = pubCdnSwitch;
    }

    public void setAgoRtmpCdn(String agoRtmpCdn) {
        this.agoRtmpCdn = agoRtmpCdn;
    }

    public void setUpdateRtmpLayout(boolean updateRtmpLayout) {
        this.updateRtmpLayout = updateRtmpLayout;
    }

    public String getAgoraAppId() {
        return agoraAppId;
    }

    public int getAgoraUid() {
        return agoraUid;
    }

    public String getAgoraToken() {
        return agoraToken;
    }

    public int getPubCdnSwitch() {
        return pubCdnSwitch;
    }

    public String getAgoRtmpCdn() {
        return agoRtmpCdn;
    }

    public boolean isUpdateRtmpLayout() {
        return updateRtmpLayout;
    }

}
