/*
 * Shows one question page together with its analysis, and talks to a QbankAnswerActivity host.
 * onCreateView inflates and binds the views, wires the listeners, then creates AnswerPresenter
 * from the fragment arguments; the presenter calls back into the show/set methods to fill the
 * title, options, fill-in blanks and analysis. Answers coming from the select layout or the
 * fill-in text view are filtered and saved through the presenter according to the title template,
 * and templates 1 and 3 ask the host to advance after 500 ms. Analysis audio runs on the shared
 * AudioPlayer singleton and is stopped when the page pauses or is hidden. The video analysis is
 * fetched over the network and then opened in QbankVideoActivity.
 */
package com.evdanix.qbankbase.ui.answer;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evdanix.qbankbase.R;
import com.evdanix.qbankbase.bean.CCVideoDataXml;
import com.evdanix.qbankbase.bean.CCVideoXml;
import com.evdanix.qbankbase.bean.Title;
import com.evdanix.qbankbase.net.QbankApiClient;
import com.evdanix.qbankbase.util.ApiParamUtil;
import com.evdanix.qbankbase.util.AudioPlayer;
import com.evdanix.qbankbase.util.FilterRepository;
import com.evdanix.qbankbase.util.TimeFormatter;
import com.evdanix.qbankbase.ui.answer.contract.AnswerContract;
import com.evdanix.qbankbase.ui.answer.presenter.AnswerPresenter;
import com.evdanix.qbankbase.ui.base.QbankBaseFragment;
import com.evdanix.qbankbase.ui.playvideo.QbankVideoActivity;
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

/**
 * 答案内容界面, 用户分析页
 */

public class QbankAnswerFragment extends QbankBaseFragment implements AnswerContract.AnswerView,
        QbankSelectLayout.AnswerListener, QBankAnalyzeView.AnalyzeEventCallback<Title.Point>,
        TianKongTextView.TianKongAnswerChangeListener {
    private QbankTiTitleDesTextView titleDesTv;
    private QbankTitleBodyTextView titleBodyTv;
    private QbankSelectLayout selectLayout;
    /**
     * Besides showing the analysis, this view's tag holds the audio duration that onPrepared
     * stores and onProgress reads back.
     */
    private QBankAnalyzeView<Title.Point> analyzeView;
    private TextView watchAnalyzeBtn;
    private TextView questionTv;
    private NestedScrollView scrollView;
    /**
     * presenter
     */
    private AnswerContract.Presenter presenter;
    /**
     * rootView
     */
    private View rootView;
    /**
     * Created lazily on the first showAnalyzePopup and reused on later calls.
     */
    private PopupWindow analyzePop;
    // 视频解析请求
    private Disposable videoAnalyzeDisposable;

    /**
     * Turns the scroll view back on after the touch listener disabled it while notifying the host
     * of a slide-up at the bottom.
     */
    @Override
    public void onResume() {
        super.onResume();
        scrollView.setEnabled(true);
    }

    @Override
    public void onPause() {
        // Pausing stops audio only when the player is on this title's analysis URL.
        super.onPause();
        stopAudio();
    }

    /**
     * Disposes of a pending video request so its callbacks cannot touch this fragment's views
     * after they are destroyed.
     */
    @Override
    public void onDestroyView() {
        if (videoAnalyzeDisposable != null) {
            videoAnalyzeDisposable.dispose();
        }
        super.onDestroyView();
    }

    /**
     * The isCurrentUrl check keeps this page from stopping audio that another title started. When
     * it does stop, it clears both animations and the time label so the analysis view returns to
     * idle.
     */
    private void stopAudio() {
        if (presenter != null && AudioPlayer.getInstance().isCurrentUrl(presenter.getTitle().getTitleAudioAnalyze())) {
            AudioPlayer.getInstance().stop();
            if (null != analyzeView) {
                analyzeView.stopVoiceAnim();
                analyzeView.stopVoiceLoadingAnim();
                analyzeView.hideVoiceTime();
            }
        }
    }

    /**
     * This can run before onCreateView, which is why both scrollView and presenter are
     * null-checked. A hidden page stops its audio and scrolls back to the top, so it reopens at
     * the start.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            stopAudio();
            if (null != scrollView && scrollView.getScrollY() != 0) {
                scrollView.scrollTo(0, 0);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The order matters: views are bound before listeners attach to them. The presenter comes
        // last, because initData calls back into the show methods, and those need the bound views.
        rootView = inflater.inflate(R.layout.fragment_qbank_answer, container, false);
        initViews();
        initListeners();
        presenter = new AnswerPresenter(this);
        presenter.initData(getArguments());
        return rootView;
    }

    public void initViews() {
        titleDesTv = (QbankTiTitleDesTextView) rootView.findViewById(R.id.qbank_answer_titledes_qtv);
        titleBodyTv = (QbankTitleBodyTextView) rootView.findViewById(R.id.qbank_answer_title_body_tdv);
        selectLayout = (QbankSelectLayout) rootView.findViewById(R.id.qbank_answer_select_qsl);
        analyzeView = (QBankAnalyzeView) rootView.findViewById(R.id.qbank_answer_analyze_qav);
        watchAnalyzeBtn = (TextView) rootView.findViewById(R.id.qbank_answer_watch_analyze_btn);
        questionTv = (TextView) rootView.findViewById(R.id.qbank_answer_question_tv);
        scrollView = (NestedScrollView) rootView.findViewById(R.id.qbank_answer_sv);
    }

    public void initListeners() {
        // throttleFirst lets the first click through and drops any further clicks within one
        // second, so a double tap triggers one request.
        RxView.clicks(watchAnalyzeBtn)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(@NonNull Object o) {
                        presenter.onWatchAnalyzeClick();
                    }
                });
        RxView.clicks(questionTv)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(@NonNull Object o) {
                    }
                });
        selectLayout.setAnswerFinalLister(this);
        titleBodyTv.setOnUserAnswerChangeListener(this);
        analyzeView.setEventCallBack(this);
        // Detects an upward drag that continues after the content has reached the bottom, and
        // reports it to the host activity.
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // childAt is the scroll content. The view is at the bottom when the content height
                // is at most scrollY plus the viewport height. For example, content 2000, viewport
                // 800 and scrollY 1200 gives 2000 ≤ 2000, which counts as the bottom.
                View childAt = scrollView.getChildAt(0);
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        // Down, up and cancel reset the start point, so each gesture measures only
                        // its own drag.
                        touchStartY = -1;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        //内容已滚动到底部
                        if (childAt.getMeasuredHeight() <= view.getScrollY() + view.getHeight()) {
                            scrolledToBottom = true;
                        } else {
                            scrolledToBottom = false;
                        }
                        // The start Y is taken on the first move event that finds the bottom, and
                        // it is cleared whenever the content leaves the bottom.
                        if (scrolledToBottom && touchStartY == -1) {
                            touchStartY = event.getRawY();
                        } else if (!scrolledToBottom) {
                            touchStartY = -1;
                        }
                        //到底后继续上滑超过阈值, 通知页面
                        if (touchStartY != -1
                                && touchStartY - event.getRawY() > slideThreshold
                                && activity instanceof QbankAnswerActivity) {
                            // For example, a start rawY of 900 and a current rawY of 650 gives
                            // 250, which is over the threshold of 200. Scrolling is then disabled
                            // until onResume enables it again, and the state is reset so this
                            // gesture notifies only once.
                            scrollView.setEnabled(false);
                            ((QbankAnswerActivity) activity).onSlideUpAtBottom();
                            scrolledToBottom = false;
                            touchStartY = -1;
                        }
                        break;
                    default:
                        break;
                }
                // Returning false lets the scroll view still handle the event and scroll normally.
                return false;
            }
        });
    }


    /**
     * 标题
     *
     * @param titleDessStr
     * @param titleBodyStr
     */
    @Override
    public void showTitleDes(String titleDessStr, String titleBodyStr) {
        titleDesTv.setDataSet(titleDessStr, titleBodyStr);
    }

    @Override
    public void showTianKong(String tianKongStr, List<Title.Option> options,
                             List<Title.Answer> standardAnswer, List<Title.Answer> userAnswers,
                             int titleState, boolean isharvest) {
        // Only the user answers pass through FilterRepository; the standard answers and options
        // are handed over as received.
        titleBodyTv.setTianKongDataSet(tianKongStr, options, standardAnswer, FilterRepository.filter(userAnswers), titleState, isharvest);
    }

    @Override
    public void showTitleBody(String titleBodyStr) {
        titleBodyTv.setTitleBody(titleBodyStr);
    }

    @Override
    public void setQuestionVisibility(int questionVisibility) {
        questionTv.setVisibility(questionVisibility);
    }

    @Override
    public void setAnalyzeButtonVisibility(int visibility) {
        watchAnalyzeBtn.setVisibility(visibility);
    }

    @Override
    public void setAnalyzeViewVisibility(int visibility) {
        analyzeView.setVisibility(visibility);
    }

    @Override
    public void showAnalyze(Title paperDetailBean, int currentPage, int totalPage, int totalErrorTitle) {
        analyzeView.setData(paperDetailBean, currentPage, totalPage, totalErrorTitle, false);
    }

    /**
     * 用户答题记录
     *
     * @param uAnswerS
     */
    @Override
    public void showUserAnswers(List<Title.Answer> uAnswerS) {
        // The raw ArrayList cast needs the filtered result to be an ArrayList at runtime;
        // otherwise it throws ClassCastException.
        selectLayout.setUserAnswers((ArrayList) FilterRepository.filter(uAnswerS));
    }

    @Override
    public void showOptions(List<Title.Option> options, int titleState, boolean isharvest) {
        // Same raw cast as above: the presenter's options list must be an ArrayList at runtime.
        selectLayout.setOptionsAndTemplate((ArrayList) options, titleState, isharvest);
    }

    @Override
    public void setSelectClickable(boolean clickable) {
        selectLayout.setClickable(clickable);
    }

    @Override
    public void hideRootView() {
        // Null-guarded so the call does nothing if no view has been inflated.
        if (rootView != null) {
            rootView.setVisibility(View.GONE);
        }
    }

    /**
     * 选择题答案回调
     *
     * @param uAnswerS
     */
    @Override
    public void onAnswersChanged(ArrayList<Title.Answer> uAnswerS) {
        // Templates 1, 2, 3 and 10 are saved from the select layout; answers for any other
        // template are ignored here.
        if (presenter.getTitle().getTitleTemplate() == 1
                || presenter.getTitle().getTitleTemplate() == 2
                || presenter.getTitle().getTitleTemplate() == 3
                || presenter.getTitle().getTitleTemplate() == 10) {
            presenter.saveUserAnswers(FilterRepository.filter(uAnswerS));
            if (presenter.getTitle().getTitleTemplate() == 1
                    || presenter.getTitle().getTitleTemplate() == 3) {
                if (activity instanceof QbankAnswerActivity) {
                    // The position is captured now, so the host knows which page was answered even
                    // if the user changes pages during the 500 ms delay.
                    final int position = ((QbankAnswerActivity) activity).getCurrentPosition();
                    // The timer fires once after 500 ms and is observed on the main thread before
                    // the host is asked to advance.
                    Observable
                            .timer(500, TimeUnit.MILLISECONDS)
                            .compose(this.<Long>bindToLifecycle())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<Object>() {
                                @Override
                                public void accept(@NonNull Object o) {
                                    ((QbankAnswerActivity) activity).advanceFrom(position);
                                }
                            });
                }
            }
        }
    }

    /**
     * 问答题答案回调
     *
     * @param userAnswers
     */
    @Override
    public void onUserAnswerChanged(List<Title.Answer> userAnswers) {
        // Only templates 7 and 8 save answers from the fill-in text view; other templates ignore
        // this callback.
        if (presenter.getTitle().getTitleTemplate() == 7
                || presenter.getTitle().getTitleTemplate() == 8) {
            presenter.saveUserAnswers(FilterRepository.filter(userAnswers));
        }
    }

    /**
     * 观看分析视频
     */
    @Override
    public void openVideoAnalyze() {
        // The request query is built from the title's video analysis value. Loading stays visible
        // until onNext, onError or onComplete dismisses it. The disposable is kept so
        // onDestroyView can cancel the request.
        showLoading();
        QbankApiClient.getInstance()
                .getVideoData("api/mobile?" + ApiParamUtil.buildQuery(presenter.getTitle().getTitleVideoAnalyze()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CCVideoDataXml>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        videoAnalyzeDisposable = d;
                    }

                    @Override
                    public void onNext(@NonNull CCVideoDataXml ccVideoDataXml) {
                        dismissLoading();
                        // A null result, a missing list or an empty list shows the failure toast.
                        // Otherwise the first entry's copy value becomes the online URL, passed
                        // along with the paper mode and state.
                        if (ccVideoDataXml == null || ccVideoDataXml.getList() == null || ccVideoDataXml.getList().size() <= 0) {
                            showToast(getString(R.string.qbank_answer_analyze_video_fail));
                        } else {
                            CCVideoXml videoBean = (CCVideoXml) ccVideoDataXml.getList().get(0);
                            Intent intent = new Intent(context, QbankVideoActivity.class);
                            intent.putExtra("onLineUrl", videoBean.getCopy());
                            intent.putExtra("QBANK_PAPER_MODE", presenter.getPaperMode());
                            intent.putExtra("QBANK_PAPER_STATE", presenter.getPaperState());
                            QbankAnswerFragment.this.startActivity(intent);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        dismissLoading();
                        showToast(getString(R.string.qbank_no_network));
                    }

                    @Override
                    public void onComplete() {
                        dismissLoading();
                    }
                });
    }

    /**
     * 播放语音回调
     *
     * @param progress
     */
    @Override
    public void onAudioProgress(double progress) {
        // Only the page currently visible to the user forwards playback progress to the presenter.
        if (getUserVisibleHint()) {
            presenter.onProgressChanged(progress);
        }
    }

    /**
     * 播放语音分析
     */
    @Override
    public void toggleAudioAnalyze() {
        // Tapping again while this title's audio is playing stops it. Otherwise playback starts
        // with four listeners that drive the loading animation, the voice animation and the time
        // label.
        if (AudioPlayer.getInstance().isPlaying(presenter.getTitle().getTitleAudioAnalyze())) {//语音播放中,停止播放
            AudioPlayer.getInstance().stop();
            analyzeView.stopVoiceAnim();
        } else {//播放语音
            AudioPlayer.getInstance().play(
                    presenter.getTitle().getTitleAudioAnalyze(),
                    new AudioPlayer.AudioProgressListener() {
                        @Override
                        public void onProgress(int currentPosition, int totalDuration) {
                            // The duration read from the tag is the one onPrepared stored once
                            // loading finished.
                            analyzeView.showVoiceTime();
                            Integer tTotalDuration = (Integer) analyzeView.getTag();//准备完成成后存储在tag中
                            analyzeView.setVoiceTime(TimeFormatter.format(Long.valueOf(tTotalDuration), totalDuration));
                        }
                    },
                    new AudioPlayer.AudioPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp, boolean isLoading) {
                            // While loading, only the loading animation runs. Once ready, it
                            // switches to the voice animation and saves the total duration for the
                            // progress listener.
                            if (isLoading) {
                                analyzeView.startVoiceLoadingAnim();
                            } else {
                                analyzeView.startVoiceAnim();
                                analyzeView.stopVoiceLoadingAnim();
                                //准备完成后存储总时长
                                analyzeView.setTag(mp.getDuration());
                            }
                        }
                    },
                    new AudioPlayer.AudioCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            // Completion clears the animation and the time label; the loading
                            // animation was already stopped in onPrepared.
                            analyzeView.stopVoiceAnim();
                            analyzeView.hideVoiceTime();
                        }
                    },
                    new AudioPlayer.AudioErrorListener() {
                        @Override
                        public void onError(MediaPlayer mp, int what, int extra) {
                            // On error, all three indicators are reset, because the error can
                            // arrive during loading or during playback.
                            analyzeView.stopVoiceAnim();
                            analyzeView.hideVoiceTime();
                            analyzeView.stopVoiceLoadingAnim();
                            showToast(getString(R.string.qbank_no_network));
                        }
                    });
        }
    }

    @Override
    public void onAnalyzePoint(Title.Point point) {

    }

    @Override
    public void showAnalyzePopup() {
        if (analyzePop == null) {
            analyzePop = new AnalyzePopupWindow(activity);
        }
        // Shown centred over the activity's decor view.
        analyzePop.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    @Override
    public void setTitleState2(int titleState2) {
        // Writes the new state straight onto the presenter's current title object.
        presenter.getTitle().setTitleState(titleState2);
    }

    /**
     * Set by the touch listener on every move event; true while the content is scrolled to its
     * bottom.
     */
    private boolean scrolledToBottom = false;
    /**
     * A value of -1 means no drag start has been recorded; otherwise it holds the raw screen Y
     * where the bottom was first reached.
     */
    private float touchStartY = -1;
    /**
     * The upward distance in raw pixels that a drag past the bottom must exceed before the host is
     * notified.
     */
    private float slideThreshold = 200;

}
