/*
 * Holds one ballot result as a plain data holder: an id, a count and a list of nested content
 * entries, each wrapping a single string. Nothing is checked or computed; until a setter runs, the
 * id and list stay null and the count stays 0.
 */
package unnamed;

import com.bokecc.robust.ChangeQuickRedirect;

import java.util.List;

public class BallotResult {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String ballotResultId;
    private int ballotResultNum;
    private List<BallotContent> content;

    public static class BallotContent {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String content;

        public String getContent() {
            return this.content;
        }

        public void setContent(String str) {
            this.content = str;
        }
    }

    public String getBallotResultId() {
        return this.ballotResultId;
    }

    public int getBallotResultNum() {
        return this.ballotResultNum;
    }

    public List<BallotContent> getContent() {
        return this.content;
    }

    public void setBallotResultId(String str) {
        this.ballotResultId = str;
    }

    public void setBallotResultNum(int i) {
        this.ballotResultNum = i;
    }

    /**
     * The list passed in is stored as is, so changes made to it later by the caller show through
     * getContent.
     */
    public void setContent(List<BallotContent> list) {
        this.content = list;
    }
}
