/*
 * A report item whose constructor always sets its code to 112.
 */
package unnamed;

public class DefaultCodeResponse extends BaseReportItem {

    public DefaultCodeResponse() {
        this.setCode(112);
    }
}
