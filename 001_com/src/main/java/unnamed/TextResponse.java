/*
 * Report item whose code is set to 101 and whose text starts empty.
 */
package unnamed;

public class TextResponse extends BaseReportItem {
    private String text = "";

    public TextResponse() {
        setCode(101);
    }

    public void setText(String s) {
        this.text = s;
    }

    public String getText() {
        return text;
    }
}
