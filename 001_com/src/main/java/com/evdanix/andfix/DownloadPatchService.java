/*
 * A started Android service that fetches a patch named by its start intent. Each intent with both
 * the "patchName" and "patchLocalPath" string extras builds a request for a fixed bucket, plus
 * credential and client objects, and hands them to the client with a PatchDownloadListener.
 * Binding is not offered.
 */
package com.evdanix.andfix;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.alibaba.a.a.a.b.a.f_2;

public class DownloadPatchService extends Service {

    private static DownloadPatchService instance = new DownloadPatchService();


    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent!=null){
            // Despite the local names, the "patchName" extra becomes the object key and the
            // "patchLocalPath" extra becomes the patch name given to the listener.
            String versionCode = intent.getStringExtra("patchName");
            String patchName = intent.getStringExtra("patchLocalPath");
            // If either extra is missing, no request is made for this start.
            if (versionCode!=null&&patchName!=null){
                downAliYunZip("duia-patch",
                        versionCode,
                        patchName);
            }
        }
        // 0 is START_STICKY_COMPATIBILITY.
        return 0;
    }

    private void downAliYunZip(String BucketName, String ObjectKey, String patchName) {
        String OSSAccessKeyId = "YOUR_OSS_ACCESS_KEY_ID";
        String OSSAccessKeySecret="YOUR_OSS_ACCESS_KEY_SECRET";
        String endpoint = "https://oss-cn-beijing.aliyuncs.com";
        com.alibaba.a.a.a.d.a_2 request = new com.alibaba.a.a.a.d.a_2(BucketName,ObjectKey);
        f_2 credentialProvider =
                new f_2(OSSAccessKeyId, OSSAccessKeySecret);
        com.alibaba.a.a.a.c_2 oss = new com.alibaba.a.a.a.c_2(getApplicationContext(),endpoint,credentialProvider);

        // The listener receives this service, the patch name and the object key.
        oss.a(request, new PatchDownloadListener(this,patchName,ObjectKey));
    }

}
