/*
 * Builds a vertical analysis panel in code and fills it from one Title on each setData call. Taps
 * on the audio row, video row, help mark and knowledge points go to the callback set through
 * setEventCallBack. These taps are ignored while no callback is set. The audio label follows two
 * flags that the playing page sets through the start and stop methods, and loading is shown in
 * place of playing. Views added through addText carry the tag that AnswerMorePopup's font rescale
 * looks for.
 */
package com.evdanix.qbankbase.view.analyze;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdanix.qbankbase.bean.Title;
import com.evdanix.qbankbase.utils.AnswerActionHelper;

import java.util.List;

/**
 * The older answer pages' analysis of one title (com.evdanix.qbankbase): the right answer and, for
 * a choice title, the user's answer marked right or wrong; the site-wide right rate; the title's
 * knowledge points (a tap tells the callback); the written analysis; the audio analysis row (its
 * playing, loading and time are set by the page that plays it) and the video analysis row, each
 * only when the title has one; and a help mark that asks for the appraisal explanation.
 */
public class QBankAnalyzeView<T extends QBankAnalyzeView.AnalyzePointItem> extends LinearLayout {

    /** A knowledge point the analysis lists: its name and its type. */
    public interface AnalyzePointItem {
        String getPointName();

        int getPointType();
    }

    /** What the page does for the analysis' taps and appraisals. */
    public interface AnalyzeEventCallback<T> {
        void openVideoAnalyze();

        void playAudioAnalyze();

        void onPointSelected(T point);

        void showAnalyzePopup();

        void saveTitleState(int state);

        void onScoreChanged(double score);
    }

    private final TextView answerText;
    private final TextView rateText;
    private final LinearLayout pointLayout;
    private final TextView analyzeText;
    private final TextView voiceText;
    private final TextView voiceTimeText;
    private final TextView videoText;
    /**
     * Null until setEventCallBack is called; every tap handler checks it first.
     */
    private AnalyzeEventCallback<T> callback;
    /**
     * Both flags start false; when both are true, updateVoiceText shows the loading label.
     */
    private boolean voicePlaying;
    private boolean voiceLoading;

    public QBankAnalyzeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        answerText = addText();
        rateText = addText();
        pointLayout = new LinearLayout(context);
        pointLayout.setOrientation(HORIZONTAL);
        addView(pointLayout);
        analyzeText = addText();
        LinearLayout voiceRow = new LinearLayout(context);
        voiceRow.setOrientation(HORIZONTAL);
        // The audio row's two views are created directly instead of through addText, so they don't
        // carry the font size tag and keep their size on a rescale.
        voiceText = new TextView(context);
        voiceTimeText = new TextView(context);
        voiceRow.addView(voiceText);
        voiceRow.addView(voiceTimeText);
        addView(voiceRow);
        videoText = addText();
        TextView helpText = addText();
        helpText.setText("?");
        helpText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.showAnalyzePopup();
                }
            }
        });
        voiceText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.playAudioAnalyze();
                }
            }
        });
        videoText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.openVideoAnalyze();
                }
            }
        });
        // The audio time starts hidden until the page calls showVoiceTime.
        hideVoiceTime();
    }

    private TextView addText() {
        TextView text = new TextView(getContext());
        // This tag marks the view for AnswerMorePopup's font rescale.
        text.setTag("fontSizeVariable");
        addView(text);
        return text;
    }

    public void setEventCallBack(AnalyzeEventCallback<T> callback) {
        this.callback = callback;
    }

    /**
     * Shows the title's analysis. The page's type code, paper source and paper id say where it is
     * shown; a material title's question (inMaterial) is shown the same way.
     */
    @SuppressWarnings("unchecked")
    public void setData(Title title, int typeCode, int paperFrom, int paperId, boolean inMaterial) {
        // A null title hides the whole panel and leaves its views as they were.
        if (title == null) {
            setVisibility(GONE);
            return;
        }
        String right = joinAnswers(title.getRightAnswers());
        StringBuilder answer = new StringBuilder("正确答案：").append(right);
        int template = title.getTitleTemplate();
        // Only templates 1, 2, 3 and 10 show the user's answer. Right or wrong is a plain
        // comparison of the joined letters, so their order counts: with a right answer of "AC",
        // "AC" is right and "CA" is wrong.
        if (template == 1 || template == 2 || template == 3 || template == 10) {
            String user = joinAnswers(title.getUserAnswers());
            // An empty joined user answer reads as unanswered and gets no right/wrong mark.
            answer.append("    你的答案：").append(TextUtils.isEmpty(user) ? "未作答" : user);
            if (!TextUtils.isEmpty(user)) {
                answer.append(user.equals(right) ? "（正确）" : "（错误）");
            }
        }
        answerText.setText(answer);
        if (TextUtils.isEmpty(title.getAllRightRate())) {
            rateText.setVisibility(GONE);
        } else {
            rateText.setVisibility(VISIBLE);
            rateText.setText("全站正确率：" + title.getAllRightRate());
        }
        // Old point views are cleared so that repeated setData calls don't stack up points.
        pointLayout.removeAllViews();
        if (title.getPoints() != null) {
            for (final Title.Point point : title.getPoints()) {
                TextView pointText = new TextView(getContext());
                pointText.setText(point.getPointName());
                pointText.setPadding(0, 0, 24, 0);
                pointText.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (callback != null) {
                            // This cast to T is unchecked, so the page's callback must accept a
                            // Title.Point as its point type.
                            callback.onPointSelected((T) point);
                        }
                    }
                });
                pointLayout.addView(pointText);
            }
        }
        // The analysis text is passed through formatText and then parsed as HTML; empty text shows
        // a placeholder instead.
        String analyze = AnswerActionHelper.formatText(title.getTitleAnalyze());
        analyzeText.setText(Html.fromHtml("解析：" + (TextUtils.isEmpty(analyze) ? "暂无解析" : analyze)));
        // The audio and video rows are hidden when the title has no value for that analysis.
        voiceText.setVisibility(TextUtils.isEmpty(title.getTitleAudioAnalyze()) ? GONE : VISIBLE);
        videoText.setVisibility(TextUtils.isEmpty(title.getTitleVideoAnalyze()) ? GONE : VISIBLE);
        videoText.setText("视频解析");
        // Relabels the audio row so it matches the current flags under the new title.
        updateVoiceText();
    }

    /**
     * Joins the answer letters in list order, skipping null entries and empty answers. A null list
     * gives "", and [A, null, C] gives "AC".
     */
    private static String joinAnswers(List<Title.Answer> answers) {
        StringBuilder text = new StringBuilder();
        if (answers != null) {
            for (Title.Answer answer : answers) {
                if (answer != null && !TextUtils.isEmpty(answer.getAnswer())) {
                    text.append(answer.getAnswer());
                }
            }
        }
        return text.toString();
    }

    private void updateVoiceText() {
        voiceText.setText(voiceLoading ? "语音解析（加载中）" : voicePlaying ? "语音解析（播放中）" : "语音解析");
    }

    /**
     * Each start and stop call only sets its flag and relabels, so the page must call the matching
     * stop itself.
     */
    public void startVoiceAnim() {
        voicePlaying = true;
        updateVoiceText();
    }

    public void stopVoiceAnim() {
        voicePlaying = false;
        updateVoiceText();
    }

    /**
     * Loading shows in place of playing until stopVoiceLoadingAnim is called, even while
     * voicePlaying is true.
     */
    public void startVoiceLoadingAnim() {
        voiceLoading = true;
        updateVoiceText();
    }

    public void stopVoiceLoadingAnim() {
        voiceLoading = false;
        updateVoiceText();
    }

    public void showVoiceTime() {
        voiceTimeText.setVisibility(VISIBLE);
    }

    public void hideVoiceTime() {
        voiceTimeText.setVisibility(GONE);
    }

    /**
     * Setting the time does not show it; the page must also call showVoiceTime.
     */
    public void setVoiceTime(String time) {
        voiceTimeText.setText(time);
    }
}
