/*
 * Holds a list of named ids with an allow flag. The no-argument constructor leaves the list null
 * and the flag false. The list is kept and returned by reference, so changes a caller makes to it
 * show up here.
 */
package unnamed;

import com.bokecc.robust.ChangeQuickRedirect;

import java.util.ArrayList;

public class NamedIdFilter {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ArrayList<String> namedids;
    private boolean allow;

    public NamedIdFilter() {
    }

    public NamedIdFilter(boolean allow, ArrayList<String> namedids) {
        this.allow = allow;
        this.namedids = namedids;
    }

    public ArrayList<String> getNamedids() {
        return this.namedids;
    }

    public boolean isAllow() {
        return this.allow;
    }

    public void setAllow(boolean allow) {
        this.allow = allow;
    }

    public void setNamedids(ArrayList<String> namedids) {
        this.namedids = namedids;
    }
}
