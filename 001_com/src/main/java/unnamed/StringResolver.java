package unnamed;

/**
 * Maps a string to another form according to the given kind.
 */
public interface StringResolver {
    String resolve(String original, String kind);
}
