/*
 * Carries one ballot as a mutable bean: identifiers, a publisher name, a title, an integer type
 * and a list of choices. Each is read and written through plain getters and setters with no
 * checks.
 */
package unnamed;

import com.bokecc.robust.ChangeQuickRedirect;

import java.util.List;

public class BallotData {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String ballotId;
    private String publisherId;
    private String publishName;
    private String tileName;
    private int ballotType;
    /**
     * The list is stored and returned by reference, so a caller's changes to it show through
     * getContent. It stays null until setContent is called.
     */
    private List<BallotChoice> content;

    public String getBallotId() {
        return ballotId;
    }

    public int getBallotType() {
        return ballotType;
    }

    public List<BallotChoice> getContent() {
        return content;
    }

    public String getPublishName() {
        return publishName;
    }

    public String getPublisherId() {
        return publisherId;
    }

    public String getTileName() {
        return tileName;
    }

    public void setBallotId(String ballotId) {
        this.ballotId = ballotId;
    }

    public void setBallotType(int ballotType) {
        this.ballotType = ballotType;
    }

    public void setContent(List<BallotChoice> content) {
        this.content = content;
    }

    public void setPublishName(String publishName) {
        this.publishName = publishName;
    }

    public void setPublisherId(String publisherId) {
        this.publisherId = publisherId;
    }

    public void setTileName(String tileName) {
        this.tileName = tileName;
    }

    /**
     * Each choice holds only its text, again with an unchecked getter and setter.
     */
    public static class BallotChoice {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String content;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
