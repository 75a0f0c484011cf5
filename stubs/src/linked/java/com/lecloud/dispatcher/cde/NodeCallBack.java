// Stand-in for the LeCloud SDK's NodeCallBack (com.lecloud.dispatcher.cde.NodeCallBack; the SDK's binary is not served here; in
// stubs/src/linked as it names the tree's WorkerListener and PlayError): hears the dispatch (node) server's answer for a video when the
// URL is got from the CDN without CDE. The stand-ins read no node answer, so an answer and a failure both end the work with a play error.
package com.lecloud.dispatcher.cde;

import com.lecloud.base.net.BaseCallback;
import com.lecloud.base.net.json.ResultJson;
import com.lecloud.dispatcher.callback.controller.WorkerListener;
import com.lecloud.dispatcher.worker.MediaInfo;
import com.lecloud.entity.event.PlayError;
import com.lecloud.volley.VolleyError;

import org.json.JSONObject;

public class NodeCallBack extends BaseCallback<JSONObject> {

    private final WorkerListener workerListener;
    private final MediaInfo mediaInfo;

    public NodeCallBack(WorkerListener workerListener, MediaInfo mediaInfo) {
        this.workerListener = workerListener;
        this.mediaInfo = mediaInfo;
    }

    @Override
    public void onSuccess(ResultJson<JSONObject> result) {
        workerListener.onWorkFail(new PlayError(this).setErrorMs("调度失败"));
    }

    @Override
    public void onFail(VolleyError error) {
        workerListener.onWorkFail(new PlayError(this).setErrorMs("调度失败").setHttpCode(error));
    }
}
