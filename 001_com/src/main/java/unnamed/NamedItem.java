/*
 * Plain holder for a name and a description, with a static patch-redirect field that this class
 * itself never reads.
 */
package unnamed;

import com.bokecc.robust.ChangeQuickRedirect;

public class NamedItem {
    public static ChangeQuickRedirect changeQuickRedirect;

    String name;
    String desc;

    public String getDesc() {
        return desc;
    }

    public String getName() {
        return name;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setName(String name) {
        this.name = name;
    }
}
