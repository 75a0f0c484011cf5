/*
 * Wraps a RangeDownloadTask built from a RangeDownloadConfig: the constructor creates the task
 * from host, port and proxy and then calls init and connect in that order. download passes the
 * config's path, offset and length to that task, which reports back through CacheStore.
 */
package unnamed;

import java.net.Proxy;

public final class FileDownloader {
    private RangeDownloadConfig config;
    private RangeDownloadTask task;

    public FileDownloader(RangeDownloadConfig config) {
        this.config = config;

        task = new RangeDownloadTask(config.host, config.port, config.proxy);
        task.init();
        task.connect();
    }

    public final void download(CacheStore cacheStore) {
        task.download(config.getPath(), config.getOffset(), config.getLength(), cacheStore);
    }

    public interface CacheStore {
        void onData(byte[] data, long offset);

        void onStart();

        void onComplete();

        void onError();
    }
}
