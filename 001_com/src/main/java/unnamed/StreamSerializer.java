/*
 * Writes objects to output streams and reads typed objects back from input streams.
 */
package unnamed;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;

public interface StreamSerializer {

    public boolean writer(OutputStream out, Object o);

    public <T> T load(InputStream in, Type type);
}
