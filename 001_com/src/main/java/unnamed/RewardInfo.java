package unnamed;

/**
 * Data holder of the classroom SDK (one of its renamed internals): the values its callers set and
 * read.
 */
public class RewardInfo {
    private String pusherId;
    private String rewardId;
    private String userId;
    private String userName;

    public String getUserId() {
        return userId;
    }

    public void setPusherId(String pusherId) {
        this.pusherId = pusherId;
    }

    public void setRewardId(String rewardId) {
        this.rewardId = rewardId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

}
