package unnamed;

/**
 * Where the classroom SDK's hot-patch code (patch list, download, verify) writes its debug, info
 * and error lines, each with a tag.
 */
public interface PatchLogger {
    void d(String tag, String message);

    void i(String tag, String message);

    void e(String tag, String message);
}
