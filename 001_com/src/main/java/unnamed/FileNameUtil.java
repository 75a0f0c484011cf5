package unnamed;

import java.io.File;

public class FileNameUtil {

    /**
     * A file name made from a path: its separators become underscores.
     */
    public static String toFileName(String path) {
        return path.replace(File.separatorChar, '_');
    }
}
