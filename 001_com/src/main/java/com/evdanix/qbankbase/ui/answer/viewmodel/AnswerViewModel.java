/*
 * Holds the state of one answering session: readIntent reads the launch extras and derives the
 * answer mode, loadPaper asks the AnswerRepository for a paper, and submitAnswers builds an
 * AnswerSubmit from the titles held by PaperManager. Each repository LiveData is relayed through a
 * MediatorLiveData built in the constructor. The paper relay also reshapes the paper by answerMode
 * and paperSource, saves it through the repository and runs preparePaper before publishing it.
 * readIntent has to run before loadPaper and before the first paper arrives, since both the
 * request and the reshaping read the fields it sets.
 */
package com.evdanix.qbankbase.ui.answer.viewmodel;

import android.app.Application;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;
import android.content.Intent;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evdanix.library.duia_utils.SharePreUtil;
import com.evdanix.qbankbase.bean.AnswerSubmit;
import com.evdanix.qbankbase.bean.Paper;
import com.evdanix.qbankbase.bean.Title;
import com.evdanix.qbankbase.bean.TitleGroup;
import com.evdanix.qbankbase.cache.VersionCache;
import com.evdanix.qbankbase.net.ApiException;
import com.evdanix.qbankbase.utils.PaperManager;
import com.evdanix.qbankbase.utils.ParamUtil;
import com.evdanix.qbankbase.ui.answer.repository.AnswerRepository;
import com.evdanix.qbankbase.ui.base.QbankBaseViewModel;
import com.google.gson.Gson;
import com.tencent.mars.xlog.Log;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class AnswerViewModel extends QbankBaseViewModel {

    /**
     * Created once in the constructor; its LiveData objects are the sources that the five
     * mediators below forward.
     */
    private AnswerRepository answerRepository;

    /**
     * Each of the three exception relays republishes its repository value unchanged, null
     * included.
     */
    private MediatorLiveData<ApiException> answerLiveData;

    private MediatorLiveData<ApiException> answerLiveData2;

    private MediatorLiveData<ApiException> answerLiveData3;

    /**
     * Observers get the paper only after the constructor's observer has adjusted, saved and
     * prepared it.
     */
    private MediatorLiveData<Paper<TitleGroup>> paperLiveData;//试卷数据

    private MediatorLiveData<Paper<TitleGroup>> paperLiveData2;//试卷数据

    //外部传入的参数
    public int paperSource;//试卷来源

    public String primaryKey;//与试卷来源对应的唯一标识

    public boolean reportAnalysis;//是否是试卷解析模式

    public long examId;//考试id

    public int classId;

    public boolean browseOnly;//只查看试卷

    public int chapterType;//章节类型

    public int jumpTitleId;//跳转到指定题目

    public Map classInfo;

    public List aiPointIds;//智能作业关联的考点ids

    public long topicId;

    //交卷参数
    public int paperState;//试卷状态

    /**
     * Holds 2 until submitAnswers overwrites it with the type it was called with.
     */
    public int submitType = 2;//交卷类型

    public long startTime;

    //内部参数
    public int answerMode;//作答模式

    /**
     * Set by readIntent for the timed sources. It is cleared again for browse-only launches, and
     * by preparePaper for papers in state 100.
     */
    public boolean timed;//是否计时 默认不计时

    public AnswerViewModel(@NonNull Application application) {
        super(application);
        answerRepository = new AnswerRepository();
        answerLiveData = new MediatorLiveData<>();
        answerLiveData.addSource(answerRepository.getAnswerLiveData(), new Observer<ApiException>() {
            @Override
            public void onChanged(@Nullable ApiException exception) {
                answerLiveData.setValue(exception);
            }
        });

        answerLiveData2 = new MediatorLiveData<>();
        answerLiveData2.addSource(answerRepository.getAnswerLiveData2(), new Observer<ApiException>() {
            @Override
            public void onChanged(@Nullable ApiException e) {
                answerLiveData2.setValue(e);
            }
        });

        answerLiveData3 = new MediatorLiveData<>();
        answerLiveData3.addSource(answerRepository.getAnswerLiveData3(), new Observer<ApiException>() {
            @Override
            public void onChanged(@Nullable ApiException apiException) {
                answerLiveData3.setValue(apiException);
            }
        });

        paperLiveData = new MediatorLiveData<>();
        paperLiveData.addSource(answerRepository.getPaperLiveData(), new Observer<Paper<TitleGroup>>() {
            @Override
            public void onChanged(@Nullable Paper<TitleGroup> data) {
                // In answer mode 5 the paper is forced into state 100, which in turn makes
                // preparePaper switch timing off.
                if (answerMode == 5) {
                    data.setPaperState(100);
                }
                // In answer mode 3, every group after the first gets a new Title with id -9 at
                // index 0, carrying the group's name and rules. The id check keeps a group that
                // already starts with one from getting a second. Example: groups A, B, C whose
                // first titles have ids 11, 21, -9 end with only B gaining the new title.
                if (answerMode == 3) {
                    List<TitleGroup> groups = data.getTitleGroups();
                    for (int i = 0; i < groups.size(); i++) {
                        if (i != 0 && groups.get(i).getTitles().get(0).getTitleId() != -9) {
                            TitleGroup curGroup = groups.get(i);
                            Title curTitle = new Title();
                            curTitle.setTitleId(-9);
                            curTitle.setTitleGroupName(curGroup.getTitleGroupName());
                            curTitle.setTitleGroupRules(curGroup.getTitleGroupRules());
                            curGroup.getTitles().add(0, curTitle);
                        }
                    }
                }
                // Sources 3 and 14 replace the paper's name with a fixed label.
                if (paperSource == 3) {
                    data.setPaperName("家庭作业");
                }
                if (paperSource == 14) {
                    data.setPaperName("AI作业");
                }
                // Saving and preparing come before setValue, so observers receive a paper whose
                // creation time and state are already settled.
                answerRepository.savePaper(data);
                preparePaper(data);
                paperLiveData.setValue(data);
            }
        });

        paperLiveData2 = new MediatorLiveData<>();
        paperLiveData2.addSource(answerRepository.getPaperLiveData2(), new Observer<Paper<TitleGroup>>() {
            @Override
            public void onChanged(@Nullable Paper<TitleGroup> data) {
                paperLiveData2.setValue(data);
            }
        });
    }

    /**
     * Each getter exposes its relay read-only as LiveData. The null branch would create a mediator
     * with no source attached.
     */
    public LiveData<ApiException> getAnswerLiveData() {
        if (answerLiveData == null) {
            answerLiveData = new MediatorLiveData<>();
        }
        return answerLiveData;
    }

    public LiveData<ApiException> getAnswerLiveData2() {
        if (answerLiveData2 == null) {
            answerLiveData2 = new MediatorLiveData<>();
        }
        return answerLiveData2;
    }

    public LiveData<ApiException> getAnswerLiveData3() {
        if (answerLiveData3 == null) {
            answerLiveData3 = new MediatorLiveData<>();
        }
        return answerLiveData3;
    }

    public LiveData<Paper<TitleGroup>> getPaperLiveData() {
        if (paperLiveData == null) {
            paperLiveData = new MediatorLiveData<>();
        }
        return paperLiveData;
    }

    public LiveData<Paper<TitleGroup>> getPaperLiveData2() {
        if (paperLiveData2 == null) {
            paperLiveData2 = new MediatorLiveData<>();
        }
        return paperLiveData2;
    }

    /**
     * Copies the launch extras into the public fields, stores the topic id in preferences, and
     * derives answerMode and timed from paperSource.
     */
    public void readIntent(Intent intent) {
        //获取因变参数
        paperSource = intent.getIntExtra("QBANK_PAPER_SOURCE", 4);//试卷来源
        primaryKey = intent.getStringExtra("QBANK_PRIMARY_KEY");//唯一标识
        reportAnalysis = intent.getBooleanExtra("QBANK_IS_REPORT_ANALYSIS", false);//是否是报告解析模式
        examId = intent.getLongExtra("QBANK_EXAM_ID", 0);
        classId = intent.getIntExtra("QBANK_CLASS_ID", 0);
        browseOnly = intent.getBooleanExtra("QBANK_IS_BROWSE", false);
        chapterType = intent.getIntExtra("QBANK_CHAPTER_TYPE", 0);
        jumpTitleId = intent.getIntExtra("QBANK_JUMP_TITLE_ID", 0);
        classInfo = (Map) intent.getSerializableExtra("QBANK_CLASS_INFO");
        aiPointIds = (List) intent.getSerializableExtra("QBANK_AI_POINT_IDS");
        // Removed after reading, so any later read of the same intent gets the default 0.
        intent.removeExtra("QBANK_JUMP_TITLE_ID");
        topicId = intent.getLongExtra("QBANK_TOPIC_ID", 0);
        SharePreUtil.saveLongData(getApplication(), "qbank-setting", "QBANK_TOPIC_ID", topicId);
        //根据来源判断作答模式
        switch (paperSource) {
            case 1:
            case 2:
            case 8:
                answerMode = 1;
                break;
            case 3:
            case 5:
            case 12:
            case 14:
                answerMode = 2;
                break;
            case 4:
            case 9:
            case 10:
            case 11:
            case 13:
                answerMode = 3;
                timed = true;
                break;
            case 6:
                answerMode = 5;
                break;
            case 7:
                answerMode = 5;
                break;
        }
        // Browse-only overrides the source mapping with mode 5 and no timing.
        if (browseOnly) {
            answerMode = 5;
            timed = false;
        }
        // For a user with a non-zero id, sources 1 and 4 send an analytics event at most once per
        // calendar day per user. The formatted current date is compared with the date last stored
        // under a key ending in the user id, then stored. A second launch on the same day finds
        // the dates equal and sends nothing.
        if (VersionCache.getUserId() != 0) {
            String dateFlag = "yyyy年MM月dd日";
            SimpleDateFormat dateFormat = new SimpleDateFormat(dateFlag);
            Date curDate = new Date(System.currentTimeMillis());
            String curTime = dateFormat.format(curDate);
            switch (paperSource) {
                case 1:
                    if (!curTime.equals(SharePreUtil.getStringData(getApplication(), "qbank-setting", "QBANK_DATE_FLAG1" + VersionCache.getUserId(), ""))) {
                        MobclickAgent.onEvent(getApplication(), "qbank_everyday_special");
                        SharePreUtil.saveStringData(getApplication(), "qbank-setting", "QBANK_DATE_FLAG1" + VersionCache.getUserId(), curTime);
                    }
                    break;
                case 4:
                    if (!curTime.equals(SharePreUtil.getStringData(getApplication(), "qbank-setting", "QBANK_DATE_FLAG4" + VersionCache.getUserId(), ""))) {
                        MobclickAgent.onEvent(getApplication(), "qbank_everyday_topic");
                        SharePreUtil.saveStringData(getApplication(), "qbank-setting", "QBANK_DATE_FLAG4" + VersionCache.getUserId(), curTime);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    //开始作答
    public void loadPaper() {
        // The loaded paper comes back through the repository's paper LiveData and is handled by
        // the constructor's observer.
        answerRepository.loadPaper(paperSource, primaryKey, browseOnly, examId, classId, aiPointIds, classInfo);
    }

    /**
     * Stamps a creation time on a paper that has none (0), copies its state into paperState, and
     * turns timing off for state 100.
     */
    public void preparePaper(Paper<TitleGroup> paper) {
        if (paper.getCreatePaperTime() == 0) {
            paper.setCreatePaperTime(ParamUtil.getCurrentTime());
        }
        paperState = paper.getPaperState();
        if (paperState == 100) {
            timed = false;
        }
    }

    //提交
    public void submitAnswers(int submitType) {
        // Reads the paper and titles from the PaperManager singleton, not from paperLiveData, so
        // PaperManager must hold the current answers when this is called.
        this.submitType = submitType;
        List<Title> titles = PaperManager.getInstance().getTitles();
        Paper<TitleGroup> paper = PaperManager.getInstance().getPaper();
        AnswerSubmit answerSubmit = new AnswerSubmit();
        answerSubmit.setUserPaperId(paper.getUserPaperId());
        answerSubmit.setPaperType(paper.getPaperType());
        answerSubmit.setSkuId(VersionCache.getCurrentSku().getSkuCode());
        answerSubmit.setSubmitType(submitType);
        answerSubmit.setUsedTime(paper.getUsedTime());
        // The star flag is true only for source 5 together with chapter type 2.
        answerSubmit.setAddStar(paperSource == 5 && chapterType == 2);

        List<AnswerSubmit.AnswerTitle> answerTitles = new ArrayList<>();
        for (Title title : titles) {
            AnswerSubmit.AnswerTitle answerTitle = new AnswerSubmit.AnswerTitle();
            answerTitle.setTitleId(title.getTitleId());
            // Mode 3 sends each title's score with an empty state. Every other mode sends the
            // state with an empty score, so exactly one of the two carries a value for each title.
            if (answerMode == 3) {
                answerTitle.setUserScore(String.valueOf(title.getUserScore()));
                answerTitle.setTitleState("");
            } else {
                answerTitle.setUserScore("");
                answerTitle.setTitleState(String.valueOf(title.getTitleState()));
            }
            answerTitle.setUserAnswers(title.getUserAnswers());
            answerTitle.setUserFenluAnswers(title.getUserFenluAnswers());
            answerTitles.add(answerTitle);
        }
        answerSubmit.setAnswerTitles(answerTitles);
        // The request is logged before classInfo is attached, so for source 14 the logged JSON
        // lacks it.
        Log.e("QBankLog", "submit: " + new Gson().toJson(answerSubmit));
        if (paperSource == 14) {
            answerSubmit.setClassInfo(classInfo);
        }
        answerRepository.submitAnswers(answerSubmit, paperSource);
    }
}
