// Stand-in for the Meiqia customer-service SDK (com.meiqia.meiqiasdk.activity.MQConversationActivity;
// not served here): the base of the app's chat screen, which the SDK would fill with its chat
// layout. Nothing in the app starts it, so it is a plain Activity with the SDK's audio callback.
package com.meiqia.meiqiasdk.activity;

import android.app.Activity;

public class MQConversationActivity extends Activity {

    public void onAudioRecorderFinish(int length, String audioPath) {
    }
}
