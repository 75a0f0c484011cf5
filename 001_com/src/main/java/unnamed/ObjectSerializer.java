/*
 * Implements StreamSerializer with Java's built-in object serialization. load reads one object
 * from the stream and casts it to the caller's type; writer writes and flushes one object. Both
 * methods log IO or class-lookup failures through ErrorLogger instead of throwing, and close their
 * object stream in finally.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;

public class ObjectSerializer implements StreamSerializer {

    @SuppressWarnings("unchecked")
    @Override
    public <T> T
    load(InputStream in, Type type) {

        ObjectInputStream ois = null;

        T ret = null;

        try {

            ois = new ObjectInputStream(in);

            ret = (T) ois.readObject();

        } catch (IOException | ClassNotFoundException e) {

            ErrorLogger.log(e);

        } finally {

            Util.closeQuietly(ois);

        }

        // ret is still null when the stream or class lookup failed, so null here means either a
        // failure or a stored null.
        return ret;

    }

    @Override
    public boolean
    writer(OutputStream out, Object obj) {

        ObjectOutputStream oos = null;

        boolean suc = false;

        try {

            oos = new ObjectOutputStream(out);

            oos.writeObject(obj);

            oos.flush();

            // Set only after writeObject and flush both succeed, so an exception at either step
            // leaves false.
            suc = true;

        } catch (IOException e) {

            ErrorLogger.log(e);

        } finally {

            Util.closeQuietly(oos);

        }

        return suc;

    }

}
