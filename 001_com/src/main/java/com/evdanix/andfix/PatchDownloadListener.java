/*
 * Callback for a patch download. On success it copies the content stream to patchLocalPath in 8 KB
 * chunks; on either outcome it stops the service it was given, logging the object key when
 * something fails.
 */
package com.evdanix.andfix;

import android.app.Service;
import android.util.Log;

import com.alibaba.a.a.a.CompletedCallback;
import com.alibaba.a.a.a.d.a_2;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Saves a downloaded patch object to its local path, then stops the download service.
 */
public class PatchDownloadListener implements CompletedCallback {

    private final Service service;
    private final String patchLocalPath;
    private final String objectKey;

    public PatchDownloadListener(Service service, String patchLocalPath, String objectKey) {
        this.service = service;
        this.patchLocalPath = patchLocalPath;
        this.objectKey = objectKey;
    }

    @Override
    public void onSuccess(a_2 request, InputStream content) {
        // Try-with-resources closes both the incoming stream and the file even when the copy
        // fails; the file is overwritten, not appended, and a failed copy is only logged, so the
        // service still stops.
        try (InputStream in = content; OutputStream out = new FileOutputStream(patchLocalPath)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            Log.e("PatchDownloadListener", "save patch " + objectKey + " failed", e);
        }
        service.stopSelf();
    }

    @Override
    public void onFailure(a_2 request, Exception error) {
        Log.e("PatchDownloadListener", "download patch " + objectKey + " failed", error);
        service.stopSelf();
    }
}
