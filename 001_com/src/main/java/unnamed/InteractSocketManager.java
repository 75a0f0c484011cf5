/*
 * Maps named socket events to listener calls and builds outgoing JSON messages for sendEvent.
 * bindInteractEvent ties event names to VarargCallback fields that read args[0] as a String, parse
 * it and forward the result to a listener field when one is set; switch_settings and router
 * payloads fan out further through handleSwitchSettings and handleRouterMessage. Many send methods
 * stamp msgid as liveId_userId_millis, and the drawing and page-change senders give the payload to
 * docSocketListener while the room is not live. A ping/pong watchdog thread started by
 * setCCPingTimeOutListener reports timeouts, and eventCounts holds per-event counters.
 */
package unnamed;

import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.sskt.base.R;
import com.bokecc.sskt.base.bean.CCGroupBean;
import com.bokecc.sskt.base.bean.CCInteractBean;
import com.bokecc.sskt.base.bean.Count;
import com.bokecc.sskt.base.common.exception.ChatImageException;
import com.bokecc.sskt.base.common.exception.ChatMessageException;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InteractSocketManager extends BaseInteractManager {

    /**
     * Static redirect passed, together with a per-method index, to each PatchProxy.proxy call in
     * this class. When the returned result reports isSupported, the method returns at once,
     * handing back result.result for non-void methods, and its own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Handler on the watchdog thread created by initTimeoutHandler. It stays null until
     * setCCPingTimeOutListener is called, and until then the ping and pong callbacks only record
     * the time and log; no deadline is tracked and no timeout can be reported.
     */
    private Handler timeoutHandler;
    /**
     * Receives room-state events: live start and stop, user counts, room context, kick-out,
     * speaking, device and audience messages, most switch_settings keys and the router video_scale
     * action. The callbacks check it for null first, so events that arrive before
     * setLiveSocketListener are dropped, not queued.
     */
    private LiveSocketListener liveSocketListener;
    /**
     * Receives classroom activity events: roll call, votes and ballots, timers, dice, rewards,
     * raised hands, brainstorm and practice messages. Some arrive as their own socket events and
     * some as router actions dispatched by handleRouterMessage, but all end up on this one
     * listener.
     */
    private InteractSocketListener interactSocketListener;
    /**
     * Receives chat text through chatmessagelistener for chat_message, private_chat and
     * private_chat_self, and image messages through chatimagelistener for media_chat.
     */
    private ChatMessageListener chatSocketListener;
    /**
     * Gets only user_control messages whose type is refresh_doc; user_control messages of any
     * other type are parsed into a PptData and then discarded.
     */
    private PptRefreshListener userControlSocketListener;
    /**
     * Gets page_change and animation_change right after docSocketListener, with the same raw
     * string, and is the only target of trigger_operate_message.
     */
    private PptTriggerListener pptTriggerListener;
    /**
     * Receives broadcast and announcement messages, room_group and speak_rotate status,
     * rush-answer and group-help requests, role changes and most router actions, such as media and
     * audio sync, warm open and close, custom messages and publish-stream events.
     */
    private RoomEventListener otherSocketListener;
    /**
     * Notified through pusherTimeout when the watchdog posts message 1003, and through reconnect
     * from onReconnect. Setting it through setCCPingTimeOutListener is what starts the watchdog
     * thread in the first place.
     */
    private PingTimeoutListener pingTimeoutListener;
    /**
     * Receives document events from the socket (page, animation, draw) and onReconnect. It also
     * gets this client's own draw and page-change payloads, built by the send methods, whenever
     * InteractManager reports the room as not live, so in that state the payload goes to this
     * listener instead of the socket.
     */
    private DocSocketListener docSocketListener;
    /**
     * Connection lifecycle target; onConnet, onReconnect, onReconnectFailed, onDisconnect and
     * onReconnecting forward to it, while the remaining lifecycle overrides have empty bodies.
     */
    private PusherListener socketListener;
    /**
     * Receives dom_operate_message payloads as raw strings, without parsing.
     */
    private DomSocketListener domSocketListener;
    /**
     * Receives switch_operate_settings payloads as raw strings, without parsing.
     */
    private SwitchSettingListener switchOperateListener;
    private CollectionIssueListener collectIssueListener;
    /**
     * Receives question, answer and publish_question events, and also the allow_question key of a
     * switch_settings message through handleSwitchSettings.
     */
    private QuestionEventListener questionEventListener;
    /**
     * Receives group lifecycle events: group_talk start and stop, group creation, additions,
     * member changes, member removals and group closing.
     */
    private GroupListener groupEventListener;
    /**
     * LayoutListener called by both the switch_layout and set_main callbacks. The callback
     * actually bound to switch_layout is the separate VarargCallback field switchLayoutListener2,
     * which reads this field when it fires.
     */
    private LayoutListener switchLayoutListener;

    // 接收消息事件
    private final String chatMessageEvent = "chat_message";
    /**
     * private_chat and private_chat_self are bound to the same callback as chat_message, so
     * chatmessagelistener receives all three and only the payload itself tells them apart.
     */
    private final String privateChatEvent = "private_chat";
    private final String privateChatSelfEvent = "private_chat_self";
    private final String mediaChatEvent = "media_chat";

    /**
     * These names are final fields with constant initializers, which makes them constant variables
     * in Java; that is what lets handleSwitchSettings and handleRouterMessage use them as case
     * labels, so dropping final or computing a value here would stop those switch statements from
     * compiling.
     */
    private final String startLiveEvent = "start_live";
    private final String endLiveEvent = "end_live";
    private final String roomUserCountEvent = "room_user_count";
    private final String switchSettingsEvent = "switch_settings";
    private final String roomContextEvent = "room_context";
    private final String announcementEvent = "announcement";
    private final String kickOutEvent = "kick_out";
    private final String speakContextEvent = "speak_context";
    private final String speakUserContextEvent = "speak_user_context";
    private final String switchUserSettingsEvent = "switch_user_settings";
    private final String warnTeacherSelfDownEvent = "warn_teacher_selfdown";
    private final String deviceFailEvent = "device_fail";
    private final String speakLockEvent = "speak_lock";
    /**
     * video_mode through allow_question are keys inside a switch_settings payload rather than
     * event names: bindInteractEvent does not bind them, and handleSwitchSettings matches them
     * against the change list returned by RoomJsonParser.parseChangeAction.
     */
    private final String videoModeEvent = "video_mode";
    private final String allowChatEvent = "allow_chat";
    private final String classTypeEvent = "classtype";
    private final String isFollowEvent = "is_follow";
    private final String allowAudioEvent = "allow_audio";
    private final String allowSpeakEvent = "allow_speak";
    private final String talkerAudioEvent = "talker_audio";
    private final String allowQuestionEvent = "allow_question";

    /**
     * Document names; page_change, animation_change and draw are bound for incoming messages and
     * also used by the send methods for outgoing ones, while video_scale is a router action
     * matched in handleRouterMessage.
     */
    private final String pageChangeEvent = "page_change";
    private final String animationChangeEvent = "animation_change";
    private final String drawEvent = "draw";
    private final String videoScaleEvent = "video_scale";

    /**
     * Classroom activity names; room_timer through vote_result are bound as socket events in
     * bindInteractEvent, and start_rollcall and answer_rollcall are also sent by startNamed and
     * studentNamed.
     */
    private final String roomTimerEvent = "room_timer";
    private final String startRollCallEvent = "start_rollcall";
    private final String rollCallListEvent = "rollcall_list";
    private final String answerRollCallEvent = "answer_rollcall";
    private final String startVoteEvent = "start_vote";
    private final String stopVoteEvent = "stop_vote";
    private final String voteResultEvent = "vote_result";
    /**
     * Used in two roles: socketsendVoteSelected sends it as its own socket event, while
     * sendBallotData places it as the action inside a router message.
     */
    private final String replyVoteEvent = "reply_vote";
    /**
     * From send_brainstom through flower these are router actions: they arrive inside a router
     * event and are matched in handleRouterMessage rather than bound on their own.
     */
    private final String sendBrainStomEvent = "send_brainstom";
    private final String endBrainStomEvent = "end_brainstom";
    private final String sendVoteEvent = "send_vote";
    private final String endVoteEvent = "end_vote";
    private final String cupEvent = "cup";
    private final String hammerEvent = "hammer";
    private final String flowerEvent = "flower";
    /**
     * A single socket event carrying many actions. Incoming ones go to handleRouterMessage;
     * outgoing brainstorm replies, ballots, rewards, media inserts, custom messages and
     * publish-stream exceptions are all wrapped in it.
     */
    private final String routerEvent = "router";
    private final String broadcastMsgEvent = "broadcast_msg";

    private final String socketDocEvent = "socket_doc";

    /**
     * Router actions matched in handleRouterMessage; a message whose action is router is first
     * re-keyed by its operate field, and a video_sync message by its type field, before the
     * comparison.
     */
    private final String avMediaEvent = "avMedia";
    private final String mediaSyncEvent = "media_sync";
    private final String audioSyncEvent = "audio_sync";
    private final String warmCloseEvent = "warm_close";
    private final String warmOpenEvent = "warm_open";
    private final String rtmpSyncEvent = "rtmp_sync";
    private final String publishMessageEvent = "publish_message";
    private final String updateStatusEvent = "updateStatus";
    private final String switchOnEvent = "switch_on";
    private final String switchOffEvent = "switch_off";
    /**
     * Same string as the type and action written by sendPublishStreamExceptionEvent.
     */
    private final String publishStreamEventName = "publishStreamEvent";

    /**
     * Room interaction names bound in bindInteractEvent; room_group and change_role are also the
     * outgoing event names used by sendRoomGroup and sendChangeRole.
     */
    private final String raiseHandsEvent = "raise_hands";
    private final String rewardEveryoneEvent = "reward_everyone";
    private final String roomGroupEvent = "room_group";
    private final String speakRotateEvent = "speak_rotate";
    private final String diceStatusEvent = "dice_status";
    private final String diceResultEvent = "dice_result";
    private final String changeRoleEvent = "change_role";
    private final String audienceUserChangeEvent = "audience_user_change";
    private final String audienceUserNumberEvent = "audience_user_number";
    private final String interactiveChangeEvent = "interactive_change";
    /**
     * Server ping that starts a watchdog deadline; see initTimeoutHandler for the timing.
     */
    private final String pingEvent = "ping";
    /**
     * Wall-clock milliseconds of the latest ping, -1 before any ping arrives. pingListener writes
     * it before posting message 1001, and the handler reads it to set a deadline 3000 ms later.
     */
    private long lastPingTime = -1;
    private final String pongEvent = "pong";
    private final String userControlEvent = "user_control";
    private final String configurationEvent = "configuration";
    private final String questionEvent = "question";
    private final String answerEvent = "answer";
    private final String publishQuestionEvent = "publish_question";
    private final String groupTalkEvent = "group_talk";
    private final String groupCreateEvent = "group_create";
    private final String groupUserChangeEvent = "group_user_change";
    private final String groupAddEvent = "group_add";
    private final String groupUserRemoveEvent = "group_user_remove";
    private final String groupCloseEvent = "group_close";
    private final String switchLayoutEvent = "switch_layout";
    private final String setMainEvent = "set_main";
    private final String collectIssueEvent = "collect_issue";
    private final String rushAnswerStatusEvent = "rush_answer_status";
    private final String groupInviteAssistEvent = "group_invite_assist";
    /**
     * Shared by three chat events; like the other callbacks here it assumes args[0] exists and is
     * a String, and it forwards that string without parsing.
     */
    protected VarargCallback chatMessageListener = new VarargCallback() {
        @Override
        public void call(Object... args) {
            // When a patch answers this index, the callback returns here; the same guard opens
            // most methods below and these comments do not repeat it.
            if (PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false,
                1426, new Class[]{Object[].class}, Void.TYPE).isSupported) {
                return;
            }
            Logger3.log("--socket--", "chat_message ----" + (String) args[0]);
            if (chatSocketListener != null) {
                chatSocketListener.chatmessagelistener((String) args[0]);
            }
        }
    };
    /**
     * Image chat messages; socketsendPic sends on this same event with a JSON body of type img and
     * the image URL as content.
     */
    protected VarargCallback mediaChatListener = new VarargCallback() {
        @Override
        public void call(Object... args) {
            if (PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false,
                1437, new Class[]{Object[].class}, Void.TYPE).isSupported) {
                return;
            }
            Logger3.log("--socket--", "media_chat ->" + (String) args[0]);
            if (chatSocketListener != null) {
                chatSocketListener.chatimagelistener((String) args[0]);
            }
        }
    };
    /**
     * The start_live payload goes to startlivelistener unparsed, with no check of
     * InteractManager's live flag, unlike the end_live callback below.
     */
    protected VarargCallback startLiveListener = new VarargCallback() {
        @Override
        public void call(Object... args) {
            if (PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false,
                1448, new Class[]{Object[].class}, Void.TYPE).isSupported) {
                return;
            }
            Logger3.log("--socket--", "publish_stream ->" + (String) args[0]);
            if (liveSocketListener != null) {
                liveSocketListener.startlivelistener((String) args[0]);
            }
        }
    };
    /**
     * The stop callback fires only while InteractManager reports the room as live, so an end_live
     * that arrives when the room is not live is dropped.
     */
    protected VarargCallback endLiveListener = new VarargCallback() {
        @Override
        public void call(Object... args) {
                        if (PatchProxy.proxy(new Object[] { args }, this, changeQuickRedirect, false,
                                        1459, new Class[] { Object[].class }, Void.TYPE).isSupported) {
                return;
            }
            Logger3.log("--socket--", "end_stream ->" + (String) args[0]);
            if (liveSocketListener != null && InteractManager.getInstance().isRoomLive()) {
                liveSocketListener.stoplistener((String) args[0]);
            }
        }
    };
    /**
     * Parses the payload into a Count before checking the listener, so a parse failure is logged
     * even when no listener is set; a JSONException drops the update. getRoomCount sends this same
     * event name with no payload.
     */
    protected VarargCallback roomUserCountListener = new VarargCallback() {
        @Override
        public void call(Object... args) {
                        if (PatchProxy.proxy(new Object[] { args }, this, changeQuickRedirect, false,
                                        1470, new Class[] { Object[].class }, Void.TYPE).isSupported) {
                return;
            }
            try {
                Count userCount = RoomJsonParser.parseUserCount((String) args[0]);
                if (liveSocketListener != null) {
                    liveSocketListener.roomusercountlistener(userCount);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * All parsing and dispatch for switch_settings happens in handleSwitchSettings, which may call
     * several listener methods for one message.
     */
    protected VarargCallback switchSettingsListener = new VarargCallback() {
        @Override
        public void call(Object... args) {
                        if (PatchProxy.proxy(new Object[] { args }, this, changeQuickRedirect, false,
                                        1477, new Class[] { Object[].class }, Void.TYPE).isSupported) {
                return;
            }
            Logger3.log("--socket--", "switch_settings ->" + (String) args[0]);
            handleSwitchSettings((String) args[0]);
        }
    };
    /**
     * The room_context, kick_out, speak_context, switch_user_settings, speak_lock and device_fail
     * callbacks below forward the payload to liveSocketListener as a raw string; parsing is left
     * to the listener.
     */
    protected VarargCallback roomContextListener = new VarargCallback() {
        @Override
        public void call(Object... args) {
                        if (PatchProxy.proxy(new Object[] { args }, this, changeQuickRedirect, false,
                                        1478, new Class[] { Object[].class }, Void.TYPE).isSupported) {
                return;
            }
            Logger3.log("--socket--", "room_context ->" + (String) args[0]);
            if (liveSocketListener != null) {
                liveSocketListener.RoomContextListener((String) args[0]);
            }
        }
    };
    /**
     * kickOut sends this event name with a userId body; incoming kick_out strings reach
     * KickOutListener unchanged.
     */
    protected VarargCallback kickOutListener = new VarargCallback() {
        @Override
        public void call(Object... args) {
                        if (PatchProxy.proxy(new Object[] { args }, this, changeQuickRedirect, false,
                                        1479, new Class[] { Object[].class }, Void.TYPE).isSupported) {
                return;
            }
            Logger3.log("--socket--", "kick_out ->" + (String) args[0]);
            if (liveSocketListener != null) {
                liveSocketListener.KickOutListener((String) args[0]);
            }
        }
    };
    protected VarargCallback speakContextListener = new VarargCallback() {

        @Override
        public void call(Object... args) {
            if (PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 1416,
                new Class[]{Object[].class}, Void.TYPE).isSupported) {
                return;
            }
            Logger3.log("--socket--", "speak_context ->" + (String) args[0]);
            if (liveSocketListener != null) {
                liveSocketListener.speakContextListener((String) args[0]);
            }
        }
    };
    /**
     * Incoming side of the event name that sendUserSettingChange and updateUserSetting send on.
     */
    protected VarargCallback switchUserSettingsListener = new VarargCallback() {
        @Override
        public void call(Object... args) {
            if (PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 1417,
                new Class[]{Object[].class}, Void.TYPE).isSupported) {
                return;
            }
            Logger3.log("--socket--", "switch_user_settings ->" + (String) args[0]);
            if (liveSocketListener != null) {
                liveSocketListener.usersettinglistener((String) args[0]);
            }
        }
    };
    protected VarargCallback speakLockListener = new VarargCallback() {
        @Override
        public void call(Object... args) {
                        if (PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 1418,
                                        new Class[]{Object[].class}, Void.TYPE).isSupported) {
                return;
            }
            Logger3.log("--socket--", "speak_lock ->" + (String) args[0]);
            if (liveSocketListener != null) {
                liveSocketListener.locklistener((String) args[0]);
            }
        }
    };
    protected VarargCallback deviceFailListener = new VarargCallback() {
        @Override
        public void call(Object... args) {
                        if (PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 1419,
                                        new Class[]{Object[].class}, Void.TYPE).isSupported) {
                return;
            }
            Logger3.log("--socket--", "device_fail ->" + (String) args[0]);
            if (liveSocketListener != null) {
                liveSocketListener.devicefaillistener((String) args[0]);
            }
        }
    };
    /**
     * The payload is logged but not passed on, because teatcherdownlistener takes no arguments.
     * teacherDown sends this same event with a teacherId body.
     */
    protected VarargCallback warnTeacherListener = new VarargCallback() {
        @Override
        public void call(Object... args) {
            if (PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 1420,
                new Class[]{Object[].class}, Void.TYPE).isSupported) {
                return;
            }
            Logger3.log("--socket--", "warn_teacher_selfdown ->" + (String) args[0]);
            if (liveSocketListener != null) {
                liveSocketListener.teatcherdownlistener();
            }
        }
    };

    // socket文档
    protected VarargCallback pageChangeListener = new VarargCallback() {
        @Override
        public void call(Object... args) {
            if (PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 1421,
                new Class[]{Object[].class}, Void.TYPE).isSupported) {
                return;
            }
            // docSocketListener is called before pptTriggerListener, each with the same raw
            // string, and either may be unset independently of the other.
            Logger3.log("socket_doc -- page_change ->");
            if (docSocketListener != null) {
                docSocketListener.PageChangeListener((String) args[0]);
            }
            if (pptTriggerListener != null) {
                pptTriggerListener.PageChangeListener((String) args[0]);
            }
        }
    };
    /**
     * Same two-listener order as page_change, used for PPT animation steps.
     */
    protected VarargCallback animationChangeListener = new VarargCallback() {
        @Override
        public void call(Object... args) {
                        if (PatchProxy.proxy(new Object[] { args }, this, changeQuickRedirect, false,
                                        1422, new Class[] { Object[].class }, Void.TYPE).isSupported) {
                return;
            }
            Logger3.log("socket_doc -- animation_change ->" + (String) args[0]);
            if (docSocketListener != null) {
                docSocketListener.PPtAnimationListener((String) args[0]);
            }
            if (pptTriggerListener != null) {
                pptTriggerListener.PPtAnimationListener((String) args[0]);
            }
        }
    };
    /**
     * Incoming strokes reach drawlistenerlistener, the same method that the local draw, line,
     * eraser, undo and clear methods call while the room is not live, so one listener method
     * handles both sources.
     */
    protected VarargCallback drawListener = new VarargCallback() {
        @Override
        public void call(Object... args) {
                        if (PatchProxy.proxy(new Object[] { args }, this, changeQuickRedirect, false,
                                        1423, new Class[] { Object[].class }, Void.TYPE).isSupported) {
                return;
            }
            Logger3.log("socket_doc draw ->" + args[0]);
            if (docSocketListener != null) {
                docSocketListener.drawlistenerlistener((String) args[0]);
            }
        }

    };

    /**
     * Parsing happens only when a listener is set; a JSONException from parseNamedInfo is logged
     * and the roll call is dropped.
     */
    protected VarargCallback startRollCallListener = new VarargCallback() {
        @Override
        public void call(Object... args) {
            if (PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 1424,
                new Class[]{Object[].class}, Void.TYPE).isSupported) {
                return;
            }
            Logger3.log("--socket--", "start_rollcall ->" + (String) args[0]);
            NamedInfo namedInfo;
            try {
                if (interactSocketListener != null) {
                    namedInfo = RoomJsonParser.parseNamedInfo((String) args[0]);
                    interactSocketListener.StartRollCallListener(namedInfo);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Unlike start_rollcall, the result is parsed before the listener check, so parse errors are
     * logged even without a listener.
     */
    protected VarargCallback rollCallListListener = new VarargCallback() {
        @Override
        public void call(Object... args) {
            if (PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 1425,
                new Class[]{Object[].class}, Void.TYPE).isSupported) {
                return;
            }
            Logger3.log("--socket--", "rollcall_list ->" + (String) args[0]);
            try {
                NamedIdFilter namedIdFilter = RoomJsonParser.parseNamedResult((String) args[0]);
                if (interactSocketListener != null) {
                    interactSocketListener.RollCallListListener(namedIdFilter);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Catches any Exception, not only JSONException, around parseUserId, so any failure there
     * drops the answer after logging.
     */
    protected VarargCallback answerRollCallListener = new VarargCallback() {
        @Override
        public void call(Object... args) {
            if (PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 1427,
                new Class[]{Object[].class}, Void.TYPE).isSupported) {
                return;
            }
            Logger3.log("--socket--", "answer_rollcall ->" + (String) args[0]);
            try {
                String id = RoomJsonParser.parseUserId((String) args[0]);
                if (interactSocketListener != null) {
                    interactSocketListener.AnswerRollCallListener(id);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * The timer arrives as the long[] produced by parseRoomTimer; it is parsed only when
     * interactSocketListener is set.
     */
    protected VarargCallback roomTimerListener = new VarargCallback() {
        @Override
        public void call(Object... args) {
            if (PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 1428,
                new Class[]{Object[].class}, Void.TYPE).isSupported) {
                return;
            }
            Logger3.log("--socket--", "room_timer ->" + (String) args[0]);
            try {

                if (interactSocketListener != null) {
                    long[] time = RoomJsonParser.parseRoomTimer((String) args[0]);
                    interactSocketListener.roomtimerlistener(time);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

    };
    /**
     * A started vote is handed to startanswerlistener; stop_vote and vote_result below pass only
     * the vote id and the parsed result.
     */
    protected VarargCallback startVoteListener = new VarargCallback() {
        @Override
        public void call(Object... args) {
            if (PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 1429,
                new Class[]{Object[].class}, Void.TYPE).isSupported) {
                return;
            }
            Logger3.log("--socket--", "start_vote ->" + (String) args[0]);
            VoteInfo voteInfo;
            try {
                voteInfo = RoomJsonParser.parseVote((String) args[0]);
                if (interactSocketListener != null) {
                    interactSocketListener.startanswerlistener(voteInfo);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    };

    /**
     * Only the vote id is extracted, through parseVoteId, and given to stopanswerlister.
     */
    protected VarargCallback stopVoteListener = new VarargCallback() {
        @Override
        public void call(Object... args) {
                        if (PatchProxy.proxy(new Object[] { args }, this, changeQuickRedirect, false,
                                        1430, new Class[] { Object[].class }, Void.TYPE).isSupported) {
                return;
            }
            Logger3.log("--socket--", "stop_vote ->" + (String) args[0]);
            try {
                String voteId = RoomJsonParser.parseVoteId((String) args[0]);
                if (interactSocketListener != null) {
                    interactSocketListener.stopanswerlister(voteId);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    protected VarargCallback voteResultListener = new VarargCallback() {
        @Override
        public void call(Object... args) {
                        if (PatchProxy.proxy(new Object[] { args }, this, changeQuickRedirect, false,
                                        1431, new Class[] { Object[].class }, Void.TYPE).isSupported) {
                return;
            }
            Logger3.log("--socket--", "vote_result ->" + (String) args[0]);
            VoteResult voteResult;
            try {
                voteResult = RoomJsonParser.parseVoteResult((String) args[0]);
                if (interactSocketListener != null) {
                    interactSocketListener.answerresultlistener(voteResult);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    };

    /**
     * Every router action is dispatched in handleRouterMessage.
     */
    protected VarargCallback routerListener = new VarargCallback() {
        @Override
        public void call(Object... args) {
            if (PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 1432,
                new Class[]{Object[].class}, Void.TYPE).isSupported) {
                return;
            }
            Logger3.log("--socket--", "router ->" + (String) args[0]);
            handleRouterMessage((String) args[0]);
        }
    };
    /**
     * broadcast_msg payloads reach roombroadcastlistener unparsed.
     */
    protected VarargCallback broadcastListener = new VarargCallback() {
        @Override
        public void call(Object... args) {
                        if (PatchProxy.proxy(new Object[] { args }, this, changeQuickRedirect, false,
                                        1433, new Class[] { Object[].class }, Void.TYPE).isSupported) {
                return;
            }
            Logger3.log("--socket--", "roombroadcast ->" + (String) args[0]);
            if (otherSocketListener != null) {
                otherSocketListener.roombroadcastlistener((String) args[0]);
            }
        }
    };
    protected VarargCallback announcementListener = new VarargCallback() {
        @Override
        public void call(Object... args) {
                        if (PatchProxy.proxy(new Object[] { args }, this, changeQuickRedirect, false,
                                        1434, new Class[] { Object[].class }, Void.TYPE).isSupported) {
                return;
            }
            Logger3.log("--socket--", "announcement ->" + (String) args[0]);
            if (otherSocketListener != null) {
                otherSocketListener.AnnouncementListener((String) args[0]);
            }
        }
    };
    /**
     * Reads id and time from the payload; optString yields an empty string for a missing key, so
     * the listener can receive empty values. sendSwitchPlatform sends on
     * switch_platform_to_talker, which the next callback handles.
     */
    protected VarargCallback switchPlatformListener = new VarargCallback() {
        @Override
        public void call(Object... args) {
            if (PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 1435,
                new Class[]{Object[].class}, Void.TYPE).isSupported) {
                return;
            }
            Logger3.log("--socket--", "mSwitchPlatformListener ->" + (String) args[0]);
            try {
                JSONObject jsonObject = new JSONObject((String) args[0]);
                String id = jsonObject.optString("id");
                String time = jsonObject.optString("time");
                if (liveSocketListener != null) {
                    liveSocketListener.onTeacherSwitchPlatform(id, time);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * The payload is only logged, because onTalkerSwitchPlatform takes no arguments.
     */
    protected VarargCallback talkerSwitchPlatformListener = new VarargCallback() {
        @Override
        public void call(Object... args) {
            if (PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 1436,
                new Class[]{Object[].class}, Void.TYPE).isSupported) {
                return;
            }
            Logger3.log("--socket--", "mTalkerSwitchPlatformListener ->" + (String) args[0]);
            if (liveSocketListener != null) {
                liveSocketListener.onTalkerSwitchPlatform();
            }
        }
    };
    protected VarargCallback domOperateListener = new VarargCallback() {
        @Override
        public void call(Object... args) {
            if (PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 1438,
                new Class[]{Object[].class}, Void.TYPE).isSupported) {
                return;
            }
            Logger3.log("--socket--", "mDomOperateMessageListener ->" + (String) args[0]);
            if (domSocketListener != null) {
                domSocketListener.onDomOperateMessage((String) args[0]);
            }
        }
    };
    /**
     * Extracts hand_user_id, an empty string when absent, and passes it to raiseHands; the JSON is
     * parsed only when a listener is set.
     */
    protected VarargCallback raiseHandsListener = new VarargCallback() {
        @Override
        public void call(Object... args) {
            if (PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 1439,
                new Class[]{Object[].class}, Void.TYPE).isSupported) {
                return;
            }
            Logger3.log("--socket--", "mRaiseHandsListener ->" + (String) args[0]);
            try {
                if (interactSocketListener != null) {
                    JSONObject jsonObject = new JSONObject((String) args[0]);
                    String hand_user_id = jsonObject.optString("hand_user_id");
                    interactSocketListener.raiseHands(hand_user_id);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * reward_everyone yields a list through parseRewardDatas and goes to cups, whereas a single
     * cup router action goes to cup with one RewardInfo.
     */
    protected VarargCallback rewardEveryoneListener = new VarargCallback() {
        @Override
        public void call(Object... args) {
            if (PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 1440,
                new Class[]{Object[].class}, Void.TYPE).isSupported) {
                return;
            }
            Logger3.log("--socket--", "mRewardEveryoneListener ->" + (String) args[0]);
            try {
                if (interactSocketListener != null) {
                    List<RewardInfo> rewardDatalist = RoomJsonParser.parseRewardDatas((String) args[0]);
                    interactSocketListener.cups(rewardDatalist);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Raw trigger payload for pptTriggerListener; sendDocPPTTrigger sends on the same event name.
     */
    protected VarargCallback triggerOperateListener = new VarargCallback() {
        @Override
        public void call(Object... args) {
            if (PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 1441,
                new Class[]{Object[].class}, Void.TYPE).isSupported) {
                return;
            }
            Logger3.log("--socket--", "mTriggerOperateMessageListener ->" + (String) args[0]);
            try {
                if (pptTriggerListener != null) {
                    pptTriggerListener.onCCPPTTriggerListener((String) args[0]);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * The args null check guards only the array, not its first element. Missing fields fall back
     * to optString's empty string and optInt's 0, so an empty object calls practice(0, "", 0).
     */
    protected VarargCallback practiceListener = new VarargCallback() {
        @Override
        public void call(Object... args) {
            if (PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 1442,
                new Class[]{Object[].class}, Void.TYPE).isSupported) {
                return;
            }
            if (args != null) {
                String value = (String) args[0];
                Logger3.log("--socket--", "mPracticeListener ->" + value);
                try {
                    JSONObject json = new JSONObject(value);
                    String operationId = json.optString("operationId");
                    int type = json.optInt("type");
                    int status = json.optInt("status");
                    if (interactSocketListener != null) {
                        interactSocketListener.practice(type, operationId, status);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Reads unSubUserId and subUserId, each an empty string when absent, and passes them to
     * practiceSub in that order.
     */
    protected VarargCallback subToTalkerListener = new VarargCallback() {
        @Override
        public void call(Object... args) {
            if (PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 1443,
                new Class[]{Object[].class}, Void.TYPE).isSupported) {
                return;
            }
            Logger3.log("--socket--", "mSubToTalkerListener ->");
            if (args != null) {
                String value = (String) args[0];
                Logger3.log("--socket--", "mPracticeListener ->" + value);
                try {
                    JSONObject json = new JSONObject(value);
                    String unsub = json.optString("unSubUserId");
                    String sub = json.optString("subUserId");
                    if (interactSocketListener != null) {
                        interactSocketListener.practiceSub(unsub, sub);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    };
    /**
     * Raw payload for onSWitchOperateSetting; exceptions from the listener are caught and logged
     * here.
     */
    protected VarargCallback switchOperateSettingListener = new VarargCallback() {
        @Override
        public void call(Object... args) {
            if (PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 1444,
                new Class[]{Object[].class}, Void.TYPE).isSupported) {
                return;
            }
            Logger3.log("--socket--", "mSwitchOperateSettingListener ->" + (String) args[0]);
            try {
                if (switchOperateListener != null) {
                    switchOperateListener.onSWitchOperateSetting((String) args[0]);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Reads the integer status, 0 when absent, for roomGroup; sendRoomGroup sends this event with
     * userId and status.
     */
    protected VarargCallback roomGroupListener = new VarargCallback() {

        @Override
        public void call(Object... args) {
            if (PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 1445,
                new Class[]{Object[].class}, Void.TYPE).isSupported) {
                return;
            }
            Logger3.log("--socket--", "mRoomGroupListener ->" + (String) args[0]);
            try {
                if (otherSocketListener != null) {
                    JSONObject json = new JSONObject((String) args[0]);
                    int status = json.optInt("status");
                    otherSocketListener.roomGroup(status);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Same shape as room_group: only the integer status reaches speakRotate.
     */
    protected VarargCallback speakRotateListener = new VarargCallback() {

        @Override
        public void call(Object... args) {
            if (PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 1446,
                new Class[]{Object[].class}, Void.TYPE).isSupported) {
                return;
            }
            Logger3.log("--socket--", "mSpeakRotateListener ->" + (String) args[0]);
            try {
                if (otherSocketListener != null) {
                    JSONObject json = new JSONObject((String) args[0]);
                    int status = json.optInt("status");
                    otherSocketListener.speakRotate(status);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * The status event fills status, activityId, type and userName. The result event fills only
     * dicePoint and userName, so each DiceInfo carries only the fields of its own event.
     */
    protected VarargCallback diceStatusListener = new VarargCallback() {

        @Override
        public void call(Object... args) {
            if (PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 1447,
                new Class[]{Object[].class}, Void.TYPE).isSupported) {
                return;
            }
            try {
                Logger3.log("--socket--", "mDiceStatusListener ->" + (String) args[0]);
                if (interactSocketListener != null) {
                    JSONObject params = new JSONObject((String) args[0]);

                    DiceInfo diceBean = new DiceInfo();
                    diceBean.setStatus(params.optInt("status"));
                    diceBean.setActivityId(params.optString("activityId"));
                    diceBean.setType(params.optInt("type"));
                    diceBean.setUsername(params.optString("userName"));

                    interactSocketListener.onDiceStart(diceBean);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Builds a DiceInfo holding only dicePoint and userName for onDiceResult; the other DiceInfo
     * fields stay at their defaults.
     */
    protected VarargCallback diceResultListener = new VarargCallback() {

        @Override
        public void call(Object... args) {
            if (PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 1449,
                new Class[]{Object[].class}, Void.TYPE).isSupported) {
                return;
            }
            try {
                Logger3.log("--socket--", "mDiceStatusListener ->" + (String) args[0]);
                if (interactSocketListener != null) {
                    JSONObject params = new JSONObject((String) args[0]);

                    DiceInfo diceBean = new DiceInfo();
                    diceBean.setDicePoint(params.optInt("dicePoint"));
                    diceBean.setUsername(params.optString("userName"));
                    interactSocketListener.onDiceResult(diceBean);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * The payload is ignored because changeRole takes no arguments. sendChangeRole sends this
     * event with from and to fields.
     */
    protected VarargCallback changeRoleListener = new VarargCallback() {

        @Override
        public void call(Object... args) {
            if (PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 1450,
                new Class[]{Object[].class}, Void.TYPE).isSupported) {
                return;
            }
            try {
                Logger3.log("--socket--", "mChangeRoleListener");
                if (otherSocketListener != null) {
                    otherSocketListener.changeRole();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Signals only that audience users changed; the payload is not read.
     */
    protected VarargCallback audienceUserChangeListener = new VarargCallback() {

        @Override
        public void call(Object... args) {
            if (PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 1451,
                new Class[]{Object[].class}, Void.TYPE).isSupported) {
                return;
            }
            try {
                Logger3.log("--socket--", "mAudienceUserChangeListener ----");
                if (liveSocketListener != null) {
                    liveSocketListener.audienceUserChange();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Maps the short keys l, m and h onto setAuLow, setAuMiddle and setAuHigh; for example
     * {"l":5,"m":2,"h":1} yields a Count with 5, 2 and 1, and a missing key becomes 0.
     */
    protected VarargCallback audienceUserNumberListener = new VarargCallback() {

        @Override
        public void call(Object... args) {
            if (PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 1452,
                new Class[]{Object[].class}, Void.TYPE).isSupported) {
                return;
            }
            try {
                Logger3.log("--socket--", "mAudienceUserNumberListener ----" + (String) args[0]);
                String args1 = (String) args[0];
                if (args1 != null && liveSocketListener != null) {

                    JSONObject jsonObject = new JSONObject(args1);
                    int l = jsonObject.optInt("l");
                    int m = jsonObject.optInt("m");
                    int h = jsonObject.optInt("h");
                    Count count = new Count();
                    count.setAuLow(l);
                    count.setAuMiddle(m);
                    count.setAuHigh(h);
                    liveSocketListener.audienceUserNumber(count);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * type 0 calls changeToTalk and type 1 calls changeToAuLow; other values are ignored. optInt
     * returns 0 for a missing type, so a payload without it leads to changeToTalk.
     */
    protected VarargCallback interactiveChangeListener = new VarargCallback() {

        @Override
        public void call(Object... args) {
            if (PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 1453,
                new Class[]{Object[].class}, Void.TYPE).isSupported) {
                return;
            }
            try {
                Logger3.log("--socket--", "mInteractiveChangeListener ----" + (String) args[0]);
                String args1 = (String) args[0];
                if (args1 != null && liveSocketListener != null) {

                    JSONObject jsonObject = new JSONObject(args1);
                    int type = jsonObject.optInt("type");
                    if (type == 0) {
                        liveSocketListener.changeToTalk();
                    } else if (type == 1) {
                        liveSocketListener.changeToAuLow();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Raw speak_user_context payload for speakUserContextListener.
     */
    protected VarargCallback speakUserContextListener = new VarargCallback() {
        @Override
        public void call(Object... args) {
            if (PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 1454,
                new Class[]{Object[].class}, Void.TYPE).isSupported) {
                return;
            }
            Logger3.log("--socket--", "mSpeakUserListener ->" + (String) args[0]);
            if (liveSocketListener != null) {
                liveSocketListener.speakUserContextListener((String) args[0]);
            }
        }
    };
    /**
     * Records the ping time, then asks the watchdog to set its deadline; nothing is posted before
     * setCCPingTimeOutListener has created the handler.
     */
    protected VarargCallback pingListener = new VarargCallback() {
        @Override
        public void call(Object... args) {
            if (PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 1455,
                new Class[]{Object[].class}, Void.TYPE).isSupported) {
                return;
            }
            // The time is stamped here, on the socket callback thread, so the deadline counts from
            // when the ping arrived rather than from when the handler gets to message 1001.
            lastPingTime = System.currentTimeMillis();
            if (timeoutHandler != null) {
                timeoutHandler.sendEmptyMessage(1001);
            }
            Logger3.log("--socket--", "mPingListener ->ping");
        }
    };

    /**
     * Forwards the pong to the watchdog, which cancels its pending checks only if the pong falls
     * within the current deadline.
     */
    protected VarargCallback pongListener = new VarargCallback() {
        @Override
        public void call(Object... args) {
            if (PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 1456,
                new Class[]{Object[].class}, Void.TYPE).isSupported) {
                return;
            }
            if (timeoutHandler != null) {
                timeoutHandler.sendEmptyMessage(1002);
            }
            Logger3.log("--socket--", "mPongListener ->pong");
        }
    };

    /**
     * Builds the watchdog: a ping (1001) sets a deadline 3000 ms after it and starts 1004 checks
     * once a second; a pong (1002) by the deadline removes pending checks; a check at or after the
     * deadline posts 1003, which calls pusherTimeout. Example: a ping at 10000 sets 13000; checks
     * at 11000 and 12000 reschedule, and the one at 13000 times out, unless a pong at 11500
     * removed them first.
     */
    private void initTimeoutHandler() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1355, new Class[0],
            Void.TYPE).isSupported) {
            return;
        }
        // Each call starts a new HandlerThread and replaces timeoutHandler, so messages from later
        // pings and pongs go to the newest thread.
        HandlerThread timeoutHandlerThread = new HandlerThread("CCPusherTimeoutHandler");
        timeoutHandlerThread.start();
        timeoutHandler = new Handler(timeoutHandlerThread.getLooper()) {
            // Deadline in milliseconds, used only on the handler thread; it is -1 before the first
            // ping, so a pong then fails the deadline test and removes nothing.
            private long execTimes = -1;

            @Override
            public void handleMessage(Message msg) {
                if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 1415,
                    new Class[]{Message.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.handleMessage(msg);
                // Cases that return end handling at once; cases that break reach the one-second
                // 1004 reschedule at the bottom.
                switch (msg.what) {
                    case 1001://收到ping
                        // lastPingTime, not the time this message is handled, anchors the 3000 ms
                        // window.
                        execTimes = lastPingTime + 3000;
                        break;

                    case 1002://收到pong
                        // removeMessages clears every pending 1004, including chains started by
                        // earlier pings; a late pong returns without removing them, so the next
                        // check reports the timeout.
                        if (System.currentTimeMillis() <= execTimes) {
                            removeMessages(1004);
                        }
                        return;
                    case 1003://链接中断
                        if (pingTimeoutListener != null) {
                            pingTimeoutListener.pusherTimeout();
                        }
                        return;
                    case 1004:
                        // Past the deadline: report the timeout and end this chain by returning
                        // before the reschedule.
                        if (System.currentTimeMillis() >= execTimes) {
                            sendEmptyMessage(1003);
                            return;
                        }

                        break;
                    default:
                        return;
                }
                // Reached after a ping or after a check still before the deadline, keeping one
                // check per second until a pong or the deadline ends the chain.
                sendEmptyMessageDelayed(1004, 1000);
            }
        };
    }

    /**
     * Public, but getInstance returns the holder's single instance; listeners and counters live on
     * whichever instance they were set on.
     */
    public InteractSocketManager() {

    }

    /**
     * Builds the dom_operate_message used by sendVideoToDoc, or returns null if any step throws,
     * for example when InteractManager's live time is not a number.
     */
    private JSONObject buildVideoDoubleClickMessage(String ownerId,
        String streamId, String liveId, String msgId, int mode, int role) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ownerId, streamId, liveId, msgId, mode,
                role}, this,
            changeQuickRedirect, false, 1414,
            new Class[]{String.class, String.class, String.class, String.class,
                    int.class, int.class},
            JSONObject.class);
        if (result.isSupported) {
            return (JSONObject) result.result;
        }
        JSONObject j = null;
        try {
            // Whole seconds since the live time: for a live time of 1000000 and a current time of
            // 1090500 this is 90, because integer division truncates the remainder.
            long interval = (System.currentTimeMillis() - Long.parseLong(
                InteractManager.getInstance().getLiveTime()))
                / 1000;

            // property
            JSONObject property = new JSONObject();
            // role 0 is written as presenter and role 4 as assistant; any other role, for example
            // 1, is written as talker.
            String roleStr = "talker";
            if (role == 0) {
                roleStr = "presenter";
            } else if (role == 4) {
                roleStr = "assistant";
            }
            property.put("role", roleStr);
            property.put("streamId", streamId);
            property.put("uid", ownerId);

            // data
            JSONObject data = new JSONObject();
            data.put("property", property);

            JSONObject value = new JSONObject();
            value.put("data", data);
            // The inner mode is always 0; the caller's mode only chooses the operation: 0 gives
            // videoDoubleClickToDoc, any other value videoDoubleClickToDefault.
            value.put("mode", 0);
            value.put("msgid", msgId);
            value.put("operation", mode == 0 ? "videoDoubleClickToDoc"
                : "videoDoubleClickToDefault");
            // rid repeats streamId, which also appears inside property.
            value.put("rid", streamId);
            value.put("liveid", liveId);
            value.put("type", "videoDone");

            j = new JSONObject();
            j.put("action", "dom_operate_message");
            j.put("message_from", "android");
            j.put("time", interval);
            j.put("value", value);

        } catch (Exception e) {
            Logger3.handleException(e);
        }
        return j;
    }

    /**
     * Completes a partly built user-setting message with the target user, a fresh msgid and the
     * value, then sends it on switch_user_settings. Callers put changed and, where needed, role
     * before calling; the keys added here overwrite any of the same name already present.
     */
    private void sendUserSettingChange(JSONObject d, boolean value, String userId)
        throws JSONException {
        if (PatchProxy.proxy(new Object[]{d, value ? (byte) 1 : (byte) 0, userId}, this,
            changeQuickRedirect, false, 1373,
            new Class[]{JSONObject.class, Boolean.TYPE, String.class},
            Void.TYPE).isSupported) {
            return;
        }
        d.put("userId", userId);
        // msgid has the form liveId_userId_millis; for live id abc, pusher user u1 and time 1234
        // it is abc_u1_1234, the same shape buildMsgId returns.
        d.put("msgid",
            InteractManager.getInstance().getInteractBean().getLiveId() + "_"
                + InteractManager.getInstance().getUserIdInPusher() + "_"
                + System.currentTimeMillis());
        // The boolean travels as the string true or false, not as a JSON boolean.
        d.put("value", value + "");
        Logger3.log(d.toString());
        sendEvent(switchUserSettingsEvent, d.toString());
    }

    /**
     * Returns the instance held by SingletonHolder, created on first access.
     */
    public static InteractSocketManager getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 1353,
            new Class[0], InteractSocketManager.class);
        if (result.isSupported) {
            return (InteractSocketManager) result.result;
        }
        return SingletonHolder.instance;
    }

    /**
     * liveId_userId_millis id used by updateUserSetting; two calls in the same millisecond for the
     * same user give the same id.
     */
    private String buildMsgId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1375,
            new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return InteractManager.getInstance().getInteractBean().getLiveId() + "_"
            + InteractManager.getInstance().getUserIdInPusher() + "_"
            + System.currentTimeMillis();
    }

    /**
     * One switch_settings message can name several changed keys; parseChangeAction gives that list
     * and parseSetting the full settings, and each listed key calls one listener method with the
     * matching bean field. A JSONException from either parse drops the whole message, and unknown
     * keys fall to the default case and are skipped.
     */
    private void handleSwitchSettings(String data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false,
            1362, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            ArrayList<String> changeDatas = RoomJsonParser
                .parseChangeAction(data);
            CCInteractBean ccInteractBean = RoomJsonParser.parseSetting(data);
            // Keys are handled in list order, so a message naming video_mode and allow_chat calls
            // onUpdate before onGag.
            for (String changeData : changeDatas) {
                switch (changeData) {
                    case videoModeEvent:
                        if (liveSocketListener != null) {
                            liveSocketListener
                                .onUpdate(ccInteractBean.getMediaMode());
                        }
                        break;
                    case allowChatEvent:
                        if (liveSocketListener != null) {
                            liveSocketListener
                                .onGag(ccInteractBean.isAollowChat());
                            // The chat-silence log is written only when liveSocketListener is set,
                            // together with onGag.
                            LiveLogReporter
                                .onChatSilenceLog(ccInteractBean.isAollowChat());
                        }
                        break;
                    case classTypeEvent:
                        if (liveSocketListener != null) {
                            liveSocketListener.onUpdateLianmaiMode(
                                ccInteractBean.getLianmaiMode());
                        }
                        break;
                    case isFollowEvent:
                        if (liveSocketListener != null) {
                            liveSocketListener
                                .onFollow(ccInteractBean.getFollowId());
                        }
                        break;
                    case allowAudioEvent:
                        if (liveSocketListener != null) {
                            liveSocketListener.onAllowAudio(
                                ccInteractBean.isAllAllowAudio());
                        }
                        break;
                    case allowSpeakEvent:
                        if (liveSocketListener != null) {
                            // allow_speak carries no value to the listener; onAllowKickOut is
                            // called with no arguments.
                            liveSocketListener.onAllowKickOut();
                        }
                        break;
                    case talkerAudioEvent:
                        if (liveSocketListener != null) {
                            liveSocketListener.OnTalkerAudioStatus(
                                ccInteractBean.getTalkerOpenAudio());
                        }
                        // talker_audio also updates the subscribe state below
                    case "allow_subscribe":
                        // Role 0 never gets onDownMaiStudySelf, whichever of the two keys led
                        // here.
                        if (liveSocketListener != null
                            && InteractManager.getInstance().getRole() != 0) {
                            liveSocketListener.onDownMaiStudySelf(
                                ccInteractBean.getAllowSubscribe());
                        }
                        break;
                    case allowQuestionEvent:
                        if (questionEventListener != null) {
                            questionEventListener.receiveAllowQuestion(
                                ccInteractBean.isAllow_question());
                        }
                        break;
                    default:
                        break;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * A router message carries an action name that selects one branch below; each branch reads its
     * own fields from the same JSON object, and an action with no matching case is ignored.
     */
    private void handleRouterMessage(String data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 1363,
            new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(data);
            BrainStomData brainStomData;
            // The action first comes from parseRouterAction; the two checks below replace it with
            // a nested field, so a video_sync message whose type is media_sync lands in the
            // media_sync branch.
            String action = RoomJsonParser.parseRouterAction(data);
            if (action.equals("router")) {
                action = jsonObject.getString("operate");
            }
            if (action.equals("video_sync")) {
                action = jsonObject.getString("type");
            }
            switch (action) {
                case rtmpSyncEvent:
                    if (otherSocketListener != null) {
                        otherSocketListener.rtmp_sync(true);
                    }
                    break;

                case avMediaEvent:
                    // avMedia is re-shaped into a new object: id becomes timeId, type and handler
                    // are copied, and msg is copied as an object only when present and not the
                    // text null.
                    JSONObject j = new JSONObject();
                    j.put("timeId", jsonObject.optString("id"));
                    j.put("type", jsonObject.getString("type"));
                    j.put("handler", jsonObject.getString("handler"));
                    if (jsonObject.has("msg") && !jsonObject.getString("msg")
                        .equals("null")) {
                        j.put("msg", jsonObject.getJSONObject("msg"));
                    } else {
                        // org.json's put with a null value removes the key, so in this case the
                        // listener sees no msg entry at all.
                        j.put("msg", null);
                    }
                    if (otherSocketListener != null) {
                        otherSocketListener.avMedia(j);
                    }
                    break;
                case mediaSyncEvent:
                    if (otherSocketListener != null) {
                        otherSocketListener.mediaSync(jsonObject);
                    }
                    break;
                case audioSyncEvent:
                    if (otherSocketListener != null) {
                        otherSocketListener.audioSync(jsonObject);
                    }
                    break;
                case warmOpenEvent:
                    if (otherSocketListener != null) {
                        // Warm open and close carry nothing to the listener beyond the action name
                        // itself.
                        otherSocketListener.warmOpen(action);
                    }
                    break;
                case warmCloseEvent:
                    if (otherSocketListener != null) {
                        otherSocketListener.warmClose(action);
                    }
                    break;
                case videoScaleEvent:
                    // streamid gives the stream; type is read again from the message, after any
                    // video_sync re-keying above.
                    String type = jsonObject.optString("type");
                    String pid = jsonObject.optString("streamid");
                    if (liveSocketListener != null) {
                        liveSocketListener.videoScale(pid, type);
                    }
                    break;
                case publishMessageEvent:
                    // data is read as a string and parsed again; sendPublishMessage nests the
                    // custom object under the same data key.
                    JSONObject publishDatas = new JSONObject(
                        jsonObject.getString("data"));
                    if (otherSocketListener != null) {
                        otherSocketListener.publishMessage(publishDatas);
                    }
                    break;
                case updateStatusEvent:
                    UserCustomStatus userInfo = RoomJsonParser
                        .parseCustomData(data);
                    if (otherSocketListener != null) {
                        otherSocketListener.information(userInfo);
                    }
                    break;
                case switchOnEvent:
                    if (otherSocketListener != null) {
                        otherSocketListener.switchOn();
                    }
                    break;
                case switchOffEvent:
                    if (otherSocketListener != null) {
                        otherSocketListener.switchOff();
                    }
                    break;
                case publishStreamEventName:
                    String streamId = null;
                    String userId = null;
                    // Both ids must be present and non-null; isNull is true for a missing key as
                    // well as for a JSON null, and either case skips the listener.
                    JSONObject subData = jsonObject.getJSONObject("data");
                    if (!subData.isNull("streamid")) {
                        streamId = subData.getString("streamid");
                    }
                    if (!subData.isNull("userid")) {
                        userId = subData.getString("userid");
                    }
                    if (userId != null && streamId != null) {
                        if (otherSocketListener != null) {
                            otherSocketListener.publishStreamEvent(userId, streamId);
                        }
                    }
                    break;
                case sendBrainStomEvent:
                    // The whole raw message is parsed by parseBrainStomData, not just the data
                    // object.
                    brainStomData = RoomJsonParser
                        .parseBrainStomData(data);
                    if (interactSocketListener != null) {
                        interactSocketListener.sendBrainstom(brainStomData);
                    }
                    break;
                case endBrainStomEvent:
                    // Only the brainstorm id, taken from data.id, is passed on end; a missing
                    // field throws JSONException and the message is dropped.
                    String brainStomId = jsonObject.getJSONObject("data")
                        .getString("id");
                    if (interactSocketListener != null) {
                        interactSocketListener.endBrainstom(brainStomId);
                    }
                    break;
                case sendVoteEvent:
                    BallotData ballotData = RoomJsonParser.parseBallotData(data);
                    if (interactSocketListener != null) {
                        interactSocketListener.sendVote(ballotData);
                    }
                    break;
                case endVoteEvent:
                    BallotResult ballotResultData = RoomJsonParser.parseBallotResultData(data);
                    if (interactSocketListener != null) {
                        interactSocketListener.endVote(ballotResultData);
                    }
                    break;
                case flowerEvent:
                    // flower, cup and hammer all parse the same way through parseRewardData and
                    // differ only in the listener method called.
                    RewardInfo rewardData = RoomJsonParser.parseRewardData(data);
                    if (interactSocketListener != null) {
                        interactSocketListener.flower(rewardData);
                    }
                    break;
                case cupEvent:
                    RewardInfo rewardData1 = RoomJsonParser.parseRewardData(data);
                    if (interactSocketListener != null) {
                        interactSocketListener.cup(rewardData1);
                    }
                    break;
                case hammerEvent:
                    RewardInfo rewardData2 = RoomJsonParser.parseRewardData(data);
                    if (interactSocketListener != null) {
                        interactSocketListener.hammer(rewardData2);
                    }
                    break;
            }
        } catch (JSONException e) {
            // Only JSONException is caught here; it is logged and the message is dropped.
            e.printStackTrace();
        }
    }

    /**
     * Counters per incoming event name; in this class keys are added only by
     * configurationListener, and countReceivingEvent increments only keys already present.
     */
    private HashMap<String, Integer> eventCounts = new HashMap<>();
    /**
     * Holds the shared instance; Java class initialization creates it the first time getInstance
     * reads the field.
     */
    private static class SingletonHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private static InteractSocketManager instance = new InteractSocketManager();
    }

    /**
     * Increments the count for a seeded event and ignores unseeded names. Example: after seeding
     * draw with 0, two calls for draw give 2, while a call for ping leaves the map unchanged.
     */
    private void countReceivingEvent(String event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 1364,
            new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (eventCounts.containsKey(event)) {
            int count = eventCounts.get(event);
            eventCounts.put(event, ++count);
        }
    }

    /**
     * Registers each incoming event name with its callback field through bindEvent; a name bound
     * twice would depend on bindEvent's handling, and here each name appears once.
     */
    @Override
    public void bindInteractEvent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1361,
            new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // chat_message, private_chat_self and private_chat share one callback.
        bindEvent(chatMessageEvent, chatMessageListener);
        bindEvent(mediaChatEvent, mediaChatListener);
        bindEvent(privateChatSelfEvent, chatMessageListener);
        bindEvent(privateChatEvent, chatMessageListener);
        bindEvent(startLiveEvent, startLiveListener);
        bindEvent(endLiveEvent, endLiveListener);
        bindEvent(roomUserCountEvent, roomUserCountListener);
        bindEvent(announcementEvent, announcementListener);
        bindEvent(switchSettingsEvent, switchSettingsListener);
        bindEvent(roomContextEvent, roomContextListener);
        bindEvent(kickOutEvent, kickOutListener);
        bindEvent(speakContextEvent, speakContextListener);
        bindEvent(switchUserSettingsEvent, switchUserSettingsListener);
        bindEvent(warnTeacherSelfDownEvent, warnTeacherListener);
        bindEvent(deviceFailEvent, deviceFailListener);
        bindEvent(speakLockEvent, speakLockListener);
        bindEvent(pageChangeEvent, pageChangeListener);
        bindEvent(animationChangeEvent, animationChangeListener);
        bindEvent(drawEvent, drawListener);
        bindEvent(roomTimerEvent, roomTimerListener);
        bindEvent(startRollCallEvent, startRollCallListener);
        bindEvent(rollCallListEvent, rollCallListListener);
        bindEvent(answerRollCallEvent, answerRollCallListener);
        bindEvent(startVoteEvent, startVoteListener);
        bindEvent(stopVoteEvent, stopVoteListener);
        bindEvent(voteResultEvent, voteResultListener);
        bindEvent(routerEvent, routerListener);
        bindEvent(broadcastMsgEvent, broadcastListener);
        // Some names here are literals rather than fields; dom_operate_message,
        // trigger_operate_message and switch_platform_to_talker are also the events that
        // sendDocOperator, sendDocPPTTrigger and sendSwitchPlatform send on.
        bindEvent("switch_platform", switchPlatformListener);
        bindEvent("switch_platform_to_talker", talkerSwitchPlatformListener);
        bindEvent("dom_operate_message", domOperateListener);
        bindEvent(raiseHandsEvent, raiseHandsListener);
        bindEvent(rewardEveryoneEvent, rewardEveryoneListener);
        bindEvent("trigger_operate_message", triggerOperateListener);
        bindEvent("switch_operate_settings", switchOperateSettingListener);
        bindEvent(roomGroupEvent, roomGroupListener);
        bindEvent(speakRotateEvent, speakRotateListener);
        bindEvent("practice", practiceListener);
        bindEvent("sub_to_talker", subToTalkerListener);
        bindEvent(diceStatusEvent, diceStatusListener);
        bindEvent(diceResultEvent, diceResultListener);
        bindEvent(changeRoleEvent, changeRoleListener);
        bindEvent(audienceUserChangeEvent, audienceUserChangeListener);
        bindEvent(audienceUserNumberEvent, audienceUserNumberListener);
        bindEvent(interactiveChangeEvent, interactiveChangeListener);
        bindEvent(speakUserContextEvent, speakUserContextListener);
        // ping and pong feed the watchdog built by initTimeoutHandler.
        bindEvent(pingEvent, pingListener);
        bindEvent(pongEvent, pongListener);
        bindEvent(userControlEvent, userControlListener);
        bindEvent(questionEvent, questionListener);
        bindEvent(answerEvent, questionAnswerListener);
        bindEvent(publishQuestionEvent, publishQuestionListener);
        // switch_layout is bound to the VarargCallback switchLayoutListener2, which in turn calls
        // the LayoutListener held in switchLayoutListener.
        bindEvent(switchLayoutEvent, switchLayoutListener2);
        bindEvent(setMainEvent, setMainListener);
        bindEvent(groupTalkEvent, groupStatusListener);
        bindEvent(groupCreateEvent, groupCreateListener);
        bindEvent(groupUserChangeEvent, groupUserChangeListener);
        bindEvent(groupAddEvent, groupAddListener);
        bindEvent(groupUserRemoveEvent, groupUserRemoveListener);
        bindEvent(groupCloseEvent, groupCloseListener);
        bindEvent(collectIssueEvent, collectIssueEventListener);
        bindEvent(rushAnswerStatusEvent, rushAnswerStatusListener);
        bindEvent(groupInviteAssistEvent, groupInviteAssistListener);


    }

    /**
     * Re-seeds eventCounts from report.receiving, one zero counter per listed name. Example:
     * {"report":{"receiving":["chat_message","draw"]}} leaves exactly chat_message=0 and draw=0.
     */
    protected VarargCallback configurationListener = new VarargCallback() {

        @Override
        public void call(Object... args) {
            if (PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 1467,
                new Class[]{Object[].class}, Void.TYPE).isSupported) {
                return;
            }
            Logger3.log("--socket--", "mConfigurationListener ->" + (String) args[0]);
            try {
                String data = (String) args[0];
                if (data != null) {
                    // Clearing first means an old counter survives only if it is listed again; if
                    // report or receiving is missing, the exception is caught after this point,
                    // leaving the map empty.
                    eventCounts.clear();
                    JSONObject json = new JSONObject(data);
                    JSONObject reportJson = json.optJSONObject("report");
                    JSONArray receiving = reportJson.optJSONArray("receiving");
                    for (int i = 0; i < receiving.length(); i++) {
                        // A duplicate name simply resets the same key to 0.
                        String event = receiving.optString(i);
                        eventCounts.put(event, 0);
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Creation is reported only when result equals success; any other result, including an absent
     * one, is logged and ignored.
     */
    protected VarargCallback groupCreateListener = new VarargCallback() {

        @Override
        public void call(Object... args) {
            if (PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 1468,
                new Class[]{Object[].class}, Void.TYPE).isSupported) {
                return;
            }
            Logger3.log("--socket--", "mGroupCreateListener ->" + (String) args[0]);
            try {
                String data = (String) args[0];
                if (data != null) {
                    JSONObject json = new JSONObject(data);
                    String result = json.optString("result");
                    if (result.equals("success")) {
                        int groupCount = json.optInt("groupCount");
                        int groupType = json.optInt("groupType");
                        String groupId = json.optString("groupId");

                        if (groupEventListener != null) {
                            groupEventListener.onGroupCreate(groupCount, groupType, groupId);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Each entry of changeUsers becomes a GroupMember, in array order; if the array is missing,
     * the exception is caught and no change is reported.
     */
    protected VarargCallback groupUserChangeListener = new VarargCallback() {

        @Override
        public void call(Object... args) {
            if (PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 1469,
                new Class[]{Object[].class}, Void.TYPE).isSupported) {
                return;
            }
            Logger3.log("--socket--", "mGroupUserChangeListener ->" + (String) args[0]);
            try {
                String data = (String) args[0];
                if (data != null) {
                    JSONObject json = new JSONObject(data);
                    int groupId = json.optInt("groupId");
                    JSONArray changeUsers = json.optJSONArray("changeUsers");
                    ArrayList<GroupMember> members = new ArrayList<>();
                    for (int i = 0; i < changeUsers.length(); i++) {
                        GroupMember member = new GroupMember(changeUsers.optJSONObject(i));
                        members.add(member);
                    }
                    if (groupEventListener != null) {
                        groupEventListener.onGroupChangedUsers(groupId, members);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Passes groupId and groupCount, each 0 when absent; note the listener takes the id first.
     */
    protected VarargCallback groupAddListener = new VarargCallback() {

        @Override
        public void call(Object... args) {
            if (PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 1471,
                new Class[]{Object[].class}, Void.TYPE).isSupported) {
                return;
            }
            Logger3.log("--socket--", "mGroupAddListener ->" + (String) args[0]);
            try {
                String data = (String) args[0];
                if (data != null) {
                    JSONObject json = new JSONObject(data);
                    int groupCount = json.optInt("groupCount");
                    int groupId = json.optInt("groupId");
                    if (groupEventListener != null) {
                        groupEventListener.onGroupAdd(groupId, groupCount);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Passes the group id, the group number and the removed user's id; the numbers default to 0
     * and the id to an empty string.
     */
    protected VarargCallback groupUserRemoveListener = new VarargCallback() {
        @Override
        public void call(Object... args) {
            if (PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 1472,
                new Class[]{Object[].class}, Void.TYPE).isSupported) {
                return;
            }
            Logger3.log("--socket--", "mGroupUserRemoveListener ->" + (String) args[0]);
            try {
                String data = (String) args[0];
                if (data != null) {
                    JSONObject json = new JSONObject(data);
                    int groupNo = json.optInt("groupNo");
                    int groupId = json.optInt("groupId");
                    String userId = json.optString("userId");
                    if (groupEventListener != null) {
                        groupEventListener.onGroupUserRemove(groupId, groupNo, userId);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Passes only groupId, 0 when absent, to onGroupClose.
     */
    protected VarargCallback groupCloseListener = new VarargCallback() {

        @Override
        public void call(Object... args) {
                        if (PatchProxy.proxy(new Object[] { args }, this, changeQuickRedirect, false,
                                        1473, new Class[] { Object[].class }, Void.TYPE).isSupported) {
                return;
            }
            Logger3.log("--socket--", "mGroupCloseListener ->" + (String) args[0]);
            try {
                String data = (String) args[0];
                if (data != null) {
                    JSONObject json = new JSONObject(data);
                    int groupId = json.optInt("groupId");
                    if (groupEventListener != null) {
                        groupEventListener.onGroupClose(groupId);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * A start message does not carry the group data: it triggers a GroupQueryRequest for the room
     * and reports onstart when that answer arrives. A stop message reports onStop with groupType
     * at once. Nothing happens if no group listener was set when the message arrived.
     */
    protected VarargCallback groupStatusListener = new VarargCallback() {

        @Override
        public void call(Object... args) {
                        if (PatchProxy.proxy(new Object[] { args }, this, changeQuickRedirect, false,
                                        1474, new Class[] { Object[].class }, Void.TYPE).isSupported) {
                return;
            }
            Logger3.log("--socket--", "mGroupStatusListener ->" + (String) args[0]);
            if (groupEventListener != null) {
                try {
                    String data = (String) args[0];
                    if (!TextUtils.isEmpty(data)) {

                        JSONObject json = new JSONObject(data);
                        String type = json.optString("type");
                        // groupType from the socket message is captured by the request callback
                        // and stamped onto the loaded CCGroupBean.
                        int groupType = json.optInt("groupType");
                        if (type != null) {
                            if (type.equals("start")) {
                                new GroupQueryRequest(
                                    InteractManager.getInstance().getRoomId(),
                                    new CCRequestCallback() {

                                        public void onGroupLoaded(CCGroupBean o) {
                                            if (PatchProxy.proxy(new Object[]{o}, this,
                                                changeQuickRedirect, false, 1475,
                                                new Class[]{CCGroupBean.class},
                                                Void.TYPE).isSupported) {
                                                return;
                                            }
                                            // A null bean is still forwarded to onstart, just
                                            // without the group type.
                                            if (o != null) {
                                                o.setGroupType(groupType);
                                            }

                                            // The listener is checked again because the query
                                            // answers later, and the field may have changed
                                            // meanwhile.
                                            if (groupEventListener != null) {
                                                groupEventListener.onstart(o);
                                            }
                                        }

                                        @Override
                                        public void onFailure(int errorcode, String msg) {
                                            if (PatchProxy.proxy(new Object[]{errorcode, msg}, this,
                                                changeQuickRedirect, false, 1476,
                                                new Class[]{int.class, String.class},
                                                Void.TYPE).isSupported) {
                                                return;
                                            }
                                            // A failed query is only logged; onstart is not
                                            // called.
                                            Logger3.log("--socket--",
                                                "mGroupStatusListener -> query group error  "
                                                    + errorcode + "  " + msg);
                                        }

                                        @Override
                                        public void onSuccess(Object result) {
                                            // The answer is cast to CCGroupBean; any other type
                                            // throws ClassCastException inside this callback.
                                            onGroupLoaded((CCGroupBean) result);
                                        }

                                    });
                            } else if (type.equals("stop")) {
                                // Stop is reported immediately, with no query.
                                groupEventListener.onStop(groupType);
                            }
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * The payload is ignored; onCollectionIssue is called with no arguments on liveSocketListener.
     */
    protected VarargCallback collectIssueEventListener = new VarargCallback() {

        @Override
        public void call(Object... args) {
            if (PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false,
                1460,
                new Class[]{Object[].class}, Void.TYPE).isSupported) {
                return;
            }
            try {
                Logger3.log("--socket--", "mCollectionIssueListener ->" + (String) args[0]);
                if (liveSocketListener != null) {
                    liveSocketListener.onCollectionIssue();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * The whole JSON object is wrapped in a RushAnswerBean for otherSocketListener; it is parsed
     * only when that listener is set.
     */
    protected VarargCallback rushAnswerStatusListener = new VarargCallback() {

        @Override
        public void call(Object... args) {
            if (PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false,
                1461,
                new Class[]{Object[].class}, Void.TYPE).isSupported) {
                return;
            }
            try {
                Logger3.log("--socket--", "mRushAnswerStatusListener ->" + (String) args[0]);
                if (otherSocketListener != null) {
                    JSONObject json = new JSONObject((String) args[0]);
                    RushAnswerBean rushAnswerBean = new RushAnswerBean(json);
                    otherSocketListener.onRushAnswerListener(rushAnswerBean);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * The whole JSON object is wrapped in a GroupHelpBean for onGroupRequetHelp; it is parsed only
     * when the listener is set.
     */
    protected VarargCallback groupInviteAssistListener = new VarargCallback() {
        @Override
        public void call(Object... args) {
            if (PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false,
                1462,
                new Class[]{Object[].class}, Void.TYPE).isSupported) {
                return;
            }
            try {
                Logger3.log("--socket--", "mGroupInviteAssistListener ->" + (String) args[0]);
                if (otherSocketListener != null) {
                    JSONObject json = new JSONObject((String) args[0]);
                    GroupHelpBean groupHelpBean = new GroupHelpBean(json);
                    otherSocketListener.onGroupRequetHelp(groupHelpBean);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };


    /**
     * Copies the six string fields into a PptData, with empty strings for missing ones, and
     * forwards it only when type is refresh_doc.
     */
    protected VarargCallback userControlListener = new VarargCallback() {
        @Override
        public void call(Object... args) {
            if (PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false,
                1463,
                new Class[]{Object[].class}, Void.TYPE).isSupported) {
                return;
            }
            try {
                Logger3.log("--socket--", "mUSerControlListener ->" + (String) args[0]);
                String data = (String) args[0];
                if (!TextUtils.isEmpty(data)) {
                    JSONObject param = new JSONObject(data);
                    PptData controlData = new PptData();
                    controlData.setType(param.optString("type"));
                    controlData.setUserId(param.optString("userId"));
                    controlData.setUserName(param.optString("userName"));
                    controlData.setOperatorId(param.optString("operatorId"));
                    controlData.setOperatorName(param.optString("operatorName"));
                    controlData.setUserControlId(param.optString("userControlId"));
                    if (!TextUtils.isEmpty(controlData.getType())) {
                        if (controlData.getType().equals("refresh_doc")) {
                            if (userControlSocketListener != null) {
                                userControlSocketListener.refreshPPT(controlData);
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    protected VarargCallback questionListener = new VarargCallback() {
        @Override
        public void call(Object... args) {
            if (PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false,
                1464,
                new Class[]{Object[].class}, Void.TYPE).isSupported) {
                return;
            }
            try {
                Logger3.log("--socket--", "mQuestionListener ->" + (String) args[0]);
                if (questionEventListener != null && args[0] != null && !TextUtils
                    .isEmpty((String) args[0])) {
                    // Question fields sit under the value object; time, id and content form the
                    // Question2, and the asker's id, name, avatar and group form its QuestionUser.
                    JSONObject json = new JSONObject((String) args[0])
                        .optJSONObject("value");
                    Question2 question2 = new Question2();
                    question2.setTime(json.optString("triggerTime"));
                    question2.setId(json.optString("id"));
                    question2.setContent(json.optString("content"));

                    QuestionUser questionUser = new QuestionUser();
                    questionUser.setId(json.optString("userId"));
                    questionUser.setName(json.optString("userName"));
                    questionUser.setAvatar(json.optString("userAvatar"));
                    questionUser.setGroupId(json.optString("groupId"));
                    question2.setQuestionUser(questionUser);

                    questionEventListener.receiverQuestionAskBean(question2);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    protected VarargCallback questionAnswerListener = new VarargCallback() {
        @Override
        public void call(Object... args) {
            if (PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false,
                1465,
                new Class[]{Object[].class}, Void.TYPE).isSupported) {
                return;
            }
            try {
                Logger3.log("--socket--", "mQuestionAnswerListener ->" + (String) args[0]);
                if (questionEventListener != null) {
                    // Answer fields also sit under value; isPrivate is read as an integer, 0 when
                    // absent, matching the integer that sendQuestionAnswer writes.
                    JSONObject json = new JSONObject((String) args[0])
                        .optJSONObject("value");
                    QuestionAnswer questionAnswer = new QuestionAnswer();
                    questionAnswer.setQuestionId(json.optString("questionId"));
                    questionAnswer.setContent(json.optString("content"));
                    questionAnswer.setIsPrivate(json.optInt("isPrivate"));
                    questionAnswer.setTime(json.optString("triggerTime"));

                    AnswerUser answerUser = new AnswerUser();
                    answerUser.setId(json.optString("userId"));
                    answerUser.setName(json.optString("userName"));
                    questionAnswer.setAnswerUser(answerUser);
                    questionEventListener.receiverQuestionAnswerBean(questionAnswer);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    protected VarargCallback publishQuestionListener = new VarargCallback() {
        @Override
        public void call(Object... args) {
            if (PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false,
                1466,
                new Class[]{Object[].class}, Void.TYPE).isSupported) {
                return;
            }
            Logger3.log("--socket--", "mPublishQuestionListener ->" + (String) args[0]);
            try {
                if (questionEventListener != null && args[0] != null && !TextUtils
                    .isEmpty((String) args[0])) {
                    // Only value.questionId is forwarded; sendQuestionPublic sends the same shape.
                    JSONObject json = new JSONObject((String) args[0])
                        .optJSONObject("value");
                    String questionId = json.optString("questionId");
                    questionEventListener.reciverQuestionPublish(questionId);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };

    /**
     * Returns the map itself, so callers see later count changes and can alter its contents.
     */
    public HashMap<String, Integer> getEvents() {
        return eventCounts;
    }

    /**
     * Zeroes each counter and then clears the map, so it ends empty and countReceivingEvent counts
     * nothing until a configuration payload seeds it again.
     */
    public void clearAllEventIndex() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1365, new Class[0],
            Void.TYPE).isSupported) {
            return;
        }
        Iterator<Map.Entry<String, Integer>> it = eventCounts.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, Integer> entry = it.next();
            entry.setValue(0);
        }
        eventCounts.clear();
    }

    /**
     * 发消息
     *
     * @param message
     * @throws ChatMessageException 消息为空或长度大于300时抛出异常
     */
    public void socketsendMsg(String message) throws ChatMessageException {
        if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 1376,
            new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Validation comes before sending: null or empty text, and text over 300 characters, throw
        // ChatMessageException with a localized message, so nothing reaches the socket.
        if (TextUtils.isEmpty(message)) {
            throw new ChatMessageException(Logger3.getString(R.string.cc_error_send_null_msg));
        }
        // Exactly 300 characters is accepted; 301 is rejected.
        if (message.length() > 300) {
            throw new ChatMessageException(Logger3.getString(R.string.cc_error_msg_full));

        }
        sendEvent(chatMessageEvent, message);
        Logger3.log("--socket--", "send chat message [ " + message + " ]");
    }

    /**
     * 发图片
     *
     * @param imgUrl
     * @throws ChatImageException 图片为空时抛出异常
     */
    public void socketsendPic(String imgUrl) throws ChatImageException, JSONException {
        if (PatchProxy.proxy(new Object[]{imgUrl}, this, changeQuickRedirect, false, 1378,
            new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // An empty or null URL throws; otherwise the URL is wrapped as type img with the URL as
        // content and sent on media_chat, the event mediaChatListener receives.
        if (TextUtils.isEmpty(imgUrl)) {
            throw new ChatImageException(Logger3.getString(R.string.cc_error_send_null_msg));
        }
        JSONObject param = new JSONObject();
        param.put("type", "img");
        param.put("content", imgUrl);
        sendEvent(mediaChatEvent, param.toString());
        Logger3.log("--socket--", "send chat pic [ " + imgUrl + " ]");
    }

    /**
     * 发私聊消息
     *
     * @param msg
     * @param userRole
     * @param fromUserId
     * @param fromUserName
     * @param toUserName
     * @param toUserId
     * @throws ChatMessageException 消息为空或长度大于300时抛出异常
     */
    public void socketPrivateSendMsg(String msg, String userRole,
        String fromUserId, String fromUserName,
        String toUserName, String toUserId)
        throws ChatMessageException, JSONException {
        if (PatchProxy.proxy(
            new Object[]{msg, userRole, fromUserId, fromUserName, toUserName,
                    toUserId},
            this,
            changeQuickRedirect, false, 1377,
            new Class[]{String.class, String.class, String.class, String.class,
                    String.class, String.class},
            Void.TYPE).isSupported) {
            return;
        }
        // Same 300-character rule as socketsendMsg; the payload names sender and receiver and
        // carries the device's local time of day.
        if (TextUtils.isEmpty(msg)) {
            throw new ChatMessageException(Logger3.getString(R.string.cc_error_send_null_msg));
        }
        if (msg.length() > 300) {
            throw new ChatMessageException(Logger3.getString(R.string.cc_error_msg_full));
        }
        JSONObject j = new JSONObject();
        j.put("userrole", userRole);
        j.put("fromuserid", fromUserId);
        j.put("fromusername", fromUserName);
        j.put("touserid", toUserId);
        j.put("tousername", toUserName);
        j.put("msg", msg);

        // 取得当前时间
        Date date = new Date();
        // HH:mm gives 24-hour time without a date, for example 14:05, in the device's default time
        // zone.
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        String str = sdf.format(date);
        j.put("time", str);

        sendEvent(privateChatEvent, j.toString());
        Logger3.log("--socket--",
            "send private chat message [ " + j.toString() + " ]");
    }

    // ******************************************* PPT 相关 *********************************************************************

    public JSONObject pptAnimationChange(String docId, String fileName,
        int step, int page, long usedInFiveMinute, boolean isSend)
        throws JSONException {
        PatchProxyResult result = PatchProxy
            .proxy(
                new Object[]{docId, fileName, step, page,
                        usedInFiveMinute,
                        isSend ? (byte) 1 : (byte) 0},
                this, changeQuickRedirect, false, 1388,
                new Class[]{String.class, String.class, int.class, int.class,
                        long.class,
                        boolean.class},
                JSONObject.class);
        if (result.isSupported) {
            return (JSONObject) result.result;
        }
        // Builds the animation_change message for a PPT step, sends it only when isSend is true,
        // and in both cases logs it and calls pptReport with the fixed arguments 2 and 202; the
        // built object is returned either way.
        JSONObject data = new JSONObject();
        data.put("action", "animation_change");
        data.put("pusherSendTime", System.currentTimeMillis());
        JSONObject value = new JSONObject();
        value.put("docid", docId);
        value.put("step", step);
        value.put("page", page);
        value.put("userid", InteractManager.getInstance().getUserIdInPusher());
        value.put("liveid", InteractManager.getInstance().getInteractBean().getLiveId());
        value.put("msgid",
            InteractManager.getInstance().getInteractBean().getLiveId() + "_"
                + InteractManager.getInstance().getUserIdInPusher() + "_"
                + System.currentTimeMillis());
        data.put("value", value);
        // time is the caller's value as given, unlike the draw and page-change methods, which
        // compute elapsed seconds from a start time.
        data.put("time", usedInFiveMinute);

        if (isSend) {
            sendEvent(animationChangeEvent, data.toString());
        }
        Logger3.log("--socket--", "ANIMATION_CHANGE: " + data.toString());

        // The report's id repeats the msgid format but reads the clock again, so its milliseconds
        // can differ from the msgid sent above.
        InteractManager.getInstance().pptReport(InteractManager.getInstance().getInteractBean().getLiveId() + "_"
                + InteractManager.getInstance().getUserIdInPusher() + "_" + System.currentTimeMillis(),
            docId, fileName, page, 2, step, InteractManager.getInstance().getRoomId(), "202", "");
        return data;
    }

    public JSONObject pptAnimationChange(String docId, String fileName,
        int step, int page, long usedInFiveMinute, boolean isSend, int docType)
        throws JSONException {
        PatchProxyResult result = PatchProxy
            .proxy(
                new Object[]{docId, fileName, step, page,
                        usedInFiveMinute,
                        isSend ? (byte) 1 : (byte) 0, docType},
                this, changeQuickRedirect, false, 1387,
                new Class[]{String.class, String.class, int.class, int.class,
                        long.class,
                        boolean.class, int.class},
                JSONObject.class);
        if (result.isSupported) {
            return (JSONObject) result.result;
        }
        // Same as the overload above, plus docType and docName inside value.
        JSONObject data = new JSONObject();
        data.put("action", "animation_change");
        data.put("pusherSendTime", System.currentTimeMillis());
        JSONObject value = new JSONObject();
        value.put("docid", docId);
        value.put("step", step);
        value.put("page", page);
        value.put("docType", docType);
        value.put("docName", fileName);
        value.put("userid", InteractManager.getInstance().getUserIdInPusher());
        value.put("liveid", InteractManager.getInstance().getInteractBean().getLiveId());
        value.put("msgid",
            InteractManager.getInstance().getInteractBean().getLiveId() + "_"
                + InteractManager.getInstance().getUserIdInPusher() + "_"
                + System.currentTimeMillis());
        data.put("value", value);
        data.put("time", usedInFiveMinute);

        if (isSend) {
            sendEvent(animationChangeEvent, data.toString());
        }
        Logger3.log("--socket--", "ANIMATION_CHANGE: " + data.toString());

        InteractManager.getInstance().pptReport(InteractManager.getInstance().getInteractBean().getLiveId()
                + "_" + InteractManager.getInstance().getUserIdInPusher() + "_" + System.currentTimeMillis(),
            docId, fileName, page, 2, step, InteractManager.getInstance().getRoomId(), "202", "");
        return data;
    }

    /**
     * 发送端向socket发送操作消息
     *
     * @param jsonMessage json格式字符串
     */
    public void sendDocOperator(String jsonMessage) {
        if (PatchProxy.proxy(new Object[]{jsonMessage}, this, changeQuickRedirect, false, 1392,
            new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Sends the caller's JSON string on dom_operate_message as it is; sendVideoToDoc,
        // socketHandleEventData and videoOperator build their own messages for the same event.
        Logger3.log("--socket--", "send_doc_msg: sendDocOperator" + jsonMessage);
        sendEvent("dom_operate_message", jsonMessage);
    }

    /**
     * 发送端向socket发送PPT触发消息
     *
     * @param jsonMessage json格式字符串
     */
    public void sendDocPPTTrigger(String jsonMessage) {
        if (PatchProxy.proxy(new Object[]{jsonMessage}, this, changeQuickRedirect, false, 1406,
            new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Sends the caller's string on trigger_operate_message, the event triggerOperateListener
        // handles.
        Logger3.log("--socket--", "send_doc_msg: sendDocPPTTrigger" + jsonMessage);
        sendEvent("trigger_operate_message", jsonMessage);
    }

    // ******************************************* 直播控制命令 *********************************************************************

    /**
     * 切换画笔权限
     *
     * @param isOpen 是否打开 true  false
     * @param userId 获得/收回画笔权限的用户ID
     * @param role
     * @return true or false    成功或失败
     */
    public boolean switchAuthDraw(boolean isOpen, String userId, String role) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{isOpen ? (byte) 1 : (byte) 0, userId, role}, this,
            changeQuickRedirect, false, 1368,
            new Class[]{Boolean.TYPE, String.class, String.class},
            Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Sends a switch_user_settings message with changed allow_draw and the user's role;
        // returns false only when building the JSON fails.
        JSONObject j;
        try {
            j = new JSONObject();
            j.put("changed", "allow_draw");
            j.put("role", role);
            sendUserSettingChange(j, isOpen, userId);
            return true;
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 设置助教权限
     *
     * @param isOpen 是否打开
     * @param userId
     * @param role
     * @return true or false    成功或失败
     */
    public boolean SetupTeacher(boolean isOpen, String userId, String role) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{isOpen ? (byte) 1 : (byte) 0, userId, role}, this,
            changeQuickRedirect, false, 1369,
            new Class[]{Boolean.TYPE, String.class, String.class},
            Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Like switchAuthDraw, with changed allow_assistant.
        try {
            JSONObject j = new JSONObject();
            j.put("changed", "allow_assistant");
            j.put("role", role);
            sendUserSettingChange(j, isOpen, userId);
            return true;
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 发送画线数据
     *
     * @param draw
     * @param viewerName
     * @param viewerId
     * @param startTime
     * @throws JSONException
     */
    public void sendDrawData(DrawData draw, String viewerName, String viewerId,
        String startTime) throws JSONException {
        if (PatchProxy.proxy(
            new Object[]{draw, viewerName, viewerId, startTime},
            this,
            changeQuickRedirect, false, 1395,
            new Class[]{DrawData.class,
                    String.class, String.class, String.class},
            Void.TYPE).isSupported) {
            return;
        }
        // Serializes one finished shape into a draw action. When InteractManager reports the room
        // as live it goes out on draw; otherwise the same text goes to docSocketListener, and
        // without that listener it is dropped.
        JSONObject d = new JSONObject();
        d.put("action", "draw");
        // Elapsed whole seconds since startTime in milliseconds; startTime 5000 and now 65999 give
        // 60. A null or blank startTime leaves time out.
        if (startTime != null && startTime.trim().length() != 0) {
            long temp = (System.currentTimeMillis() - Long.valueOf(startTime))
                / 1000;

            d.put("time", temp);
        }
        JSONObject data = new JSONObject();
        int type = draw.getPusherType();

        String alpha;
        // Pusher type 13 gets alpha 0.5 and every other type 1; alpha is written as a string in
        // this method.
        if (type == 13) {
            alpha = "0.5";
        } else {
            alpha = "1";
        }
        String color = draw.getCurrentColor();

        data.put("alpha", alpha);
        data.put("color", color);
        data.put("viewername", viewerName);
        data.put("viewerid", viewerId);
        data.put("drawid", draw.getCurrentDrawId());
        data.put("docid", draw.getCurrentDocId());
        // Type 5 must be a LabelShape, since the cast fails otherwise; only this type gets a draw
        // object with position, label text and sizes.
        if (type == 5) {
            LabelShape labelShape = (LabelShape) draw;
            JSONObject j = new JSONObject();
            j.put("x", labelShape.getX());
            j.put("y", labelShape.getY());
            j.put("label", labelShape.getLabel());
            // ppt_width is the width divided by 1.33 and truncated, for example 1330 becomes 1000,
            // while width carries the raw value.
            j.put("ppt_width", (int) (labelShape.getPpt_width() / 1.33));
            j.put("ppt_height", labelShape.getPpt_Height());
            j.put("width", labelShape.getPpt_width());
            j.put("height", labelShape.getPpt_Height());
            j.put("size", labelShape.getTextSize());
            data.put("draw", j);
        }
        data.put("height", draw.getDrawHeight());
        data.put("name", draw.getCurrentFileName());
        data.put("page", draw.getCurrentPage());
        // thickness is written in its own try, so a failure there only leaves thickness out
        // instead of losing the message.
        try {
            data.put("thickness", draw.getCurrentSize());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        data.put("type", type);
        data.put("width", draw.getDrawWidth());
        d.put("value", new JSONObject().put("fileName", draw.getCurrentFileName())
            .put("page", draw.getCurrentPage()).put("data", data));

        // The text is built once and used on both paths, so the offline copy matches what would be
        // sent.
        String text = d.toString();
        if (InteractManager.getInstance().isRoomLive()) {
            Logger3.log("--socket--", "is living DRAW-data: " + text);

            sendEvent(drawEvent, d.toString());
        } else {
            Logger3.log("--socket--", "not start live DRAW-data: " + text);
            if (docSocketListener != null) {
                docSocketListener.drawlistenerlistener(text);
            }
        }
    }

    public void line(String viewerName, String viewerId, String fileName,
        int page, String docId, int drawWidth, int drawHeight, String color,
        double size, ArrayList<DrawPoint> pointList, String drawId,
        String startTime) throws JSONException {
        if (PatchProxy
            .proxy(
                new Object[]{viewerName, viewerId, fileName, page, docId,
                        drawWidth, drawHeight, color,
                        size, pointList, drawId, startTime},
                this, changeQuickRedirect, false, 1391,
                new Class[]{String.class, String.class, String.class,
                        int.class, String.class, int.class, int.class,
                        String.class,
                        double.class, ArrayList.class, String.class,
                        String.class},
                void.class)
            .isSupported) {
            return;
        }
        // Sends a free-hand line as draw type 2 with its point list, routed like sendDrawData: to
        // the socket when live, to docSocketListener otherwise.
        JSONObject d = new JSONObject();
        d.put("action", "draw");
        if (startTime != null && startTime.trim().length() != 0) {
            try {
                long temp = (System.currentTimeMillis() - Long.valueOf(startTime))
                    / 1000;

                d.put("time", temp);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        JSONObject data = new JSONObject();
        JSONArray array = new JSONArray();
        JSONObject childJson = null;
        String alpha = "1";

        // alpha here is the number 1, whereas sendDrawData and the mode overload write it as a
        // string.
        data.put("alpha", 1);
        data.put("color", color);
        data.put("viewername", viewerName);
        data.put("viewerid", viewerId);
        data.put("drawid", drawId);
        data.put("docid", docId);
        try {
            // Each DrawPoint becomes an object with x and y, in list order; a failure inside the
            // loop, such as a null list, is logged and leaves the array with the points added so
            // far.
            for (DrawPoint point : pointList) {
                childJson = new JSONObject();
                childJson.put("x", point.x);

                childJson.put("y", point.y);
                array.put(childJson);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        data.put("draw", array);
        data.put("height", drawHeight);
        data.put("name", fileName);
        data.put("page", page);
        try {
            data.put("thickness", size);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        data.put("type", 2);
        data.put("width", drawWidth);

        d.put("value", new JSONObject().put("fileName", fileName).put("page", page).put("data", data));

        String text = d.toString();
        if (InteractManager.getInstance().isRoomLive()) {
            Logger3.log("--socket--", "is living DRAW-line: " + text);
            sendEvent(drawEvent, d.toString());
        } else {
            Logger3.log("--socket--", "not start live DRAW-line: " + text);
            if (docSocketListener != null) {
                docSocketListener.drawlistenerlistener(text);
            }
        }
    }

    public void line(int mode, String viewerName, String viewerId,
        String fileName, int page, String docId, int drawWidth,
        int drawHeight, String color, double size, ArrayList<DrawPoint> pointList,
        String drawId, String startTime) throws JSONException {
        if (PatchProxy
            .proxy(new Object[]{mode, viewerName, viewerId,
                        fileName, page, docId, drawWidth, drawHeight, color,
                        size, pointList, drawId, startTime},
                this, changeQuickRedirect, false, 1394,
                new Class[]{int.class, String.class, String.class,
                        String.class, int.class, String.class, int.class,
                        int.class, String.class,
                        double.class, ArrayList.class, String.class,
                        String.class},
                void.class)
            .isSupported) {
            return;
        }
        // Like the line above, but the caller's mode becomes the draw type, and mode 13 gives
        // alpha 0.5.
        JSONObject d = new JSONObject();
        d.put("action", "draw");
        if (startTime != null && startTime.trim().length() != 0) {
            try {
                long temp = (System.currentTimeMillis() - Long.valueOf(startTime))
                    / 1000;

                d.put("time", temp);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        JSONObject data = new JSONObject();
        JSONArray array = new JSONArray();
        JSONObject childJson = null;
        String alpha;
        if (mode == 13) {
            alpha = "0.5";
        } else {
            alpha = "1";
        }

        data.put("alpha", alpha);
        data.put("color", color);
        data.put("viewername", viewerName);
        data.put("viewerid", viewerId);
        data.put("drawid", drawId);
        data.put("docid", docId);
        try {
            for (DrawPoint point : pointList) {
                childJson = new JSONObject();
                childJson.put("x", point.x);

                childJson.put("y", point.y);
                array.put(childJson);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        data.put("draw", array);
        data.put("height", drawHeight);
        data.put("name", fileName);
        data.put("page", page);
        try {
            data.put("thickness", size);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        data.put("type", mode);
        data.put("width", drawWidth);

        d.put("value", new JSONObject().put("fileName", fileName).put("page", page).put("data", data));

        String text = d.toString();
        if (InteractManager.getInstance().isRoomLive()) {
            Logger3.log("--socket--", "is living DRAW-line: " + text);
            sendEvent(drawEvent, d.toString());
        } else {
            Logger3.log("--socket--", "not start live DRAW-line: " + text);
            if (docSocketListener != null) {
                docSocketListener.drawlistenerlistener(text);
            }
        }
    }

    /*
     * 橡皮擦
     */
    public void eraser(String viewerName, String viewerId, String fileName,
        int page, String docId, int drawWidth, int drawHeight, String color,
        double size, ArrayList<DrawPoint> pointList, String drawId,
        String startTime) throws JSONException {
        if (PatchProxy
            .proxy(
                new Object[]{viewerName, viewerId, fileName, page, docId,
                        drawWidth, drawHeight, color,
                        size, pointList, drawId, startTime},
                this, changeQuickRedirect, false, 1396,
                new Class[]{String.class, String.class, String.class,
                        int.class, String.class, int.class, int.class, String.class,
                        double.class, ArrayList.class, String.class, String.class},
                void.class)
            .isSupported) {
            return;
        }
        // Eraser strokes use draw type 10 and alpha 1; startTime is parsed without a blank check,
        // so it must hold a millisecond number.
        JSONObject d = new JSONObject();
        d.put("action", "draw");
        long temp = (System.currentTimeMillis() - Long.valueOf(startTime))
            / 1000;

        d.put("time", temp);

        JSONObject data = new JSONObject();
        JSONArray array = new JSONArray();
        JSONObject childJson = null;

        data.put("alpha", 1);
        data.put("color", color);
        data.put("viewername", viewerName);
        data.put("viewerid", viewerId);
        data.put("drawid", drawId);
        data.put("docid", docId);

        for (DrawPoint point : pointList) {
            childJson = new JSONObject();
            childJson.put("x", point.x);

            childJson.put("y", point.y);
            array.put(childJson);
        }
        data.put("draw", array);
        data.put("height", drawHeight);
        data.put("name", fileName);
        data.put("page", page);
        try {
            data.put("thickness", size);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        data.put("type", 10);
        data.put("width", drawWidth);

        d.put("value", new JSONObject().put("fileName", fileName).put("page", page).put("data", data));

        String text = d.toString();
        if (InteractManager.getInstance().isRoomLive()) {
            Logger3.log("--socket--", "is living DRAW-eraser: " + text);
            sendEvent(drawEvent, d.toString());
        } else {
            Logger3.log("--socket--", "not start live DRAW-eraser: " + text);
            if (docSocketListener != null) {
                docSocketListener.drawlistenerlistener(text);
            }
        }
    }

    /**
     * 撤销操作
     *
     * @param viewerName
     * @param fileName
     * @param page
     * @param docId
     * @param drawId 标识ID
     * @param startTime
     * @throws JSONException
     */
    public void undo(String viewerName, String fileName, int page, String docId,
        String drawId, String startTime) throws JSONException {
        if (PatchProxy.proxy(
            new Object[]{viewerName, fileName, page, docId, drawId,
                    startTime},
            this,
            changeQuickRedirect, false, 1397,
            new Class[]{String.class, String.class, int.class, String.class,
                    String.class, String.class},
            Void.TYPE).isSupported) {
            return;
        }
        // Undo carries only drawid, docid and page with type 9; startTime must be a millisecond
        // number because it is parsed unconditionally.
        JSONObject d = new JSONObject();
        d.put("action", "draw");

        long temp = (System.currentTimeMillis() - Long.valueOf(startTime))
            / 1000;

        d.put("time", temp);

        JSONObject data = new JSONObject();

        data.put("drawid", drawId);
        data.put("docid", docId);
        data.put("page", page);
        data.put("type", 9);

        d.put("value", new JSONObject().put("fileName", fileName).put("page", page).put("data", data));
        String text = d.toString();

        if (InteractManager.getInstance().isRoomLive()) {
            Logger3.log("--socket--", "is living DRAW-undo: " + text);
            sendEvent(drawEvent, text);
        } else {
            Logger3.log("--socket--", "not start live DRAW-undo: " + text);
            if (docSocketListener != null) {
                docSocketListener.drawlistenerlistener(text);
            }
        }
    }

    /**
     * 清除操作
     *
     * @param viewerName
     * @param fileName
     * @param page
     * @param docId
     * @param drawId 标识ID
     * @param startTime
     * @throws JSONException
     */
    public void clear(String viewerName, String fileName, int page, String docId,
        String drawId, String startTime) throws JSONException {
        if (PatchProxy.proxy(
            new Object[]{viewerName, fileName, page, docId, drawId,
                    startTime},
            this,
            changeQuickRedirect, false, 1398,
            new Class[]{String.class, String.class, int.class, String.class,
                    String.class, String.class},
            Void.TYPE).isSupported) {
            return;
        }
        // Clear uses draw type 0 with drawid, docid and page; a blank startTime leaves time out,
        // but startTime must not be null because trim is called on it.
        JSONObject d = new JSONObject();
        d.put("action", "draw");

        if (startTime.trim().length() != 0) {
            long temp = (System.currentTimeMillis() - Long.valueOf(startTime))
                / 1000;

            d.put("time", temp);
        }

        JSONObject data = new JSONObject();

        data.put("drawid", drawId);
        data.put("docid", docId);
        data.put("page", page);
        data.put("type", 0);

        d.put("value", new JSONObject().put("fileName", fileName).put("page", page).put("data", data));
        String text = d.toString();

        if (InteractManager.getInstance().isRoomLive()) {
            Logger3.log("--socket--", "is living DRAW-clear:" + text);
            sendEvent(drawEvent, d.toString());
        } else {
            Logger3.log("--socket--", "not start live DRAW-clear:" + d.toString());
            if (docSocketListener != null) {
                docSocketListener.drawlistenerlistener(text);
            }
        }
    }

    /**
     * 切换页面
     *
     * @param docId
     * @param fileName
     * @param totalPage
     * @param url
     * @param isSdk
     * @param page
     * @param mode
     * @param width
     * @param height
     * @param startTime
     * @return true or false    成功或失败
     */
    public boolean socketdocPageChange(String docId, String fileName,
        int totalPage, String url, boolean isSdk, int page, int mode, int width,
        int height, String startTime) {
        PatchProxyResult result = PatchProxy
            .proxy(
                new Object[]{docId, fileName, totalPage, url, isSdk ? (byte) 1 : (byte) 0, page,
                        mode, width, height,
                        startTime},
                this, changeQuickRedirect, false, 1386,
                new Class[]{String.class, String.class, int.class, String.class,
                        boolean.class, int.class,
                        int.class, int.class, int.class, String.class},
                Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Builds page_change for a document page. Live: sends it and reports it through pptReport
        // with mode, -1 and 201. Not live: passes the text to docSocketListener and sends nothing.
        // Returns false only when building throws, including for a non-numeric startTime, so true
        // does not mean anything was sent.
        JSONObject j;
        try {
            j = new JSONObject();
            j.put("pusherSendTime", System.currentTimeMillis());
            j.put("action", "page_change");
            JSONObject value = new JSONObject();
            value.put("docid", docId);
            value.put("fileName", fileName);
            value.put("totalPage", totalPage);
            String liveId = InteractManager.getInstance().getInteractBean().getLiveId();
            value.put("liveid", liveId);
            value.put("url", url);
            value.put("useSDK", isSdk);
            value.put("mode", mode);
            value.put("page", page);
            value.put("width", width);
            value.put("height", height);
            value.put("userid",
                InteractManager.getInstance().getUserIdInPusher());
            value.put("msgid",
                liveId + "_" + InteractManager.getInstance().getUserIdInPusher()
                    + "_" + System.currentTimeMillis());
            j.put("value", value);
            // Elapsed whole seconds since startTime; startTime 0 and now 120000 give 120.
            j.put("time", (System.currentTimeMillis() - Long.valueOf(startTime))
                / 1000);

            if (InteractManager.getInstance().isRoomLive()) {
                Logger3.log("--socket--", "isliving, pusher send PAGE_CHANGE: ");
                sendEvent(pageChangeEvent, j.toString());
                InteractManager.getInstance().pptReport(liveId + "_"
                        + InteractManager.getInstance().getUserIdInPusher() + "_" + System.currentTimeMillis(),
                    docId, fileName, page, mode, -1, InteractManager.getInstance().getRoomId(), "201", "");

            } else {
                if (docSocketListener != null) {
                    Logger3.log("--socket--", "no start live, pusher send PAGE_CHANGE: ");
                    docSocketListener.PageChangeListener(j.toString());
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 切换页面
     *
     * @param docId
     * @param fileName
     * @param totalPage
     * @param url
     * @param isSdk
     * @param page
     * @param mode
     * @param width
     * @param height
     * @param startTime
     * @param docType
     * @param backUpUrl
     * @return true or false    成功或失败
     */
    public boolean socketdocPageChange(String docId, String fileName,
        int totalPage, String url, boolean isSdk, int page, int mode, int width,
        int height, String startTime, int docType, String backUpUrl) {
        PatchProxyResult result = PatchProxy
            .proxy(
                new Object[]{docId, fileName, totalPage, url, isSdk ? (byte) 1 : (byte) 0, page,
                        mode, width, height,
                        startTime, docType, backUpUrl},
                this, changeQuickRedirect, false, 1385,
                new Class[]{String.class, String.class, int.class, String.class,
                        boolean.class, int.class,
                        int.class, int.class, int.class, String.class,
                        int.class, String.class},
                Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Variant with docType and a backup URL; it writes docType but no userid.
        JSONObject j;
        try {
            j = new JSONObject();
            j.put("pusherSendTime", System.currentTimeMillis());
            j.put("action", "page_change");
            JSONObject value = new JSONObject();
            value.put("docid", docId);
            value.put("fileName", fileName);
            value.put("totalPage", totalPage);
            String liveId = InteractManager.getInstance().getInteractBean().getLiveId();
            value.put("liveid", liveId);
            // docType 5 swaps in backUpUrl and shifts the page by one, so page 0 is sent as 1;
            // pptReport below still receives the unshifted page.
            if (docType == 5) {
                value.put("url", backUpUrl);
                value.put("page", page + 1);
            } else {
                value.put("url", url);
                value.put("page", page);
            }
            value.put("useSDK", isSdk);
            value.put("mode", mode);
            value.put("width", width == 0 ? width : 1600);
            value.put("height", height == 0 ? height : 900);
            value.put("docType", docType);
            value.put("msgid",
                liveId + "_" + InteractManager.getInstance().getUserIdInPusher()
                    + "_" + System.currentTimeMillis());
            j.put("value", value);
            j.put("time", (System.currentTimeMillis() - Long.valueOf(startTime))
                / 1000);

            if (InteractManager.getInstance().isRoomLive()) {
                Logger3.log("--socket--", "isliving, pusher send PAGE_CHANGE: ");
                sendEvent(pageChangeEvent, j.toString());
                InteractManager.getInstance().pptReport(liveId + "_"
                        + InteractManager.getInstance().getUserIdInPusher() + "_" + System.currentTimeMillis(),
                    docId, fileName, page, mode, -1, InteractManager.getInstance().getRoomId(), "201", "");

            } else {
                if (docSocketListener != null) {
                    Logger3.log("--socket--", "no start live, pusher send PAGE_CHANGE: ");
                    docSocketListener.PageChangeListener(j.toString());
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 切换页面
     *
     * @param docId
     * @param fileName
     * @param totalPage
     * @param url
     * @param isSdk
     * @param page
     * @param mode
     * @param width
     * @param height
     * @param startTime
     * @param step
     * @param docType
     * @return true or false    成功或失败
     */
    public boolean socketdocPageChange(String docId, String fileName,
        int totalPage, String url, boolean isSdk, int page, int mode, int width,
        int height, String startTime, int step, int docType) {
        PatchProxyResult result = PatchProxy
            .proxy(
                new Object[]{docId, fileName, totalPage, url, isSdk ? (byte) 1 : (byte) 0, page,
                        mode, width, height,
                        startTime, step, docType},
                this, changeQuickRedirect, false, 1383,
                new Class[]{String.class, String.class, int.class, String.class,
                        boolean.class, int.class,
                        int.class, int.class, int.class, String.class,
                        int.class, int.class},
                Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Variant carrying both step and docType; the step also goes to pptReport in place of -1.
        JSONObject j;
        try {
            j = new JSONObject();
            j.put("pusherSendTime", System.currentTimeMillis());
            j.put("action", "page_change");
            JSONObject value = new JSONObject();
            value.put("docid", docId);
            value.put("fileName", fileName);
            value.put("totalPage", totalPage);
            String liveId = InteractManager.getInstance().getInteractBean().getLiveId();
            value.put("liveid", liveId);
            value.put("url", url);
            value.put("useSDK", isSdk);
            value.put("mode", mode);
            value.put("page", page);
            value.put("width", width);
            value.put("height", height);
            value.put("step", step);
            value.put("userid",
                InteractManager.getInstance().getUserIdInPusher());
            value.put("docType", docType);
            value.put("msgid",
                liveId + "_" + InteractManager.getInstance().getUserIdInPusher()
                    + "_" + System.currentTimeMillis());
            j.put("value", value);
            j.put("time", (System.currentTimeMillis() - Long.valueOf(startTime))
                / 1000);

            if (InteractManager.getInstance().isRoomLive()) {
                Logger3.log("--socket--", "isliving, pusher send PAGE_CHANGE: ");
                sendEvent(pageChangeEvent, j.toString());
                InteractManager.getInstance().pptReport(liveId + "_"
                        + InteractManager.getInstance().getUserIdInPusher() + "_" + System.currentTimeMillis(),
                    docId, fileName, page, mode, step, InteractManager.getInstance().getRoomId(), "201", "");

            } else {
                if (docSocketListener != null) {
                    Logger3.log("--socket--", "no start live, pusher send PAGE_CHANGE: ");
                    docSocketListener.PageChangeListener(j.toString());
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 发送H5文档事件
     *
     * @param data json格式字符串
     */
    public void socketHandleEventData(String data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 1384,
            new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Wraps an H5 document event as dom_operate_message: docId from the input names the rid,
        // the whole input becomes value.data, and msgid follows the usual live, user and time
        // form. Invalid JSON is logged and nothing is sent.
        try {
            JSONObject json = new JSONObject(data);
            String liveId = InteractManager.getInstance().getInteractBean().getLiveId();
            String userIdInPusher = InteractManager.getInstance().getUserIdInPusher();
            String docId = json.optString("docId");
            JSONObject o = new JSONObject();
            o.put("action", "dom_operate_message");
            JSONObject value = new JSONObject();
            // rid is the input's docId plus _h5Event; a missing docId yields _h5Event alone
            // because optString returns an empty string.
            value.put("rid", docId + "_h5Event");
            value.put("type", "h5EventDone");
            value.put("liveid", liveId);
            value.put("recordid", "dataFromAndroid");
            value.put("operation", "h5EventDone");
            value.put("viewerid", userIdInPusher);
            value.put("data", new JSONObject(data));
            value.put("msgid", liveId + "_" + userIdInPusher + "_" + System.currentTimeMillis());
            o.put("value", value);
            // time carries getLiveTime() unchanged, unlike buildVideoDoubleClickMessage, which
            // turns it into elapsed seconds.
            o.put("time", InteractManager.getInstance().getLiveTime());
            o.put("message_from", "android");
            sendEvent("dom_operate_message", o.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // ******************************************* 点名、作答 *********************************************************************

    /**
     * 向服务器发送开始点名命令
     *
     * @param userId   老师ID
     * @param duration 点名时间
     * @return true or false    发送点名命令成功或者失败
     */
    public boolean startNamed(String userId, long duration) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{userId, new Long(duration)}, this,
            changeQuickRedirect, false, 1381,
            new Class[]{String.class, long.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // The roll call id is the current time in milliseconds; studentNamed takes a roll call id
        // as its RanameId argument and sends it back as rollcallId.
        JSONObject j;
        try {
            j = new JSONObject();
            j.put("publisherId", userId);
            j.put("rollcallId", new Date().getTime());
            j.put("duration", duration);
            sendEvent(startRollCallEvent, j.toString());
            Logger3.log("--socket--", "START_ROLL_CALL: " + j.toString());
            return true;
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 学生向服务器发送作答命令
     *
     * @param userId   老师ID
     * @param RanameId 点名ID
     * @param Suserid  学生ID
     * @param Sname    学生姓名
     * @return true or false    作答成功或者失败
     */
    public boolean studentNamed(String userId, String RanameId, String Suserid,
        String Sname) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{userId, RanameId, Suserid, Sname}, this,
            changeQuickRedirect, false, 1382,
            new Class[]{String.class, String.class, String.class, String.class},
            Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Answers a roll call on answer_rollcall with the publisher, the roll call id and the
        // student's id and name.
        JSONObject j;
        try {
            j = new JSONObject();
            j.put("publisherId", userId);
            j.put("rollcallId", RanameId);
            j.put("userId", Suserid);
            j.put("userName", Sname);
            sendEvent(answerRollCallEvent, j.toString());
            Logger3.log("--socket--", "ANSWER_ROLL_CALL: " + j.toString());
            return true;
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 发送老师自行下麦提醒
     *
     * @param userId 老师ID
     * @throws JSONException
     */
    public void teacherDown(String userId) throws JSONException {
        if (PatchProxy.proxy(new Object[]{userId}, this, changeQuickRedirect, false,
            1389, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Sends warn_teacher_selfdown with the teacher id; JSON errors propagate to the caller
        // instead of being caught.
        JSONObject j = new JSONObject();
        j.put("teacherId", userId);
        sendEvent(warnTeacherSelfDownEvent, j.toString());
        Logger3.log("--socket--", "TEACHER_DOWN: " + j.toString());
    }

    /**
     * 把指定用户踢出房间
     *
     * @param userId 被踢出的用户ID
     * @return true or false    成功或失败
     */
    public boolean kickOut(String userId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{userId}, this, changeQuickRedirect, false,
            1380, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Sends kick_out with the user id; true means the message was handed to sendEvent, not
        // that the user left.
        JSONObject j;
        try {
            j = new JSONObject();
            j.put("userId", userId);
            sendEvent(kickOutEvent, j.toString());
            Logger3.log("--socket--", "KICK_OUT: " + j.toString());
            return true;
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 请求房间人数
     */
    public void getRoomCount() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1379,
            new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Sends room_user_count with no body, the event roomUserCountListener is bound to.
        sendEmptyEvent(roomUserCountEvent);
    }

    /**
     * 更新用户的相关权限
     *
     * @param uid
     * @param changed     更改的权限键值
     * @param displayName 更改后的值
     */
    public void updateUserSetting(String uid, String changed,
        String displayName) {
        if (PatchProxy.proxy(new Object[]{uid, changed, displayName},
            this, changeQuickRedirect, false, 1374,
            new Class[]{String.class, String.class, String.class},
            Void.TYPE).isSupported) {
            return;
        }
        // Sends any user-setting key with a caller-chosen string value; unlike
        // sendUserSettingChange, the value is taken as given and the msgid comes from buildMsgId.
        JSONObject j;
        try {
            j = new JSONObject();
            j.put("changed", changed);
            j.put("userId", uid);
            j.put("msgid", buildMsgId());
            j.put("value", displayName);
            Logger3.log("updateUserSetting", j.toString());
            sendEvent(switchUserSettingsEvent, j.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public boolean tiggerOne(boolean f, String uid, String role) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{f ? (byte) 1 : (byte) 0, uid, role}, this,
            changeQuickRedirect, false, 1372,
            new Class[]{Boolean.TYPE, String.class, String.class},
            Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Sets allow_trigger for a user, with role, through sendUserSettingChange.
        JSONObject j;
        try {
            j = new JSONObject();
            j.put("changed", "allow_trigger");
            j.put("role", role);
            sendUserSettingChange(j, f, uid);
            return true;
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 禁言一个人(单方面)
     */
    public boolean gagOne(boolean f, String uid, String role) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{f ? (byte) 1 : (byte) 0, uid, role}, this,
            changeQuickRedirect, false, 1371,
            new Class[]{Boolean.TYPE, String.class, String.class},
            Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Sets allow_chat for one user, with role; the room-wide allow_chat arrives instead as a
        // switch_settings key.
        JSONObject j;
        try {
            j = new JSONObject();
            j.put("changed", "allow_chat");
            j.put("role", role);
            sendUserSettingChange(j, f, uid);
            return true;
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 屏蔽麦克风
     */
    public boolean sockettoggleAudio(boolean f, String uid) {
        PatchProxyResult result = PatchProxy
            .proxy(new Object[]{f ? (byte) 1 : (byte) 0, uid}, this,
                changeQuickRedirect, false, 1366,
                new Class[]{Boolean.TYPE, String.class},
                Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Sets allow_audio for a user; no role is sent. Any exception, not only a JSON error,
        // returns false.
        try {
            JSONObject j = new JSONObject();
            j.put("changed", "allow_audio");
            sendUserSettingChange(j, f, uid);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 屏蔽摄像头
     */
    public boolean sockettoggleVideo(boolean f, String uid) {
        PatchProxyResult result = PatchProxy
            .proxy(new Object[]{f ? (byte) 1 : (byte) 0, uid}, this,
                changeQuickRedirect, false, 1367,
                new Class[]{Boolean.TYPE, String.class},
                Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Sets allow_video for a user; same shape and error handling as sockettoggleAudio.
        try {
            JSONObject j = new JSONObject();
            j.put("changed", "allow_video");
            sendUserSettingChange(j, f, uid);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 举手
     */
    public boolean handup(boolean f, String uid) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{f ? (byte) 1 : (byte) 0, uid}, this,
            changeQuickRedirect, false, 1370,
            new Class[]{Boolean.TYPE, String.class},
            Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Sends hand_up true or false for a user; no role is sent.
        try {
            JSONObject j = new JSONObject();
            j.put("changed", "hand_up");
            sendUserSettingChange(j, f, uid);
            return true;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    /***
     * 发送头脑风暴问答
     *
     * @param id         头脑风暴ID
     * @param userId     学生userid
     * @param reply      发送的答案
     * @param userName   学生userName
     * @param topic      问答的题目
     * @param uploadTime 上传时间
     * @return true or false    成功或失败
     */
    public boolean socketsendBrainStomData(String id, String userId,
        String reply, String userName, String topic, String uploadTime) {
        PatchProxyResult result = PatchProxy
            .proxy(new Object[]{id, userId, reply, userName,
                        topic, uploadTime},
                this, changeQuickRedirect, false, 1399,
                new Class[]{String.class, String.class, String.class,
                        String.class,
                        String.class, String.class},
                Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Sends a brainstorm reply as a router message of type brainstom and action
        // reply_brainstom, with time in seconds since uploadTime. uploadTime must be a millisecond
        // number: a NumberFormatException from it is not caught here.
        JSONObject j;
        try {
            j = new JSONObject();
            j.put("id", id);

            j.put("uid", userId);
            j.put("title", topic);
            j.put("uname", userName);
            j.put("reply",
                reply);

            long interval = (System.currentTimeMillis()
                - Long.valueOf(uploadTime))
                / 1000;

            JSONObject o = new JSONObject();
            o.put("type", "brainstom");
            o.put("action", "reply_brainstom");
            o.put("time", interval);
            o.put("data", j);

            sendEvent(routerEvent, o.toString());
            Logger3.log("--socket--",
                "ROUTER-socketsendBrainStomData:" + o.toString());
            return true;
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 发送投票数据
     *
     * @param id       投票的唯一id
     * @param UserId   投票者的UserId
     * @param comments 投票选项
     * @param uname    投票者的userName
     * @param topic    投票的title
     * @param send     开始时间
     * @return boolean
     */
    public boolean sendBallotData(String id, String UserId,
        ArrayList<Integer> comments, String uname, String topic,
        String send) {
        PatchProxyResult result = PatchProxy
            .proxy(new Object[]{id, UserId, comments, uname, topic,
                        send},
                this, changeQuickRedirect, false, 1402,
                new Class[]{String.class, String.class, ArrayList.class,
                        String.class,
                        String.class, String.class},
                Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Sends a ballot reply as a router message of type vote and action reply_vote; choices
        // keep their list order, and time is whole seconds since send.
        JSONObject j;
        try {
            j = new JSONObject();
            JSONArray jsonArray = new JSONArray();
            j.put("id", id);
            j.put("uid", UserId);
            j.put("title", topic);
            j.put("uname", uname);
            for (int i = 0; i < comments.size(); i++) {
                // put(i, value) fills index i, so the array matches comments index for index.
                jsonArray.put(i, comments.get(i));
            }
            j.put("choices", jsonArray);

            long temp = (System.currentTimeMillis() - Long.valueOf(send))
                / 1000;

            JSONObject o = new JSONObject();
            o.put("type", "vote");
            o.put("action", replyVoteEvent);
            o.put("time", temp);
            o.put("data", j);

            sendEvent(routerEvent, o.toString());
            Logger3.log("--socket--", "ROUTER-sendBallotData:" + o.toString());
            return true;
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 投票
     *
     * @param vote    投票ID
     * @param UserId  发布者ID
     * @param uname
     * @param op      是否单选
     * @param choices
     * @return
     */
    public boolean socketsendVoteSelected(String vote, String UserId,
        String uname, boolean op, ArrayList<Integer> choices) {
        PatchProxyResult result = PatchProxy
            .proxy(
                new Object[]{vote, UserId, uname,
                        op ? (byte) 1 : (byte) 0, choices},
                this, changeQuickRedirect, false, 1390,
                new Class[]{String.class, String.class, String.class,
                        Boolean.TYPE,
                        ArrayList.class},
                Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Sends a vote answer directly on reply_vote, not through router; uid is the current
        // pusher user, and voteOption is a single value or an array depending on op.
        JSONObject j;
        try {
            j = new JSONObject();
            j.put("voteId", vote);
            j.put("publisherId", UserId);
            j.put("userName", uname);

            j.put("uid", InteractManager.getInstance().getUserIdInPusher());

            Object tv;
            // op true takes only the first choice and needs a non-empty list; op false sends every
            // choice as an array, for example [0, 2].
            if (op) {
                // 单选
                tv = choices.get(0);
            } else {
                // 多选
                JSONArray array = new JSONArray();
                tv = array;
                for (int i = 0; i < choices.size(); i++) {
                    array.put(i, choices.get(i));
                }
            }
            j.put("voteOption", tv);
            sendEvent(replyVoteEvent, j.toString());

            Logger3.log("--socket--", "REPLY_VOTE: " + j.toString());
            return true;
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 发送花
     *
     * @param userId
     * @param userName
     * @param sender
     * @return true or false    成功或失败
     */
    public boolean sendFlowerData(String userId, String userName, String sender) {
        PatchProxyResult result = PatchProxy
            .proxy(new Object[]{userId, userName, sender}, this,
                changeQuickRedirect, false, 1401,
                new Class[]{String.class, String.class, String.class},
                Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Sends a flower reward as router type reward, action flower; the id field is
        // Build.SERIAL.
        JSONObject j;
        try {
            j = new JSONObject();
            JSONArray jsonArray = new JSONArray();
            j.put("id", Build.SERIAL);
            j.put("uid", userId);
            j.put("uname", userName);
            j.put("sender", sender);

            // 取得当前时间
            long temp = System.currentTimeMillis() / 1000;
            // time is whole seconds since the epoch here, not elapsed time since a start.
            JSONObject o = new JSONObject();
            o.put("type", "reward");
            o.put("action", "flower");
            o.put("time", temp);
            o.put("data", j);

            sendEvent(routerEvent, o.toString());
            Logger3.log("--socket--", "ROUTER-sendFlowerData:" + o.toString());
            return true;
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 发奖杯
     *
     * @param userId
     * @param userName
     * @param sender
     * @return true or false    成功或失败
     */
    public boolean sendCupData(String userId, String userName, String sender) {
        PatchProxyResult result = PatchProxy
            .proxy(new Object[]{userId, userName, sender}, this,
                changeQuickRedirect, false, 1400,
                new Class[]{String.class, String.class, String.class},
                Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Same as sendFlowerData, with action cup.
        JSONObject j;
        try {
            j = new JSONObject();
            JSONArray jsonArray = new JSONArray();
            j.put("id", Build.SERIAL);
            j.put("uid", userId);
            j.put("uname", userName);
            j.put("sender", sender);

            // 取得当前时间
            long temp = System.currentTimeMillis() / 1000;
            JSONObject o = new JSONObject();
            o.put("type", "reward");
            o.put("action", "cup");
            o.put("time", temp);
            o.put("data", j);

            sendEvent(routerEvent, o.toString());
            Logger3.log("--socket--", "ROUTER-sendCupData:" + o.toString());
            return true;
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
    }


    /**
     * 发送插入多媒体命令
     *
     * @param muteData
     */
    public void sendInsertMedia(String muteData) {
        if (PatchProxy.proxy(new Object[]{muteData}, this, changeQuickRedirect, false, 1407,
            new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Sends the caller's string on router unchanged, so it must already be a complete router
        // message.
        Logger3.log("--socket--", "rount: sendInsertMedia" + muteData);
        sendEvent(routerEvent, muteData);
    }

    /**
     * 发送自定义消息
     *
     * @param data
     */
    public void sendPublishMessage(JSONObject data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 1404,
            new Class[]{JSONObject.class}, Void.TYPE).isSupported) {
            return;
        }
        // Wraps a custom object as router type and action publish_message under data;
        // handleRouterMessage's publish_message branch reads that data field.
        try {
            JSONObject o = new JSONObject();
            o.put("type", "publish_message");
            o.put("action", "publish_message");
            o.put("data", data);
            sendEvent(routerEvent, o.toString());
            Logger3.log("--socket--", "ROUTER-sendPublishMessage:" + o.toString());
        } catch (Exception e) {
            e.printStackTrace();
            Logger3.log("--socket--", "ROUTER-sendPublishMessage:" + e.toString());
        }
    }

    /**
     * 发送推流异常事件
     *
     * @param streamId
     * @param userId
     */
    public void sendPublishStreamExceptionEvent(String streamId, String userId) {
        if (PatchProxy.proxy(new Object[]{streamId, userId}, this, changeQuickRedirect, false, 1403,
            new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Sends router type and action publishStreamEvent with streamid and userid under data, the
        // two fields handleRouterMessage's publishStreamEvent branch requires.
        try {
            JSONObject o = new JSONObject();
            o.put("type", "publishStreamEvent");
            o.put("action", "publishStreamEvent");
            JSONObject data = new JSONObject();
            data.put("streamid", streamId);
            data.put("userid", userId);
            o.put("data", data);
            sendEvent(routerEvent, o.toString());
            Logger3.log("--socket--", "ROUTER-sendPublishStreamExceptionEvent:" + o.toString());
        } catch (Exception e) {
            e.printStackTrace();
            Logger3.log("--socket--", "ROUTER-sendPublishStreamExceptionEvent:" + e.toString());
        }
    }

    /**
     * 切换平台
     *
     * @param id
     * @param teacherId 被切换的老师id
     * @param roomId
     * @param time      课程已进行的时间
     * @return
     */
    public boolean sendSwitchPlatform(String id, String teacherId, String roomId, String time) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{id, teacherId, roomId, time}, this,
            changeQuickRedirect, false, 1405,
            new Class[]{String.class, String.class, String.class, String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Sends switch_platform_to_talker with id, user_id, room_id and time; true means the
        // message was handed to sendEvent.
        JSONObject j;
        try {
            j = new JSONObject();
            j.put("id", id);
            j.put("user_id", teacherId);
            j.put("room_id", roomId);
            j.put("time", time);
            sendEvent("switch_platform_to_talker", j.toString());
            Logger3.log("--socket--", "sendSwitchPlatform" +
                j.toString());
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 题目回答操作
     *
     * @param questionId 题目ID
     * @param comments   题目回答内容
     * @param privates   题目是否为私聊消息
     * @param userId     回答者的Id
     * @param userName   回答者的userName
     * @param userInfo   提问者的Id
     */
    public void sendQuestionAnswer(String questionId, String comments,
        int privates, String userId, String userName, String userInfo) {
        if (PatchProxy.proxy(
            new Object[]{questionId, comments, privates, userId, userName, userInfo},
            this,
            changeQuickRedirect, false, 1410,
            new Class[]{String.class, String.class, int.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Sends an answer event with the answer under value and a userRole derived from the
        // current role.
        JSONObject o;
        try {
            Logger3.log("--socket--",
                "rount: sendQuestionAnswer?questionId=" + questionId
                    + "&content=" + comments
                    + "&isPrivate=" + privates
                    + "&userId=" + userId
                    + "&userName=" + userName
                    + userId
                    + "&questionUserId=" + userInfo
            );

            o = new JSONObject();
            o.put("action", "answer");

            JSONObject value = new JSONObject();
            value.put("questionId", questionId);
            value.put("content", comments);
            value.put("isPrivate", privates);
            value.put("userId", userId);// 回答者
            value.put("userName", userName);
            value.put("questionUserId", userInfo);//被回答者

            // Role 4 is written as teacher and role 0 as publisher; any other role sends an empty
            // userRole. buildVideoDoubleClickMessage names role 4 assistant instead.
            String userRole = "";
            if (4 == InteractManager.getInstance().getRole()) {
                userRole = "teacher";

            } else if (InteractManager.getInstance().getRole() == 0) {
                userRole = "publisher";
            }
            value.put("userRole", userRole);

            o.put("value", value);

            sendEvent("answer", o.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 公开提问
     *
     * @param questionId
     */
    public void sendQuestionPublic(String questionId) {
        if (PatchProxy.proxy(new Object[]{questionId}, this, changeQuickRedirect, false, 1411,
            new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Sends publish_question with value.questionId, the shape publishQuestionListener reads.
        JSONObject o;
        try {
            Logger3.log("--socket--",
                "rount: sendQuestionPublic?questionId=" + questionId);

            o = new JSONObject();
            o.put("action", "publish_question");
            JSONObject value = new JSONObject();
            value.put("questionId", questionId);

            o.put("value", value);
            sendEvent("publish_question", o.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 题目的提问
     *
     * @param userId
     * @param userName
     * @param comments
     */
    public void sendQuestion(String userId, String userName, String comments) {
        if (PatchProxy.proxy(new Object[]{userId, userName, comments}, this,
            changeQuickRedirect, false, 1412,
            new Class[]{String.class, String.class, String.class},
            Void.TYPE)
            .isSupported) {
            return;
        }
        // Sends a question event with the asker's id, name and content under value, the object
        // questionListener reads on the incoming side.
        JSONObject o;
        try {
            Logger3.log("--socket--", "rount: userId=" + userId +
                "userName=" + userName + "content=" + comments);

            o = new JSONObject();
            o.put("action", "question");

            JSONObject value = new JSONObject();
            value.put("userId", userId);
            value.put("userName", userName);
            value.put("content", comments);

            o.put("value", value);
            sendEvent("question", o.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 小组讨论
     */

    public void sendRoomGroup(String userId, int status) {
        if (PatchProxy
            .proxy(new Object[]{userId, status}, this,
                changeQuickRedirect, false, 1408,
                new Class[]{String.class, Integer.TYPE}, Void.TYPE)
            .isSupported) {
            return;
        }
        // Sends room_group with userId and status, the status field roomGroupListener reads.
        JSONObject o;
        try {
            Logger3.log("--socket--",
                "rount: sendRoomGroup?userId=" + userId + "&status="
                    + status);
            o = new JSONObject();
            o.put("userId", userId);
            o.put("status", status);
            sendEvent(roomGroupEvent, o.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 视频双击切换到文档区或默认区
     *
     * @param ownerId
     * @param streamId
     * @param mode
     * @param role
     */
    public void sendVideoToDoc(String ownerId, String streamId, int mode,
        int role) {
        if (PatchProxy
            .proxy(new Object[]{ownerId, streamId, mode, role}, this,
                changeQuickRedirect, false, 1413,
                new Class[]{String.class, String.class, int.class, int.class},
                Void.TYPE)
            .isSupported) {
            return;
        }
        // This msgid puts ownerId in the middle position, where other messages use the pusher's
        // own user id.
        String msgId = InteractManager.getInstance().getInteractBean().getLiveId()
            + "_" + ownerId + "_" + System.currentTimeMillis();

        JSONObject j = buildVideoDoubleClickMessage(ownerId, streamId,
            InteractManager.getInstance().getInteractBean().getLiveId(),
            msgId, mode, role);
        // When building the message failed, j is null and nothing is sent.
        if (j == null) {
            return;
        }
        Logger3.log("--socket--", "sendVideoToDoc = " + j.toString());
        sendEvent("dom_operate_message", j.toString());
    }

    /**
     * 视频位置操作
     */
    public void videoOperator(double left, double top, double width, double height, int zIndex,
        String uid, String streamId, String role, int display, String rid, String type,
        String recordId, String operation) {
        if (PatchProxy.proxy(new Object[]{left, top, width, height, zIndex, uid, streamId, role,
                display, rid, type, recordId, operation}, this,
            changeQuickRedirect, false, 1393,
            new Class[]{double.class, double.class, double.class, double.class, int.class,
                    String.class, String.class, String.class, int.class, String.class,
                    String.class, String.class, String.class},
            Void.TYPE).isSupported) {
            return;
        }
        // Sends a video position change as dom_operate_message: position holds the geometry and
        // zIndex, property names the user, stream and role, and value adds the routing ids and the
        // operation.
        try {
            JSONObject position = new JSONObject();
            position.put("left", left);
            position.put("top", top);
            position.put("width", width);
            position.put("height", height);
            position.put("zIndex", zIndex);
            JSONObject property = new JSONObject();
            property.put("uid", uid);
            property.put("streamid", streamId);
            property.put("role", role);
            JSONObject data = new JSONObject();
            data.put("display", display);
            data.put("position", position);
            data.put("property", property);
            JSONObject value = new JSONObject();
            value.put("rid", rid);
            value.put("type", type);
            value.put("liveid", InteractManager.getInstance().getInteractBean().getLiveId());
            value.put("recordid", recordId);
            value.put("operation", operation);
            value.put("data", data);
            JSONObject o = new JSONObject();
            o.put("action", "dom_operate_message");
            // time is getLiveTime() parsed as a number and sent without conversion.
            o.put("time", Long.parseLong(InteractManager.getInstance().getLiveTime()));
            o.put("value", value);
            // message_from carries the pusher user id here, where buildVideoDoubleClickMessage and
            // socketHandleEventData write android.
            o.put("message_from", InteractManager.getInstance().getUserIdInPusher());
            sendEvent("dom_operate_message", o.toString());
        } catch (Exception e) {
        }
    }

    @Override
    public void onConnet() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1356,
            new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Connection established; forwarded only to socketListener.
        if (socketListener != null) {
            socketListener.onConnect();
        }
    }

    /**
     * Connect errors, errors, reconnect attempts, reconnect errors, connect timeouts and
     * connecting states have empty bodies and reach no listener.
     */
    @Override
    public void onConnectError() {

    }

    @Override
    public void onError() {

    }

    @Override
    public void onReconnectAttempt() {

    }

    @Override
    public void onReconnect() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1358,
            new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A reconnect notifies socketListener, then docSocketListener, then pingTimeoutListener,
        // each only if set.
        if (socketListener != null) {
            socketListener.onReconnect();
        }
        if (docSocketListener != null) {
            docSocketListener.onReconnect();
        }
        if (pingTimeoutListener != null)
            pingTimeoutListener.reconnect();
    }

    @Override
    public void onReConnectError() {

    }

    @Override
    public void onReconnectFailed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1360,
            new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (socketListener != null) {
            socketListener.onReconnectFailed();
        }
    }

    @Override
    public void onDisconnect() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1359,
            new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (socketListener != null) {
            socketListener.onDisconnect();
        }
    }

    @Override
    public void onReconnecting() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1357,
            new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (socketListener != null) {
            socketListener.onReconnecting();
        }
    }

    @Override
    public void onConnectTimeout() {

    }

    @Override
    public void onConnecting() {

    }

    /**
     * 设置pusher状态监听器
     *
     * @param socketListener 状态监听器
     */
    public void setSocketListener(PusherListener socketListener) {
        // The setters below replace the stored listener; passing null stops delivery to it, since
        // the callbacks check for null.
        this.socketListener = socketListener;
    }

    /**
     * 设置直播间消息监听器
     *
     * @param otherSocketListener
     */
    public void setOtherSocketListener(RoomEventListener otherSocketListener) {
        this.otherSocketListener = otherSocketListener;
    }

    /**
     * 设置文档消息监听器
     *
     * @param listener
     */
    public void setDocSocketListener(DocSocketListener listener) {
        docSocketListener = listener;
    }

    /**
     * 设置聊天消息监听器
     *
     * @param chatSocketListener
     */
    public void setChatSocketListener(ChatMessageListener chatSocketListener) {
        this.chatSocketListener = chatSocketListener;
    }

    /**
     * 设置直播间监听器
     *
     * @param liveSocketListener
     */
    public void setLiveSocketListener(LiveSocketListener liveSocketListener) {
        this.liveSocketListener = liveSocketListener;
    }

    /**
     * 设置直播间交互状态监听器
     *
     * @param interactSocketListener
     */
    public void setInteractSocketListener(InteractSocketListener interactSocketListener) {
        this.interactSocketListener = interactSocketListener;
    }

    /**
     * 设置用户控制消息监听器
     *
     * @param userControlSocketListener
     */
    public void setUserControlSocketListener(PptRefreshListener userControlSocketListener) {
        this.userControlSocketListener = userControlSocketListener;
    }

    /**
     * 设置PPT触发消息监听器
     *
     * @param pptTriggerListener
     */
    public void setCCPPTTriggerListener(PptTriggerListener pptTriggerListener) {
        this.pptTriggerListener = pptTriggerListener;
    }

    /**
     * 用户心跳断开链接
     *
     * @param ccPingTimeOutListener
     */
    public void setCCPingTimeOutListener(PingTimeoutListener ccPingTimeOutListener) {
        if (PatchProxy.proxy(new Object[]{ccPingTimeOutListener}, this, changeQuickRedirect, false,
            1354,
            new Class[]{PingTimeoutListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // Stores the listener and starts a new watchdog thread on each call, so ping and pong
        // tracking begin only after this.
        pingTimeoutListener = ccPingTimeOutListener;
        initTimeoutHandler();
    }

    /**
     * 接受老师的切换相关互动直播间功能监听
     *
     * @param ccswitchSettingListener
     */

    public void setCCSWitchOperateSettingListener(SwitchSettingListener ccswitchSettingListener) {
        this.switchOperateListener = ccswitchSettingListener;
    }

    /**
     * 接受文档操作消息
     *
     * @param ccDomSocketListener
     */

    public void setCCDomSocketListener(DomSocketListener ccDomSocketListener) {
        this.domSocketListener = ccDomSocketListener;
    }

    /**
     * 接受服务器发送的采集问题
     *
     * @param ccCollectionIssueListener
     */
    public void setCCColletionIssueListener(CollectionIssueListener ccCollectionIssueListener) {
        collectIssueListener = ccCollectionIssueListener;
    }

    /**
     * 问答
     *
     * @param questionEventListener
     */
    public void setQuestionEventListener(QuestionEventListener questionEventListener) {
        this.questionEventListener = questionEventListener;
    }

    /**
     * 小组
     *
     * @param groupEventListener
     */
    public void setGroupEventListener(GroupListener groupEventListener) {
        this.groupEventListener = groupEventListener;
    }

    /**
     * 布局切换
     * @param listener
     */
    public void setSwitchLayoutListener(LayoutListener listener) {
        // Stores the LayoutListener that switchLayoutListener2 and setMainListener call.
        this.switchLayoutListener = listener;
    }

    protected VarargCallback switchLayoutListener2 = new VarargCallback() {
        @Override
        public void call(Object... objects) {
            if (PatchProxy.proxy(new Object[]{objects}, this, changeQuickRedirect, false, 1457,
                new Class[]{Object[].class}, Void.TYPE).isSupported) {
                return;
            }
            try {
                Logger3.log("--socket--", "switchLayoutListener ->" + (String) objects[0]);
                String data = (String) objects[0];
                // Reads page_layout, 0 when absent, and passes it to onSwitchLayout; empty
                // payloads are ignored.
                if (!TextUtils.isEmpty(data)) {
                    JSONObject json = new JSONObject(data);
                    int pageLayout = json.optInt("page_layout");
                    if (switchLayoutListener != null) {
                        switchLayoutListener.onSwitchLayout(pageLayout);
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    protected VarargCallback setMainListener = new VarargCallback() {
        @Override
        public void call(Object... objects) {
            if (PatchProxy.proxy(new Object[]{objects}, this, changeQuickRedirect, false, 1458,
                new Class[]{Object[].class}, Void.TYPE).isSupported) {
                return;
            }
            try {
                Logger3.log("--socket--", "mSetMainVideoListener ->" + (String) objects[0]);
                String data = (String) objects[0];
                // Builds a MainVideoBean from the raw string and passes it to onSetMainVideo;
                // empty payloads are ignored.
                if (!TextUtils.isEmpty(data)) {
                    MainVideoBean mainVideoBean = new MainVideoBean(data);
                    if (switchLayoutListener != null) {
                        switchLayoutListener.onSetMainVideo(mainVideoBean);
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };


    public void sendChangeRole(String fromDomain, String toDomain) {
        if (PatchProxy.proxy(new Object[]{fromDomain, toDomain}, this, changeQuickRedirect, false,
            1409,
            new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            Logger3.log("--socket--", "rount: sendChangeRole?fromRole=" + fromDomain + "&toRole="
                + toDomain);
            // Sends change_role with from and to fields, the event changeRoleListener is bound to.
            JSONObject json = new JSONObject();
            json.put("from", fromDomain);
            json.put("to", toDomain);
            sendEvent(changeRoleEvent, json.toString());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
