/*
 * Gives the live SDK's DWLiveListener an empty body for every callback it overrides, so a caller
 * can subclass it and override only the events it needs. The class is abstract even though it
 * declares no abstract members, so it can only be used through a subclass or an anonymous object,
 * for example object : LivingMediaPlayerImpl() { override fun onStreamStart() { ... } }. It keeps
 * no state and enforces no call order; the SDK decides when each callback fires.
 */
package duia.living.sdk.core.floatwindow.impl

import com.bokecc.sdk.mobile.live.DWLive
import com.bokecc.sdk.mobile.live.DWLiveListener
import com.bokecc.sdk.mobile.live.Exception.DWLiveException
import com.bokecc.sdk.mobile.live.pojo.Answer
import com.bokecc.sdk.mobile.live.pojo.BroadCastAction
import com.bokecc.sdk.mobile.live.pojo.BroadCastMsg
import com.bokecc.sdk.mobile.live.pojo.ChatMessage
import com.bokecc.sdk.mobile.live.pojo.PracticeInfo
import com.bokecc.sdk.mobile.live.pojo.PracticeRankInfo
import com.bokecc.sdk.mobile.live.pojo.PracticeStatisInfo
import com.bokecc.sdk.mobile.live.pojo.PracticeSubmitResultInfo
import com.bokecc.sdk.mobile.live.pojo.PrivateChatInfo
import com.bokecc.sdk.mobile.live.pojo.Question
import com.bokecc.sdk.mobile.live.pojo.QuestionnaireInfo
import com.bokecc.sdk.mobile.live.pojo.QuestionnaireStatisInfo
import com.bokecc.sdk.mobile.live.pojo.SettingInfo
import com.bokecc.sdk.mobile.live.pojo.TeacherInfo

import java.util.ArrayList

import org.json.JSONObject

abstract class LivingMediaPlayerImpl:DWLiveListener() {
    override fun onInitFinished() {

    }

    /**
     * A null status falls to the else branch, as does any status other than PREPARING or PLAYING.
     * Every branch is empty, so an override replaces this whole switch rather than extending it.
     */
    override fun onLiveStatus(playStatus: DWLive.PlayStatus?) {
        when(playStatus){
            DWLive.PlayStatus.PREPARING->{

            }
            DWLive.PlayStatus.PLAYING->{

            }
            else->{

            }
        }
    }
    override fun onLivePlayedTime(time: Int) {

    }
    override fun onStatisticsParams(params: MutableMap<String, String>?) {

    }

    /**
     * The SDK exception is dropped here unless a subclass overrides this method; the base class
     * neither logs it nor retries.
     */
    override fun onException(exception: DWLiveException?) {

    }

    /**
     * Played-time failures arrive here, and the base class does not forward them to onException,
     * so overriding only onException will not see them.
     */
    override fun onLivePlayedTimeException(exception: Exception?) {

    }
    override fun onChatMessageStatus(msgStatusJson: String?) {

    }
    override fun onUserCountMessage(count: Int) {

    }
    override fun onKickOut(type: Int) {

    }
    override fun onAnnouncement(show: Boolean, content: String?) {

    }
    override fun onOnlineTeachers(list: MutableList<TeacherInfo>?) {

    }
    override fun onCustomMessage(message: String?) {

    }
    override fun onUnbanStream() {
    }
    override fun onBanStream(userId: String?) {
    }

    override fun onUnBanChat(mode: Int) {

    }
    override fun onBanChat(mode: Int) {
    }
    /**
     * The list may be null, and nothing here reads it, so an override must null-check it itself.
     */
    override fun onHistoryChatMessage(arrayList: ArrayList<ChatMessage>?) {
    }
    override fun onNotification(notification: String?) {
    }
    override fun onPublicChatMessage(chatMessage: ChatMessage?) {

    }
    override fun onPrivateChat(privateChatInfo: PrivateChatInfo?) {

    }
    override fun onPrivateChatSelf(privateChatInfo: PrivateChatInfo?) {

    }
    override fun onBanDeleteChat(userId: String?) {

    }
    override fun onSilenceUserChatMessage(chatMessage: ChatMessage?) {

    }
    /**
     * Questions and answers arrive as two separate lists, and nothing here pairs them.
     */
    override fun onHistoryQuestionAnswer(questions: MutableList<Question>?, answers: MutableList<Answer>?) {
    }
    override fun onPublishQuestion(question: String?) {

    }
    override fun onQuestion(question: Question?) {

    }
    override fun onAnswer(answer: Answer?) {

    }
    override fun onInformation(information: String?) {

    }
    override fun onSwitchSource(switchInfo: String?) {

    }
    override fun onPrizeSend(type: Int, viewerId: String?, viewerName: String?) {

    }
    override fun onStartLottery(prizeId: String?) {

    }
    override fun onStopLottery(prizeId: String?) {

    }
    override fun onLotteryResult(success: Boolean, prizeId: String?, prizeName: String?, userId: String?) {

    }
    override fun onRoomSettingInfo(settingInfo: SettingInfo?) {

    }
    override fun isPlayedBack(played: Boolean) {

    }
    /**
     * Document id, size, page number and total page count come together in one call. Nothing is
     * stored, so a subclass that needs the current page must keep it itself.
     */
    override fun onPageChange(docId: String?, docName: String?, width: Int, height: Int, pageNum: Int, docTotalPage: Int) {

    }
    override fun onStreamStart() {

    }
    override fun onStreamEnd(isEnd: Boolean) {

    }
    override fun onSwitchVideoDoc(isVideoMain: Boolean) {

    }
    override fun onVoteStart(voteId: Int, voteType: Int) {

    }
    override fun onVoteResult(result: JSONObject?) {

    }
    override fun onVoteStop() {

    }
    override fun onHistoryBroadcastMsg(broadCastMsgList: ArrayList<BroadCastMsg>?) {

    }
    /**
     * onBroadcastMsg is overloaded for a BroadCastMsg object and for a raw String. Each overload
     * is a separate no-op, so overriding one leaves the other empty.
     */
    override fun onBroadcastMsg(broadCastMsg: BroadCastMsg?) {

    }
    override fun onBroadcastMsg(message: String?) {

    }
    override fun onBroadcastMsgAction(broadCastAction: BroadCastAction?) {

    }
    override fun onPracticePublish(practiceInfo: PracticeInfo?) {

    }
    override fun onPracticeStop(practiceId: String?) {

    }
    override fun onPracticeClose(practiceId: String?) {

    }
    override fun onPracticStatis(practiceStatisInfo: PracticeStatisInfo?) {

    }
    override fun onPracticRanking(practiceRankInfo: PracticeRankInfo?) {

    }
    override fun onPracticeSubmitResult(practiceSubmitResultInfo: PracticeSubmitResultInfo?) {

    }
    override fun onQuestionnairePublish(questionnaireInfo: QuestionnaireInfo?) {

    }
    override fun onQuestionnaireStatis(questionnaireStatis: QuestionnaireStatisInfo?) {

    }
    override fun onQuestionnaireStop(questionnaireId: String?) {

    }
    override fun onExeternalQuestionnairePublish(questionnaireId: String?, questionnaireName: String?) {

    }
    override fun onRollCall(type: Int) {

    }
}
