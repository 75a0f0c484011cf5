package unnamed;

/** The item a {@link SimpleItemViewHolder} holds; its callers only name it. */
public class ItemData {
}
