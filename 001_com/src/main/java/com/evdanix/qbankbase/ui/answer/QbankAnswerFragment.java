/*
 * Renders one question of the answer flow and passes the user's input to an AnswerPresenterImpl
 * built in onCreateView from the fragment arguments. The presenter drives the screen through the
 * AnswerContract.AnswerView methods. Answers come back from the select layout for templates 1, 2,
 * 3 and 10 and from the fill-in body view for templates 7 and 8, and both paths end in
 * presenter.setUserAnswers. Appraisal and grade buttons write to the presenter and post an
 * EventAnswerResult, and a pull-up past the bottom asks a QbankAnswerActivity host to open its
 * slide activity.
 */
package com.evdanix.qbankbase.ui.answer;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.core.widget.NestedScrollView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evdanix.qbankbase.R;
import com.evdanix.qbankbase.bean.CCVideoDataXml;
import com.evdanix.qbankbase.bean.Title;
import com.evdanix.qbankbase.bean.event.EventAnswerResult;
import com.evdanix.qbankbase.net.ApiService;
import com.evdanix.qbankbase.utils.AnswerActionHelper;
import com.evdanix.qbankbase.utils.AudioPlayerManager;
import com.evdanix.qbankbase.utils.ParamUtil;
import com.evdanix.qbankbase.utils.UrlBuilder;
import com.evdanix.qbankbase.ui.answer.contract.AnswerContract;
import com.evdanix.qbankbase.ui.answer.presenter.AnswerPresenterImpl;
import com.evdanix.qbankbase.ui.base.QbankBaseFragment;
import com.evdanix.qbankbase.ui.playvideo.QbankVideoActivity;
import com.evdanix.qbankbase.view.QbankGradeDialog;
import com.evdanix.qbankbase.view.QbankSelectLayout;
import com.evdanix.qbankbase.view.analyze.AnalyzePopupWindow;
import com.evdanix.qbankbase.view.analyze.QBankAnalyzeView;
import com.evdanix.qbankbase.view.titleview.QbankTiTitleDesTextView;
import com.evdanix.qbankbase.view.titleview.QbankTitleBodyTextView;
import com.evdanix.qbankbase.view.titleview.tiankong.TianKongTextView;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * 答题详情界面fragment
 */
public class QbankAnswerFragment extends QbankBaseFragment implements AnswerContract.AnswerView, QbankSelectLayout.AnswerFinalListener, QBankAnalyzeView.AnalyzeEventCallback<Title.Point>,TianKongTextView.UserAnswerChangeListener{

    //视图
    private View rootView;
    // show question
    private QbankTiTitleDesTextView titleDesView;
    /**
     * Shows the question body. Its fill-in edits reach onUserAnswersChanged, which stores them
     * only for templates 7 and 8.
     */
    private QbankTitleBodyTextView titleBodyView;
    /**
     * Option list whose final-answer callback arrives in onAnswerFinal.
     */
    private QbankSelectLayout selectLayout;
    /**
     * Analysis panel typed on Title.Point; its events come back to this fragment through
     * AnalyzeEventCallback.
     */
    private QBankAnalyzeView<Title.Point> analyzeView;
    // watch analyze && question
    private TextView watchAnalyzeBtn, questionTv;
    //整个scrollview
    private NestedScrollView scrollView;
    //分析pop
    private PopupWindow gradePopup;
    // 是否滑动到底部
    private boolean scrolledToBottom = false;
    // 开始触摸Y
    private float touchStartY = -1;
    // 滑动阙值
    private float slideThreshold = 200;
    //自我评价相关
    private LinearLayout selfAppraisalLayout;
    private TextView graspBtn;
    private TextView unconversantBtn;
    private TextView gradeBtn;
    /**
     * Every method that toggles the appraisal area shows or hides this layout together with
     * selfAppraisalLayout.
     */
    private LinearLayout jianDaLayout;

    //presenter
    private AnswerContract.AnswerPresenter presenter;
    // 视频解析请求
    private Disposable videoAnalysisDisposable;


    /**
     * 生命周期方法
     */
    @Override
    public void onResume() {
        super.onResume();
        // Re-enables the scroll view that the bottom pull-up gesture disables just before it opens
        // the slide activity, so scrolling works again when the user returns.
        scrollView.setEnabled(true);

    }
    @Override
    public void onPause() {
        super.onPause();
        // Stops this question's audio analysis so it does not keep playing while the fragment is
        // paused.
        stopAudio();
    }

    @Override
    public void onDestroyView() {
        // Cancels a pending video analysis request so that its callbacks do not dismiss dialogs or
        // start an activity after the view is gone.
        if (videoAnalysisDisposable != null) {
            videoAnalysisDisposable.dispose();
        }
        super.onDestroyView();
    }

    private void stopAudio() {
        // Acts only when the shared player's current source is this question's audio analysis, so
        // audio started by another page is left playing. The presenter check covers calls that
        // arrive before onCreateView has created it.
        if (presenter!=null&&AudioPlayerManager.getInstance().isCurrentSource(presenter.getCurrentTitle().getTitleAudioAnalyze())){
            AudioPlayerManager.getInstance().stop();
            if (analyzeView!=null) {
                analyzeView.stopVoiceAnim();
                analyzeView.stopVoiceLoadingAnim();
                analyzeView.hideVoiceTime();
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When this page leaves view, its audio stops and the scroll resets to the top, so the
        // question starts from its head when shown again. scrollView is null if this arrives
        // before the view exists.
        if (!isVisibleToUser) {
            stopAudio();
            if ((scrollView!=null)&&(scrollView.getScrollY() != 0)) {
                scrollView.scrollTo(0, 0);
            }
        }
    }

    /**
     * 初始化方法
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_qbank_answer, container, false);
        // Views and listeners are set up before the presenter exists. This works because the
        // listeners reach the presenter only on user input, which cannot happen before the view is
        // returned. presenter.init then gets the fragment arguments with every view already found.
        initViews();
        initListeners();
        presenter = new AnswerPresenterImpl(this);
        presenter.init(getArguments());
        return rootView;
    }

    public void initViews() {
        titleDesView = (QbankTiTitleDesTextView) rootView.findViewById(R.id.qbank_answer_titledes_qtv);
        titleBodyView = (QbankTitleBodyTextView) rootView.findViewById(R.id.qbank_answer_title_body_tdv);
        selectLayout = (QbankSelectLayout) rootView.findViewById(R.id.qbank_answer_select_qsl);

        analyzeView=(QBankAnalyzeView)rootView.findViewById(R.id.qbank_answer_analyze_qav);
        watchAnalyzeBtn= (TextView) rootView.findViewById(R.id.qbank_answer_watch_analyze_btn);
        questionTv=(TextView)rootView.findViewById(R.id.qbank_answer_question_tv);
        scrollView = (NestedScrollView) rootView.findViewById(R.id.qbank_answer_sv);
        //自我评价
        selfAppraisalLayout= (LinearLayout) rootView.findViewById(R.id.ll_self_appraisal);
        graspBtn = (TextView) rootView.findViewById(R.id.tv_grasp);
        unconversantBtn = (TextView) rootView.findViewById(R.id.tv_unconversant);
        gradeBtn = (TextView) rootView.findViewById(R.id.tv_grade);
        jianDaLayout= (LinearLayout) rootView.findViewById(R.id.ll_jianda_ep);
    }

    public void initListeners(){
        // throttleFirst passes the first click and drops any further clicks for one second, so a
        // double tap runs the action once.
        RxView.clicks(watchAnalyzeBtn).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(@NonNull Object o) {
                        presenter.watchAnalyze();
                    }
                });
        RxView.clicks(questionTv).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(@NonNull Object o) {
                    }
                });
        //设置答案完成监听
        selectLayout.setAnswerFinalLister(this);
        //设置用户答案变化监听
        titleBodyView.setOnUserAnswerChangeListener(this);
        //解析点击事件
        analyzeView.setEventCallBack(this);
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The gesture tracks raw screen Y, and a start point of -1 means none has been
                // recorded. A start point is recorded only while the bottom of the content is in
                // view.
                View contentView = scrollView.getChildAt(0);
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        touchStartY = -1;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // The bottom counts as reached when the content height fits within scroll
                        // offset plus viewport height. For example, content 2000, viewport 1200
                        // and scrollY 800 give 2000 <= 2000.
                        if (contentView.getMeasuredHeight() <= v.getScrollY() + v.getHeight()) {
                            scrolledToBottom = true;
                        } else {
                            scrolledToBottom = false;
                        }
                        // 记录首次触摸的Y坐标
                        if (scrolledToBottom && touchStartY == -1) {
                            touchStartY = event.getRawY();
                        } else if (!scrolledToBottom) {
                            // Leaving the bottom discards the start point, so a pull must begin at
                            // the bottom to count.
                            touchStartY = -1;
                        }

                        // Fires once the finger has moved more than slideThreshold (200) pixels
                        // upward from the recorded start. A start of 900 and a current 650 give
                        // 250 and trigger it; downward moves make the difference negative and
                        // never trigger.
                        if (touchStartY != -1
                                && touchStartY - event.getRawY() > slideThreshold) {
                            // Only a QbankAnswerActivity host handles the pull. The scroll view is
                            // disabled first and the gesture state reset, so one pull opens the
                            // slide activity once.
                            if (hostActivity instanceof QbankAnswerActivity) {
                                //滑到底部时，不可滚动,传递给activity处理
                                scrollView.setEnabled(false);
                                ((QbankAnswerActivity) hostActivity).openSlideActivity();
                                scrolledToBottom = false;
                                touchStartY = -1;
                            }
                        }
                        break;

                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        touchStartY = -1;
                        break;
                    default:
                        break;
                }
                // Returning false leaves every event to the scroll view, so normal scrolling
                // continues alongside this tracking.
                return false;
            }
        });
        RxView.clicks(graspBtn).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(@NonNull Object o) {
                        // Appraisal 1 pairs with title state 1, which showSelfAppraisal displays
                        // with markGrasp; the unconversant button sends 0.
                        presenter.setAppraisal(1);
                        // Both appraisal buttons and a submitted grade post the same
                        // EventAnswerResult(4,0) on the default EventBus.
                        EventBus.getDefault().post(new EventAnswerResult(4,0));
                    }
                });

        RxView.clicks(unconversantBtn).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(@NonNull Object o) {
                        presenter.setAppraisal(0);
                        EventBus.getDefault().post(new EventAnswerResult(4,0));
                    }
                });

        RxView.clicks(gradeBtn).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(@NonNull Object o) {
                        showGradeDialog();
                    }
                });
    }
    //标记不熟练
    private void markUnconversant(){
        graspBtn.setBackgroundResource(R.drawable.qbank_self_appraisal_weixuan_btn_bg);
        unconversantBtn.setBackgroundResource(R.drawable.qbank_self_appraisal_xuan_btn_bg);
        // Both buttons become unclickable, so an appraisal shown here cannot be changed from this
        // screen.
        graspBtn.setClickable(false);
        unconversantBtn.setClickable(false);
    }
    //标记熟练
    private void markGrasp(){
        graspBtn.setBackgroundResource(R.drawable.qbank_self_appraisal_xuan_btn_bg);
        unconversantBtn.setBackgroundResource(R.drawable.qbank_self_appraisal_weixuan_btn_bg);
        graspBtn.setClickable(false);
        unconversantBtn.setClickable(false);
    }
    //打分
    private void showGradeDialog(){
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        // Looks up an earlier grade dialog under the same tag the new dialog is shown with.
        Fragment prev = getFragmentManager().findFragmentByTag("data_grade_dialog");
        if (prev != null) {
            ft.remove(prev);
        }
        QbankGradeDialog dialog = new QbankGradeDialog();
        Bundle bundle = new Bundle();
        // The question's full score goes to the dialog as max_num.
        bundle.putDouble("max_num", presenter.getCurrentTitle().getTitleScore());
        dialog.setArguments(bundle);
        dialog.show(getFragmentManager(), "data_grade_dialog");
        dialog.setListener(new QbankGradeDialog.GradeListener() {
            @Override
            public void onGradeSubmitted(String gradeNum) {
                // gradeNum must parse as a double, because Double.parseDouble throws
                // NumberFormatException otherwise. After one grade, the button shows the score and
                // stops taking clicks.
                presenter.setScore(Double.parseDouble(gradeNum));
                gradeBtn.setText(gradeNum + "分");
                gradeBtn.setClickable(false);
                gradeBtn.setBackgroundResource(R.drawable.qbank_self_appraisal_xuan_btn_bg);
                EventBus.getDefault().post(new EventAnswerResult(4,0));
            }
        });
    }

    @Override
    public void setDataSet(String titleDesStr, String numDesStr) {
        titleDesView.setDataSet(titleDesStr, numDesStr);
    }

    @Override
    public void showTianKongData(String titleDesStr, List<Title.Option> optionList, List<Title.Answer> answerList,
                                 List<Title.Answer> userAnswerList,int titleType,boolean clickable) {
        //显示
        titleBodyView.setTianKongDataSet(titleDesStr,optionList,answerList,userAnswerList,titleType,clickable);
    }

    @Override
    public void showTitleBody(String titleDesStr) {
        titleBodyView.setTitleBody(titleDesStr);
    }

    @Override
    public void setQuestionVisibility(int visibility) {
        questionTv.setVisibility(visibility);
    }

    @Override
    public void setWatchAnalyzeVisibility(int visibility) {
        watchAnalyzeBtn.setVisibility(visibility);
    }

    @Override
    public void setAnalyzeVisibility(int visibility) {
        analyzeView.setVisibility(visibility);
    }

    @Override
    public void showAnalyze(Title title,int typeCode,int paperFrom,int paperId) {
        analyzeView.setData(title,typeCode,paperFrom,paperId,false);
    }

    /**
     * Converts answer objects to strings through AnswerActionHelper. The cast needs convertAnswers
     * to return an ArrayList at run time, or a ClassCastException follows.
     */
    @Override
    public void setUserAnswers(List<Title.Answer> userAnswerList) {
        //转换答案
        ArrayList<String> newAnswerList=(ArrayList<String>) AnswerActionHelper.convertAnswers(userAnswerList);
        //显示
        selectLayout.setUserAnswers(newAnswerList);
    }

    @Override
    public void setOptions(List<Title.Option> optionList,int templateType,boolean clickable) {
        // The cast requires the caller to pass an ArrayList, because the select layout accepts
        // only that type.
        selectLayout.setOptionsAndTemplate((ArrayList<Title.Option>) optionList,templateType,clickable);
    }

    @Override
    public void setSelectClickable(boolean clickable) {
        selectLayout.setClickable(clickable);
    }

    @Override
    public void hideView() {
        // rootView stays null until onCreateView runs, so a call before that does nothing.
        if (rootView!=null){
            rootView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showScoreState(Title title) {
        selfAppraisalLayout.setVisibility(View.VISIBLE);
        jianDaLayout.setVisibility(View.VISIBLE);
        graspBtn.setVisibility(View.GONE);
        unconversantBtn.setVisibility(View.GONE);
        gradeBtn.setVisibility(View.VISIBLE);
        // A user score above 0 counts as already graded, so the score is shown and the button
        // locked. A score of 0 or below leaves the button open for grading.
        if (title.getUserScore()>0) {
            gradeBtn.setText(title.getUserScore() + "分");
            gradeBtn.setClickable(false);
            gradeBtn.setBackgroundResource(R.drawable.qbank_self_appraisal_xuan_btn_bg);
        }
    }

    @Override
    public void showSelfAppraisal(Title title) {
        selfAppraisalLayout.setVisibility(View.VISIBLE);
        jianDaLayout.setVisibility(View.VISIBLE);
        graspBtn.setVisibility(View.VISIBLE);
        unconversantBtn.setVisibility(View.VISIBLE);
        gradeBtn.setVisibility(View.GONE);
        // State 0 marks unconversant and state 1 marks grasp. Any other state leaves both buttons
        // unmarked and clickable.
        if (title.getTitleState()==0){
            markUnconversant();
        }else if (title.getTitleState()==1){
            markGrasp();
        }
    }

    @Override
    public void setSelfAppraisalVisibility(int visibility) {
        selfAppraisalLayout.setVisibility(visibility);
        jianDaLayout.setVisibility(visibility);
    }

    @Override
    public void onAnswerFinal(ArrayList<Title.Answer> answers) {
        // Only templates 1, 2, 3 and 10 take their answers from the select layout; for other
        // templates this callback does nothing.
        if (presenter.getCurrentTitle().getTitleTemplate()==1
                ||presenter.getCurrentTitle().getTitleTemplate()==2
                ||presenter.getCurrentTitle().getTitleTemplate()==3
                ||presenter.getCurrentTitle().getTitleTemplate()==10){
            //修改title数据
            presenter.setUserAnswers(AnswerActionHelper.convertAnswers(answers));
            // Templates 1 and 3 also move on automatically after 500 ms.
            if ((presenter.getCurrentTitle().getTitleTemplate()==1
                    ||presenter.getCurrentTitle().getTitleTemplate()==3)&&
                    (hostActivity instanceof QbankAnswerActivity)){
                // The index is read now, so goToNextTitle receives the page that was answered
                // rather than whatever is current after the delay. The timer emits off the main
                // thread, so observeOn moves the page change onto the UI thread.
                int index=((QbankAnswerActivity)hostActivity).getCurrentIndex();
                //500毫秒后执行自动翻到下一题
                Observable.timer(500, TimeUnit.MILLISECONDS)
                        .compose(bindToLifecycle())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Object>() {
                            @Override
                            public void accept(@NonNull Object o) {
                                ((QbankAnswerActivity)hostActivity).goToNextTitle(index);
                            }
                        });
            }
        }
    }
    @Override
    public void onUserAnswersChanged(List<Title.Answer> answers){
        // Only templates 7 and 8 take their answers from the fill-in body view; edits under other
        // templates are not stored.
        if (presenter.getCurrentTitle().getTitleTemplate()==7||
                presenter.getCurrentTitle().getTitleTemplate()==8){
            //修改title数据
            presenter.setUserAnswers(AnswerActionHelper.convertAnswers(answers));
        }

    }

    @Override
    public void openVideoAnalyze() {
        // Shows a loading dialog, runs the request on an IO thread and delivers results on the
        // main thread. onNext, onError and onComplete each dismiss the dialog.
        showLoading();
        // The request path is api/mobile? followed by the query that UrlBuilder builds from the
        // question's video analysis value.
        ApiService.getService().getVideoAnalysis("api/mobile?"+ UrlBuilder.build(presenter.getCurrentTitle().getTitleVideoAnalyze()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CCVideoDataXml>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Stored so onDestroyView can cancel the request.
                        videoAnalysisDisposable = d;
                    }

                    @Override
                    public void onNext(@NonNull CCVideoDataXml ccVideoDataXml) {
                        dismissLoadingDialog();
                        // Only the first entry's copy value is used, as onLineUrl. A null response
                        // or an empty list shows the failure toast instead.
                        if (ccVideoDataXml!=null&&ccVideoDataXml.getList()!=null&&ccVideoDataXml.getList().size()>0){
                            Intent intent=new Intent(context, QbankVideoActivity.class);
                            //默认显示第一条
                            intent.putExtra("onLineUrl",ccVideoDataXml.getList().get(0).getCopy());
                            // Paper mode and paper state from the presenter are passed along to
                            // the video screen.
                            intent.putExtra("QBANK_PAPER_MODE",presenter.getPaperMode());
                            intent.putExtra("QBANK_PAPER_STATE",presenter.getPaperState());
                            startActivity(intent);
                        }else {
                            showToast(getString(R.string.qbank_answer_analyze_video_fail));
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        dismissLoadingDialog();
                        // Any request failure is reported with the no-network message.
                        showToast(getString(R.string.qbank_no_network));
                    }

                    @Override
                    public void onComplete() {
                        dismissLoadingDialog();
                    }
                });
    }

    @Override
    public void playAudioAnalyze() {
        // Works as a toggle. If this question's audio is playing it stops; otherwise playback
        // starts with listeners that drive the analysis view's animations and time text.
        if (AudioPlayerManager.getInstance().isPlaying(presenter.getCurrentTitle().getTitleAudioAnalyze())) {
            AudioPlayerManager.getInstance().stop();
            analyzeView.stopVoiceAnim();
        } else {
            AudioPlayerManager.getInstance().play(presenter.getCurrentTitle().getTitleAudioAnalyze(), new AudioPlayerManager.AudioProgressListener() {
                @Override
                public void onProgress(int curPostion, int duration) {
                    analyzeView.showVoiceTime();
                    // Reads the total duration stored in the view tag when loading finished. The
                    // int cast expects that tag to be set before progress is reported.
                    int voiceTotalTime = (int)analyzeView.getTag();
                    String time = ParamUtil.formatTime(Long.valueOf(voiceTotalTime), duration);
                    analyzeView.setVoiceTime(time);
                }
            }, new AudioPlayerManager.AudioStateListener() {
                @Override
                public void onLoadingChanged(MediaPlayer mediaPlayer, boolean isloading) {
                    // 正在初始化
                    if (isloading) {
                        analyzeView.startVoiceLoadingAnim();
                    } else {
                        analyzeView.startVoiceAnim();
                        analyzeView.stopVoiceLoadingAnim();
                        // The view tag carries the media duration over to onProgress.
                        analyzeView.setTag(mediaPlayer.getDuration());
                    }
                }
            }, new AudioPlayerManager.AudioCompleteListener() {
                @Override
                public void onComplete(MediaPlayer mediaPlayer) {
                    analyzeView.stopVoiceAnim();
                    analyzeView.hideVoiceTime();
                }
            }, new AudioPlayerManager.AudioErrorListener() {
                @Override
                public void onError(MediaPlayer mediaPlayer, int percent, int duration) {
                    analyzeView.stopVoiceAnim();
                    analyzeView.hideVoiceTime();
                    analyzeView.stopVoiceLoadingAnim();
                    // On error, every animation stops, the time text is hidden and the no-network
                    // toast appears.
                    showToast(getString(R.string.qbank_no_network));
                }
            });
        }
    }

    @Override
    public void onPointSelected(Title.Point point) {

    }

    @Override
    public void showAnalyzePopup() {
        // The popup is built on first use and reused afterwards, and it is always shown centred
        // over the host window's decor view.
        if (gradePopup == null) {
            gradePopup = new AnalyzePopupWindow(hostActivity);
        }
        //显示窗口
        gradePopup.showAtLocation(hostActivity.getWindow().getDecorView(), Gravity.CENTER, 0, 0); //设置layout在PopupWindow中显示的位置
    }

    @Override
    public void saveTitleState(int state) {
        // Writes straight into the presenter's current Title object.
        presenter.getCurrentTitle().setTitleState(state);
    }

    /**
     * Score changes are stored only while this fragment's user-visible hint is true; a hidden page
     * leaves the presenter's score unchanged.
     */
    @Override
    public void onScoreChanged(double score) {
        //只有显示的fragment执行存储操作
        if (getUserVisibleHint()) {
            presenter.setScore(score);
        }
    }

}
