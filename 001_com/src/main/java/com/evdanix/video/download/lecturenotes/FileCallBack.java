package com.evdanix.video.download.lecturenotes;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;

/**
 * The callbacks of one handout (PDF) download, which FileSubscriber relays, and the saving of the downloaded body
 * into the file named at construction (its folder is made), reporting the bytes written against the length.
 */
public abstract class FileCallBack<T> {

    private final String destFileDir;
    private final String destFileName;

    public FileCallBack(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    public abstract void onSuccess(T t);

    public abstract void progress(long progress, long total);

    public abstract void onStart();

    public abstract void onCompleted();

    public abstract void onError(Throwable e);

    /** Writes the body to the destination file and returns it. */
    public File saveFile(ResponseBody body) throws IOException {
        File dir = new File(destFileDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, destFileName);
        long total = body.contentLength();
        byte[] buf = new byte[8192];
        long written = 0;
        try (InputStream is = body.byteStream(); FileOutputStream fos = new FileOutputStream(file)) {
            int len;
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
                written += len;
                progress(written, total);
            }
            fos.flush();
        } finally {
            body.close();
        }
        return file;
    }
}
