package unnamed;

/**
 * Data holder of the classroom SDK (one of its renamed internals): the values its callers set and
 * read.
 */
public class DiceInfo {
    private int status;
    private String activityId;
    private int type;
    private String username;
    private int dicePoint;

    public void setStatus(int status) {
        this.status = status;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setDicePoint(int dicePoint) {
        this.dicePoint = dicePoint;
    }

}
