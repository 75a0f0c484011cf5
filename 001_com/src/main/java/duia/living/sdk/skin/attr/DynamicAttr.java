package duia.living.sdk.skin.attr;

/**
 * A skin attribute given in code for a view made in code: the attribute's name (for example
 * "background" or "textColor") and the resource it takes from the skin.
 */
public class DynamicAttr {
    public String attrName;
    public int refResId;

    public DynamicAttr(String attrName, int refResId) {
        this.attrName = attrName;
        this.refResId = refResId;
    }
}
