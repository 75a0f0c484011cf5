/*
 * Holds a String value in the generic view-holder base, passing null as the second constructor
 * argument.
 */
package unnamed;

/**
 * String 值封装
 */
public class StringTarget extends ViewHolders.BaseViewHolder2<String> {
    public StringTarget() {
        super();
    }

    public StringTarget(String value) {
        super(value, null);
    }
}
