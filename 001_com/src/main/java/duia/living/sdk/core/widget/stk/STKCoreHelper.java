package duia.living.sdk.core.widget.stk;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bokecc.sdk.mobile.live.DWLive;
import com.bokecc.sdk.mobile.live.pojo.PracticeInfo;
import com.bokecc.sdk.mobile.live.pojo.PracticeStatisInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;

import duia.living.sdk.core.base.DActivity;
import duia.living.sdk.core.model.VodSTKEntity;
import duia.living.sdk.core.model.VodSTKInfoEntity;
import duia.living.sdk.core.net.LivingRestApi;
import unnamed.ApiUrls;
import duia.living.sdk.core.dialog.STKWarningDialog;
import duia.living.sdk.core.helper.common.LivingUtils;

/**
 * The live room's in-class quiz (STKView): whether the quiz view shows (landscape waits while it
 * does), when playing started (quizzes published well before are not offered), sending the
 * user's answer to the live SDK and keeping it, the answer letters (A for the first option), and
 * the answer line under the results.
 */
public class STKCoreHelper {

    private static STKCoreHelper instance;

    /** When the room started playing (ms); quizzes published more than 10 s before are not shown. */
    public long startPlayTime;
    private int stkShowState = View.GONE;
    /** The letters the user answered, by quiz id. */
    private final Map<String, String> answers = new HashMap<>();

    public static synchronized STKCoreHelper getInstance() {
        if (instance == null) {
            instance = new STKCoreHelper();
        }
        return instance;
    }

    public void setStartPlayTime() {
        startPlayTime = System.currentTimeMillis();
    }

    public void setSTKShowState(int visibility) {
        stkShowState = visibility;
    }

    public boolean isSTKShow() {
        return stkShowState == View.VISIBLE;
    }

    /** An option's place as its letter: 0 is A, 1 is B. */
    public String indexTranslate(int index) {
        return index >= 0 && index < 26 ? String.valueOf((char) ('A' + index)) : "";
    }

    /** Answers with the option at this place of the quiz's list (true/false: 0 right, 1 wrong). */
    public static void stkOneChooseAnswer(int position, PracticeInfo practiceInfo) {
        if (practiceInfo == null || practiceInfo.getOptions() == null
                || position < 0 || position >= practiceInfo.getOptions().size()) {
            return;
        }
        List<PracticeInfo.Option> chosen = new ArrayList<>();
        chosen.add(practiceInfo.getOptions().get(position));
        getInstance().send(practiceInfo, chosen);
    }

    /** Answers with every option the user ticked. */
    public void stkMoreOneChooseAnswer(List<SelectorOptionEntity> options, PracticeInfo practiceInfo) {
        if (practiceInfo == null || options == null) {
            return;
        }
        List<PracticeInfo.Option> chosen = new ArrayList<>();
        for (SelectorOptionEntity entity : options) {
            if (entity.isSelected() && entity.getOption() != null) {
                chosen.add(entity.getOption());
            }
        }
        send(practiceInfo, chosen);
    }

    private void send(PracticeInfo practiceInfo, List<PracticeInfo.Option> chosen) {
        ArrayList<String> ids = new ArrayList<>();
        StringBuilder letters = new StringBuilder();
        for (PracticeInfo.Option option : chosen) {
            ids.add(option.getId());
            letters.append(indexTranslate(option.getIndex()));
        }
        answers.put(practiceInfo.getId(), letters.toString());
        DWLive.getInstance().sendPracticeAnswer(practiceInfo.getId(), ids);
    }

    /** The letters the user answered in this quiz ("" when not answered). */
    public String getYchoose(PracticeStatisInfo statisInfo) {
        String answer = statisInfo == null ? null : answers.get(statisInfo.getId());
        return answer == null ? "" : answer;
    }

    /** The letters of the quiz's right options. */
    public String getRchoose(PracticeStatisInfo statisInfo) {
        StringBuilder letters = new StringBuilder();
        if (statisInfo != null && statisInfo.getOptionStatis() != null) {
            for (PracticeStatisInfo.OptionStatis option : statisInfo.getOptionStatis()) {
                if (option.isCorrect()) {
                    letters.append(indexTranslate(option.getIndex()));
                }
            }
        }
        return letters.toString();
    }

    /**
     * In landscape, asks the user to turn back to portrait for the quiz (the dialog's right button
     * turns the page); in portrait nothing is asked.
     */
    public void checkLandScreen(Context context, String title, String content, String left, String right) {
        if (LivingUtils.isPortrait() || !(context instanceof DActivity)) {
            return;
        }
        STKWarningDialog dialog = STKWarningDialog.getInstance();
        dialog.setOperator(new STKWarningDialog.OnOperatorListener() {
            @Override
            public void goSTK() {
            }

            @Override
            public void cancel() {
            }
        }, left, right, title, content);
        dialog.show(((DActivity) context).getSupportFragmentManager(), "stk_warning");
    }

    /** The answer line of a choice quiz: the user's letters and the right ones. */
    public static void showAnswer(TextView textView, String yourAnswer, String rightAnswer) {
        textView.setText("你的答案：" + (yourAnswer == null || yourAnswer.isEmpty() ? "未作答" : yourAnswer)
                + "    正确答案：" + (rightAnswer == null ? "" : rightAnswer));
    }

    /** The answer line of a true/false quiz: the user's mark and the right one (0: not answered). */
    public static void showAnswer(TextView textView, int yourAnswerIcon, int rightAnswerIcon) {
        SpannableStringBuilder text = new SpannableStringBuilder("你的答案：");
        if (yourAnswerIcon == 0) {
            text.append("未作答");
        } else {
            appendIcon(textView, text, yourAnswerIcon);
        }
        text.append("    正确答案：");
        if (rightAnswerIcon != 0) {
            appendIcon(textView, text, rightAnswerIcon);
        }
        textView.setText(text);
    }

    private static void appendIcon(TextView textView, SpannableStringBuilder text, int icon) {
        Drawable drawable = ContextCompat.getDrawable(textView.getContext(), icon);
        if (drawable == null) {
            return;
        }
        int size = (int) textView.getTextSize();
        drawable.setBounds(0, 0, size, size);
        int start = text.length();
        text.append(" ");
        text.setSpan(new ImageSpan(drawable), start, start + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /** Keeps the replay quiz's answer: the option at this place (true/false: 0 right, 1 wrong). */
    public void stkVodOneChooseAnswer(int position, VodSTKEntity.Practice practice) {
        if (practice == null || practice.getOptions() == null
                || position < 0 || position >= practice.getOptions().size()) {
            return;
        }
        answers.put("vod" + practice.getId(), indexTranslate(practice.getOptions().get(position).getIndex()));
    }

    /** Keeps the replay quiz's answer: the options ticked, by place. */
    public void stkVodMoreOneChooseAnswer(List<Integer> selected, VodSTKEntity.Practice practice) {
        if (practice == null || selected == null) {
            return;
        }
        StringBuilder letters = new StringBuilder();
        for (Integer index : selected) {
            letters.append(indexTranslate(index));
        }
        answers.put("vod" + practice.getId(), letters.toString());
    }

    /** The letters the user answered in this replay quiz ("" when not answered). */
    public String getVodYchoose(VodSTKEntity.Practice practice) {
        String answer = practice == null ? null : answers.get("vod" + practice.getId());
        return answer == null ? "" : answer;
    }

    /** The letters of the replay quiz's right options. */
    public String getVodRchoose(VodSTKEntity.Practice practice) {
        StringBuilder letters = new StringBuilder();
        if (practice != null && practice.getOptions() != null) {
            for (VodSTKEntity.Option option : practice.getOptions()) {
                if (option.getIsCorrect() == 1) {
                    letters.append(indexTranslate(option.getIndex()));
                }
            }
        }
        return letters.toString();
    }

    /**
     * Sends the answer to a replay quiz (type 1 one option, 2 several; the places ticked and all
     * the places) on the live SDK's host and tells the callback the results, or the failure.
     */
    public void vodPracticeSubmitInfo(String liveId, String practiceId, int type, List<Integer> selected,
                                      List<Integer> options, final STKContract.STKVodDataPostCallBack callBack) {
        ServiceGenerator.getCustomService(ApiUrls.apiOldURL(), LivingRestApi.class)
                .vodPracticeSubmitInfo(liveId, practiceId, type, join(selected), join(options))
                .compose(RxSchedulers.<VodSTKInfoEntity>compose())
                .subscribe(new BaseObserver<VodSTKInfoEntity>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callBack.backVodSTKErro();
                    }

                    @Override
                    protected void onException(BaseModel model) {
                        super.onException(model);
                        callBack.backVodSTKErro();
                    }

                    @Override
                    protected void onSuccess(VodSTKInfoEntity data) {
                        callBack.backVodSTKInfo(data);
                    }
                });
    }

    private static String join(List<Integer> values) {
        StringBuilder text = new StringBuilder();
        if (values != null) {
            for (Integer value : values) {
                if (text.length() > 0) {
                    text.append(',');
                }
                text.append(value);
            }
        }
        return text.toString();
    }
}
