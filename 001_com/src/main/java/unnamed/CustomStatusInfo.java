package unnamed;

/**
 * Data holder of the classroom SDK (one of its renamed internals): the values its callers set and
 * read.
 */
public class CustomStatusInfo {
    private String userId;
    private String custom;

    public String getUserId() {
        return userId;
    }

    public String getCustom() {
        return custom;
    }

}
