/*
 * A BaseViewHolder2 holding a String; the text constructor passes null as its second argument.
 */
package unnamed;

public class TextKey extends ViewHolders.BaseViewHolder2<String> {
    public TextKey() {
    }

    public TextKey(String text) {
        super(text, null);
    }
}
