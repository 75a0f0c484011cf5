package duia.living.sdk.core.model;

/**
 * One student who got part of a red packet (the packet's luck list): nickname, amount in yuan and
 * avatar.
 */
public class RedpacketRecordDetailEntity {

    private String userName;
    private String amount;
    private String picUrl;

    public String getUserName() {
        return userName;
    }

    public String getAmount() {
        return amount;
    }

    public String getPicUrl() {
        return picUrl;
    }
}
