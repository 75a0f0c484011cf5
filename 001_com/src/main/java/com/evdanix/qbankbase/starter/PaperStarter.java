package com.evdanix.qbankbase.starter;

import android.content.Context;
import android.content.Intent;

import com.evdanix.qbankbase.ui.answer.QbankAnswerActivity;
import com.evdanix.qbankbase.ui.answer.QbankStartExamActivity;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Written for the older report pages' "do another set": starts a new paper of a source with the
 * values the answer page reads (QBANK_PRIMARY_KEY the paper's number, class, exam, topic, chapter
 * type, AI class info and points, the paper's name). A timed exam source (4, 9, 10, 11, 13) first
 * shows its rules (QbankStartExamActivity); the others open the answer page.
 */
public class PaperStarter {

    private final Context context;
    private final int paperSource;
    private String paperName;
    private String paperNumber;
    private int classId;
    private long examId;
    private long topicId;
    private int chapterType;
    private Map<String, Object> classInfo;
    private List<Integer> aiPointIds;
    private String paperDoId;
    private int paperState;

    public PaperStarter(Context context, int paperSource) {
        this.context = context;
        this.paperSource = paperSource;
    }

    public PaperStarter setPaperName(String paperName) {
        this.paperName = paperName;
        return this;
    }

    public PaperStarter setPaperNumber(String paperNumber) {
        this.paperNumber = paperNumber;
        return this;
    }

    public PaperStarter setClassId(int classId) {
        this.classId = classId;
        return this;
    }

    public PaperStarter setExamId(long examId) {
        this.examId = examId;
        return this;
    }

    public PaperStarter setTopicId(long topicId) {
        this.topicId = topicId;
        return this;
    }

    public PaperStarter setChapterType(int chapterType) {
        this.chapterType = chapterType;
        return this;
    }

    public PaperStarter setClassInfo(Map<String, Object> classInfo) {
        this.classInfo = classInfo;
        return this;
    }

    public PaperStarter setAiPointIds(List<Integer> aiPointIds) {
        this.aiPointIds = aiPointIds;
        return this;
    }

    /** The user's paper of a list row (its "e"), which a started paper (state other than 0) goes on with. */
    public PaperStarter paperDoId(String paperDoId) {
        this.paperDoId = paperDoId;
        return this;
    }

    /** The list row's paper state: 0 not started, 2 in progress, 100 submitted. */
    public PaperStarter paperState(int paperState) {
        this.paperState = paperState;
        return this;
    }

    static boolean isExam(int paperSource) {
        return paperSource == 4 || paperSource == 9 || paperSource == 10 || paperSource == 11 || paperSource == 13;
    }

    public Intent buildIntent() {
        Intent intent = new Intent(context, isExam(paperSource) ? QbankStartExamActivity.class : QbankAnswerActivity.class);
        intent.putExtra("QBANK_PAPER_SOURCE", paperSource);
        // A paper not started is opened by its number, one in progress by the user's paper, as the
        // chapter lists key the answer page.
        intent.putExtra("QBANK_PRIMARY_KEY", paperState != 0 && paperDoId != null ? paperDoId : paperNumber);
        intent.putExtra("QBANK_PAPER_NAME", paperName);
        intent.putExtra("QBANK_CLASS_ID", classId);
        intent.putExtra("QBANK_EXAM_ID", examId);
        intent.putExtra("QBANK_TOPIC_ID", topicId);
        intent.putExtra("QBANK_CHAPTER_TYPE", chapterType);
        if (classInfo != null) {
            intent.putExtra("QBANK_CLASS_INFO", (Serializable) classInfo);
        }
        if (aiPointIds != null) {
            intent.putExtra("QBANK_AI_POINT_IDS", (Serializable) aiPointIds);
        }
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    public void start() {
        context.startActivity(buildIntent());
    }
}
