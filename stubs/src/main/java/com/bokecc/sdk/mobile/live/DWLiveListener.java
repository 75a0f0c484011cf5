// Stand-in for the CC (bokecc) live SDK's live room listener (com.bokecc.sdk.mobile.live.DWLiveListener; the SDK's
// binary is not served here): an adapter with an empty body for each live room event (status, chat, Q&A,
// documents, votes, lotteries, quizzes, questionnaires, announcements, kick-out), so a subclass overrides only
// what it needs. The older overloads the 002_com copy still overrides are here too.
package com.bokecc.sdk.mobile.live;

import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.Answer;
import com.bokecc.sdk.mobile.live.pojo.BroadCastAction;
import com.bokecc.sdk.mobile.live.pojo.BroadCastMsg;
import com.bokecc.sdk.mobile.live.pojo.ChatMessage;
import com.bokecc.sdk.mobile.live.pojo.PracticeInfo;
import com.bokecc.sdk.mobile.live.pojo.PracticeRankInfo;
import com.bokecc.sdk.mobile.live.pojo.PracticeStatisInfo;
import com.bokecc.sdk.mobile.live.pojo.PracticeSubmitResultInfo;
import com.bokecc.sdk.mobile.live.pojo.PrivateChatInfo;
import com.bokecc.sdk.mobile.live.pojo.QualityInfo;
import com.bokecc.sdk.mobile.live.pojo.Question;
import com.bokecc.sdk.mobile.live.pojo.QuestionnaireInfo;
import com.bokecc.sdk.mobile.live.pojo.QuestionnaireStatisInfo;
import com.bokecc.sdk.mobile.live.pojo.SettingInfo;
import com.bokecc.sdk.mobile.live.pojo.TeacherInfo;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.json.JSONObject;

public abstract class DWLiveListener {

    public void onInitFinished() {
    }

    public void onInitFinished(int quality, List<QualityInfo> qualityInfos) {
    }

    public void onLiveStatus(DWLive.PlayStatus playStatus) {
    }

    public void onLivePlayedTime(int time) {
    }

    public void onStatisticsParams(Map<String, String> params) {
    }

    public void onException(DWLiveException exception) {
    }

    public void onLivePlayedTimeException(Exception exception) {
    }

    public void onChatMessageStatus(String msgStatusJson) {
    }

    public void onUserCountMessage(int count) {
    }

    public void onKickOut() {
    }

    public void onKickOut(int type) {
    }

    public void onAnnouncement(boolean show, String content) {
    }

    public void onOnlineTeachers(List<TeacherInfo> list) {
    }

    public void onCustomMessage(String message) {
    }

    public void onUnbanStream() {
    }

    public void onBanStream(String userId) {
    }

    public void onUnBanChat(int mode) {
    }

    public void onBanChat(int mode) {
    }

    public void onHistoryChatMessage(ArrayList<ChatMessage> chatMessages) {
    }

    public void onNotification(String notification) {
    }

    public void onPublicChatMessage(ChatMessage chatMessage) {
    }

    public void onPrivateChat(PrivateChatInfo privateChatInfo) {
    }

    public void onPrivateChatSelf(PrivateChatInfo privateChatInfo) {
    }

    public void onPrivateQuestionChatMessage(ChatMessage chatMessage) {
    }

    public void onPrivateAnswerChatMessage(ChatMessage chatMessage) {
    }

    public void onBanDeleteChat(String userId) {
    }

    public void onSilenceUserChatMessage(ChatMessage chatMessage) {
    }

    public void onHistoryQuestionAnswer(List<Question> questions, List<Answer> answers) {
    }

    public void onPublishQuestion(String questionId) {
    }

    public void onQuestion(Question question) {
    }

    public void onAnswer(Answer answer) {
    }

    public void onInformation(String information) {
    }

    public void onSwitchSource(String switchInfo) {
    }

    public void onPrizeSend(int type, String viewerId, String viewerName) {
    }

    public void onStartLottery(String prizeId) {
    }

    public void onStopLottery(String prizeId) {
    }

    public void onLotteryResult(boolean success, String prizeId, String prizeName, String userId) {
    }

    public void onRoomSettingInfo(SettingInfo settingInfo) {
    }

    public void isPlayedBack(boolean played) {
    }

    public void onPageChange(String docId, String docName, int width, int height, int pageNum, int docTotalPage) {
    }

    public void onStreamStart() {
    }

    public void onStreamEnd(boolean isEnd) {
    }

    public void onSwitchVideoDoc(boolean isVideoMain) {
    }

    public void onVoteStart(int voteId, int voteType) {
    }

    public void onVoteResult(JSONObject result) {
    }

    public void onVoteStop() {
    }

    public void onHistoryBroadcastMsg(ArrayList<BroadCastMsg> broadCastMsgs) {
    }

    public void onBroadcastMsg(BroadCastMsg broadCastMsg) {
    }

    public void onBroadcastMsg(String message) {
    }

    public void onBroadcastMsgAction(BroadCastAction broadCastAction) {
    }

    public void onPracticePublish(PracticeInfo practiceInfo) {
    }

    public void onPracticeStop(String practiceId) {
    }

    public void onPracticeClose(String practiceId) {
    }

    public void onPracticStatis(PracticeStatisInfo practiceStatisInfo) {
    }

    public void onPracticRanking(PracticeRankInfo practiceRankInfo) {
    }

    public void onPracticeSubmitResult(PracticeSubmitResultInfo practiceSubmitResultInfo) {
    }

    public void onQuestionnairePublish(QuestionnaireInfo questionnaireInfo) {
    }

    public void onQuestionnaireStatis(QuestionnaireStatisInfo questionnaireStatisInfo) {
    }

    public void onQuestionnaireStop(String questionnaireId) {
    }

    public void onExeternalQuestionnairePublish(String questionnaireId, String questionnaireName) {
    }

    public void onRollCall(int type) {
    }
}
