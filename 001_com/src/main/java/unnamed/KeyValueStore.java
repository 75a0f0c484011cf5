/*
 * Stores objects with Java serialization, one file per key, in a folder opened by name. Every
 * public method is synchronized on the instance, so calls through one store do not interleave.
 * Failures are printed and swallowed, never thrown.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * A named store of Serializable objects for {@link KeyedObjectCache}: one folder under the app's
 * cache folder, one file per key (named by the URL-encoded key). An entry that cannot be read
 * counts as absent.
 */
public class KeyValueStore {
    private final File dir;

    private KeyValueStore(File dir) {
        this.dir = dir;
    }

    public static KeyValueStore open(Context context, String name) {
        File dir = new File(context.getCacheDir(), name);
        dir.mkdirs();
        return new KeyValueStore(dir);
    }

    private File fileOf(String key) {
        try {
            // URL-encoding turns a key containing '/' or other path characters into a single file
            // name inside this folder. Java always provides UTF-8, so the catch is not expected to
            // run.
            return new File(dir, URLEncoder.encode(key, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    public synchronized void put(String key, Serializable value) {
        // Recreates the folder in case the cache was cleared after open.
        dir.mkdirs();
        // Opening the stream truncates and replaces any existing entry. A failed write is only
        // printed, and the caller is not told.
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(fileOf(key)))) {
            out.writeObject(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized Object get(String key) {
        File file = fileOf(key);
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return in.readObject();
        } catch (Exception e) {
            // A corrupt file, or one holding a class that no longer matches, reads as null, the
            // same as a missing key.
            e.printStackTrace();
            return null;
        }
    }

    public synchronized void remove(String key) {
        fileOf(key).delete();
    }

    public synchronized void clear() {
        // listFiles returns null when the folder is gone, and that case is treated as already
        // empty.
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}
