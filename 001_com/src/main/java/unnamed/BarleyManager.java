/*
 * Keeps the remote-stream bookkeeping and per-user lianmai status handling of an interactive room,
 * and turns both into callbacks on a BarleyDelegate. Streams enter through addStream and leave
 * through onStreamRemoved, while room and speak context updates (onRoomContext, onSpeakContext,
 * onSpeakUserContext) replace the cached online-user list and compare each user's previous and
 * current lianmai status. Both paths meet in judgeAndNotifyStreamComing and
 * judgeAndNotifyStreamRemoved, which keep streamList, onlineStreams, subscribedUsers and streamMap
 * in step and emit onStreamAllowSub and onStreamRemoved. Most request methods (hand-up, invite,
 * kick and similar) check role, lianmai mode and live state through the delegate, report a failed
 * check to the ActionCallback at once, and otherwise build a request whose outcome is relayed to
 * that callback. The user-matching paths do nothing until onRoomContext has stored a room context,
 * because roomContext starts out null.
 */
package unnamed;

import android.text.TextUtils;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.sskt.base.R;
import com.bokecc.sskt.base.bean.CCUser;
import com.bokecc.sskt.base.bean.RoomContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Most methods here, and the anonymous callbacks they create, begin with the same guard: the
 * arguments are boxed into an Object array and passed with changeQuickRedirect to
 * PatchProxy.proxy, and when the returned result reports isSupported the method body is skipped.
 * The constructor, the two deprecated methods and the empty methods have no such guard.
 */
public class BarleyManager {

    /**
     * Static handle handed to PatchProxy.proxy by each guarded method of this class; the anonymous
     * callback classes declare their own field of the same name.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Tag passed to Logger3.log for every log line written with a tag in this class.
     */
    private final String TAG = "CCBarleyMananger";
    /**
     * Raw StreamInfo entries, appended by addStream for each accepted stream whatever its kind;
     * the user-based path of judgeAndNotifyStreamComing searches this list to pair a user's stream
     * id with a stream that has already arrived.
     */
    public CopyOnWriteArrayList<StreamInfo> streamList;
    /**
     * Streams that have been handed to the delegate through onStreamAllowSub; membership here is
     * what the dedup checks, notifyPlaceholder and the removal paths look at.
     */
    private CopyOnWriteArrayList<RemoteStream> subscribedUsers;   //正在订阅的用户
    /**
     * Every RemoteStream wrapper built for a known stream, whether or not it has been subscribed;
     * a matched user whose status is not 3 stays only here.
     */
    private CopyOnWriteArrayList<RemoteStream> onlineStreams;   //所有在线的流
    /**
     * Supplies the interact bean, role, live state and the pusher user id, and receives all
     * stream, placeholder and status callbacks; most methods dereference it without a null check.
     */
    private BarleyDelegate listener;
    /**
     * Null until onRoomContext parses a room context; the speak-context handlers, handsUpCancel,
     * onAllowKickOut, switchSetting and the user-matching branch of judgeAndNotifyStreamComing
     * return early or skip work while it is null.
     */
    private RoomContext roomContext;
    /**
     * Stream id to RemoteStream; filled only by the stream-based branch of
     * judgeAndNotifyStreamComing and emptied by the stream-based removal and destroy, so screen,
     * inter-cut, improved and user-matched wrappers are not in it.
     */
    public ConcurrentHashMap<String, RemoteStream> streamMap;
    /**
     * Selector value for the stream-based branches of the two judgeAndNotify methods; callers pass
     * the literal 0 or 1 rather than these fields.
     */
    private final int flagZero = 0;
    private final int flagOne = 1;

    /**
     * Starts with four empty concurrent collections and no room context, so the lists can be read
     * from timer and request callback threads while other threads modify them.
     */
    public BarleyManager(BarleyDelegate listener6) {
        streamList = new CopyOnWriteArrayList<>();
        subscribedUsers = new CopyOnWriteArrayList<>();
        onlineStreams = new CopyOnWriteArrayList<>();
        streamMap = new ConcurrentHashMap<>();
        this.listener = listener6;
    }

    // flag 0 matches by the given stream, any other flag matches by the given user
    private synchronized void judgeAndNotifyStreamRemoved(int i, StreamInfo streamInfo, CCUser ccUser) {
        // The int flag and the two references are boxed into the argument array; if the proxy
        // reports the call handled, no list is touched.
        if (PatchProxy.proxy(new Object[]{new Integer(i), streamInfo, ccUser}, this, changeQuickRedirect, false, 601, new Class[]{Integer.TYPE, StreamInfo.class, CCUser.class}, Void.TYPE).isSupported) {
            return;
        }
        // Null-safe logging, since each branch leaves one of the two arguments null.
        Logger3.log(TAG, "judgeAndNotifyStreamRemoved?flag=" + i + "&remoteStream=" + (streamInfo != null ? streamInfo.getStreamId() : "") + "&user=" + (ccUser != null ? ccUser.getUserId() : ""));
        int i2 = 0;
        // Stream-based branch; streamInfo must be non-null here, which onStreamRemoved relies on
        // from its caller.
        if (i == this.flagZero) {
            // Only the first entry with the same stream id is removed, so a stream added twice by
            // addStream leaves one copy behind.
            for (int i3 = 0; i3 < this.streamList.size(); i3++) {
                if (this.streamList.get(i3).getStreamId().equals(streamInfo.getStreamId())) {
                    this.streamList.remove(i3);
                    break;
                }
            }
            // onlineStreams holds wrappers, so the comparison goes through getRemoteStream; the
            // streamMap entry is dropped only when a wrapper was found.
            for (int i4 = 0; i4 < this.onlineStreams.size(); i4++) {
                if (streamInfo.getStreamId().equals(this.onlineStreams.get(i4).getRemoteStream().getStreamId())) {
                    this.onlineStreams.remove(i4);
                    this.streamMap.remove(streamInfo.getStreamId());
                    break;
                }
            }
            // i2 starts at 0 and is reused here; the method returns right after the first
            // subscribed match, after telling the delegate.
            while (i2 < this.subscribedUsers.size()) {
                RemoteStream remoteStream = this.subscribedUsers.get(i2);
                if (remoteStream.getRemoteStream().getStreamId().equals(streamInfo.getStreamId())) {
                    this.subscribedUsers.remove(i2);
                    this.listener.onStreamRemoved(remoteStream);
                    return;
                }
                i2++;
            }
            return;
        }
        // User-based branch: ccUser must be non-null, and the match is by user id, so screen
        // streams registered with the literal user id "isScreen" are not found this way.
        String str = null;
        Iterator<RemoteStream> it = this.subscribedUsers.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            RemoteStream next = it.next();
            if (next.getUserId().equals(ccUser.getUserId())) {
                // The loop breaks right after the removal, so the iterator is not advanced past
                // the changed list; a CopyOnWriteArrayList iterator keeps its snapshot anyway.
                this.subscribedUsers.remove(next);
                this.listener.onStreamRemoved(next);
                str = next.getRemoteStream().getStreamId();
                break;
            }
        }
        // str is still null when the user had no subscription, and then the method ends without
        // changing anything else.
        if (!TextUtils.isEmpty(str)) {
            int i5 = 0;
            while (true) {
                if (i5 >= this.streamList.size()) {
                    break;
                } else if (this.streamList.get(i5).getStreamId().equals(str)) {
                    this.streamList.remove(i5);
                    break;
                } else {
                    i5++;
                }
            }
            // i2 is still 0 here because the stream-based branch always returns before reaching
            // this code.
            while (true) {
                if (i2 >= this.onlineStreams.size()) {
                    return;
                }
                if (str.equals(this.onlineStreams.get(i2).getRemoteStream().getStreamId())) {
                    this.onlineStreams.remove(i2);
                    return;
                }
                i2++;
            }
        }
    }

    /**
     * Synchronized like the removal method. With flag 0 (from addStream, which passes a null user)
     * it turns a new stream into a wrapper, either directly or by pairing it with online users;
     * with any other flag (from the context handlers, which pass a null stream) it pairs a user
     * whose status is 3 with a stream already in streamList. In both branches a stream id already
     * in subscribedUsers ends the call, which keeps repeated context updates from subscribing the
     * same stream twice.
     */
    private synchronized void judgeAndNotifyStreamComing(int i, StreamInfo streamInfo, CCUser ccUser, boolean z) {
        String str;
        // The boolean is boxed as a Byte of 1 or 0 for the guard's argument array.
        if (PatchProxy.proxy(new Object[]{new Integer(i), streamInfo, ccUser, new Byte(z ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 599, new Class[]{Integer.TYPE, StreamInfo.class, CCUser.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Logger3.log(TAG, "judgeAndNotifyStreamComing?flag=" + i + "&presenterStreamSub=" + z);
        if (i == this.flagZero) {
            // Dedup by stream id: a stream that is already subscribed only produces a log line;
            // addStream passes a null user, so that line carries the placeholder text.
            Iterator<RemoteStream> it = this.subscribedUsers.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                RemoteStream next = it.next();
                if (next.getRemoteStream().getStreamId().equals(streamInfo.getStreamId())) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("judgeAndNotifyStreamComing?notifyStreamId=");
                    sb.append(next.getRemoteStream().getStreamId());
                    sb.append("&streamId=");
                    if (ccUser != null) {
                        str = ccUser.getStreamId();
                    } else {
                        str = "streamUser == null";
                    }
                    sb.append(str);
                    Logger3.log(TAG, sb.toString());
                    return;
                }
            }
            // The direct branch below runs only when z is true and the stream's role is 0; for
            // example z true with role 1, or z false with any role, goes through the online-user
            // matching instead.
            if (!z || streamInfo.getRole() != 0) {
                RoomContext roomContext2 = this.roomContext;
                // Without a room context the stream stays only in streamList; a later user-based
                // call for a status-3 user can still subscribe it from there.
                if (roomContext2 == null) {
                    return;
                }
                ArrayList<CCUser> onLineUsers = roomContext2.getOnLineUsers();
                Logger3.log(TAG, "judgeAndNotifyStreamComing?onLineUsers=" + (onLineUsers != null ? Integer.valueOf(onLineUsers.size()) : ""));
                if (onLineUsers != null) {
                    // The loop does not break, so each online user matching by user id or by
                    // stream id gets its own wrapper, and streamMap keeps the one built last.
                    for (CCUser ccUser2 : onLineUsers) {
                        Logger3.log(TAG, "judgeAndNotifyStreamComing?remoteStreamUserId=" + streamInfo.getUserid() + "&userId=" + ccUser2.getUserId());
                        if (streamInfo.getUserid().equals(ccUser2.getUserId()) || streamInfo.getStreamId().equals(ccUser2.getStreamId())) {
                            RemoteStream remoteStream = new RemoteStream();
                            remoteStream.setRemoteStream(streamInfo);
                            remoteStream.setUserRole(ccUser2.getUserRole());
                            remoteStream.setUserId(ccUser2.getUserId());
                            remoteStream.setUserName(ccUser2.getUserName());
                            // getUserSetting is dereferenced four times, so each matched user must
                            // carry a setting object.
                            remoteStream.setAllowVideo(ccUser2.getUserSetting().isAllowVideo());
                            remoteStream.setAllowAudio(ccUser2.getUserSetting().isAllowAudio());
                            remoteStream.setAllowDraw(ccUser2.getUserSetting().isAllowDraw());
                            remoteStream.setSetupTeacher(ccUser2.getUserSetting().isSetupTeacher());
                            remoteStream.setLock(ccUser2.isLock());
                            this.onlineStreams.add(remoteStream);
                            this.streamMap.put(streamInfo.getStreamId(), remoteStream);
                            Logger3.log(TAG, "judgeAndNotifyStreamComing?flag=0&lianMaiStatus=" + ccUser2.getLianmaiStatus() + "&presenterStreamSub=" + z);
                            // Only status 3 subscribes; other matches stay in onlineStreams until
                            // a context update reports status 3 and the user-based branch picks
                            // the stream up again.
                            if (ccUser2.getLianmaiStatus() == 3) {
                                // notifyPlaceholder runs before the wrapper is added to
                                // subscribedUsers, so its check finds no subscription yet and the
                                // delegate gets the placeholder callback (unless the user is the
                                // local one).
                                notifyPlaceholder(ccUser2);
                                this.subscribedUsers.add(remoteStream);
                                this.listener.onStreamAllowSub(remoteStream);
                            }
                        }
                    }
                    return;
                }
                return;
            }
            // Direct subscription without a room context: the user name is empty, every permission
            // flag and the lock flag are set to true, and the role and user id come from the
            // stream itself.
            RemoteStream remoteStream2 = new RemoteStream();
            remoteStream2.setRemoteStream(streamInfo);
            remoteStream2.setUserRole(streamInfo.getRole());
            remoteStream2.setUserId(streamInfo.getUserid());
            remoteStream2.setUserName("");
            remoteStream2.setAllowVideo(true);
            remoteStream2.setAllowAudio(true);
            remoteStream2.setAllowDraw(true);
            remoteStream2.setSetupTeacher(true);
            remoteStream2.setLock(true);
            this.onlineStreams.add(remoteStream2);
            this.streamMap.put(streamInfo.getStreamId(), remoteStream2);
            this.subscribedUsers.add(remoteStream2);
            this.listener.onStreamAllowSub(remoteStream2);
        } else if (!TextUtils.isEmpty(ccUser.getStreamId())) {
            for (RemoteStream next : this.subscribedUsers) {
                if (next.getRemoteStream().getStreamId().equals(ccUser.getStreamId())) {
                    Logger3.log(TAG, "judgeAndNotifyStreamComing?notifyStreamId=" + next.getRemoteStream().getStreamId() + "&streamId=" + ccUser.getStreamId());
                    return;
                }
            }
            // If the user's stream has not arrived yet, nothing is found here and the stream-based
            // branch takes over when addStream later delivers it. Wrappers built here go into
            // onlineStreams and subscribedUsers but not into streamMap.
            for (StreamInfo next2 : this.streamList) {
                Logger3.log(TAG, "judgeAndNotifyStreamComing?streamUserId=" + ccUser.getStreamId() + "&streamId=" + next2.getStreamId());
                if (ccUser.getStreamId().equals(next2.getStreamId())) {
                    RemoteStream remoteStream3 = new RemoteStream();
                    remoteStream3.setRemoteStream(next2);
                    remoteStream3.setUserRole(ccUser.getUserRole());
                    remoteStream3.setUserId(ccUser.getUserId());
                    remoteStream3.setUserName(ccUser.getUserName());
                    remoteStream3.setAllowVideo(ccUser.getUserSetting().isAllowVideo());
                    remoteStream3.setAllowAudio(ccUser.getUserSetting().isAllowAudio());
                    remoteStream3.setAllowDraw(ccUser.getUserSetting().isAllowDraw());
                    remoteStream3.setSetupTeacher(ccUser.getUserSetting().isSetupTeacher());
                    remoteStream3.setLock(ccUser.isLock());
                    this.onlineStreams.add(remoteStream3);
                    this.subscribedUsers.add(remoteStream3);
                    this.listener.onStreamAllowSub(remoteStream3);
                    Logger3.log(TAG, "judgeAndNotifyStreamComing?flag=1&remoteStream=true");
                }
            }
        }
    }

    /**
     * Withdraws the local user's hand-up with the room id and user id from the interact bean; on
     * success the delegate hears OnCancelHandUp with that user id and name before the
     * ActionCallback succeeds.
     */
    private void cancelHandUp(final ActionCallback<Void> actionCallback) {
        if (PatchProxy.proxy(new Object[]{actionCallback}, this, changeQuickRedirect, false, 614, new Class[]{ActionCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        Logger3.log(TAG, "cancelHandUp");
        String roomId = this.listener.getInteractBean().getRoom().getRoomId();
        final String userId = this.listener.getInteractBean().getUserId();
        // The request object is not kept; its outcome arrives only through this callback, whose
        // onSuccess casts the payload to String.
        new CancelSpeakRequest(roomId, userId, new CCRequestCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(Object obj) {
                handleSuccess((String) obj);
            }

            public void handleSuccess(String str) {
                if (PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 631, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                BarleyManager.this.listener.OnCancelHandUp(userId, BarleyManager.this.listener.getInteractBean().getUserName());
                ActionCallback callback = actionCallback;
                if (callback != null) {
                    callback.onSuccess(null);
                }
            }

            @Override
            public void onFailure(int i, String str) {
                if (PatchProxy.proxy(new Object[]{new Integer(i), str}, this, changeQuickRedirect, false, 632, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                ActionCallback callback = actionCallback;
                if (callback != null) {
                    callback.onFailure(str);
                }
            }
        });
    }

    /**
     * Shared by cancelInviteUserSpeak, which passes another user's id, and refuseTeacherInvite,
     * which passes the local user's id; only the callback hears the outcome, with the server
     * message on failure.
     */
    private void cancelLianMai(String str, final ActionCallback<Void> actionCallback) {
        if (PatchProxy.proxy(new Object[]{str, actionCallback}, this, changeQuickRedirect, false, 615, new Class[]{String.class, ActionCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        Logger3.log(TAG, "cancelLianMai");
        new CancelSpeakRequest(this.listener.getInteractBean().getRoom().getRoomId(), str, new CCRequestCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(Object obj) {
                handleSuccess((String) obj);
            }

            public void handleSuccess(String str) {
                if (PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 633, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                ActionCallback callback = actionCallback;
                if (callback != null) {
                    callback.onSuccess(null);
                }
            }

            @Override
            public void onFailure(int i, String str) {
                if (PatchProxy.proxy(new Object[]{new Integer(i), str}, this, changeQuickRedirect, false, 634, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                ActionCallback callback = actionCallback;
                if (callback != null) {
                    callback.onFailure(str);
                }
            }
        });
    }

    /**
     * Shared by handsDown, which passes the local user id, and kickUserFromSpeak, which passes a
     * target id; the request also carries the live id from the interact bean.
     */
    private void downUser(String str, final ActionCallback<Void> actionCallback) {
        if (PatchProxy.proxy(new Object[]{str, actionCallback}, this, changeQuickRedirect, false, 618, new Class[]{String.class, ActionCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        Logger3.log(TAG, "down?userId=" + str);
        new DownMaiRequest(this.listener.getInteractBean().getRoom().getRoomId(), str, this.listener.getInteractBean().getLiveId(), new CCRequestCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(Object obj) {
                handleSuccess((String) obj);
            }

            public void handleSuccess(String str) {
                if (PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 635, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                ActionCallback callback = actionCallback;
                if (callback != null) {
                    callback.onSuccess(null);
                }
            }

            @Override
            public void onFailure(int i, String str) {
                if (PatchProxy.proxy(new Object[]{new Integer(i), str}, this, changeQuickRedirect, false, 636, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                ActionCallback callback = actionCallback;
                if (callback != null) {
                    callback.onFailure(str);
                }
            }
        });
    }

    /**
     * Clears the four stream collections without notifying the delegate; the room context and the
     * listener are kept, so context updates after this rebuild state from scratch.
     */
    public void destroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 624, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Logger3.log(TAG, "destory");
        this.streamList.clear();
        this.subscribedUsers.clear();
        this.onlineStreams.clear();
        this.streamMap.clear();
    }

    public void OnUserSyncMessageReceived(long j) {
    }

    /**
     * Checks run in a fixed order, each reporting its own string: role 0 or 4, then lianmai mode
     * other than 3, then a room that is not live. Only then is the socket singleton asked, and its
     * boolean result decides success or the plain "failure" message at once, without waiting on a
     * server reply.
     */
    public void Studenthandup(boolean z, ActionCallback<Void> actionCallback) {
        if (PatchProxy.proxy(new Object[]{new Byte(z ? (byte) 1 : 0), actionCallback}, this, changeQuickRedirect, false, 619, new Class[]{Boolean.TYPE, ActionCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        Logger3.log(TAG, "Studenthandup?flag=" + z);
        if (this.listener.getRole() == 0 || this.listener.getRole() == 4) {
            if (actionCallback != null) {
                actionCallback.onFailure(Logger3.getString(R.string.cc_barley_no_permission));
            }
        } else if (this.listener.getInteractBean().getLianmaiMode() != 3) {
            if (actionCallback != null) {
                actionCallback.onFailure(Logger3.getString(R.string.cc_barley_not_support));
            }
        } else if (!this.listener.isRoomLive()) {
            if (actionCallback != null) {
                actionCallback.onFailure(Logger3.getString(R.string.cc_barley_no_start));
            }
        } else if (InteractSocketManager.getInstance().handup(z, this.listener.getInteractBean().getUserId())) {
            if (actionCallback != null) {
                actionCallback.onSuccess(null);
            }
        } else if (actionCallback != null) {
            actionCallback.onFailure("failure");
        }
    }

    /**
     * A null stream or one without a user id is ignored completely. Screen streams, inter-cut
     * streams and streams with getHasImprove set are wrapped here and subscribed at once; any
     * other stream goes through the stream-based branch of judgeAndNotifyStreamComing, with z
     * passed along.
     */
    public void addStream(StreamInfo streamInfo, boolean z) {
        if (PatchProxy.proxy(new Object[]{streamInfo, new Byte(z ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 598, new Class[]{StreamInfo.class, Boolean.TYPE}, Void.TYPE).isSupported || streamInfo == null || streamInfo.getUserid() == null) {
            return;
        }
        // Appended before the kind is checked, so every accepted stream is in streamList even when
        // no wrapper results, for example an inter-cut stream with an insert media type other than
        // 1.
        this.streamList.add(streamInfo);
        if (streamInfo.isScreenStream()) {
            final RemoteStream remoteStream = new RemoteStream();
            remoteStream.setRemoteStream(streamInfo);
            remoteStream.setUserRole(1);
            // The wrapper's user id is the literal "isScreen" and the sender's id goes into
            // userId2, so user-id lookups such as the user-based removal never match a screen
            // stream.
            remoteStream.setUserId("isScreen");
            remoteStream.setUserId2(streamInfo.getUserid());
            remoteStream.setAllowVideo(true);
            remoteStream.setAllowAudio(true);
            RoomContext roomContext2 = this.roomContext;
            if (roomContext2 != null) {
                // getOnLineUsers is iterated without a null check, and the loop does not break, so
                // the last matching user's name wins.
                for (CCUser ccUser : roomContext2.getOnLineUsers()) {
                    if (streamInfo.getUserid().equals(ccUser.getUserId()) || streamInfo.getStreamId().equals(ccUser.getStreamId())) {
                        remoteStream.setUserName(ccUser.getUserName());
                    }
                }
            }
            // The wrapper is registered before the timer fires, so dedup checks and
            // notifyPlaceholder already see it during the 2000 ms before the delegate is told.
            this.subscribedUsers.add(remoteStream);
            this.onlineStreams.add(remoteStream);
            if (this.listener != null) {
                // A new Timer is created for each screen stream, and onStreamAllowSub then runs on
                // that timer's thread rather than the caller's.
                new Timer().schedule(new TimerTask() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 625, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        BarleyManager.this.listener.onStreamAllowSub(remoteStream);
                    }
                }, 2000);
            }
        } else if (!streamInfo.isInterCutVideo() && !streamInfo.isInterCutAudio()) {
            // Streams without getHasImprove take the normal matching path; improved streams are
            // subscribed at once with role 0 and with video and audio taken from the stream
            // itself.
            if (!streamInfo.getHasImprove()) {
                judgeAndNotifyStreamComing(0, streamInfo, null, z);
                return;
            }
            RemoteStream remoteStream2 = new RemoteStream();
            remoteStream2.setRemoteStream(streamInfo);
            remoteStream2.setUserRole(0);
            remoteStream2.setUserId(streamInfo.getUserid());
            remoteStream2.setAllowVideo(streamInfo.hasVideo());
            remoteStream2.setAllowAudio(streamInfo.hasAudio());
            RoomContext roomContext3 = this.roomContext;
            if (roomContext3 != null) {
                for (CCUser ccUser2 : roomContext3.getOnLineUsers()) {
                    if (streamInfo.getUserid().equals(ccUser2.getUserId()) || streamInfo.getStreamId().equals(ccUser2.getStreamId())) {
                        remoteStream2.setUserName(ccUser2.getUserName());
                    }
                }
            }
            this.subscribedUsers.add(remoteStream2);
            this.onlineStreams.add(remoteStream2);
            BarleyDelegate placeHolderListener2 = this.listener;
            if (placeHolderListener2 == null) {
                return;
            }
            placeHolderListener2.onStreamAllowSub(remoteStream2);
        } else if (this.listener.getInteractBean().getInsertMediaType() == 1) {
            RemoteStream remoteStream3 = new RemoteStream();
            remoteStream3.setRemoteStream(streamInfo);
            remoteStream3.setUserRole(1);
            remoteStream3.setUserId("isInterCutVideo");
            remoteStream3.setAllowVideo(true);
            remoteStream3.setAllowAudio(true);
            RoomContext roomContext4 = this.roomContext;
            if (roomContext4 != null) {
                for (CCUser ccUser3 : roomContext4.getOnLineUsers()) {
                    if (streamInfo.getUserid().equals(ccUser3.getUserId()) || streamInfo.getStreamId().equals(ccUser3.getStreamId())) {
                        remoteStream3.setUserName(ccUser3.getUserName());
                    }
                }
            }
            this.subscribedUsers.add(remoteStream3);
            this.onlineStreams.add(remoteStream3);
            BarleyDelegate placeHolderListener3 = this.listener;
            if (placeHolderListener3 == null) {
                return;
            }
            placeHolderListener3.onStreamAllowSub(remoteStream3);
        }
    }

    /**
     * The lianmai mode is checked first, then role 0 or 4, then the live state; the request
     * carries the local room and user ids, and the JSONObject that comes back is not read, only
     * success or failure is passed on.
     */
    public void acceptTeacherInvite(final ActionCallback<Void> actionCallback) {
        if (PatchProxy.proxy(new Object[]{actionCallback}, this, changeQuickRedirect, false, 622, new Class[]{ActionCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        Logger3.log(TAG, "acceptTeacherInvite");
        if (this.listener.getInteractBean().getLianmaiMode() == 0) {
            if (actionCallback != null) {
                actionCallback.onFailure(Logger3.getString(R.string.cc_barley_not_support));
            }
        } else if (this.listener.getRole() == 0 || this.listener.getRole() == 4) {
            if (actionCallback != null) {
                actionCallback.onFailure(Logger3.getString(R.string.cc_barley_no_permission));
            }
        } else if (!this.listener.isRoomLive()) {
            if (actionCallback != null) {
                actionCallback.onFailure(Logger3.getString(R.string.cc_barley_no_start));
            }
        } else {
            new AcceptInviteRequest(this.listener.getInteractBean().getRoom().getRoomId(), this.listener.getInteractBean().getUserId(), new CCRequestCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onSuccess(Object obj) {
                    handleSuccess((JSONObject) obj);
                }

                public void handleSuccess(JSONObject jSONObject) {
                    if (PatchProxy.proxy(new Object[]{jSONObject}, this, changeQuickRedirect, false, 641, new Class[]{JSONObject.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    ActionCallback callback = actionCallback;
                    if (callback != null) {
                        callback.onSuccess(null);
                    }
                }

                @Override
                public void onFailure(int i, String str) {
                    if (PatchProxy.proxy(new Object[]{new Integer(i), str}, this, changeQuickRedirect, false, 642, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    ActionCallback callback = actionCallback;
                    if (callback != null) {
                        callback.onFailure(str);
                    }
                }
            });
        }
    }

    public void scheduleDelay(long j) {
        if (PatchProxy.proxy(new Object[]{new Long(j)}, this, changeQuickRedirect, false, 623, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        new Timer().schedule(new TimerTask() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void run() {
            }
        }, 3000);
    }

    /**
     * Role 1 is refused here while every other role may withdraw an invitation; the actual work is
     * cancelLianMai with the target user id.
     */
    public void cancelInviteUserSpeak(String str, ActionCallback<Void> actionCallback) {
        if (PatchProxy.proxy(new Object[]{str, actionCallback}, this, changeQuickRedirect, false, 611, new Class[]{String.class, ActionCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        Logger3.log(TAG, "cancelInviteUserSpeak?userId=" + str);
        if (this.listener.getInteractBean().getLianmaiMode() == 0) {
            if (actionCallback != null) {
                actionCallback.onFailure(Logger3.getString(R.string.cc_barley_not_support));
            }
        } else if (this.listener.getRole() == 1) {
            if (actionCallback != null) {
                actionCallback.onFailure(Logger3.getString(R.string.cc_barley_no_permission));
            }
        } else if (!this.listener.isRoomLive()) {
            if (actionCallback != null) {
                actionCallback.onFailure(Logger3.getString(R.string.cc_barley_no_start));
            }
        } else {
            cancelLianMai(str, actionCallback);
        }
    }

    /**
     * Gated by lianmai mode 0, role 1 and the live state in that order; the request sends both the
     * local user id and the target user id, and a String result is expected on success.
     */
    public void certainHandup(String str, final ActionCallback<Void> actionCallback) {
        if (PatchProxy.proxy(new Object[]{str, actionCallback}, this, changeQuickRedirect, false, 620, new Class[]{String.class, ActionCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        Logger3.log(TAG, "certainHandup?userId=" + str);
        if (this.listener.getInteractBean().getLianmaiMode() == 0) {
            if (actionCallback != null) {
                actionCallback.onFailure(Logger3.getString(R.string.cc_barley_no_permission));
            }
        } else if (this.listener.getRole() == 1) {
            if (actionCallback != null) {
                actionCallback.onFailure(Logger3.getString(R.string.cc_barley_not_support));
            }
        } else if (!this.listener.isRoomLive()) {
            if (actionCallback != null) {
                actionCallback.onFailure(Logger3.getString(R.string.cc_barley_no_start));
            }
        } else {
            new CertainHandupRequest(this.listener.getInteractBean().getRoom().getRoomId(), this.listener.getInteractBean().getUserId(), str, new CCRequestCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onSuccess(Object obj) {
                    handleSuccess((String) obj);
                }

                public void handleSuccess(String str) {
                    if (PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 637, new Class[]{String.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    ActionCallback callback = actionCallback;
                    if (callback != null) {
                        callback.onSuccess(null);
                    }
                }

                @Override
                public void onFailure(int i, String str) {
                    if (PatchProxy.proxy(new Object[]{new Integer(i), str}, this, changeQuickRedirect, false, 638, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    ActionCallback callback = actionCallback;
                    if (callback != null) {
                        callback.onFailure(str);
                    }
                }
            });
        }
    }

    @Deprecated
    public void changeMainStreamInSigleTemplate(String str, final ActionCallback<Void> actionCallback) {
        Logger3.log(TAG, "changeMainStreamInSigleTemplate?followid=" + str);
        if (this.listener.getRole() != 0 && this.listener.getInteractBean().getTemplate() != 2) {
            return;
        }
        HashMap hashMap = new HashMap();
        String str2 = "";
        if (str == null) {
            str = str2;
        }
        hashMap.put("is_follow", str);
        hashMap.put("userid", this.listener.getInteractBean().getUserId());
        hashMap.put("live_roomid", this.listener.getInteractBean().getRoom().getRoomId());
        new RoomSettingRequest(hashMap, new CCRequestCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(Object obj) {
                if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 626, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                ActionCallback callback = actionCallback;
                if (callback != null) {
                    callback.onSuccess(null);
                }
            }

            @Override
            public void onFailure(int i, String str) {
                if (PatchProxy.proxy(new Object[]{new Integer(i), str}, this, changeQuickRedirect, false, 627, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                ActionCallback callback = actionCallback;
                if (callback != null) {
                    callback.onFailure(str);
                }
            }
        });
    }

    /**
     * Takes an already parsed user list, swaps it in as the room's online users, lets
     * judgeOldUserMaiStatus clean up users who disappeared, then walks the new list comparing
     * getLianmaiStatusPre with getLianmaiStatus. The delegate gets onUpdateBarLeyStatus only after
     * the whole list is walked; any exception stops the walk and skips that callback.
     */
    public void onSpeakUserContext(ArrayList<CCUser> arrayList) {
        if (PatchProxy.proxy(new Object[]{arrayList}, this, changeQuickRedirect, false, 604, new Class[]{ArrayList.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            RoomContext roomContext2 = this.roomContext;
            if (roomContext2 == null || roomContext2.getOnLineUsers() == null) {
                Logger3.log(TAG, "onSpeakUserContext?mRoomContext=null");
                return;
            }
            Logger3.log(TAG, "onSpeakUserContext?onLineUsers=" + arrayList.size());
            ArrayList<CCUser> onLineUsers = this.roomContext.getOnLineUsers();
            // The new list must be stored before judgeOldUserMaiStatus runs, because that method
            // finds departed users by checking the old snapshot against the current room list.
            this.roomContext.setOnLineUsers(arrayList);
            judgeOldUserMaiStatus(onLineUsers);
            Iterator<CCUser> it = arrayList.iterator();
            while (true) {
                if (it.hasNext()) {
                    CCUser next = it.next();
                    // Each status-3 user gets the placeholder check and then a subscription
                    // attempt; because subscriptions are deduped by stream id, repeating this on
                    // every update does not subscribe a stream twice.
                    if (next.getLianmaiStatus() == 3) {
                        notifyPlaceholder(next);
                        judgeAndNotifyStreamComing(1, (StreamInfo) null, next, false);
                    }
                    // Status moving from 0 to 4 for the local user raises onInvite; the reverse
                    // move, 4 to 0, raises onCancel below.
                    if (next.getLianmaiStatusPre() == 0 && next.getLianmaiStatus() == 4 && next.getUserId().equals(this.listener.getInteractBean().getUserId())) {
                        BarleyDelegate placeHolderListener = this.listener;
                        if (placeHolderListener != null) {
                            placeHolderListener.onInvite();
                        }
                    }
                    if (next.getLianmaiStatusPre() == 4 && next.getLianmaiStatus() == 0 && next.getUserId().equals(this.listener.getInteractBean().getUserId())) {
                        BarleyDelegate placeHolderListener2 = this.listener;
                        if (placeHolderListener2 != null) {
                            placeHolderListener2.onCancel();
                        }
                    }
                    // Any user going from 3 to 0 loses the placeholder view and, through the
                    // user-based removal, the subscribed stream.
                    if (next.getLianmaiStatusPre() == 3 && next.getLianmaiStatus() == 0) {
                        BarleyDelegate placeHolderListener3 = this.listener;
                        if (placeHolderListener3 != null) {
                            placeHolderListener3.onRemovePlaceHolderView(next);
                        }
                        judgeAndNotifyStreamRemoved(1, (StreamInfo) null, next);
                    }
                    if (next.getUserId().equals(this.listener.getInteractBean().getUserId())) {
                        // For the local user, moving to 2 or 5 from 0, 1 or 4 raises onUpMai with
                        // the previous status, unless isUpmai is set; moving to 0 from 2 or 3
                        // raises onDownMai.
                        if ((next.getLianmaiStatus() == 2 || next.getLianmaiStatus() == 5) && (next.getLianmaiStatusPre() == 0 || next.getLianmaiStatusPre() == 1 || next.getLianmaiStatusPre() == 4) && !next.isUpmai()) {
                            this.listener.onUpMai(next.getLianmaiStatusPre());
                        }
                        if (next.getLianmaiStatus() == 0 && next.getLianmaiStatusPre() != 0 && (next.getLianmaiStatusPre() == 2 || next.getLianmaiStatusPre() == 3)) {
                            this.listener.onDownMai();
                        }
                    }
                } else {
                    BarleyDelegate placeHolderListener4 = this.listener;
                    if (placeHolderListener4 != null) {
                        placeHolderListener4.onUpdateBarLeyStatus(arrayList);
                    }
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void doubleTeacherSpeakDown() {
    }

    /**
     * Same walk as onSpeakUserContext, except that the list is parsed from JSON, merged with the
     * current online users by RoomJsonParser, and only a JSONException is caught, so other
     * exceptions reach the caller. The 3-to-0 removal also differs, see below.
     */
    public void onSpeakContext(String str) {
        if (PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 603, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            Logger3.log(TAG, "onSpeakContext");
            RoomContext roomContext2 = this.roomContext;
            if (roomContext2 == null || roomContext2.getOnLineUsers() == null) {
                Logger3.log(TAG, "onSpeakContext?mRoomContext=null");
                return;
            }
            ArrayList<CCUser> onLineUsers = this.roomContext.getOnLineUsers();
            // The current list is passed to the parser, and the old reference is kept in
            // onLineUsers so judgeOldUserMaiStatus can compare against the replacement.
            ArrayList<CCUser> parseOnLineUsers = RoomJsonParser.parseOnLineUsers(str, this.roomContext.getOnLineUsers());
            this.roomContext.setOnLineUsers(parseOnLineUsers);
            judgeOldUserMaiStatus(onLineUsers);
            Iterator<CCUser> it = parseOnLineUsers.iterator();
            while (true) {
                if (it.hasNext()) {
                    CCUser next = it.next();
                    if (next.getLianmaiStatus() == 3) {
                        notifyPlaceholder(next);
                        judgeAndNotifyStreamComing(1, (StreamInfo) null, next, false);
                    }
                    if (next.getLianmaiStatusPre() == 0 && next.getLianmaiStatus() == 4 && next.getUserId().equals(this.listener.getInteractBean().getUserId())) {
                        BarleyDelegate placeHolderListener = this.listener;
                        if (placeHolderListener != null) {
                            placeHolderListener.onInvite();
                        }
                    }
                    if (next.getLianmaiStatusPre() == 4 && next.getLianmaiStatus() == 0 && next.getUserId().equals(this.listener.getInteractBean().getUserId())) {
                        BarleyDelegate placeHolderListener2 = this.listener;
                        if (placeHolderListener2 != null) {
                            placeHolderListener2.onCancel();
                        }
                    }
                    if (next.getLianmaiStatusPre() == 3 && next.getLianmaiStatus() == 0) {
                        BarleyDelegate placeHolderListener3 = this.listener;
                        if (placeHolderListener3 != null) {
                            placeHolderListener3.onRemovePlaceHolderView(next);
                        }
                        // When the InteractManager singleton reports presenter stream subscription
                        // on, a role-0 user's stream is kept at the 3-to-0 transition, matching
                        // the direct subscription of role-0 streams in judgeAndNotifyStreamComing;
                        // the placeholder is removed either way.
                        if (!InteractManager.getInstance().getInteractBean().getPresenter_stream_sub() || next.getUserRole() != 0) {
                            judgeAndNotifyStreamRemoved(1, (StreamInfo) null, next);
                        }
                    }
                    if (next.getUserId().equals(this.listener.getInteractBean().getUserId())) {
                        if ((next.getLianmaiStatus() == 2 || next.getLianmaiStatus() == 5) && (next.getLianmaiStatusPre() == 0 || next.getLianmaiStatusPre() == 1 || next.getLianmaiStatusPre() == 4) && !next.isUpmai()) {
                            this.listener.onUpMai(next.getLianmaiStatusPre());
                        }
                        if (next.getLianmaiStatus() == 0 && next.getLianmaiStatusPre() != 0 && (next.getLianmaiStatusPre() == 2 || next.getLianmaiStatusPre() == 3)) {
                            this.listener.onDownMai();
                        }
                    }
                } else {
                    BarleyDelegate placeHolderListener4 = this.listener;
                    if (placeHolderListener4 != null) {
                        placeHolderListener4.onUpdateBarLeyStatus(parseOnLineUsers);
                        return;
                    }
                    return;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * For role 4 no request is made; any other role asks the server to take the local user down
     * through downUser.
     */
    public void handsDown(ActionCallback<Void> actionCallback) {
        if (PatchProxy.proxy(new Object[]{actionCallback}, this, changeQuickRedirect, false, 617, new Class[]{ActionCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        Logger3.log(TAG, "handsDown");
        if (this.listener.getRole() == 4) {
        } else {
            downUser(this.listener.getInteractBean().getUserId(), actionCallback);
        }
    }

    /**
     * Looks up the local user by the delegate's pusher user id; status 2 and status 3 each fail
     * with their own message. With no room context it returns without calling back; when the user
     * is absent from the list or has another status, cancelHandUp sends the withdrawal.
     */
    public void handsUpCancel(ActionCallback<Void> actionCallback) {
        if (PatchProxy.proxy(new Object[]{actionCallback}, this, changeQuickRedirect, false, 613, new Class[]{ActionCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        Logger3.log(TAG, "handsUpCancel");
        RoomContext roomContext2 = this.roomContext;
        if (roomContext2 == null || roomContext2.getOnLineUsers() == null) {
            return;
        }
        Iterator<CCUser> it = this.roomContext.getOnLineUsers().iterator();
        while (it.hasNext()) {
            CCUser next = it.next();
            if (next.getUserId().equals(this.listener.getUserIdInPusher())) {
                if (next.getLianmaiStatus() == 2) {
                    if (actionCallback != null) {
                        actionCallback.onFailure(Logger3.getString(R.string.cc_barley_upmaing));
                        return;
                    }
                    return;
                } else if (next.getLianmaiStatus() == 3) {
                    if (actionCallback != null) {
                        actionCallback.onFailure(Logger3.getString(R.string.cc_barley_up_mai_suc));
                        return;
                    }
                    return;
                }
            }
        }
        cancelHandUp(actionCallback);
    }

    /**
     * Only role 1 may hand up, the room must be live, and the room's maximum mai count must exceed
     * 1 (a count of 1 is refused, 2 is allowed). The room and user ids are captured once so the
     * failure path withdraws the same hand-up it tried to send.
     */
    public void handsup(final ActionCallback<Void> actionCallback) {
        if (PatchProxy.proxy(new Object[]{actionCallback}, this, changeQuickRedirect, false, 610, new Class[]{ActionCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        Logger3.log(TAG, "handsup");
        if (this.listener.getRole() != 1) {
            if (actionCallback != null) {
                actionCallback.onFailure(Logger3.getString(R.string.cc_barley_no_permission));
            }
        } else if (!this.listener.isRoomLive()) {
            if (actionCallback != null) {
                actionCallback.onFailure(Logger3.getString(R.string.cc_barley_no_start));
            }
        } else if (this.listener.getInteractBean().getRoomMaxMaiCount() <= 1) {
            if (actionCallback != null) {
                actionCallback.onFailure(Logger3.getString(R.string.cc_barley_teacher_close_mai));
            }
        } else {
            final String roomId = this.listener.getInteractBean().getRoom().getRoomId();
            final String userId = this.listener.getInteractBean().getUserId();
            new HandUpRequest(roomId, userId, new CCRequestCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onSuccess(Object obj) {
                    handleSuccess((String) obj);
                }

                public void handleSuccess(String str) {
                    if (PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 629, new Class[]{String.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (actionCallback != null) {
                        actionCallback.onSuccess(null);
                    }
                }

                @Override
                public void onFailure(int i, String str) {
                    if (PatchProxy.proxy(new Object[]{new Integer(i), str}, this, changeQuickRedirect, false, 630, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (actionCallback != null) {
                        actionCallback.onFailure(str);
                    }
                    // Besides the callback, the delegate gets an error event with the codes 0 and
                    // 110, the server message and a localized interface-error string; the
                    // withdrawal request below ignores its own outcome.
                    BarleyManager.this.listener.onErrorEvent(0, 110, str, Logger3.getString(R.string.cc_barley_interface_error));
                    // withdraw the hand-up after a failed request
                    new CancelSpeakRequest(roomId, userId, new CCRequestCallback() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onSuccess(Object obj) {
                            handleSuccess((String) obj);
                        }

                        public void handleSuccess(String str) {
                        }

                        @Override
                        public void onFailure(int i, String str) {
                        }
                    });
                }
            });
        }
    }

    /**
     * Gated by lianmai mode 0, role 1 and the live state; the request carries the inviter's own
     * user id and the invited user id, and only success or failure of the JSON reply is passed on.
     */
    public void inviteUserSpeak(String str, final ActionCallback<Void> actionCallback) {
        if (PatchProxy.proxy(new Object[]{str, actionCallback}, this, changeQuickRedirect, false, 621, new Class[]{String.class, ActionCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        Logger3.log(TAG, "inviteUserSpeak?userId=" + str);
        if (this.listener.getInteractBean().getLianmaiMode() == 0) {
            if (actionCallback != null) {
                actionCallback.onFailure(Logger3.getString(R.string.cc_barley_not_support));
            }
        } else if (this.listener.getRole() == 1) {
            if (actionCallback != null) {
                actionCallback.onFailure(Logger3.getString(R.string.cc_barley_no_permission));
            }
        } else if (!this.listener.isRoomLive()) {
            if (actionCallback != null) {
                actionCallback.onFailure(Logger3.getString(R.string.cc_barley_no_start));
            }
        } else {
            new InviteSpeakRequest(this.listener.getInteractBean().getRoom().getRoomId(), this.listener.getInteractBean().getUserId(), str, new CCRequestCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onSuccess(Object obj) {
                    handleSuccess((JSONObject) obj);
                }

                public void handleSuccess(JSONObject jSONObject) {
                    if (PatchProxy.proxy(new Object[]{jSONObject}, this, changeQuickRedirect, false, 639, new Class[]{JSONObject.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    ActionCallback callback = actionCallback;
                    if (callback != null) {
                        callback.onSuccess(null);
                    }
                }

                @Override
                public void onFailure(int i, String str) {
                    if (PatchProxy.proxy(new Object[]{new Integer(i), str}, this, changeQuickRedirect, false, 640, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    ActionCallback callback = actionCallback;
                    if (callback != null) {
                        callback.onFailure(str);
                    }
                }
            });
        }
    }

    /**
     * Only roles 0 and 4 may take another user down; every other role gets the no-permission
     * message.
     */
    public void kickUserFromSpeak(String str, ActionCallback<Void> actionCallback) {
        if (PatchProxy.proxy(new Object[]{str, actionCallback}, this, changeQuickRedirect, false, 616, new Class[]{String.class, ActionCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        Logger3.log(TAG, "kickUserFromSpeak?userId=" + str);
        if (this.listener.getRole() == 0 || this.listener.getRole() == 4) {
            downUser(str, actionCallback);
        } else if (actionCallback != null) {
            actionCallback.onFailure(Logger3.getString(R.string.cc_barley_no_permission));
        }
    }

    /**
     * Walks the full online list; for each entry carrying the local user id and a role other than
     * 0 or 4 it sends handsDown without a callback and, if that entry's status is 3, tells the
     * delegate onDownMai right away instead of waiting for the server.
     */
    public void onAllowKickOut() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 609, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        RoomContext roomContext2 = this.roomContext;
        if (roomContext2 != null && roomContext2.getOnLineUsers() != null) {
            Iterator<CCUser> it = this.roomContext.getOnLineUsers().iterator();
            while (it.hasNext()) {
                CCUser next = it.next();
                if (this.listener.getInteractBean().getUserId().equals(next.getUserId()) && next.getUserRole() != 0 && next.getUserRole() != 4) {
                    handsDown(null);
                    if (next.getLianmaiStatus() == 3) {
                        BarleyDelegate placeHolderListener = this.listener;
                        if (placeHolderListener != null) {
                            placeHolderListener.onDownMai();
                        }
                    }
                }
            }
        }
    }

    /**
     * Acts only when RoomJsonParser finds a user id in the message. A byother value of 1 raises
     * onForceOut at once; otherwise the delegate leaves first and onKickOut follows only after
     * leave succeeds, while a failed leave is ignored. A missing byother key is treated like any
     * value other than 1.
     */
    public void onKickOut(String str) {
        if (PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 608, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            if (!TextUtils.isEmpty(RoomJsonParser.parseUserId(str))) {
                JSONObject jSONObject = new JSONObject(str);
                if (!jSONObject.isNull("byother") && jSONObject.getInt("byother") == 1) {
                    BarleyDelegate placeHolderListener = this.listener;
                    if (placeHolderListener != null) {
                        placeHolderListener.onForceOut();
                        return;
                    }
                    return;
                }
                this.listener.leave(new ResultCallback2() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onFailure(int i, String str) {
                    }

                    @Override
                    public void onSuccess(Object obj) {
                        handleSuccess((Void) obj);
                    }

                    public void handleSuccess(Void voidR) {
                        if (PatchProxy.proxy(new Object[]{voidR}, this, changeQuickRedirect, false, 628, new Class[]{Void.class}, Void.TYPE).isSupported || BarleyManager.this.listener == null) {
                            return;
                        }
                        BarleyManager.this.listener.onKickOut();
                    }
                });
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps the previous user list (null on the first call, which makes judgeOldUserMaiStatus
     * return early), parses the new context merged with the old one and the interact bean, and
     * reconciles departed users. The walk then raises onUpMai and onDownMai for the local user
     * only when its role is not 0, subscribes status-3 users, and ends with onUpdateUserList.
     */
    public void onRoomContext(String str) {
        if (PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 602, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            Logger3.log(TAG, "onRoomContext?roomContext=" + str);
            RoomContext roomContext2 = this.roomContext;
            ArrayList onLineUsers = roomContext2 != null ? roomContext2.getOnLineUsers() : null;
            this.roomContext = RoomJsonParser.parseRoomContext(str, this.roomContext, this.listener.getInteractBean());
            judgeOldUserMaiStatus(onLineUsers);
            Iterator<CCUser> it = this.roomContext.getOnLineUsers().iterator();
            while (true) {
                if (it.hasNext()) {
                    CCUser next = it.next();
                    // Unlike the speak-context handlers, only status 2 (not 5) counts here and
                    // isUpmai is not consulted; the previous status must be 0, 1 or 4, and that
                    // previous status is passed to onUpMai.
                    if (next.getUserRole() != 0 && next.getUserId().equals(this.listener.getInteractBean().getUserId()) && next.getLianmaiStatus() == 2 && (next.getLianmaiStatusPre() == 0 || next.getLianmaiStatusPre() == 1 || next.getLianmaiStatusPre() == 4)) {
                        this.listener.onUpMai(next.getLianmaiStatusPre());
                    }
                    if (next.getUserRole() != 0 && next.getUserId().equals(this.listener.getInteractBean().getUserId()) && next.getLianmaiStatus() == 0 && next.getLianmaiStatusPre() == 3) {
                        this.listener.onDownMai();
                    }
                    if (next.getLianmaiStatus() == 3) {
                        notifyPlaceholder(next);
                        judgeAndNotifyStreamComing(1, (StreamInfo) null, next, false);
                    }
                } else {
                    BarleyDelegate placeHolderListener = this.listener;
                    if (placeHolderListener != null) {
                        placeHolderListener.onUpdateUserList(this.roomContext.getOnLineUsers());
                        return;
                    }
                    return;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Streams flagged isRemoteIsLocal are ignored; streamInfo must be non-null because it is read
     * before the removal routine is reached.
     */
    public void onStreamRemoved(StreamInfo streamInfo) {
        if (PatchProxy.proxy(new Object[]{streamInfo}, this, changeQuickRedirect, false, 600, new Class[]{StreamInfo.class}, Void.TYPE).isSupported || streamInfo.isRemoteIsLocal()) {
            return;
        }
        judgeAndNotifyStreamRemoved(0, streamInfo, null);
    }

    /**
     * Refusing an invitation cancels the local user's own speak request through cancelLianMai,
     * after the mode, role and live checks.
     */
    public void refuseTeacherInvite(ActionCallback<Void> actionCallback) {
        if (PatchProxy.proxy(new Object[]{actionCallback}, this, changeQuickRedirect, false, 612, new Class[]{ActionCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        Logger3.log(TAG, "refuseTeacherInvite");
        if (this.listener.getInteractBean().getLianmaiMode() == 0) {
            if (actionCallback != null) {
                actionCallback.onFailure(Logger3.getString(R.string.cc_barley_not_support));
            }
        } else if (this.listener.getRole() == 0 || this.listener.getRole() == 4) {
            if (actionCallback != null) {
                actionCallback.onFailure(Logger3.getString(R.string.cc_barley_no_permission));
            }
        } else if (!this.listener.isRoomLive()) {
            if (actionCallback != null) {
                actionCallback.onFailure(Logger3.getString(R.string.cc_barley_no_start));
            }
        } else {
            cancelLianMai(this.listener.getInteractBean().getUserId(), actionCallback);
        }
    }

    @Deprecated
    public boolean setSpeakMode(int i, ActionCallback<Void> actionCallback) {
        Logger3.log(TAG, "setSpeakMode?lianmaiMode=" + i);
        if (this.listener.isRoomLive()) {
            if (actionCallback != null) {
                actionCallback.onFailure(Logger3.getString(R.string.cc_barley_not_support));
            }
            return false;
        } else if (this.listener.getRole() != 0 && this.listener.getRole() != 4) {
            if (actionCallback != null) {
                actionCallback.onFailure(Logger3.getString(R.string.cc_barley_no_permission));
            }
            return false;
        } else {
            String roomId = this.listener.getInteractBean().getRoom().getRoomId();
            String userId = this.listener.getInteractBean().getUserId();
            String str = "3";
            if (i == 0) {
                str = "2";
            } else if (i == 1) {
                str = "1";
            }
            HashMap hashMap = new HashMap();
            hashMap.put("classtype", str);
            hashMap.put("userid", userId);
            hashMap.put("live_roomid", roomId);
            new RoomSettingRequest(hashMap, new CCRequestCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onFailure(int i, String str) {
                }

                @Override
                public void onSuccess(Object obj) {
                }
            });
            return true;
        }
    }

    /**
     * Skips the local user when the bean's user id is set and equals the given one; for anyone
     * else the delegate gets onAddPlaceHolderView only when no subscribed stream has the user's
     * stream id, so an already playing stream gets no placeholder. Exceptions are printed and
     * swallowed.
     */
    private void notifyPlaceholder(CCUser ccUser) {
        if (PatchProxy.proxy(new Object[]{ccUser}, this, changeQuickRedirect, false, 606, new Class[]{CCUser.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            if (this.listener.getInteractBean().getUserId() == null || !this.listener.getInteractBean().getUserId().equals(ccUser.getUserId())) {
                Iterator<RemoteStream> it = this.subscribedUsers.iterator();
                while (true) {
                    if (it.hasNext()) {
                        if (it.next().getRemoteStream().getStreamId().equals(ccUser.getStreamId())) {
                            break;
                        }
                    } else {
                        this.listener.onAddPlaceHolderView(ccUser);
                        // A ConcurrentHashMap lookup with a null stream id throws; that exception
                        // lands in the catch below after the placeholder callback has already run.
                        Logger3.log("回调占位图" + ccUser.getUserName() + "流ID：" + ccUser.getStreamId() + ":" + this.streamMap.get(ccUser.getStreamId()));
                        return;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the setting of the first online user with the record's user id; wrappers already
     * built from that user keep the flags they copied, so only wrappers built later see the
     * change.
     */
    public void switchSetting(UserSettingRecord userSettingRecord) {
        if (PatchProxy.proxy(new Object[]{userSettingRecord}, this, changeQuickRedirect, false, 607, new Class[]{UserSettingRecord.class}, Void.TYPE).isSupported) {
            return;
        }
        RoomContext roomContext2 = this.roomContext;
        if (roomContext2 != null && roomContext2.getOnLineUsers() != null) {
            Iterator<CCUser> it = this.roomContext.getOnLineUsers().iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                CCUser next = it.next();
                if (next.getUserId().equals(userSettingRecord.getUserId())) {
                    next.setUserSetting(userSettingRecord.getUserSetting());
                    break;
                }
            }
        }
    }

    /**
     * For each user in the old snapshot who is not contained in the current online list and whose
     * old status was 3, it drops that user's first subscribed stream (telling the delegate) and
     * then removes the placeholder view even when no stream was found. streamList, onlineStreams
     * and streamMap are left untouched, and a null or empty snapshot ends the call early.
     */
    private void judgeOldUserMaiStatus(ArrayList<CCUser> arrayList) {
        if (PatchProxy.proxy(new Object[]{arrayList}, this, changeQuickRedirect, false, 605, new Class[]{ArrayList.class}, Void.TYPE).isSupported) {
            return;
        }
        RoomContext roomContext2 = this.roomContext;
        if (roomContext2 == null || roomContext2.getOnLineUsers() == null || arrayList == null || arrayList.size() == 0) {
            Logger3.log(TAG, "judgeOldUserMaiStatus:mRoomContext=null");
            return;
        }
        Iterator<CCUser> it = arrayList.iterator();
        while (it.hasNext()) {
            CCUser next = it.next();
            if (!this.roomContext.getOnLineUsers().contains(next) && next.getLianmaiStatus() == 3) {
                Iterator<RemoteStream> it2 = this.subscribedUsers.iterator();
                while (true) {
                    if (!it2.hasNext()) {
                        break;
                    }
                    RemoteStream next2 = it2.next();
                    if (next2.getUserId().equals(next.getUserId())) {
                        this.subscribedUsers.remove(next2);
                        this.listener.onStreamRemoved(next2);
                        break;
                    }
                }
                this.listener.onRemovePlaceHolderView(next);
            }
        }
    }
}
