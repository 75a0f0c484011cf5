// Stand-in for the LeCloud SDK's AdInitTask (com.lecloud.ad.AdInitTask; the SDK's binary is not served here): sets up the ad SDK with the
// app's key in the background. The stand-in ad SDK serves no ads, so there is nothing to set up.
package com.lecloud.ad;

import android.content.Context;
import android.os.AsyncTask;

public class AdInitTask extends AsyncTask<String, Void, Void> {

    public AdInitTask(Context context, String key) {
    }

    @Override
    protected Void doInBackground(String... params) {
        return null;
    }
}
