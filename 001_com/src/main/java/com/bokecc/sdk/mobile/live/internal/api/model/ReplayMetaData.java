/*
 * Carries one replay's parsed metadata: broadcast messages, questions, answers, chat messages,
 * page info, a static page animation and a note. Every collection and object starts as a non-null,
 * empty instance; the note is the exception and stays null until set. Each setter swaps in the
 * given value as is, including null, and each getter hands back the stored object itself, so
 * callers can fill the default lists in place.
 */
package com.bokecc.sdk.mobile.live.internal.api.model;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.sdk.mobile.live.pojo.Answer;
import com.bokecc.sdk.mobile.live.pojo.BroadCastMsg;
import com.bokecc.sdk.mobile.live.pojo.ChatMessage;
import com.bokecc.sdk.mobile.live.pojo.PageInfo;
import com.bokecc.sdk.mobile.live.pojo.Question;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayStaticPageAnimation;

import java.util.ArrayList;
import java.util.List;

public class ReplayMetaData {
    private ArrayList<BroadCastMsg> broadcastMsgs = new ArrayList<>();
    private List<Question> questions = new ArrayList<>();
    private List<Answer> answers = new ArrayList<>();
    private ArrayList<ChatMessage> chatMessages = new ArrayList<>();
    private PageInfo pageInfo = new PageInfo();
    private ReplayStaticPageAnimation staticPageAnimation = new ReplayStaticPageAnimation();
    /**
     * The only field with no default; getNote returns null until setNote is called.
     */
    private String note;
    public static ChangeQuickRedirect changeQuickRedirect;

    public List<Question> getQuestions() {
        return this.questions;
    }

    public ReplayStaticPageAnimation getStaticPageAnimation() {
        return this.staticPageAnimation;
    }

    public String getNote() {
        return this.note;
    }

    public PageInfo getPageInfo() {
        return this.pageInfo;
    }

    public ArrayList<BroadCastMsg> getBroadcastMsgs() {
        return this.broadcastMsgs;
    }

    public ArrayList<ChatMessage> getChatMessages() {
        return this.chatMessages;
    }

    public void setQuestions(List<Question> list) {
        this.questions = list;
    }

    public void setAnswers(List<Answer> list) {
        this.answers = list;
    }

    public void setStaticPageAnimation(ReplayStaticPageAnimation replayStaticPageAnimation) {
        this.staticPageAnimation = replayStaticPageAnimation;
    }

    public void setPageInfo(PageInfo pageInfo) {
        this.pageInfo = pageInfo;
    }

    public List<Answer> getAnswers() {
        return this.answers;
    }

    public void setNote(String str) {
        this.note = str;
    }

    /**
     * Swaps the reference; the previous list is neither cleared nor merged, so anyone still
     * holding it keeps the old contents.
     */
    public void setChatMessages(ArrayList<ChatMessage> arrayList) {
        this.chatMessages = arrayList;
    }

    public void setBroadcastMsgs(ArrayList<BroadCastMsg> arrayList) {
        this.broadcastMsgs = arrayList;
    }
}
