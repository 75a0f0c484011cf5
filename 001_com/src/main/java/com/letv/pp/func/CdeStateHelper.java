/*
 * Polls a local playback server's state endpoint on a background thread and reports changes in
 * downloaded duration to a listener on a chosen Looper. start derives the state URL from the play
 * URL and launches the thread, which runs doGetStateHandle while mIsLooper is true. Each changed
 * data.downloadedDuration value is stored in mLastDuration and posted to StateHandler. stop clears
 * the flag and interrupts the thread.
 */
package com.letv.pp.func;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.letv.pp.listener.CdeStateListener;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

public class CdeStateHelper {

    private static final String TAG = "CdeStateHelper";

    private static final int MSG_STATE_CHANGE = 1;

    private final CdeStateListener mListener;

    private final StateHandler mStateHandler;

    private Thread mStateThread;

    private boolean mIsLooper;

    private long mSleepTime = 1000;

    private long mLastDuration;

    String mStateUrl;

    public CdeStateHelper(CdeStateListener listener, Looper looper) {
        mListener = listener;
        // A null looper falls back to the constructing thread's Looper, so listener callbacks then
        // run on that thread.
        mStateHandler = new StateHandler(looper == null ? Looper.myLooper() : looper);
    }

    public boolean start(String playUrl) {
        return start(playUrl, mSleepTime);
    }

    public boolean start(String playUrl, long sleepTime) {
        boolean success = false;

        if (TextUtils.isEmpty(playUrl) || !playUrl.startsWith("http://127.0.0.1")) {
            LogTool.e(TAG, "start. state url(null), play url(%s)", playUrl);

            mStateUrl = null;
        } else {
            mStateUrl = playUrl.replace("/play?", "/state/play?") + "&cde=1&simple=1&maxDuration=1000";

            // Intervals under 500 ms are ignored and the previous one kept; an accepted value also
            // becomes the default for later one-argument start calls.
            if (sleepTime >= 500) {
                mSleepTime = sleepTime;
            }

            // mStateUrl has already been replaced here, so a running loop requests the new URL on
            // its next pass even though this call returns false.
            if (mStateThread != null) {
                LogTool.e(TAG, "start. thread already running, play url(%s)", playUrl);
            } else {
                mIsLooper = true;

                mStateThread = new Thread() {

                    public void run() {
                        doGetStateHandle();
                    }
                };

                try {
                    mStateThread.start();

                    success = true;
                } catch (Exception e) {
                    LogTool.e(TAG, "start. " + e.toString());
                }
            }
        }

        return success;
    }

    public boolean stop() {
        boolean success = false;

        if (mStateThread != null) {
            // Clearing the flag ends the loop after its current request; the interrupt cuts a
            // pending sleep short.
            mIsLooper = false;

            try {
                mStateThread.interrupt();
            } catch (Exception e) {
            }

            mStateThread = null;

            success = true;
        }

        return success;
    }

    public long getDownloadDuration() {
        return mLastDuration;
    }

    final void doGetStateHandle() {
        String json = null;
        final int maxFailCount = 5;
        int failCount = 0;

        // Five failures in a row, from empty responses or JSON that fails to parse, end polling; a
        // successful parse resets the count.
        while (mIsLooper) {
            json = Func.doHttpGet(mStateUrl, -1, true);

            if (TextUtils.isEmpty(json)) {
                ++failCount;
                if (failCount >= maxFailCount) {
                    LogTool.e(TAG, "doGetStateHandle. http failed count(%s)", failCount);
                    break;
                }
            } else {
                try {
                    int duration = NBSJSONObjectInstrumentation.init(json).getJSONObject("data").getInt("downloadedDuration");

                    if (mLastDuration != duration) {
                        mLastDuration = duration;

                        // Rechecking mIsLooper keeps a value fetched just after stop from reaching
                        // the listener; the duration travels in arg1.
                        if (mListener != null && mIsLooper) {
                            mStateHandler.sendMessage(mStateHandler.obtainMessage(MSG_STATE_CHANGE, duration, 0));
                        }
                    }

                    failCount = 0;
                } catch (Exception e) {
                    ++failCount;
                    if (failCount >= maxFailCount) {
                        LogTool.e(TAG, "doGetStateHandle. json failed count(%s)", failCount);
                        break;
                    }
                }
            }

            try {
                Thread.sleep(mSleepTime);
            } catch (InterruptedException e) {
                break;
            }
        }

        // The field is cleared only if it still points at this thread, so a thread launched by a
        // later start stays tracked.
        if (mStateThread == Thread.currentThread()) {
            mStateThread = null;
        }
    }

    private class StateHandler extends Handler {

        public StateHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case MSG_STATE_CHANGE:
                if (mListener != null) {
                    mListener.onDownloadDurationChange(msg.arg1);
                }

                break;
            }
        }
    }
}
