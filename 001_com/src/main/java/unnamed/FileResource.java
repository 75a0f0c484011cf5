package unnamed;

import java.io.File;

/**
 * A decoded file, held as it is.
 */
public class FileResource extends SimpleResource<File> {

    public FileResource(File file) {
        super(file);
    }
}
