package duia.living.sdk.core.helper.jump;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.bokecc.sdk.mobile.live.replay.pojo.ReplayBroadCastMsg;

import duia.living.sdk.chat.widget.DuiaChatInputView;
import duia.living.sdk.core.model.LivingPaper;
import duia.living.sdk.core.model.LivingTitleGroup;
import duia.living.sdk.core.model.RecordFilterListEntity;
import duia.living.sdk.core.model.VodSTKEntity;
import duia.living.sdk.living.play.bean.LivingInstructMsg;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 * The state of the current live or playback room, shared through {@link LVDataTransfer#getDataBean()}
 * by the room's pages, views and chains; {@link LVDataTransfer#resetLVData()} drops it when the room
 * closes, so each room starts from these defaults.
 */
public class LivingDataBean implements Serializable {

    /*************************** device and user ***************************/
    public String ImeiNum;
    /** Which choice a guest made in the not-logged-in prompt (1 to 4; 0: none yet). */
    public int notLoginLivingUserSelect;
    /** After a login inside the room: 1 shows the study-material prompt, -1 when handled. */
    public int ifShowLoginSuccessLogic;

    /*************************** room state ***************************/
    /** The room is opened for the first time since the page started. */
    public boolean startlauncher = true;
    public boolean isActiveFromTheBackground;
    public boolean successPlay;
    public boolean ifVodNormalPlaying;
    public boolean isLivingEnd;
    public boolean isRoomMute;
    public boolean isChatPanel;
    public boolean isShowKeybord;
    public boolean isManualCutFullScreen;
    public boolean isPPt;
    public boolean isPPtLocationGuideShow;
    /** Night skin on. */
    public boolean isSkinStatus;
    /** The screen-rotation switch is open for the room (besides SKU 775). */
    public boolean ifZMGX;
    public boolean ifShowJFGuide;
    public boolean fromLivingToGoods;
    /** 1 locked, 2 unlocked. */
    public int screenLockState;
    /** 0, 1 or 2: the microphone states of the room. */
    public int currentMicState;
    /** The lower pager's mode; above 1 the side pages show. */
    public int currentFragmentMode;
    /** Online count shown: cardinal + users * peopleCountMultiple. */
    public int cardinal;
    public int peopleCountMultiple;
    public int currentGiftNum;
    public String roomId;
    public String teacherHeadImg;
    /** The room's function names (share, night, ...). */
    public String function;
    /** Seconds after which the share / night guides show, and how long sharing lasts. */
    public int shareTime;
    public int shareContinueTime;
    public int nightTime;
    public int consultationType;
    /** Coupon notice (copied from YHQInfoEntity). */
    public int jumpType;
    public int displayTime;
    public int displayNum;

    /*************************** quiz, board ***************************/
    public String paperId;
    public LivingPaper<LivingTitleGroup> questionList;
    /** "1.0": the in-class quiz shows for this class type. */
    public String publicClassSwitch;
    public String specialClassSwitch;
    public String systemClassSwitch;
    /** Seconds a quiz stays answerable, live and in playback. */
    public int aceCountTime;
    public int recordCountTime;
    public long livingInstructionsStartTime;
    public long recordInstructionsStartTime;
    public long recordInstructionsEndTime;
    public List<ReplayBroadCastMsg> broadCastMsgList;
    /** The replay's quiz points, rebuilt by the quiz dialog after an answer is sent. */
    public List<RecordFilterListEntity> record_question_list;
    /** A quiz message that came while the watcher was a guest, kept for after the login. */
    public LivingInstructMsg instructMsg;
    public boolean isShowSTKDialog;
    /** The replay's quizzes (its quiz list and the quiz at the play time). */
    public List<VodSTKEntity.Practice> stkVodSTKEntity;
    public String scoreCurrentTime;
    public int bbsId;
    public int bbsCateId;
    public long bBsCloseTime;

    /*************************** red packets ***************************/
    public String redpackRecordId;

    /*************************** views of the room ***************************/
    public transient DuiaChatInputView chatInputView;
    public transient View redpacketCl;
    public transient View redpacketIcon;
    public transient View stkcl;
    public transient View stkClose;
    public transient View stkGuide;
    public transient TextView stkTime;
    /** The chat level badges, by level. */
    public transient HashMap<String, Drawable> levelDrawable = new HashMap<>();
}
