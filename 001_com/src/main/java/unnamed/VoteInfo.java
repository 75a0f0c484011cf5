/*
 * Plain data holder for a vote's publisher id, vote id, type and count, each with an unchecked
 * getter and setter.
 */
package unnamed;

import com.bokecc.robust.ChangeQuickRedirect;

public class VoteInfo {

    /**
     * Static, so all instances share this one ChangeQuickRedirect reference.
     */
    static public ChangeQuickRedirect changeQuickRedirect;



    private String publisherId;
    /**
     * The count and type default to 0 and both ids to null until their setters run.
     */
    private int voteCount;
    private String voteId;
    private int voteType;

    public VoteInfo() {
    }

    public String getPublisherId() {
        return publisherId;
    }

    public int getVoteCount() {
        return voteCount;
    }

    public String getVoteId() {
        return voteId;
    }

    public int getVoteType() {
        return voteType;
    }

    public void setPublisherId(String publisherId) {
        this.publisherId = publisherId;
    }

    public void setVoteCount(int voteCount) {
        this.voteCount = voteCount;
    }

    public void setVoteId(String voteId) {
        this.voteId = voteId;
    }

    public void setVoteType(int voteType) {
        this.voteType = voteType;
    }
}
