/*
 * Holds one user's session state for one interactive room as a serializable bean. It covers
 * identity and role, tokens and server addresses for several media and messaging back ends, live
 * status and timing, room feature switches, layout and bitrate settings, and references to nested
 * activity objects. Every method except the private writeObject/readObject pair is a plain getter
 * or setter with no validation, so null, out-of-range or mismatched values are stored and returned
 * unchanged. Serialization writes the ordinary fields with the default mechanism, then writeObject
 * and readObject carry the two transient JSONObject fields as JSON text, video first and audio
 * second.
 */
package com.bokecc.sskt.base.bean;

import com.bokecc.robust.ChangeQuickRedirect;

import java.io.IOException;
import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.RushAnswerBean;
import unnamed.UserSetting;
import unnamed.MainVideoBean;
import unnamed.WhiteBoardInfo;
import unnamed.SpeakRotate;
import unnamed.DiceActivity;
import unnamed.CustomFeedbackInfo;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class shape. Adding,
 * removing or retyping members changes it, and bytes written with a different shape then fail to
 * read with InvalidClassException. Field initializers such as mTemplate = 1 run only when a bean
 * is constructed; on deserialization the values stored in the stream replace them.
 */
public class CCInteractBean implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String mLiveID;
    private String mGroupId;
    private String mUserId;//用户id
    private String mFollowId;//用户的种子id
    private String mUserName;
    /**
     * The byte array is shared, not copied, in both directions. setZegoAppsign keeps the caller's
     * array and getmZegoAppsign hands out that same array, so a later edit by either side changes
     * what the bean holds and what defaultWriteObject writes.
     */
    private byte[] mZegoAppsign;
    private long mZegoAppId;
    private String mUserRole;
    private String videoId;// 回放Id
    /**
     * Every non-transient object field must itself be serializable when non-null. This applies to
     * this one, mRoom, versionInfo, mUserSetting, groupConfig, practiceInfo and the nested
     * activity beans below; otherwise defaultWriteObject throws NotSerializableException and the
     * whole bean cannot be written.
     */
    private DiceActivity mCCInteractiveInfo;
    private CCVersionInfo versionInfo;//是否需要升级版本
    private UserSetting mUserSetting;//切换布局的通信方式
    private String mWarmVideoUrl;//暖场视频地址
    /**
     * Serialized together with the bean through the default mechanism, so the Room type has to
     * support Java serialization as well.
     */
    private Room mRoom;
    private String mLiveToken;
    private String mOtherToken;
    private String mUserSessionId;//用户加入房间后的唯一id
    private String mChatURL;//聊天服务器地址
    private String mMqServerToken;//聊天tooken
    private String mDocServer; //文档服务地址
    private String mAreaCode;//区域代码
    private String mZegoToken;//即构token
    private String mZegoStreamId;//即构流id
    private String mNewMqServer;
    private String mIsp;
    private CCGroupConfig groupConfig;
    /**
     * Written and read with the outer bean, so serializing this bean also serializes the
     * CCPracticeInfo it refers to.
     */
    private CCPracticeInfo practiceInfo;
    //    房间的直播时间，默认为0
    private String mLiveTime = "0";
    //    房间进入是否锁住，默认为false
    private boolean isLock = false;
    //    直播开始时间
    private long mStartTime;
    //    上次时间
    private long mLastTime;
    //    直播状态，1 开始，2 结束 ,3 暂停,4:待直播
    private int mLiveStatus;
    //    视频模板
    private int mTemplate = 1;
    //    房间全员禁音
    private boolean isAllAllowAudio = true;
    //最大连麦数
    private int mRoomMaxMaiCount;
    //关闭房间摄像头开关
    private boolean mAssistCamera;
    //推流地址
    private String mPushUrl;
    //房间背景色
    private String mRoomBackgroundColor;
    //房间背景图
    private String mRoomBackgroundUrl;
    //房间镜像状态
    private boolean mRoomMirror;
    //是否开启提问功能
    private boolean mPipPermison;
    //科目id
    private int mAid;
    //主讲人的视频编码器码率
    private int mPresenterBitrate;
    //辅讲人的视频编码器码率
    private int mTalkerBitrate;
    //辅讲人是否允许开启音频功能，1：允许，0:不允许
    private int mTalkerOpenAudio;
    //判断房间中是否有媒体信息
    private boolean hasMedia = false;
    //判断房间中是否有视频媒体信息
    private boolean hasVideoMedia = false;
    //判断是否有音频媒体信息
    private boolean hasAudioMedia;
    //保存音视频数据
    private transient JSONObject mVideo;
    /**
     * Both JSON fields are transient, so defaultWriteObject skips them and only the custom hooks
     * at the end of the class carry them. A new JSONObject field added the same way needs matching
     * lines in both writeObject and readObject, or it comes back null after a round trip.
     */
    private transient JSONObject mAudio;
    //获取聊天流水
    private String reportLiveId = "";
    //频道号
    private int mVunionCount;
    //设置隐藏按钮
    private int showExit;
    //设置第3方标示
    private int mPlatform = 0;
    //点名
    private int rollCallCutDownDuration;
    /**
     * Set and read only through setRollCallId/getRollCallId. It stays independent of
     * rollCallCutDownDuration, so setting one never clears or updates the other.
     */
    private String rollCallId;
    private CustomFeedbackInfo customFeedBackInfo;
    private RushAnswerBean rushAnswerInfo;
    private WhiteBoardInfo whiteBoardInfo;
    private int whiteBoardCutDownDuration;
    private int rushViewCutDownDuration;

    /**
     * Serialized by reference together with the bean, so the SpeakRotate type must also be
     * serializable.
     */
    private SpeakRotate mSpeakRotate;       // 轮巡主讲人

    private MainVideoBean setMain;

    private boolean disabled_talker_video;
    private boolean disabled_talker_audio;

    private boolean allow_question;
    private boolean allow_page_switch;
    private boolean allow_hands;
    private boolean allow_feedback;

    private int default_resolution;
    private int max_resolution;
    private int room_mode;          // 1-高清模式；2-流畅模式
    private int media_type;         // 1-音视频模式；2-纯音频模式
    private int whiteboardType = 1;     // 1-PPT模式下，模式切换的的设置项
    private int whiteboardPage = 1;     // 1-PPT模式下，页面切换的的设置项
    private String cameraAngle;     // 1-教室摄像头角度
    private int in_out_sound;       // 1-教室进出提示音
    private int assistant_stealth;  // 1-隐身设置
    private boolean question_answer;// 1-问答窗口是否展示

    /**
     * Starts true rather than false; a new bean reports true from getPresenter_stream_sub until
     * setPresenter_stream_sub(false) is called.
     */
    private boolean presenter_stream_sub = true; //1-老师的音视频数据流

    private boolean switch_background;
    private boolean private_chat;
    private int wheat_condition;

    // 0-两分屏；1-三分屏；2-四分屏；3-六分屏
    private int page_layout = 0;

    //声网相关信息
    private String mAgoToken;
    private String mAgoAppId;
    private String mAgoRtmpCdn;

    private boolean mRoomAutoUpMic = false;

    /**
     * Starts at -1 instead of the int default of 0, so getInsertMediaType returns -1 on a new
     * bean.
     */
    private int mInsertMediaType = -1;
    private int pubCdnSwitch = 0;       // 0关闭，1开启
    private int mMediaMode;
    private int mAssistantSwitch;
    private boolean isAollowChat;
    private int mLianmaiMode;
    private int mBitrateLimit;
    private int mManualRecord;
    private int mAllowSubscribe;
    private int mDoubleTechSwitch;
    private String mTechRoomId;
    // 一课双师中，登录ImServer会返回
    private String mMediaId;

    // 是否是大房间, 1-TRTC; 0-即构, 默认0,容错处理
    private int big_room;

    // TRTC用户相关信息返回
    private int trtc_appid;
    private String trtc_user_id;
    private String trtc_user_sig;

    // 视频缩放模式，"none/adjust"静止缩放/按比例缩放
    private String video_zoom;

    // 文档超时时间
    private int dp_renderer_timeout;

    /**
     * Its getter isStartLive and its setter setStartLive sit far apart in the class. Nothing
     * inside the bean changes the flag on its own.
     */
    private boolean isStartLive;

    private boolean isShowCallNameDialog;

    public String getWarmVideoUrl() {
        return mWarmVideoUrl;
    }

    public void setWarmVideoUrl(String mWarmVideoUrl) {
        this.mWarmVideoUrl = mWarmVideoUrl;
    }

    public boolean isStartLive() {
        // Returns false for a new bean until setStartLive(true) runs.
        return isStartLive;
    }

    public int getVunionCount() {
        // Returns 0 until setVunionCount stores a value.
        return mVunionCount;
    }

    public void setAid(int mAid) {
        // Stores any int, negative or zero included, without a check; getAid returns it unchanged.
        this.mAid = mAid;
    }

    public int getLiveStatus() {
        // Returns 0 on a new bean. That lies outside the documented states 1 to 4, so 0 here means
        // no status has been stored yet.
        return mLiveStatus;
    }

    public UserSetting getUserSetting() {
        return mUserSetting;
    }

    public void setUserSetting(UserSetting value) {
        mUserSetting = value;
    }

    public String getFollowId() {
        return mFollowId;
    }

    public void setFollowId(String mFollowId) {
        this.mFollowId = mFollowId;
    }

    /**
     * 获取liveID
     *
     * @return liveId
     */
    public String getLiveId() {
        return mLiveID;
    }

    /**
     * 设置liveId
     *
     * @param value liveId
     */
    public void setLiveId(String value) {
        mLiveID = value;
    }

    /**
     * 设置直播状态，1 开始，2 结束 ,3 暂停,4:待直播
     *
     * @param value
     */
    public void setLiveStatus(int value) {
        // Accepts any int; a value such as 7 is stored and returned by getLiveStatus as is.
        mLiveStatus = value;
    }

    /**
     * 获取用户id
     *
     * @return
     */
    public String getUserId() {
        return mUserId;
    }

    /**
     * 设置用户id
     *
     * @param value
     */
    public void setUserId(String value) {
        mUserId = value;
    }

    /**
     * 获取用户Token
     *
     * @return
     */
    public String getLiveToken() {
        return mLiveToken;
    }

    /**
     * 设置用户token
     *
     * @param value
     */
    public void setLiveToken(String value) {
        mLiveToken = value;
    }

    /**
     * 获取用户昵称
     *
     * @return user name
     */
    public String getUserName() {
        return mUserName;
    }

    /**
     * 设置用户昵称
     *
     * @param value 用户昵称
     */
    public void setUserName(String value) {
        mUserName = value;
    }

    /**
     * 获取即构AppSign
     *
     * @return
     */
    public byte[] getmZegoAppsign() {
        // Returns the stored array itself. Callers that modify it also modify the bean's copy of
        // the sign data.
        return mZegoAppsign;
    }

    /**
     * 设置即构AppSign
     */
    public void setZegoAppsign(byte[] value) {
        // Keeps the reference passed in, null included. A later serialization writes whatever the
        // array holds at that moment.
        mZegoAppsign = value;
    }

    /**
     * 获取即构AppId
     *
     * @return
     */
    public long getmZegoAppId() {
        // Being a primitive long, this is 0 rather than null before setZegoAppId is called.
        return mZegoAppId;
    }

    /**
     * 设置即构AppId
     */
    public void setZegoAppId(long value) {
        mZegoAppId = value;
    }

    /**
     * 获取用户角色
     *
     * @return 用户角色
     */
    public String getUserRole() {
        return mUserRole;
    }

    /**
     * 设置用户角色
     *
     * @param value 用户角色
     */
    public void setUserRole(String value) {
        mUserRole = value;
    }

    /**
     * 获取手机区号
     *
     * @return 手机区号
     */
    public String getAreaCode() {
        return mAreaCode;
    }

    /**
     * 设置手机区号
     *
     * @param value 手机区号
     */
    public void setAreaCode(String value) {
        mAreaCode = value;
    }

    /**
     * 获取视频信息
     *
     * @return 媒体信息
     */
    public JSONObject getVideo() {
        // Returns the live JSONObject, not a copy. Keys put into it later are included the next
        // time writeObject serializes the bean.
        return mVideo;
    }

    /**
     * 设置视频信息
     */
    public void setVideo(JSONObject value) {
        // Null is allowed. writeObject then writes a null string and readObject restores null, not
        // an empty object.
        mVideo = value;
    }

    /**
     * 获取音频信息
     *
     * @return 媒体信息
     */
    public JSONObject getAudio() {
        // Same sharing rule as getVideo: edits through the returned object change the bean's audio
        // data.
        return mAudio;
    }

    /**
     * 设置音频信息
     *
     * @param value 音频信息
     */
    public void setAudio(JSONObject value) {
        // Null is kept as null across serialization, just like setVideo.
        mAudio = value;
    }

    /**
     * 获取流id
     *
     * @return 流id
     */
    public String getMediaId() {
        return mMediaId;
    }

    /**
     * 设置流id
     *
     * @param value 流id
     */
    public void setMediaId(String value) {
        // Stored as given with no check against the other stream ids in the bean.
        mMediaId = value;
    }

    public String getAgoToken() {
        return mAgoToken;
    }

    public void setAgoToken(String value) {
        mAgoToken = value;
    }

    public String getAgoAppId() {
        return mAgoAppId;
    }

    public void setAgoAppId(String mAgoAppId) {
        this.mAgoAppId = mAgoAppId;
    }

    public String getAgoRtmpCdn() {
        return mAgoRtmpCdn;
    }

    public void setAgoRtmpCdn(String value) {
        mAgoRtmpCdn = value;
    }

    /**
     * 获取其它信息
     *
     * @return 其他信息
     */
    public String getOtherToken() {
        return mOtherToken;
    }

    /**
     * 设置其它信息
     *
     * @param value 其他信息
     */
    public void setOtherToken(String value) {
        mOtherToken = value;
    }

    /**
     * 获取存储视频地址的GroupId
     *
     * @return 视频地址
     */
    public String getmGroupId() {
        // Returns null until setmGroupId is called; the getter and setter both keep the m prefix
        // in their names.
        return mGroupId;
    }

    /**
     * 设置存储视频地址的GroupId
     *
     * @param groupId 视频地址
     */
    public void setmGroupId(String groupId) {
        this.mGroupId = groupId;
    }

    public String getZegoStreamId() {
        return mZegoStreamId;
    }

    /**
     * 保存流ID
     *
     * @param value 流id
     */
    public void setZegoStreamId(String value) {
        mZegoStreamId = value;
    }

    public String getmZegoToken() {
        return mZegoToken;
    }

    public void setZegoToken(String value) {
        mZegoToken = value;
    }

    /**
     * 获取会话Id，和UserId唯一对应
     *
     * @return 会话Id
     */
    public String getUserSessionId() {
        // Returns null until setUserSessionId runs; nothing in the bean ties this value to
        // mUserId.
        return mUserSessionId;
    }

    /**
     * 设置会话id
     *
     * @param value 会话id
     */
    public void setUserSessionId(String value) {
        mUserSessionId = value;
    }

    /**
     * 获取直播时间
     *
     * @return 直播时间
     */
    public String getLiveTime() {
        // A new bean returns the String "0" because of the field initializer. Callers get text and
        // must parse it themselves.
        return mLiveTime;
    }

    /**
     * 设置直播时间
     *
     * @param value 直播时间
     */
    public void setLiveTime(String value) {
        mLiveTime = value;
    }

    /**
     * 获取直播锁的状态，表示房间是否锁定
     *
     * @return 直播间锁的状态
     */
    public boolean isLock() {
        // False on a new bean because of the initializer.
        return isLock;
    }

    /**
     * 设置直播间锁的状态
     *
     * @param value true,直播间锁定，用户不能随意进出，false:直播间未锁定
     */
    public void setLock(boolean value) {
        isLock = value;
    }

    /**
     * 获取直播开始时间
     *
     * @return starttime
     */
    public long getStartTime() {
        // A primitive long, so 0 before setStartTime; the bean applies no unit or clock
        // conversion.
        return mStartTime;
    }

    /**
     * 设置直播开始时间
     *
     * @param value starttime
     */
    public void setStartTime(long value) {
        mStartTime = value;
    }

    /**
     * 获取上次时间
     *
     * @return 上次时间
     */
    public long getLastTime() {
        // Stored independently of mStartTime; no ordering between the two times is enforced.
        return mLastTime;
    }

    /**
     * 设置上次时间
     *
     * @param value 上次时间
     */
    public void setLastTime(long value) {
        mLastTime = value;
    }

    /**
     * 获取房间模版
     *
     * @return 模版信息
     */
    public int getTemplate() {
        // Returns 1 on a new bean because of the field initializer, not the int default of 0.
        return mTemplate;
    }

    /**
     * 设置房间模版
     *
     * @param value 模版
     */
    public void setTemplate(int value) {
        mTemplate = value;
    }

    /**
     * 获取房间
     *
     * @return
     */
    public Room getRoom() {
        // Returns the stored Room reference. Changes made through it are shared with the bean and
        // serialized along with it.
        return this.mRoom;
    }

    /**
     * 设置房间
     *
     * @param value
     */
    public void setRoom(Room value) {
        mRoom = value;
    }

    /**
     * 获取聊天地址
     */
    public String getChatURL() {
        return mChatURL;
    }

    /**
     * 设置聊天服务器地址
     */
    public void setChatURL(String url) {
        mChatURL = url;
    }

    /**
     * 获取房间是否全员禁音
     *
     * @return 是否全员禁音(观察者除外)
     */
    public boolean isAllAllowAudio() {
        // Returns true on a new bean because of the field initializer, until
        // setAllAllowAudio(false) runs.
        return isAllAllowAudio;
    }

    /**
     * 设置房间是否全员禁音
     *
     * @param value 全员禁音
     */
    public void setAllAllowAudio(boolean value) {
        isAllAllowAudio = value;
    }

    /**
     * 获取聊天tooken
     */
    public String getMqServerToken() {
        return mMqServerToken;
    }

    /**
     * 设置tooken
     */
    public void setMqServerToken(String url) {
        mMqServerToken = url;
    }

    public String getNewMqServer() {
        return mNewMqServer;
    }

    public void setNewMqServer(String value) {
        mNewMqServer = value;
    }

    /**
     * 文档服务地址
     */
    public String getDocServer() {
        return mDocServer;
    }

    public void setDocServer(String url) {
        mDocServer = url;
    }

    /**
     * 最大连麦数
     */
    public int getRoomMaxMaiCount() {
        // Returns 0 until setRoomMaxMaiCount is called; setRoomMaxMaiCount accepts any int with no
        // bound.
        return mRoomMaxMaiCount;
    }

    public void setRoomMaxMaiCount(int count) {
        mRoomMaxMaiCount = count;
    }

    /**
     * 获取关闭房间摄像头开关
     */
    public boolean getAssistCamera() {
        return mAssistCamera;
    }

    /**
     * 关闭房间摄像头开关
     */
    public void setAssistCamera(boolean assState) {
        mAssistCamera = assState;
    }

    public int getPage_layout() {
        // Returns 0 on a new bean, the two-screen layout in the field's mapping. Values outside 0
        // to 3 are stored without complaint.
        return page_layout;
    }

    public void setPage_layout(int value) {
        page_layout = value;
    }

    public String getPushUrl() {
        return mPushUrl;
    }

    public void setPushUrl(String url) {
        mPushUrl = url;
    }

    public SpeakRotate getSpeakRotate() {
        // Returns the shared SpeakRotate reference, or null if none has been set.
        return mSpeakRotate;
    }

    public void setSpeakRotate(SpeakRotate mSpeakRotate) {
        this.mSpeakRotate = mSpeakRotate;
    }

    public MainVideoBean getSetMain() {
        // Backed by the field setMain; this getter is therefore named getSetMain.
        return setMain;
    }

    public void setSetMain(MainVideoBean setMain) {
        this.setMain = setMain;
    }

    /**
     * 获取背景色
     */
    public String getRoomBackgroundColor() {
        return mRoomBackgroundColor;
    }

    /**
     * 房间背景色
     */
    public void setRoomBackgroundColor(String color) {
        mRoomBackgroundColor = color;
    }

    /**
     * 获取房间背景图
     */
    public String getRoomBackgroundUrl() {
        return mRoomBackgroundUrl;
    }

    /**
     * 房间背景图
     */
    public void setRoomBackgroundUrl(String url) {
        mRoomBackgroundUrl = url;
    }

    /**
     * 获取房间镜像状态
     */
    public boolean isRoomMirror() {
        return mRoomMirror;
    }

    /**
     * 房间镜像状态
     */
    public void setRoomMirror(boolean mirror) {
        mRoomMirror = mirror;
    }

    /**
     * 是否开启提问功能
     */
    public boolean getPipPermison() {
        // A plain boolean stored by setPipPermison, false on a new bean.
        return mPipPermison;
    }

    /**
     * 是否开启提问功能
     */
    public void setPipPermison(boolean permison) {
        mPipPermison = permison;
    }

    /**
     * 获取主讲人的视频编码器码率
     */
    public int getPresenterBitrate() {
        return mPresenterBitrate;
    }

    /**
     * 主讲人的视频编码器码率
     */
    public void setPresenterBitrate(int rate) {
        mPresenterBitrate = rate;
    }

    /**
     * 辅讲人的视频编码器码率
     */
    public int getTalkerBitrate() {
        return mTalkerBitrate;
    }

    /**
     * 辅讲人的视频编码器码率
     */
    public void setTalkerBitrate(int rate) {
        mTalkerBitrate = rate;
    }

    /**
     * 辅讲人是否允许开启音频功能，1：允许，0:不允许
     */
    public int getTalkerOpenAudio() {
        // An int flag rather than a boolean, so values other than 0 and 1 pass through unchanged.
        return mTalkerOpenAudio;
    }

    /**
     * 是否允许音频
     */
    public void setTalkerOpenAudio(int open) {
        mTalkerOpenAudio = open;
    }

    /**
     * 获取是否有媒体信息
     *
     * @return 是否有媒体信息
     */
    public boolean hasMedia() {
        // Kept separately from hasVideoMedia and hasAudioMedia. Setting any one of the three flags
        // leaves the other two as they were.
        return hasMedia;
    }

    /**
     * 设置是否有媒体信息
     *
     * @param value 媒体信息
     */
    public void setHasMedia(boolean value) {
        hasMedia = value;
    }

    //是否有音视频走的处理
    public boolean getHasVideoMedia() {
        // False on a new bean because of its initializer; setHasVideoMedia is the only writer.
        return hasVideoMedia;
    }

    public void setHasVideoMedia(boolean value) {
        hasVideoMedia = value;
    }

    //是否有音频一些走的处理
    public boolean getHasAudioMedia() {
        // No initializer, but as a primitive boolean it is also false on a new bean.
        return hasAudioMedia;
    }

    public void setHasAudioMedia(boolean value) {
        hasAudioMedia = value;
    }

    public int getAid() {
        return this.mAid;
    }

    public String getIsp() {
        return mIsp;
    }

    public void setIsp(String value) {
        mIsp = value;
    }

    public CCGroupConfig getGroupConfig() {
        return groupConfig;
    }

    public void setGroupConfig(CCGroupConfig groupConfig) {
        this.groupConfig = groupConfig;
    }

    public CCPracticeInfo getPracticeInfo() {
        // Returns null until setPracticeInfo is called. The same CCPracticeInfo instance is shared
        // with whoever passed it in.
        return practiceInfo;
    }

    public void setPracticeInfo(CCPracticeInfo value) {
        practiceInfo = value;
    }

    public String getReportLiveId() {
        // Starts as an empty string, not null, so a new bean returns a non-null value until
        // setReportLiveId stores something else.
        return reportLiveId;
    }

    public boolean getPresenter_stream_sub() {
        // Returns true on a new bean because of the field initializer.
        return presenter_stream_sub;
    }

    public void setPresenter_stream_sub(boolean presenter_stream_sub) {
        this.presenter_stream_sub = presenter_stream_sub;
    }

    public int getWheat_condition() {
        // Returns 0 until set; no range is enforced by setWheat_condition.
        return wheat_condition;
    }

    public void setWheat_condition(int wheat_condition) {
        this.wheat_condition = wheat_condition;
    }

    public boolean isSwitch_background() {
        return switch_background;
    }

    public void setSwitch_background(boolean switch_background) {
        this.switch_background = switch_background;
    }

    public boolean isPrivate_chat() {
        return private_chat;
    }

    public void setPrivate_chat(boolean private_chat) {
        this.private_chat = private_chat;
    }

    public void setStartLive(boolean startLive) {
        this.isStartLive = startLive;
    }

    public boolean isShowCallNameDialog() {
        // False on a new bean; only setShowCallNameDialog changes it.
        return isShowCallNameDialog;
    }

    public void setShowCallNameDialog(boolean showCallNameDialog) {
        this.isShowCallNameDialog = showCallNameDialog;
    }

    public void setReportLiveId(String value) {
        reportLiveId = value;
    }

    //多频道大创建频道号

    public void setVunionCount(int vunionCount) {
        this.mVunionCount = vunionCount;
    }

    public int getShowExit() {
        return showExit;
    }

    public int getRollCallCutDownDuration() {
        return rollCallCutDownDuration;
    }

    public void setRollCallCutDownDuration(int rollCallCutDownDuration) {
        this.rollCallCutDownDuration = rollCallCutDownDuration;
    }

    public void setShowExit(int value) {
        showExit = value;
    }

    public void setPlatform(int value) {
        mPlatform = value;
    }

    public int getPlatform() {
        // Returns 0 on a new bean because of the explicit initializer, which matches the int
        // default.
        return mPlatform;
    }

    public String getRollCallId() {
        return rollCallId;
    }

    public void setRollCallId(String rollCallId) {
        this.rollCallId = rollCallId;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public CustomFeedbackInfo getCustomFeedBackInfo() {
        // Shared reference that is serialized with the bean, so CustomFeedbackInfo must be
        // serializable.
        return customFeedBackInfo;
    }

    public void setCustomFeedBackInfo(CustomFeedbackInfo customFeedBackInfo) {
        this.customFeedBackInfo = customFeedBackInfo;
    }

    public RushAnswerBean getRushAnswerInfo() {
        return rushAnswerInfo;
    }

    public void setRushAnswerInfo(RushAnswerBean rushAnswerInfo) {
        this.rushAnswerInfo = rushAnswerInfo;
    }

    public String getVideZoom() {
        // Backed by the field video_zoom; returns null until setVideZoom stores a value.
        return video_zoom;
    }

    public void setVideZoom(String videZoom) {
        this.video_zoom = videZoom;
    }

    public DiceActivity getmCCInteractiveInfo() {
        // Returns the DiceActivity held in mCCInteractiveInfo, or null if none has been set.
        return mCCInteractiveInfo;
    }

    public void setmCCInteractiveInfo(DiceActivity value) {
        mCCInteractiveInfo = value;
    }

    public CCVersionInfo getVersionInfo() {
        return versionInfo;
    }

    public void setVersionInfo(CCVersionInfo versionInfo) {
        this.versionInfo = versionInfo;
    }

    public int getWhiteBoardCutDownDuration() {
        // Kept separately from rushViewCutDownDuration and rollCallCutDownDuration; each countdown
        // has its own field and accessors.
        return whiteBoardCutDownDuration;
    }

    public void setWhiteBoardCutDownDuration(int whiteBoardCutDownDuration) {
        this.whiteBoardCutDownDuration = whiteBoardCutDownDuration;
    }

    public int getRushViewCutDownDuration() {
        return rushViewCutDownDuration;
    }

    public void setRushViewCutDownDuration(int rushViewCutDownDuration) {
        this.rushViewCutDownDuration = rushViewCutDownDuration;
    }

    public WhiteBoardInfo getWhiteBoardInfo() {
        return whiteBoardInfo;
    }

    public void setWhiteBoardInfo(WhiteBoardInfo value) {
        this.whiteBoardInfo = value;
    }

    public boolean isDisabled_talker_video() {
        return disabled_talker_video;
    }

    public void setDisabled_talker_video(boolean disabled_talker_video) {
        this.disabled_talker_video = disabled_talker_video;
    }

    public boolean isDisabled_talker_audio() {
        return disabled_talker_audio;
    }

    public void setDisabled_talker_audio(boolean disabled_talker_audio) {
        this.disabled_talker_audio = disabled_talker_audio;
    }

    public boolean isAllow_question() {
        return allow_question;
    }

    public void setAllow_question(boolean allow_question) {
        this.allow_question = allow_question;
    }

    public boolean isAllow_page_switch() {
        return allow_page_switch;
    }

    public void setAllow_page_switch(boolean allow_page_switch) {
        this.allow_page_switch = allow_page_switch;
    }

    public boolean isAllow_hands() {
        return allow_hands;
    }

    public void setAllow_hands(boolean allow_hands) {
        this.allow_hands = allow_hands;
    }

    public boolean isAllow_feedback() {
        return allow_feedback;
    }

    public void setAllow_feedback(boolean allow_feedback) {
        this.allow_feedback = allow_feedback;
    }

    public boolean isRoomAutoUpMic() {
        return mRoomAutoUpMic;
    }

    public void setRoomAutoUpMic(boolean mRoomAutoUpMic) {
        this.mRoomAutoUpMic = mRoomAutoUpMic;
    }

    public int getDefault_resolution() {
        // No check keeps default_resolution within max_resolution; the two are set and read
        // independently.
        return default_resolution;
    }

    public int getMax_resolution() {
        return max_resolution;
    }

    public void setMax_resolution(int max_resolution) {
        this.max_resolution = max_resolution;
    }

    public void setDefault_resolution(int default_resolution) {
        this.default_resolution = default_resolution;
    }

    public int getRoom_mode() {
        // Returns 0 on a new bean, which is neither of the documented modes 1 and 2.
        return room_mode;
    }

    public void setRoom_mode(int room_mode) {
        this.room_mode = room_mode;
    }

    public int getMediaType() {
        // Backed by media_type; 0 on a new bean, outside the documented values 1 and 2.
        return media_type;
    }

    public void setMediaType(int media_type) {
        this.media_type = media_type;
    }

    public int getWhiteboardPage() {
        // Returns 1 on a new bean because of the field initializer.
        return whiteboardPage;
    }

    public void setWhiteboardPage(int whiteboardPage) {
        this.whiteboardPage = whiteboardPage;
    }

    public String getCameraAngle() {
        return cameraAngle;
    }

    public void setCameraAngle(String cameraAngle) {
        this.cameraAngle = cameraAngle;
    }

    public int getIn_out_sound() {
        return in_out_sound;
    }

    public void setIn_out_sound(int in_out_sound) {
        this.in_out_sound = in_out_sound;
    }

    public int getWhiteboardType() {
        // Returns 1 on a new bean, like whiteboardPage.
        return whiteboardType;
    }

    public void setWhiteboardType(int whiteboardType) {
        this.whiteboardType = whiteboardType;
    }

    public boolean isQuestion_answer() {
        return question_answer;
    }

    public void setQuestion_answer(boolean question_answer) {
        this.question_answer = question_answer;
    }

    public int getAssistant_stealth() {
        return assistant_stealth;
    }

    public void setAssistant_stealth(int assistant_stealth) {
        this.assistant_stealth = assistant_stealth;
    }

    public int getInsertMediaType() {
        // Returns -1 on a new bean because of the field initializer.
        return mInsertMediaType;
    }

    public void setInsertMediaType(int mInsertMediaType) {
        this.mInsertMediaType = mInsertMediaType;
    }

    public int getPubCdnSwitch() {
        // Returns 0 on a new bean. Values other than 0 and 1 are stored unchanged.
        return pubCdnSwitch;
    }

    public void setPubCdnSwitch(int pubCdnSwitch) {
        this.pubCdnSwitch = pubCdnSwitch;
    }

    public void setMediaMode(int mediaMode) {
        this.mMediaMode = mediaMode;
    }

    public int getMediaMode() {
        return mMediaMode;
    }

    public void setAssistantSwitch(int assistantSwitch) {
        this.mAssistantSwitch = assistantSwitch;
    }

    public int getAssistantSwitch() {
        return mAssistantSwitch;
    }

    public void setAollowChat(boolean aollowChat) {
        isAollowChat = aollowChat;
    }

    /**
     * Backed by the field isAollowChat, whose accessors keep the same spelling.
     */
    public boolean isAollowChat() {
        return isAollowChat;
    }

    public void setLianmaiMode(int lianmaiMode) {
        this.mLianmaiMode = lianmaiMode;
    }

    public int getLianmaiMode() {
        return mLianmaiMode;
    }

    public void setBitrateLimit(int bitrateLimit) {
        this.mBitrateLimit = bitrateLimit;
    }

    public int getBitrateLimit() {
        return mBitrateLimit;
    }

    public void setManualRecord(int manualRecord) {
        this.mManualRecord = manualRecord;
    }

    public int getManualRecord() {
        return mManualRecord;
    }

    public void setAllowSubscribe(int allowSubscribe) {
        this.mAllowSubscribe = allowSubscribe;
    }

    public int getAllowSubscribe() {
        return mAllowSubscribe;
    }

    public void setDoubleTechSwitch(int doubleTechSwitch) {
        this.mDoubleTechSwitch = doubleTechSwitch;
    }

    public int getDoubleTechSwitch() {
        return mDoubleTechSwitch;
    }

    public void setTechRoomId(String techRoomId) {
        this.mTechRoomId = techRoomId;
    }

    public String getTechRoomId() {
        return mTechRoomId;
    }

    public int getBig_room() {
        // Returns 0 on a new bean, the fallback value named in the field comment, until
        // setBig_room stores 1.
        return big_room;
    }

    public void setBig_room(int big_room) {
        this.big_room = big_room;
    }

    public int getTrtc_appid() {
        return trtc_appid;
    }

    public void setTrtc_appid(int trtc_appid) {
        this.trtc_appid = trtc_appid;
    }

    public String getTrtc_user_id() {
        // Stored separately from mUserId; nothing keeps the two ids in step.
        return trtc_user_id;
    }

    public void setTrtc_user_id(String trtc_user_id) {
        this.trtc_user_id = trtc_user_id;
    }

    public String getTrtc_user_sig() {
        return trtc_user_sig;
    }

    public void setTrtc_user_sig(String trtc_user_sig) {
        this.trtc_user_sig = trtc_user_sig;
    }

    public int getDp_renderer_timeout() {
        // Returns 0 until setDp_renderer_timeout runs; no unit conversion is applied.
        return dp_renderer_timeout;
    }

    public void setDp_renderer_timeout(int dp_renderer_timeout) {
        this.dp_renderer_timeout = dp_renderer_timeout;
    }

    /**
     * ObjectOutputStream calls this in place of plain default writing. defaultWriteObject comes
     * first because readObject calls defaultReadObject first. Exactly two extra objects follow,
     * the JSON text of mVideo and then of mAudio, each null when its field is null.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        // toString turns the object into JSON text that the JSONObject constructor in readObject
        // parses back. A null field writes null, so absent and empty objects stay distinct.
        out.writeObject(mVideo == null ? null : mVideo.toString());
        out.writeObject(mAudio == null ? null : mAudio.toString());
    }

    /**
     * Mirrors writeObject step by step: it reads the default fields and then exactly two objects
     * in the order video, audio. Swapping the reads, or writing a third object without a matching
     * read, misassigns or breaks every later value.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        // The cast throws ClassCastException if this stream position holds anything other than a
        // String or null.
        String video = (String) in.readObject();
        String audio = (String) in.readObject();
        // Both strings are consumed before any parsing, so the stream is already past them if
        // parsing fails.
        try {
            // If the video text parses but the audio text does not, mVideo is assigned before the
            // exception. The exception still propagates, so the caller never gets the half-filled
            // bean.
            mVideo = video == null ? null : new JSONObject(video);
            mAudio = audio == null ? null : new JSONObject(audio);
        } catch (JSONException e) {
            // Rethrows as InvalidObjectException, an IOException subtype allowed by the throws
            // clause. Only the JSONException message is kept; the original exception is not
            // attached as the cause.
            throw new InvalidObjectException(e.getMessage());
        }
    }
}
