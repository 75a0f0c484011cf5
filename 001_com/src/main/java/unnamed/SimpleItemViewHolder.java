/*
 * Binds ViewHolders.BaseViewHolder2 to ItemData without adding behavior; the one-argument
 * constructor passes null as the second superclass argument.
 */
package unnamed;

public class SimpleItemViewHolder extends ViewHolders.BaseViewHolder2<ItemData> {

    public SimpleItemViewHolder() {

    }

    public SimpleItemViewHolder(ItemData object) {
        super(object, null);
    }
}
