/*
 * Process-wide singleton danmaku loader. Each load call replaces the single stored
 * InputDataSource, built from a stream or a parsed URI string, so every caller shares whatever was
 * loaded last.
 */
package unnamed;

import android.net.Uri;

import java.io.InputStream;

import master.flame.danmaku.danmaku.loader.IllegalDataException;

public class SharedDataLoader implements DanmakuLoader {

    /**
     * Volatile, so that the double-checked locking in instance() publishes a fully constructed
     * object.
     */
    private static volatile SharedDataLoader instance;
    private SharedDataLoader(){}

    public static DanmakuLoader instance(){
        if(instance == null){
            synchronized (SharedDataLoader.class){
                if(instance == null){
                    instance = new SharedDataLoader();
                }
            }
        }
        return instance;
    }

    private InputDataSource dataSource;

    @Override
    public InputDataSource getDataSource() {
        // Null until a load call succeeds.
        return dataSource;
    }

    @Override
    public void load(InputStream in) throws IllegalDataException {
        try {
            dataSource = new InputDataSource(in);
        } catch (Exception e) {
            // Any construction failure is wrapped here, and dataSource keeps its previous value.
            throw new IllegalDataException(e);
        }
    }

    @Override
    public void load(String uri) throws IllegalDataException {
        try {
            dataSource = new InputDataSource(Uri.parse(uri));
        } catch (Exception e) {
            throw new IllegalDataException(e);
        }
    }

}
