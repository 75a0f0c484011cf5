/*
 * Shows the analysis of the current title in a QBankAnalyzeView and handles that view's callbacks.
 * These fetch video analysis and open QbankVideoActivity, toggle audio analysis through
 * AudioPlayerManager, show a popup, and record title state and score. For titles with template 4,
 * getCurrentTitle2 picks the sub-title at titleIndex from getDataTitles. That index changes
 * through EventBus EventMsg while the fragment is started and survives recreation via the saved
 * state. Audio is paused when the fragment pauses or its page stops being visible. The question
 * and consult buttons depend on paper source and state.
 */
package com.evdanix.qbankbase.ui.slide.fragment;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evdanix.library.duia_utils.ScreenUtil;
import com.evdanix.library.duia_utils.SharePreUtil;
import com.evdanix.qbankbase.R;
import com.evdanix.qbankbase.config.PaperTypes;
import com.evdanix.qbankbase.bean.CCVideoDataXml;
import com.evdanix.qbankbase.bean.Title;
import com.evdanix.qbankbase.bean.event.EventMsg;
import com.evdanix.qbankbase.net.ApiService;
import com.evdanix.qbankbase.utils.UrlBuilder;
import com.evdanix.qbankbase.utils.AudioPlayerManager;
import com.evdanix.qbankbase.utils.AnswerActionHelper;
import com.evdanix.qbankbase.utils.PaperManager;
import com.evdanix.qbankbase.utils.ParamUtil;
import com.evdanix.qbankbase.ui.playvideo.QbankVideoActivity;
import com.evdanix.qbankbase.view.AnalysisPopup;
import com.evdanix.qbankbase.view.analyze.AnalyzePopupWindow;
import com.evdanix.qbankbase.view.analyze.QBankAnalyzeView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class QbankSlideAnalyzeFragment extends QbankSlideBaseFragment implements View.OnClickListener {
    /**
     * Bundle key that carries titleIndex across fragment recreation.
     */
    public static String TITLE_INDEX_KEY = "TITLE_INDEX_SAVE_KEY";

    private View rootView;
    private QBankAnalyzeView<Title.Point> analyzeView;
    private TextView questionView;
    private SimpleDraweeView askView;
    private PopupWindow popupWindow;
    private int titleIndex = 0;// 资料索引,仅当资料的时候有用
    /**
     * Kept so an in-flight video lookup can be disposed in onDestroyView before its callbacks
     * touch released views.
     */
    private Disposable videoDisposable;

    @Override
    public void onStart() {
        super.onStart();
        // Only template 4 titles listen for sub-title changes; onStop uses the same check, so
        // registration stays paired as long as the template does not change in between.
        if (getCurrentTitle().getTitleTemplate() == 4) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        stopAudio();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (getCurrentTitle().getTitleTemplate() == 4) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDestroyView() {
        if (videoDisposable != null && !videoDisposable.isDisposed()) {
            videoDisposable.dispose();
        }
        super.onDestroyView();
    }

    private void stopAudio() {
        // Pauses only when the playing source is this title's audio analysis, so audio from
        // another source is left alone.
        if (AudioPlayerManager.getInstance().isPlaying(getCurrentTitle2().getTitleAudioAnalyze())) {
            AudioPlayerManager.getInstance().pause();
        }
    }

    private Title getCurrentTitle2() {
        // For template 4, titleIndex selects the sub-title; any other template uses the title
        // itself.
        if (getCurrentTitle().getTitleTemplate() == 4) {
            return getCurrentTitle().getDataTitles().get(titleIndex);
        }
        return getCurrentTitle();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Leaving this page in the pager stops this title's audio.
        if (!isVisibleToUser) {
            stopAudio();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Restores the sub-title index, defaulting to 0.
            titleIndex = savedInstanceState.getInt(TITLE_INDEX_KEY, 0);
        }
        rootView = inflater.inflate(R.layout.fragment_slide_analyze, null);
        analyzeView = (QBankAnalyzeView<Title.Point>) rootView.findViewById(R.id.qbank_slide_analyze_qav);
        questionView = (TextView) rootView.findViewById(R.id.qbank_slide_question_tv);
        askView = (SimpleDraweeView) rootView.findViewById(R.id.qbank_slide_liaoyiliao_sdv);
        // initEvents runs before bindData; both read paper state from the host, so the fragment
        // must already be attached.
        initEvents();
        bindData();
        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(TITLE_INDEX_KEY, titleIndex);
    }

    private void initEvents() {
        initDefaults();
        updateButtons();
        initExtras();
        analyzeView.setEventCallBack(new QBankAnalyzeView.AnalyzeEventCallback<Title.Point>() {
            @Override
            public void openVideoAnalyze() {
                // Every outcome below (success, error, completion) dismisses this loading dialog.
                showLoading();
                // The request path is "api/mobile?" plus a query built from the resolved title's
                // video analysis value.
                videoDisposable = ApiService.getService().getVideoAnalysis("api/mobile?" + UrlBuilder.build(getCurrentTitle2().getTitleVideoAnalyze()))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<CCVideoDataXml>() {
                            @Override
                            public void accept(@NonNull CCVideoDataXml ccVideoDataXml) {
                                dismissLoadingDialog();
                                // Uses only the first list entry's copy value as the playback URL;
                                // a null or empty result shows the failure toast instead.
                                if (ccVideoDataXml != null
                                        && ccVideoDataXml.getList() != null
                                        && ccVideoDataXml.getList().size() > 0) {
                                    //跳转视频，传地址过去，在第二个页面做视频初始化用。
                                    Intent intent = new Intent(context, QbankVideoActivity.class);
                                    intent.putExtra("onLineUrl", ccVideoDataXml.getList().get(0).getCopy());
                                    intent.putExtra("QBANK_PAPER_MODE", getPaperMode());
                                    intent.putExtra("QBANK_PAPER_STATE", getPaperState());
                                    //跳转前暂停或停止音频
                                    if (AudioPlayerManager.getInstance().isPlaying(getCurrentTitle2().getTitleAudioAnalyze())) {
                                        AudioPlayerManager.getInstance().pause();
                                    } else {
                                        AudioPlayerManager.getInstance().stop();
                                    }
                                    startActivity(intent);
                                } else {
                                    showToast(getString(R.string.qbank_answer_analyze_video_fail));
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(@NonNull Throwable throwable) {
                                // Any failure is reported as no network.
                                dismissLoadingDialog();
                                showToast(getString(R.string.qbank_no_network));
                            }
                        }, new Action() {
                            @Override
                            public void run() {
                                dismissLoadingDialog();
                            }
                        });
            }

            @Override
            public void playAudioAnalyze() {
                // A second tap while this title's audio is the current source acts as a toggle: it
                // pauses if playing, and does nothing if already paused.
                if (AudioPlayerManager.getInstance().isCurrentSource(getCurrentTitle2().getTitleAudioAnalyze())) {
                    stopAudio();
                    return;
                }
                AudioPlayerManager.getInstance().play(getCurrentTitle2().getTitleAudioAnalyze(), new AudioPlayerManager.AudioProgressListener() {
                            @Override
                            public void onProgress(int maxprogress, int currentprogress) {
                                analyzeView.showVoiceTime();
                                // Total duration comes from the view's tag, which onLoadingChanged
                                // sets once loading ends.
                                int totalTime = (Integer) analyzeView.getTag();
                                analyzeView.setVoiceTime(ParamUtil.formatTime((long) totalTime, currentprogress));
                            }
                        }, new AudioPlayerManager.AudioStateListener() {
                            @Override
                            public void onLoadingChanged(MediaPlayer mp, boolean playing) {
                                // True marks loading start and shows the loading animation; false
                                // marks loading done, switches to the voice animation and stores
                                // the duration in the tag.
                                if (playing) {
                                    analyzeView.startVoiceLoadingAnim();
                                } else {
                                    analyzeView.startVoiceAnim();
                                    analyzeView.stopVoiceLoadingAnim();
                                    analyzeView.setTag(mp.getDuration());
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
                            public void onError(MediaPlayer mp, int what, int extra) {
                                analyzeView.stopVoiceAnim();
                                analyzeView.hideVoiceTime();
                                analyzeView.stopVoiceLoadingAnim();
                                showToast(getString(R.string.qbank_no_network));
                            }
                        }
                );
            }

            @Override
            public void onPointSelected(Title.Point point) {
            }

            @Override
            public void showAnalyzePopup() {
                // Created lazily and reused, then shown centred and shifted 50 dp down.
                if (popupWindow == null) {
                    popupWindow = new AnalyzePopupWindow(context);
                }
                popupWindow.showAtLocation(hostActivity.getWindow().getDecorView(), Gravity.CENTER, 0, ScreenUtil.dip2px(context,50.0f));
            }

            @Override
            public void saveTitleState(int state) {
                // State is written to the resolved title, so for template 4 it lands on the
                // sub-title.
                getCurrentTitle2().setTitleState(state);
            }

            @Override
            public void onScoreChanged(double score) {
                // Scores are recorded only in paper state 4: a score of -9999 gives state 2 and
                // score 0.0, and any other score gives state 0xffffff9c with that score.
                if (getPaperState() == 4) {
                    if (score == -9999) {
                        getCurrentTitle2().setTitleState(2);
                        getCurrentTitle2().setUserScore(0.0);
                    } else {
                        getCurrentTitle2().setTitleState(0xffffff9c);
                        getCurrentTitle2().setUserScore(score);
                    }
                }
            }
        });
        questionView.setOnClickListener(this);
        askView.setOnClickListener(this);
    }

    private void bindData() {
        analyzeView.setData(getCurrentTitle2(), getPaperState(), getPaperMode(), getPaperSource(), false);
    }

    private void initDefaults() {

    }

    private void updateButtons() {
        // For source 12, only askView is managed, and it shows only in state 100. For other
        // sources, only questionView is managed, and it shows in state 100 when PaperTypes allows
        // questions.
        if (getPaperSource() == 12) {
            if (getPaperState() == 100) {
                askView.setVisibility(View.VISIBLE);
            } else {
                askView.setVisibility(View.GONE);
            }
            //如果topicID不存在，则永远不显示
            if(SharePreUtil.getLongData(context, "qbank-setting", "QBANK_TOPIC_ID", 0L) <= 0){
                askView.setVisibility(View.GONE);
            }
        } else {
            if (getPaperState() == 100
                    && PaperTypes.isQuestionEnabled()) {
                questionView.setVisibility(View.VISIBLE);
            } else {
                questionView.setVisibility(View.GONE);
            }
        }

    }

    private void initExtras() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeCailiaoTitle(EventMsg<Integer> eventMsg) {
        // Other event codes and out-of-range indexes are ignored; with 3 data titles, only 0, 1
        // and 2 are accepted.
        if (eventMsg.eventCode == EventMsg.SLIDE_ANALYZE_MSG_CODE
                && eventMsg.obj >= 0 && eventMsg.obj < getCurrentTitle().getDataTitles().size()) {// 资料滑动事件
            titleIndex = eventMsg.obj;
            // Rebinds the view so it shows the newly selected sub-title.
            bindData();
        }
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.qbank_slide_question_tv) {
            MobclickAgent.onEvent(context,"qbank_answer_questions");
            // The popup gets the resolved title plus the parent title's description.
            new AnalysisPopup(context).show(hostActivity, getCurrentTitle2(), getCurrentTitle().getTitleDes());
        } else if (viewId == R.id.qbank_slide_liaoyiliao_sdv) {
            // Opens the consult view with the stored topic id, the resolved title's id and
            // PaperManager's data for that id.
            AnswerActionHelper.openConsult(context, SharePreUtil.getLongData(context, "qbank-setting", "QBANK_TOPIC_ID", 0L)
                    ,getCurrentTitle2().getTitleId()
                    , PaperManager.getInstance().getTitleData(getCurrentTitle2().getTitleId()));
        }
    }
}
