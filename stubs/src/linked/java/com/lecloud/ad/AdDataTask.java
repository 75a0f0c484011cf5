// Stand-in for the LeCloud SDK's AdDataTask (com.lecloud.ad.AdDataTask; the SDK's binary is not served here): asks the ad SDK for the ads
// of a request in the background and hands them to the tree's AdManager to combine. The stand-in ad SDK serves no ads, so every request
// ends with code 2 (no ad) and the ad callback is told so on the main thread.
package com.lecloud.ad;

import android.content.Context;
import android.os.AsyncTask;

import com.lecloud.ad.types.BaseAdReqParam;

public class AdDataTask extends AsyncTask<String, Void, Void> {

    final AdCallBack mAdCallBack;

    public AdDataTask(AdManager adManager, BaseAdReqParam adReqParam, AdCallBack adCallBack, Context context, String arkId) {
        mAdCallBack = adCallBack;
    }

    @Override
    protected Void doInBackground(String... params) {
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        if (mAdCallBack != null) {
            mAdCallBack.onAdBack(2, null, 0, null);
        }
    }
}
