/*
 * Setter-only bag. Nothing here reads the fields, so they leave only through a JSON library that
 * serializes by field, and the field names, scence included, become the keys.
 */
package pay.freelogin;

/**
 * 给 H5 的统计数据，转成 JSON 交给页面。
 */
public class StatisticInfo {

    private String deviceId;
    private String adverTrack; // 广告追踪 id
    private String cellType; // 渠道
    private String scence; // 支付场景
    private String userId;
    private int version; // 版本号

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setAdverTrack(String adverTrack) {
        this.adverTrack = adverTrack;
    }

    public void setCellType(String cellType) {
        this.cellType = cellType;
    }

    public void setScence(String scence) {
        this.scence = scence;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
