/*
 * Keeps one UTF-8 string per key as a file in a named folder under the app cache. put,
 * getAsString, remove and clear all reach that folder through fileOf.
 */
package unnamed;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * 简单的文件缓存：每个名字一个目录（在应用缓存目录下），每个 key 一个文件，保存字符串。
 */
public class CacheStore {

    protected final File dir;

    protected CacheStore(File dir) {
        // The result of mkdirs is ignored. If the folder cannot be made, later writes fail with an
        // IOException that put only prints.
        dir.mkdirs();
        this.dir = dir;
    }

    public static CacheStore get(Context context, String name) {
        return new CacheStore(new File(context.getCacheDir(), name));
    }

    public void put(String key, String value) {
        // Any earlier file for the key is overwritten. Failures are printed, not thrown, so a
        // failed put goes unnoticed.
        try (OutputStream out = new FileOutputStream(fileOf(key))) {
            out.write(value.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    // 没有时为 null
    public String getAsString(String key) {
        File file = fileOf(key);
        if (!file.exists()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            // Copies in 4096-byte chunks until read returns -1 at the end of the file.
            while ((read = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, read);
            }
            return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public void remove(String key) {
        fileOf(key).delete();
    }

    public void clear() {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    protected File fileOf(String key) {
        // Files are named by the key's hashCode. Keys with equal hashes, such as "Aa" and "BB"
        // (both 2112), share one file and overwrite each other.
        return new File(dir, String.valueOf(key.hashCode()));
    }
}
