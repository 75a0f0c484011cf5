/*
 * Callback interface that a play-URL worker uses to report progress. It reports the URL about to
 * go through CDE or the CDN, final success with the parsed object and HTTP data, failure as a
 * PlayError, and warnings.
 */
package com.lecloud.dispatcher.callback.controller;

import com.lecloud.base.net.BaseHttpData;
import com.lecloud.entity.event.PlayError;

public interface WorkerListener {

    void getUrlSuceeful(String url);

    void onStartCdeUrl(String url);

    void onStartRequestCdn(String url);

    void onWorkSuccess(Object object, BaseHttpData httpResult);

    void onWorkFail(PlayError error);

    void onWorkWarning(int status, String msg);

    void refreshMediaInfo();

    void setArkId(String arkId);

    void setDefaultDefinition(String definition);

    void prepareVideoView(boolean isSuccess);
}
