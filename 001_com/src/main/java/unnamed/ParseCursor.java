package unnamed;

/** The position a {@link HeaderElementParser} parses from; its callers only name it. */
public interface ParseCursor {
}
