/*
 * Runs an RTC engine on its own looper thread, so the engine is created and driven from one
 * thread. After start(), run() prepares the looper, creates the handler and the engine, and then
 * sets ready. Callers should block in waitUntilReady() before making routed calls, because the
 * handler is null until then. Each routed public method checks the current thread: off the worker
 * it packs its arguments into a Message and returns, and the handler calls the same method again
 * on the worker. Channel, uid, role and resolution live in the shared ChannelState, which
 * BeautyManager also receives.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import io.agora.rtc.Constants;
import io.agora.rtc.video.VideoEncoderConfiguration;

import java.io.File;

public class AgoraRtcThread extends Thread {
    private static final String TAG = "WorkerThread";

    /**
     * Preference key for the stored uid; a missing entry gives 0.
     */
    private static final String KEY_UID = "pOCXx_uid";

    /**
     * Message codes for the handler's switch; each must stay distinct so a message reaches the
     * right method.
     */
    private static final int ACTION_WORKER_THREAD_QUIT = 4112;
    private static final int ACTION_WORKER_JOIN_CHANNEL = 8208;
    private static final int ACTION_WORKER_LEAVE_CHANNEL = 8209;
    private static final int ACTION_WORKER_CONFIG_ENGINE = 8210;
    private static final int ACTION_WORKER_PREVIEW = 8212;

    private final Context context;

    private String appId;

    private final BeautyManager configManager;

    private io.agora.rtc.a rtcEngine;

    private VideoEncoderConfiguration encoderConfig;

    private boolean broadcaster;

    private ChannelState channelState;

    private WorkerHandler handler;

    /**
     * Set true on the worker once the engine exists, and polled by waitUntilReady; exit() sets it
     * back to false.
     */
    private boolean ready;

    public AgoraRtcThread(Context context, String appId) {
        this.context = context;
        this.appId = appId;

        this.channelState = new ChannelState();
        // Loads the last saved uid, or 0 if none was ever stored.
        this.channelState.uid = PreferenceManager.getDefaultSharedPreferences(context).getInt(KEY_UID, 0);

        this.configManager = new BeautyManager(context, channelState);
    }

    /**
     * Static nested, so it reaches the worker only through this field, which release() clears;
     * messages handled after that return at the null check without doing anything.
     */
    private static final class WorkerHandler extends Handler {
        private AgoraRtcThread worker;

        WorkerHandler(AgoraRtcThread worker) {
            this.worker = worker;
        }

        @Override
        public void handleMessage(Message msg) {
            if (worker == null) {
                return;
            }
            LogUtil.log(TAG, "handler is already released! " + msg.what);

            switch (msg.what) {
                case ACTION_WORKER_CONFIG_ENGINE: {
                    // Arguments travel as an Object[] in the same order the sending method packed
                    // them, so changing one side means changing the other.
                    Object[] data = (Object[]) msg.obj;
                    worker.configEngine((VideoEncoderConfiguration.a) data[0]);
                    break;
                }

                case ACTION_WORKER_PREVIEW: {
                    Object[] data = (Object[]) msg.obj;
                    worker.preview((boolean) data[0], (View) data[1], (int) data[2]);
                    break;
                }
                case ACTION_WORKER_JOIN_CHANNEL: {
                    // Join arguments use a Bundle under string keys that must match those written
                    // in joinChannel.
                    Bundle data = msg.getData();
                    String channel = data.getString("channel");
                    String uid = data.getString("uid");
                    String token = data.getString("token");
                    boolean isMusucHighQuality = data.getBoolean("isMusucHighQuality");
                    worker.joinChannel(channel, uid, token, isMusucHighQuality);
                    break;
                }

                case ACTION_WORKER_LEAVE_CHANNEL: {
                    String channel = (String) msg.obj;
                    worker.leaveChannel(channel);
                    break;
                }

                case ACTION_WORKER_THREAD_QUIT: {
                    worker.exit();
                    break;
                }
            }
        }

        public void release() {
            worker = null;
        }
    }

    /**
     * Creates the engine on first use only and applies the default setup once; later calls just
     * return the existing instance. An empty or null appId throws before creation, and a creation
     * exception is logged and rethrown as a RuntimeException carrying its stack trace.
     */
    private io.agora.rtc.a ensureEngine() {
        if (rtcEngine == null) {

            if (TextUtils.isEmpty(appId)) {
                throw new RuntimeException("NEED TO use your App ID, get your own ID at https://dashboard.agora.io/");
            }

            try {
                rtcEngine = io.agora.rtc.a.create(context, appId, configManager.rtcEventHandler);
            } catch (Exception e) {
                LogUtil.logi(TAG, Log.getStackTraceString(e));
                throw new RuntimeException("NEED TO check rtc sdk init fatal error\n" + Log.getStackTraceString(e));
            }

            rtcEngine.enableWebSdkInteroperability(true);

            rtcEngine.enableLocalVideo(true);
            rtcEngine.setChannelProfile(1);
            rtcEngine.enableVideo();

            // New remote streams start muted by default.
            rtcEngine.setDefaultMuteAllRemoteAudioStreams(true);
            rtcEngine.setDefaultMuteAllRemoteVideoStreams(true);
            // The log file path is the external storage root, then the package name, then
            // log/agora-rtc.log.
            rtcEngine.setLogFile(Environment.getExternalStorageDirectory() + File.separator
                    + context.getPackageName() + "/log/agora-rtc.log");
            rtcEngine.enableDualStreamMode(true);
        }

        return rtcEngine;
    }

    /**
     * Runs on the calling thread and writes into the shared VideoResolutions.defaultConfig object,
     * so later applyBeautyIfEnabled and disableBeauty calls pass these levels too; the engine must
     * already exist.
     */
    public final void setBeautyParams(float lightening, float smoothness, float redness) {
        BeautyOptions beautyOptions = VideoResolutions.defaultConfig;
        beautyOptions.lighteningLevel = lightening;
        beautyOptions.smoothnessLevel = smoothness;
        beautyOptions.rednessLevel = redness;
        rtcEngine.setBeautyEffectOptions(true, beautyOptions);
    }

    public final void configEngine(VideoEncoderConfiguration.a config) {
        Thread curThread = Thread.currentThread();
        if (curThread != this) {
            LogUtil.logi(TAG, "configEngine() - worker thread asynchronously " + config);
            Message envelop = new Message();
            envelop.what = ACTION_WORKER_CONFIG_ENGINE;
            envelop.obj = new Object[]{config};
            handler.sendMessage(envelop);
            return;
        }
        // From here on the method is on the worker thread, the engine is created if needed, and
        // the raw config is kept in channelState.
        ensureEngine();
        channelState.resolution = config;
        // Only a config whose a and b fields are exactly 1920 and 1080 gets 2000 as the third
        // constructor argument; any other, for example 1280 and 720, gets 0. Both use 15 fps and
        // adaptive orientation.
        encoderConfig = config.a == 1920 && config.b == 1080 ?
                new VideoEncoderConfiguration(config,
                        VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15, 2000,
                        VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_ADAPTIVE) :
                new VideoEncoderConfiguration(config,
                        VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15, 0,
                        VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_ADAPTIVE);
        // Uses the same broadcaster mapping that setBroadcaster applies, so a flag set before
        // configuration still takes effect here.
        encoderConfig.h = broadcaster ? 1 : 2;
        rtcEngine.setVideoEncoderConfiguration(encoderConfig);
        rtcEngine.enableAudioVolumeIndication(200, 3, false);
        LogUtil.logi(TAG, "configEngine " + channelState.resolution);
    }

    /**
     * Off the worker thread the arguments go into a Bundle and the call returns at once, before
     * the join has happened.
     */
    public final void joinChannel(String channel, String uid, String token, boolean isMusucHighQuality) {
        if (Thread.currentThread() != this) {
            LogUtil.log(TAG, "joinChannel() - worker thread asynchronously " + channel + " " + uid);
            Message envelop = new Message();
            envelop.what = ACTION_WORKER_JOIN_CHANNEL;
            Bundle data = new Bundle();
            data.putString("channel", channel);
            data.putString("uid", uid);
            data.putString("token", token);
            data.putBoolean("isMusucHighQuality", isMusucHighQuality);
            envelop.setData(data);
            handler.sendMessage(envelop);
            return;
        }
        ensureEngine();
        // Unmutes local audio and video before choosing the audio profile and joining.
        rtcEngine.muteLocalAudioStream(false);
        rtcEngine.muteLocalVideoStream(false);
        if (isMusucHighQuality) {
            rtcEngine.setAudioProfile(Constants.AudioProfile.getValue(Constants.AudioProfile.MUSIC_HIGH_QUALITY),
                    Constants.AudioScenario.getValue(Constants.AudioScenario.GAME_STREAMING));
        } else {
            rtcEngine.setAudioProfile(Constants.AudioProfile.getValue(Constants.AudioProfile.DEFAULT),
                    Constants.AudioScenario.getValue(Constants.AudioScenario.GAME_STREAMING));
        }
        // The uid arrives as a string and is parsed with Integer.valueOf, so "1234" joins as 1234,
        // while a non-numeric or null uid throws NumberFormatException on the worker thread.
        rtcEngine.joinChannel(token, channel, "OpenLive", Integer.valueOf(uid));
        channelState.channel = channel;
        // Beauty is applied after joining, and only when the role in channelState is 1 and the
        // global flag is on.
        applyBeautyIfEnabled();
        LogUtil.log(TAG, "joinChannel " + channel);
    }

    public final void preview(boolean start, View view, int uid) {
        if (Thread.currentThread() != this) {
            // The uid is masked to an unsigned long for logging only, so -1 prints as 4294967295.
            LogUtil.logi(TAG, "preview() - worker thread asynchronously " + start + " " + view + " " + (uid & 0xFFFFFFFFL));
            Message envelop = new Message();
            envelop.what = ACTION_WORKER_PREVIEW;
            envelop.obj = new Object[]{start, view, uid};
            handler.sendMessage(envelop);
            return;
        }

        ensureEngine();
        if (start) {
            // Starting binds the given view to the local video with the given uid before preview
            // begins; stopping ignores the view and uid.
            rtcEngine.setupLocalVideo(new ViewItem(view, 1, uid));
            rtcEngine.startPreview();
        } else {
            rtcEngine.stopPreview();
        }
    }

    /**
     * Runs on the calling thread. Before configEngine has run there is no encoder config, so only
     * the flag is stored; afterwards the encoder setting is updated and resent to the engine.
     */
    public void setBroadcaster(boolean broadcaster) {
        this.broadcaster = broadcaster;

        if (encoderConfig != null) {
            encoderConfig.h = broadcaster ? 1 : 2;
            rtcEngine.setVideoEncoderConfiguration(encoderConfig);
        }
    }

    public final void exit() {
        if (Thread.currentThread() != this) {
            LogUtil.logi(TAG, "exit() - exit app thread asynchronously");
            handler.sendEmptyMessage(ACTION_WORKER_THREAD_QUIT);
            return;
        }
        // Clears ready, stops the looper, and then detaches the handler so any message handled
        // later does nothing.
        ready = false;
        LogUtil.log(TAG, "exit() > start");
        Looper.myLooper().quit();
        handler.release();
        LogUtil.log(TAG, "exit() > end");
    }

    public final void leaveChannel(String channel) {
        if (Thread.currentThread() != this) {
            LogUtil.logi(TAG, "leaveChannel() - worker thread asynchronously " + channel);
            Message envelop = new Message();
            envelop.what = ACTION_WORKER_LEAVE_CHANNEL;
            envelop.obj = channel;
            handler.sendMessage(envelop);
            return;
        }
        // Reads the engine into a local and skips leaving if it was never created.
        io.agora.rtc.a engine = rtcEngine;
        if (engine != null) {
            engine.leaveChannel();
        }

        disableBeauty();

        // The role is captured before reset() so the log line still shows it.
        int role = this.channelState.role;
        this.channelState.reset();
        LogUtil.logi(TAG, "leaveChannel " + channel + " " + role);
    }

    @Override
    public void run() {
        LogUtil.log(TAG, "start to run");
        Looper.prepare();

        handler = new WorkerHandler(this);
        // The engine is created before ready is set, so once waitUntilReady returns, both the
        // handler and the engine exist.
        ensureEngine();
        ready = true;

        // Blocks here processing messages until exit() quits the looper.
        Looper.loop();
    }

    /**
     * Runs on the calling thread, updating channelState's role before passing it to the engine;
     * this role decides whether applyBeautyIfEnabled acts.
     */
    public void setClientRole(int role) {
        this.channelState.role = role;
        rtcEngine.setClientRole(role);
    }

    public final void stopPreview() {
        ensureEngine();
        rtcEngine.stopPreview();
    }

    public final void disableBeauty() {
        rtcEngine.setBeautyEffectOptions(false, VideoResolutions.defaultConfig);
    }

    /**
     * Acts only for role 1 with VideoResolutions.enabled set; otherwise it leaves the current
     * options unchanged.
     */
    public final void applyBeautyIfEnabled() {
        ChannelState state = channelState;
        if (state.role == 1 && VideoResolutions.enabled)
            rtcEngine.setBeautyEffectOptions(true, VideoResolutions.defaultConfig);
    }

    public BeautyManager getConfigManager() {
        return configManager;
    }

    public final ChannelState getChannelState() {
        return channelState;
    }

    public io.agora.rtc.a getEngine() {
        return rtcEngine;
    }

    /**
     * Waits in 20 ms sleeps, logging each round, until run() sets ready; an interrupt is printed
     * and the waiting continues. It never returns if run() fails before setting ready.
     */
    public final void waitUntilReady() {
        while (!ready) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            LogUtil.log(TAG, "wait for " + AgoraRtcThread.class.getSimpleName());
        }
    }
}
