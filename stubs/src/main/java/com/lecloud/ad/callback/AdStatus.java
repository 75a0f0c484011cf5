// Stand-in for the LeCloud SDK's AdStatus (com.lecloud.ad.callback.AdStatus; the SDK's binary is not served here): hears how an ad request
// stands: ready, no ad, failed (data, parse, time-out), playing, or the ad data is asked for.
package com.lecloud.ad.callback;

public interface AdStatus {

    int STATUS_OK = 0;
    int STATUS_AD_DATA_NULL = 1;
    int STATUS_AD_DATA_ERROR = 2;
    int STATUS_AD_PARSER_ERROR = 3;
    int STATUS_TIME_OUT = 4;
    int STATUS_AD_RUN = 5;
    int STATUS_AD_DATA_REQUEST = 6;

    void status(int status);
}
