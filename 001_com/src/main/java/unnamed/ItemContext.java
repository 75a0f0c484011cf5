package unnamed;

/**
 * What a dialog list hands its rows beside the item when it binds them.
 */
public interface ItemContext {
}
