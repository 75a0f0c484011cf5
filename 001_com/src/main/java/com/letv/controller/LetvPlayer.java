/*
 * Media player facade that drives a core player, plus an optional proxy that resolves playback
 * URLs and an optional sub player. Core player events come in through the handler to
 * handlePlayerState2. Proxy events come in through update to handlePlayProxyEvent2. Both, along
 * with the facade's own actions, go through dispatchVideoState, which tells the client listener
 * and then the PlayObservable observers. The shared PlayContext holds mode, definition, position,
 * seek and error state, so setPlayContext must come before setParameter, prepareAsync and most
 * other calls, which dereference it without a check. In proxy mode, setParameter builds the proxy,
 * stats, sub player and proxy observer, and prepareAsync then asks for a URL.
 */
package com.letv.controller;

import android.annotation.TargetApi;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Surface;

import com.lecloud.entity.ActionInfo;
import com.lecloud.entity.LiveInfo;
import com.lecloud.entity.event.PlayError;
import com.lecloud.leutils.LeLog;
import com.lecloud.test.usetime.UseTimeResult;
import com.letv.controller.helper.PlayerHelper;
import com.letv.controller.interfacev1.OnSubstanceListener;
import com.letv.controller.interfacev1.OnTimeShirtListener;
import com.letv.controller.model.PlayProxyModel;
import com.letv.universal.iplay.IPlayProxy;
import com.letv.universal.iplay.IPlayer;
import com.letv.universal.iplay.ISplayer;
import com.letv.universal.iplay.OnPlayStateListener;
import com.letv.universal.notice.PlayObservable;
import com.letv.universal.notice.PlayProxyObservable;
import com.letv.universal.play.util.PlayerParamsHelper;
import com.letv.universal.playercore.LecPlayerPlus;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.Date;
import java.util.Observable;
import java.util.Observer;

@TargetApi(9)
public class LetvPlayer implements OnTimeShirtListener, ISplayer, Observer {
	
	private PlayerHelper playerHelper;
	
	/**
	 * Shared per-session state; null until setPlayContext is called.
	 */
	PlayContext playContext;

	/**
	 * Created by initPlayProxy only in proxy mode; methods that use it without a null check need
	 * that mode.
	 */
	IPlayProxy<PlayProxyModel> playProxy;

	/**
	 * Secondary player that start, pause and stop drive before the core player.
	 */
	IPlayer subPlayer;

	IPlayer player;

	/**
	 * Fan-out point for state codes. usageObserver is added in the constructor, and proxyStats,
	 * playProxy and proxyObserver are added as they are created.
	 */
	private PlayObservable playObservable = new PlayObservable();
	
	private UsageObserver usageObserver = null;
	
	private ProxyStats proxyStats;

	private ProxyObserver proxyObserver;

	/**
	 * The client's listener. proxyStateListener is what is actually registered on the core player
	 * and forwards to it.
	 */
	OnPlayStateListener playStateListener;

	OnPlayStateListener proxyStateListener;
	
	private OnSubstanceListener substanceListener;

	/**
	 * Last direct playback URL, reused for "replay", definition switches without the proxy, and
	 * the URL delivered by proxy state 4002.
	 */
	private String url;
	
	Handler handler;
	
	// Called by the player's handler to process messages from the player core.
	static void handlePlayerMessage(LetvPlayer letvPlayer, Message msg) {
		letvPlayer.handlePlayerState2(msg);
	}

	/**
	 * Only usageObserver is observing at this point; playContext is still null.
	 */
	public LetvPlayer() {
		handler = new PlayerHandler(this);
		proxyStateListener = new PlayStateForwarder(this);
		substanceListener = new SubstanceForwarder(this);
		player = new LecPlayerPlus();
		usageObserver = new UsageObserver();
		playObservable.addObserver(usageObserver);
		LeLog.dPrint("lecplayer", "===================================================================================================:S");
		LeLog.dPrint("lecplayer", "开始创建播放器");
	}

	@Override
	public void setOnPlayStateListener(OnPlayStateListener listener) {
		this.playStateListener = listener;
		if (player != null)
			player.setOnPlayStateListener(proxyStateListener);
	}

	@Override
	public int prepareAsync() {
		LeLog.i("lecplayer", "prepareAsync()");
		
		UseTimeResult.clear();
		UseTimeResult.startByTag("开始到第一帧总耗时");
		
		if (playContext.isUsePlayerProxy()) {
			playProxy.requestAsync();
		} else {
			Bundle bundle = new Bundle();
			bundle.putInt("state", 252);
			bundle.putBoolean("pano", playContext.isLocalFilePano());
			dispatchVideoState(252, bundle);
			player.prepareAsync();
			playObservable.notifyObserverState(200);
		}

		return 0;
	}

	@Override
	public void setDisplay(Surface surface) {
		LeLog.i("lecplayer", "setDisplay()");
		if (player != null) {
			player.setDisplay(surface);
			playContext.setSurface(surface);
		}
	}

	@Override
	public void release() {
		// The proxy is shut down before releaseInternal2 tears down the observers and players.
		LeLog.i("lecplayer", "release()");
		if (playProxy != null)
			playProxy.release();
		if (playProxy != null) {
			playProxy.stop();
		}
		releaseInternal2();
		LeLog.dPrint("lecplayer",
				"===================================================================================================:End");
	}

	private void releaseInternal2() {
		LeLog.i("lecplayer", "releaseInternal()");
		// 204 goes out before deleteObservers so observers learn of the release; after that, no
		// notification reaches them. Once player is null, methods that call it without a check
		// (seekTo, setVolume, init, stopInternal2) must not be used.
		playObservable.notifyObserverState(204);
		if (playObservable != null) {
			playObservable.deleteObservers();
		}

		if (playProxy != null) {
			playProxy.release();
		}
		if (playerHelper != null) {
			playerHelper.release();
		}
		if (subPlayer != null) {
			subPlayer.release();
		}
		if (player != null) {
			player.release();
		}

		player = null;
	}

	@Override
	public void stop() {
		if (subPlayer != null) {
			subPlayer.stop();
		}
		if (player != null) {
			// The position is saved before stopping, because afterwards the core no longer reports
			// it. playByUrl seeks back to it on the next play.
			saveLastPosition();
			stopInternal2();
			playObservable.notifyObserverState(201);
		}
	}

	@Override
	public void start() {
		if (subPlayer != null) {
			subPlayer.start();
		}
		if (player != null) {
			LeLog.d("lecplayer", "开始播放-------");
			// Status is read before start so the 202 bundle carries the status playback started
			// from.
			int status = getStatus();
			LeLog.i("lecplayer", "start()");
			player.start();
			Bundle bundle = new Bundle();
			bundle.putInt("state", 202);
			bundle.putInt("status", status);
			playObservable.notifyObserverPlus(bundle);
		}
	}

	@Override
	public void pause() {
		if (subPlayer != null) {
			subPlayer.pause();
		}
		if (player != null) {
			LeLog.i("lecplayer", "pause()");
			player.pause();
			playObservable.notifyObserverState(203);
		}
	}

	@Override
	public int getVideoWidth() {
		return player == null ? 0 : player.getVideoWidth();
	}

	@Override
	public int getVideoHeight() {
		return player == null ? 0 : player.getVideoHeight();
	}

	@Override
	public boolean isPlaying() {
		return player != null ? player.isPlaying() : false;
	}

	@Override
	public void seekTo(long msec) {
		LeLog.d("lecplayer", "seekTo msec:" + msec);
        // A non-negative time seeks the core, sends 206 with time and duration, and sets the
        // seeking flag; handlePlayerState2 clears that flag on states 3, 4, 100 or 101. A negative
        // time instead detaches this from proxy callbacks, stops, and dispatches 4215. For
        // example, seekTo(-5000) gives {state:4215, "4215":-5000}. resumeProxyCallback reattaches.
        if (msec >= 0) {
            player.seekTo(msec);
            Bundle b = new Bundle();
            b.putInt("state", 206);
            b.putLong("seekTime", msec);
            b.putLong("duration", player != null ? player.getDuration() : 0);
            playObservable.notifyObserverPlus(b);
            playContext.setSeeking(true);
        } else if (msec < 0) {
            playProxy.removeCallback(this);
            saveLastPosition();
            stopInternal2();
            Bundle b=new Bundle();
            b.putInt("state", 4215);
            b.putLong(String.valueOf(4215), msec);
            dispatchVideoState(4215, b);
        }
	}

	@Override
	public long getCurrentPosition() {
		return player == null ? 0 : player.getCurrentPosition();
	}

	@Override
	public long getBufferPercentage() {
		return player.getBufferPercentage() +getCurrentPosition();
				
	}

	@Override
	public long getDuration() {
		return player == null ? 0 : player.getDuration();
	}

	@Override
	public void reset() {
		if (player != null)
			player.reset();
		if (playContext != null) {
			// -1 marks no current definition.
			playContext.setCurrentDefinationType(-1);
		}
	}

	@Override
	public void setDataSource(String path) {
		try {
			if (path != null) {
				// The URI is built only to check syntax; a malformed path is printed and ignored.
				// In proxy mode the path is neither passed on nor stored.
				URI urlEncoder = new URI(path);
				if (playContext != null && !playContext.isUsePlayerProxy()) {
					player.setDataSource(urlEncoder.toString());
					url = path;
				}
			}
		} catch (URISyntaxException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void setVolume(float leftVolume, float rightVolume) {
		player.setVolume(leftVolume, rightVolume);

	}

	@Override
	public void init() {
		LeLog.i("lecplayer", "init()");
		player.init();

		// The context's decoder mode is applied after the core's init.
		PlayerParamsHelper.setDecoder(this, playContext.getDecoderMode());

		playObservable.notifyObserverState(205);
	}

	@Override
	public String getPlayerId() {
		// Yields "core_1" whatever id the core reports.
		return player != null ? (player.getPlayerId().equals("lecplayer")?"core_1":"core_1") : "core_1";
	}

	@Override
	public void setParameter(String playId, Bundle bundle) {
		if (player != null) {
			if (playId != null && playId.equals("core_1")) {
				// Maps the public id back to the core's id, the reverse of getPlayerId.
				playId = "lecplayer";
			}
			// A bundle flagged player_param == 1 goes straight to the core. Any other bundle,
			// including null, rebuilds the proxy side in proxy mode. The proxy must exist before
			// initSubPlayer and initProxyObserver, because both register on it.
			if (bundle != null
					&& bundle.getInt("player_param") == 1) {
				LeLog.i("lecplayer", "setParameter player params set");
				player.setParameter(playId, bundle);
			} else if (playContext.isUsePlayerProxy()) {
				initProxyStats();
				initPlayProxy(bundle);
				initSubPlayer();
				initProxyObserver();
			}
		}
	}

	/**
	 * The first call creates the proxy and registers this as its callback so update receives proxy
	 * events. Later calls reset and reuse it. Parameters are applied in both cases.
	 */
	private void initPlayProxy(Bundle bundle) {
		if (playProxy == null) {
			LeLog.d("lecplayer", "new PlayProxy");
			playProxy = new PlayProxy(this, playContext);
			playProxy.addCallback(this);
			if (playProxy instanceof Observer) {
				playObservable.addObserver((Observer) playProxy);
			}
		} else {
			playProxy.reset();
		}
		playProxy.setParameter(bundle);
	}

	private void initProxyStats() {
		// Created once, and only when stats are enabled in the context.
		if (proxyStats == null && playContext.isStatsEnabled()) {
			proxyStats = new ProxyStats(playContext);
			if (proxyStats instanceof Observer) {
				playObservable.addObserver(proxyStats);
			}
		}
	}

	private void initSubPlayer() {
		if (subPlayer == null) {
			LeLog.d("lecplayer", "registerSubPlayer()");
			subPlayer = new SubPlayer(playContext, substanceListener);
			if (subPlayer instanceof Observer) {
				playProxy.addCallback((Observer) subPlayer);
			}
		} else {
			// A reused sub player is reset, and the context is flagged so the reset is visible
			// elsewhere.
			subPlayer.reset();
			playContext.setSubPlayerReset(true);
		}
	}

	private void initProxyObserver() {
		if (proxyObserver == null) {
			// Created once and registered both as a player observer and as a proxy callback, so it
			// sees events in both directions.
			proxyObserver = new ProxyObserver(this, (PlayProxy) playProxy);
			playObservable.addObserver(proxyObserver);
			playProxy.addCallback(proxyObserver);
		}
	}

	@Override
	public Object getAttribute() {
		return player == null ? null : player.getAttribute();
	}

	@Override
	public int getStatus() {
		return player != null ? player.getStatus() : 0;
	}

	@Override
	public void playedByDefination(int type) {
		LeLog.d("lecplayer", "playedByDefination() type:" + type);
		// Listeners get 250 with the type and definition id before the switch begins.
		Bundle bundle = new Bundle();
		bundle.putInt("state", 250);
		bundle.putInt(String.valueOf(250), type);
		bundle.putString("definationName",playContext.getDefinationIdByType(type));
		dispatchVideoState(250, bundle);
		playByDefinationInternal(type);
	}

	private void playByDefinationInternal(int type) {
		playContext.setCurrentDefinationType(type);
		LeLog.d("lecplayer", "playedByDefinationInternal() playstatus:"
				+ getStatus());
		// Status 0 is treated as nothing to stop. Otherwise the position is saved first, so the
		// new definition resumes from the same point.
		if (getStatus() != 0) {
			saveLastPosition();
			stopInternal2();
		}
		if (playContext.isUsePlayerProxy()) {
			LeLog.d("lecplayer", "playedByDefinationInternal() isUsePlayerProxy=true");
			String definationId = playContext.getDefinationIdByType(type);
			playProxy.requestByDefination(definationId);
		} else {
			LeLog.d("lecplayer", "playedByDefinationInternal==no proxy");
			playByUrl(url);
		}
	}

	private void saveLastPosition() {
		// Only proxy mode records a position: VOD keeps the current one and anything else stores
		// 0. Direct mode leaves the stored value unchanged.
		if (playContext.isUsePlayerProxy()) {
			PlayProxyModel ppm = playProxy.getParameter();
			if (player != null && ppm.isVod()) {
				long lastPosition = getLastPosition2();
				LeLog.d("lecplayer", "saveLastPositionInternal() lastposition:"+ lastPosition);
				playContext.setLastPosition(lastPosition);
			} else {
				playContext.setLastPosition(0);
			}
		}
	}

	private void stopInternal2() {
		LeLog.i("lecplayer", "stopInternal() player state:" + getStatus());
        player.stop();
        LeLog.d("lecplayer", "stop exe");
        // Reapplies the decoder mode after each stop so the next prepare uses the context's
        // setting.
        PlayerParamsHelper.setDecoder(this, playContext.getDecoderMode());
    }

	private void playByUrl(String url) {
		// A null or empty URL is ignored. The seek is issued before prepareAsync, so a saved
		// position of 30000 ms starts playback there; 0 or less starts from the beginning.
		if (url != null && !url.isEmpty()) {
			LeLog.i("lecplayer", "playedByUrl()");
			player.setDataSource(url);
			long lastPlayPosition = playContext.getLastPosition();
			LeLog.d("lecplayer", "playedByUrl() before Prepared lastpostion:"
					+ lastPlayPosition + ",status:" + getStatus());
			if (lastPlayPosition > 0) {
				player.seekTo((long) lastPlayPosition);
			}
			PlayerParamsHelper.setDebugLevel(player, 1);
			player.prepareAsync();
		}
	}

	private long getLastPosition2() {
		long lastPostion = player.getCurrentPosition();
		// A finished core (status 5) stores 0, so the next play restarts instead of resuming at
		// the end.
		if (player.getPlayerId().equals("lecplayer") && isComplete()) {
				lastPostion = 0;
		}
		LeLog.d("lecplayer", "getLastPosition() lastPostion:" + lastPostion);
		return lastPostion;
	}

	@Override
	@Deprecated
	public PlayObservable getPlayObservable() {
		return playObservable;
	}

	@Override
	public void resetPlay(String url) {
		// 268 is sent before the URL check, so observers see it even when the call then throws. In
		// proxy mode the URL argument is otherwise unused; child-live actions turn off HLS before
		// requesting again.
		playObservable.notifyObserverState(268);
		if (url ==null || url.isEmpty())
			throw new RuntimeException("url is not valid !");
		LeLog.i("lecplayer", "resetPlay()");
		if (url.equals("replay")){
			url = this.url;
		}
		if (playContext.isUsePlayerProxy()) {
			PlayProxyModel playModel = playProxy.getParameter();
			if (playModel.isActionChildLive()) {
				playModel.setUseHls(false);
			}

			prepareAsync();
		} else {
			this.url = url;
			stopInternal2();
			LeLog.d("lecplayer", "[LEPlayer] resetPlay==no proxy");
			playByUrl(url);
		}
	}

	/**
	 * True only in proxy mode with a PlayProxy that currently has a play worker.
	 */
	final boolean hasPlayWorker() {
		return playContext.isUsePlayerProxy()
				&& playProxy instanceof PlayProxy
				&& ((PlayProxy) playProxy).getPlayWorker() != null;
	}

	private void handlePlayerState2(Message msg) {
        Bundle b =null;
        if (msg.obj != null && msg.obj instanceof Bundle) {
            b = (Bundle) msg.obj;
        }

		int state = msg.what;
		LeLog.d("lecplayer", "handlePlayerState() msg:" + state);
		// States 3, 4, 100 and 101 end a pending seek; 102 does not.
		switch (state) {
		case 3:
		case 100:
			if (playContext != null && playContext.isSeeking()) {
				playContext.setSeeking(false);
			}
			break;
		case 4:
			LeLog.dPrint("lecplayer", "播放器准备完成");
			if (playContext != null && playContext.isSeeking()) {
				playContext.setSeeking(false);
			}
			break;
		case 101:
			if (playContext != null && playContext.isSeeking()) {
				playContext.setSeeking(false);
			}
			break;

		default:
			break;
		}
		// Core errors become context error codes: 100 stays 100, 101 becomes 601, and 102 becomes
		// 603. All of them carry the same message.
		if (state == 101
				|| state == 100
				|| state == 102) {
			// 播放器内部错误时
			int playErrorCode = 100;
			if (state == 101) {
				playErrorCode = 601;
			} else if (state == 100) {
				playErrorCode = 100;
			} else if (state == 102) {
				playErrorCode = 603;
			}
			PlayError playError = new PlayError(playErrorCode, "播放器内部错误");
			playContext.setPlayError(playError);
			playContext.setErrorCode(playErrorCode);
			playContext.setErrorMsg("播放器内部错误");
		} 
		
		// The core's bundle, or null, is passed on unchanged.
		dispatchVideoState(state, b);
	}

	@Override
	public Object getPlayContext() {
		return playContext;
	}

	@Override
	public void setPlayContext(Object pc) {
		LeLog.i("lecplayer", "setPlayContext() " + pc);
		// Anything other than a PlayContext fails here with ClassCastException; usageObserver
		// shares the same instance.
		playContext = (PlayContext) pc;
		usageObserver.setPlayContext(playContext);
	}

	/**
	 * The client listener runs first. A non-null bundle must hold a "state" int or this throws
	 * after the listener has run, so every bundle built here sets "state". A null bundle sends
	 * only the event code to observers.
	 */
	final void dispatchVideoState(int event, Bundle bundle) {
		if (playStateListener != null) {
			playStateListener.videoState(event, bundle);
		}

		if (bundle != null) {
            if (bundle.getInt("state", -1) == -1) {
                throw new RuntimeException("debug for state:" + event);
            }
			playObservable.notifyObserverPlus(bundle);
		} else {
			playObservable.notifyObserverState(event);
		}
	}

	@Override
	public void update(Observable observable, Object data) {
		// Only proxy events are handled, and their data is assumed to be a Bundle.
		if (observable instanceof PlayProxyObservable) {
			handlePlayProxyEvent2((Bundle) data);
		}
	}

	private void handlePlayProxyEvent2(Bundle bundle) {
		int state = bundle.getInt("state");
		switch (state) {
		// 4000 is dispatched, then playback restarts at the context's current definition.
		case 4000:
			dispatchVideoState(bundle.getInt("state"), bundle);
			playByDefinationInternal(playContext.getCurrentDefinationType());
			break;
		case 4001:
			ActionInfo info = (ActionInfo) bundle.getSerializable("data");
			playContext.setActionInfo(info);
			dispatchVideoState(4001, bundle);
			// After action info arrives, playback switches to the context's live id when one is
			// set.
			if (!TextUtils.isEmpty(playContext.getLiveId())) {
				switchMultLive(playContext.getLiveId());
			}
			break;
		case 4002:
			url = bundle.getString("url");
			if (url != null&& !url.isEmpty()) {
				LeLog.i("lecplayer", "handlePlayProxyEvent4002");
				playContext.setPlayUrl(url);
				UseTimeResult.startByTag("CDN耗时");
				playByUrl(url);
				playContext.setSid(bundle.getString("sid"));
				// The proxy's bundle is reused with state 200 and getUrlFlag, and goes only to
				// observers, not to the client listener.
				bundle.putInt("state", 200);
				bundle.putBoolean("getUrlFlag", true);
				playObservable.notifyObserverPlus(bundle);
			}
			break;
		case 4005:
			dispatchVideoState(bundle.getInt("state"), bundle);
			break;
		case 4003:
			LeLog.d("lecplayer", "handlePlayProxyEvent() 4003");
			// When no next live stream exists, listeners get 400 with the context's error code and
			// message.
			boolean state_upgrade = retrySwitchMultLive();
			if (!state_upgrade) {
				Bundle b_ = new Bundle();
				b_.putInt("state", 400);
				b_.putInt("errorCode", playContext.getErrorCode());
				b_.putString("errorMsg", playContext.getErrorMsg());
				dispatchVideoState(400, b_);
			}
			break;
		case 4004:
			// 4004 and 4103 are relabelled as 401 and 252 before dispatch, mutating the proxy's
			// bundle.
			bundle.putInt("state", 401);
			dispatchVideoState(401, bundle);
			break;
		case 4030:
			playObservable.notifyObserverState(bundle.getInt("state"));
			break;
		case 4103:
			bundle.putInt("state", 252);
			dispatchVideoState(252, bundle);
			break;
		default:
			break;
		}
	}

	/**
	 * Moves to the live stream after the current one. With three streams: index 1 switches to
	 * index 2; index 2 fails because 3 > 3 is false; a live id not in the list gives -1 and also
	 * fails.
	 */
	public boolean retrySwitchMultLive() {
		LeLog.d("lecplayer", "retrySwitchMultLive()");
		ActionInfo actionInfo = playContext.getActionInfo();
		if (actionInfo != null) {
			int index = actionInfo.IndexOfLiveInfo(playProxy.getParameter()
					.getLiveId());
			if (index != -1 && actionInfo.getLiveNum() > index + 1) {
				index++;
				LiveInfo liveInfo = actionInfo.getLiveInfo(index);
				if (liveInfo != null) {
					switchMultLive(liveInfo.getLiveId());
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Stops the core, records the id, asks the proxy for the new stream and announces 4209.
	 * playProxy must be a PlayProxy.
	 */
	public void switchMultLive(String liveId) {
		LeLog.d("lecplayer", "switchMultLive()");
		stopInternal2();
		playContext.setLiveId(liveId);
		((PlayProxy) playProxy).switchMultLive(liveId);
		Bundle bundle = new Bundle();
		bundle.putInt("state", 4209);
		bundle.putString("liveId", liveId);
		dispatchVideoState(4209, bundle);
	}

	@Override
    public boolean isComplete() {
		// Status 5 is the core's completed state, also used by getLastPosition2.
		return player != null && player.getStatus() == 5;
	}

	@Override
	public void onGetTimeShirtPosition(Date beginTime, Date serverTime,
			Date currentTime) {
		// Packs the time-shift times and the context's end time into a 4214 bundle.
		Bundle b = new Bundle();
		b.putInt("state", 4214);
		b.putSerializable("currentTimeShirt", currentTime);
		b.putSerializable("beginTime", beginTime);
		b.putSerializable("serverTime", serverTime);
		b.putLong("endTime", playContext.getEndTime());
		dispatchVideoState(4214, b);
	}

	@Override
	public void onGetTimeShirtUrl(String url) {
		LeLog.d("lecplayer", "onGetTimeShirtUrl()");
		// Core events go to a time-shift listener instead of proxyStateListener until the listener
		// is set again.
		player.setOnPlayStateListener(new TimeShirtStateListener(this));
		playByUrl(url);
	}

	/**
	 * Re-adds this as a proxy callback, for example after a negative seekTo removed it.
	 */
	final void resumeProxyCallback() {
		LeLog.d("lecplayer", "resumeToPlayProxyCallback()");
		if (playContext.isUsePlayerProxy() && playProxy != null) {
			playProxy.addCallback(this);
		}
	}

	@Override
	public void onGetTimeShirtError(int type, Bundle b) {
		LeLog.d("lecplayer", "onGetTimeShirtError()");
		// Passed through unchanged, so a non-null bundle must already carry "state".
		dispatchVideoState(type, b);

	}

	@Override
	public boolean suspend() {
		// Returns false when the core has been released.
		return player != null ? player.suspend() : false;

	}

	@Override
	public void regain() {
		if(player != null){
			player.regain();
		}
	}

}
