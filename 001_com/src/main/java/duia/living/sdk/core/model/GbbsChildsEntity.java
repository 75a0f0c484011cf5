package duia.living.sdk.core.model;

/**
 * A child board of the class Q&A board: the board id and its own (category) id.
 */
public class GbbsChildsEntity {

    private int id;
    private int bbsId;

    public int getId() {
        return id;
    }

    public int getBbsId() {
        return bbsId;
    }
}
