// Stand-in for the LeCloud SDK's HisPlayerUrlTask (com.lecloud.dispatcher.cde.HisPlayerUrlTask; the SDK's binary is not served here): asks
// the CDE service in the background for the play URL of a signed dispatch URL (with the extra parameters, if any) and tells the worker
// listener. No CDE service runs with the stand-ins, so the task tells the listener that CDE is not ready (error 1003).
package com.lecloud.dispatcher.cde;

import android.os.AsyncTask;

import com.lecloud.dispatcher.callback.controller.WorkerListener;
import com.lecloud.entity.event.PlayError;

class HisPlayerUrlTask extends AsyncTask<String, Void, Void> {

    private final WorkerListener listener;

    HisPlayerUrlTask(CDEHelper helper, String params, String url, WorkerListener listener) {
        this.listener = listener;
    }

    @Override
    protected Void doInBackground(String... urls) {
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        if (listener != null) {
            listener.onWorkFail(new PlayError(1003, "CDE未初始化成功"));
        }
    }
}
