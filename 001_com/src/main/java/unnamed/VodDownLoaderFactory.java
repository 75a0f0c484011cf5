package unnamed;

import android.content.Context;

import com.gensee.download.VodDownLoader;

/**
 * Makes the Gensee VOD downloader that reports to the given listener.
 */
public class VodDownLoaderFactory {
    private final VodDownLoader vodDownLoader;

    public VodDownLoaderFactory(Context context, VodDownLoader.OnDownloadListener listener) {
        vodDownLoader = new VodDownLoader(listener);
    }

    public VodDownLoader getVodDownLoader() {
        return vodDownLoader;
    }
}
