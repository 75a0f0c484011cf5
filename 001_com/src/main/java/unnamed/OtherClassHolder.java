/*
 * Mutable holder that pairs an OtherClassBean with an int page tag; both are set by the
 * constructor and can be replaced through the setters.
 */
package unnamed;

import com.evdanix.ai_class.entity.OtherClassBean;

public class OtherClassHolder {
    private OtherClassBean otherClassBean;
    /**
     * Stored as given; no range is checked.
     */
    private int pageTag;

    public OtherClassHolder(OtherClassBean otherClassBean, int pageTag) {
        this.otherClassBean = otherClassBean;
        this.pageTag = pageTag;
    }

    public OtherClassBean getOtherClassBean() {
        return otherClassBean;
    }

    public int getPageTag() {
        return pageTag;
    }

    public void setOtherClassBean(OtherClassBean otherClassBean) {
        this.otherClassBean = otherClassBean;
    }

    public void setPageTag(int pageTag) {
        this.pageTag = pageTag;
    }


}
