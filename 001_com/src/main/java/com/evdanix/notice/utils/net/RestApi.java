/*
 * Relative endpoint paths with no leading slash, so they append to the path of a base URL.
 */
package com.evdanix.notice.utils.net;

public interface RestApi {
    String GET_JPUSH_MESSAGE = "appJpushMessage/getNewPushMessage";
    String GET_JPUSH_ABLE = "appJpushMessage/checkIdsValidity";
    String GETSYSTMTIME = "duiaApp/getTimestamp";
}
