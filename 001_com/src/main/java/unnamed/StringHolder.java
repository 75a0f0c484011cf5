/*
 * View holder for String data; the data constructor passes null second.
 */
package unnamed;

public class StringHolder extends ViewHolders.BaseViewHolder2<String> {

    public StringHolder() {
        super();
    }

    public StringHolder(String data) {
        super(data, null);
    }
}
