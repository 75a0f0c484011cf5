/*
 * Caches request results as Gson JSON files, one per key, in one directory behind a lazily made
 * shared instance. transformObservable hands the upstream to a CacheStrategy, which gets this
 * cache and calls save and load; those and clear lock the same instance, so writes, reads and
 * deletes never interleave.
 */
package unnamed;

import android.content.Context;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;

/**
 * The request cache of the note and learn pages: a request composed with
 * {@link #transformObservable} keeps its answers as JSON files under the app's cache folder
 * (rxcache/, one file a key) and hands them on as {@link CacheResult}s, as the strategy says.
 */
public final class RxCache {
    private static RxCache defaultCache;

    private final File dir;
    private final Gson gson = new Gson();

    private RxCache(File dir) {
        this.dir = dir;
    }

    /**
     * Made on first call from AppContextHolder's context; the folder itself is only created by the
     * first save.
     */
    public static synchronized RxCache getDefault() {
        if (defaultCache == null) {
            Context context = AppContextHolder.context();
            defaultCache = new RxCache(new File(context.getCacheDir(), "rxcache"));
        }
        return defaultCache;
    }

    /**
     * Removes every kept answer (a logout leaves no user's data behind); tells whether none is left.
     */
    public Observable<Boolean> clear() {
        return Observable.fromCallable(() -> {
            synchronized (RxCache.this) {
                // listFiles gives null when the folder doesn't exist yet, which counts as cleared;
                // one failed delete makes the result false while the loop still tries the rest.
                File[] files = dir.listFiles();
                boolean cleared = true;
                if (files != null) {
                    for (File file : files) {
                        cleared &= file.delete();
                    }
                }
                return cleared;
            }
        });
    }

    public <T> ObservableTransformer<T, CacheResult<T>> transformObservable(String key, Type type, CacheStrategy strategy) {
        return upstream -> strategy.execute(this, key, upstream, type);
    }

    synchronized void save(String key, Object data) {
        // A null result writes nothing, so an earlier answer saved under the key stays.
        if (data == null) {
            return;
        }
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        try (Writer out = new OutputStreamWriter(new FileOutputStream(file(key)), StandardCharsets.UTF_8)) {
            gson.toJson(data, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    synchronized <T> T load(String key, Type type) {
        File file = file(key);
        if (!file.exists()) {
            return null;
        }
        try (Reader in = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            // Gson reads into the given Type, so generic types survive; a missing, unreadable or
            // malformed file yields null.
            return gson.fromJson(in, type);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private File file(String key) {
        try {
            // The file name is the key's MD5 digest in lowercase hex: 16 bytes give 32 characters,
            // so any key maps to a valid file name.
            byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8));
            StringBuilder name = new StringBuilder();
            for (byte b : digest) {
                name.append(String.format("%02x", b));
            }
            return new File(dir, name.toString());
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
