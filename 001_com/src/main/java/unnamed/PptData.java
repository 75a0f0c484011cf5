package unnamed;

/**
 * Data holder of the classroom SDK (one of its renamed internals): the values its callers set and
 * read.
 */
public class PptData {
    private String type;
    private String userId;
    private String userName;
    private String operatorId;
    private String operatorName;
    private String userControlId;

    public void setType(String type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setOperatorId(String operatorId) {
        this.operatorId = operatorId;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    public void setUserControlId(String userControlId) {
        this.userControlId = userControlId;
    }

    public String getType() {
        return type;
    }

}
