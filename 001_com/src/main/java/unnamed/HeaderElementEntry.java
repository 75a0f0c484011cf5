package unnamed;

/** One header element a {@link HeaderElementParser} parses; its callers only name it. */
public interface HeaderElementEntry {
}
