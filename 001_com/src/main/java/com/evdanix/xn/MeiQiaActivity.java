/*
 * Extends the Meiqia conversation screen to report consultation events through XnTongjiCall. The
 * first message a user sends while an agent is assigned reports "econsult", and destroying the
 * screen reports "oconsult". Text sends are caught on the send button's touch, and camera, photo
 * and voice sends arrive through the result and recorder callbacks. All of them go through
 * sendMessageBroadcast, where the consultSent flag limits reporting to one per screen. Report
 * fields come from stored preferences, with fixed defaults when a key is missing.
 */
package com.evdanix.xn;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

import com.evdanix.xntongji.XnTongjiCall;
import com.meiqia.meiqiasdk.activity.MQConversationActivity;
import com.meiqia.meiqiasdk.util.MQConfig;
import com.xiaoneng.xnchatui.R;

public class MeiQiaActivity extends MQConversationActivity {

    /**
     * Set on the first report and cleared in onDestroy, so at most one "econsult" report is sent
     * per screen instance.
     */
    private boolean consultSent;
    ImageButton sendButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sendButton = (ImageButton) findViewById(R.id.send_text_btn);
        sendButton.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View paramView, MotionEvent paramMotionEvent) {
                // Reacts on the initial press rather than on release; returning false leaves the
                // event unconsumed, so the button still performs its normal send.
                if (paramMotionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    sendMessageBroadcast();
                }
                return false;
            }
        });
    }

    private void sendMessageBroadcast() {
        // Nothing is reported until the controller has a current agent; a send before that leaves
        // the flag clear, so a later send can still report.
        if (!consultSent && MQConfig.getController(getBaseContext()).getCurrentAgent()!=null) {
            consultSent = true;
            Log.e("CustomizedMQConv", "MeiQiaActivity:imageButton");
            XnTongjiCall.consultation(getBaseContext(), XnPreferenceUtil.getIntegerData(getBaseContext(), "skuId", 1), XnPreferenceUtil.getStrData(getBaseContext(), "scene", ""),
                    XnPreferenceUtil.getStrData(getBaseContext(), "position", ""), "econsult", XnPreferenceUtil.getStrData(getBaseContext(), "time", ""),
                    XnPreferenceUtil.getStrData(getBaseContext(), "userId", "-1"), XnPreferenceUtil.getStrData(getBaseContext(), "mobile", "-1"),
                    XnPreferenceUtil.getStrData(getBaseContext(), "wx", "-1"),XnPreferenceUtil.getIntegerData(getBaseContext(), "xnType", 1));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results count; request code 0 is logged as the camera path and 1 as the
        // photo path, and any other code is ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == 0) {
                Log.e("CustomizedMQConv", "MeiQiaActivity:REQUEST_CODE_CAMERA");
                sendMessageBroadcast();
            } else if (requestCode == 1) {
                Log.e("CustomizedMQConv", "MeiQiaActivity:REQUEST_CODE_PHOTO");
                sendMessageBroadcast();
            }
        }
    }

    @Override
    public void onAudioRecorderFinish(int length, String audioPath) {
        super.onAudioRecorderFinish(length, audioPath);
        Log.e("CustomizedMQConv", "MeiQiaActivity:onAudioRecorderFinish");
        sendMessageBroadcast();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The "oconsult" report below is sent on every destroy, whether or not an "econsult"
        // report was sent.
        consultSent = false;
        XnTongjiCall.consultation(getBaseContext(), XnPreferenceUtil.getIntegerData(getBaseContext(), "skuId", 1), XnPreferenceUtil.getStrData(getBaseContext(), "scene", ""),
                XnPreferenceUtil.getStrData(getBaseContext(), "position", ""), "oconsult", XnPreferenceUtil.getStrData(getBaseContext(), "time", ""),
                XnPreferenceUtil.getStrData(getBaseContext(), "userId", "-1"), XnPreferenceUtil.getStrData(getBaseContext(), "mobile", "-1"),
                XnPreferenceUtil.getStrData(getBaseContext(), "wx", "-1"),XnPreferenceUtil.getIntegerData(getBaseContext(), "xnType", 1));
    }

}
