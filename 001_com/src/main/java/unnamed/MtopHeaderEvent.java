/*
 * Event carrying a status code and a header map of names to value lists, both fixed at
 * construction, plus a public sequence number assigned separately; toString renders all three in
 * one bracketed line.
 */
package unnamed;

import java.util.List;
import java.util.Map;

public class MtopHeaderEvent extends BaseMtopEvent {

    /**
     * Not set by the constructor, so it stays null, and prints as null, until a caller assigns it.
     */
    public String seqNo;
    private int                     code;
    private Map<String, List<String>> headers;

    public MtopHeaderEvent(int code, Map<String, List<String>> headers) {
        this.code = code;
        this.headers = headers;
    }

    public int getCode() {
        return code;
    }

    public Map<String, List<String>> getHeader() {
        return headers;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder(128);
        builder.append("MtopHeaderEvent [");
        builder.append("seqNo=").append(seqNo).append(", ");
        builder.append("code=").append(code).append(", ");
        builder.append("headers=").append(headers);
        builder.append("]");
        return builder.toString();
    }

}
