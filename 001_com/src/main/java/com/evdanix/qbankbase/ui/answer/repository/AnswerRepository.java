/*
 * Fills the LiveData that an answer page's view model observes, from two calls: loadPaper and
 * submitAnswers. Each call sets LOADING first, then SUCCESS or the host's code and message. The
 * network work runs on an io thread and results are set on the main thread. The loaded flag lasts
 * across calls. For sources 6 and 7 it decides whether a call shows the held paper, makes a first
 * request, or fetches a next page that is merged into the held paper. Both public calls use
 * setValue before the request starts, so they must be called on the main thread.
 */
package com.evdanix.qbankbase.ui.answer.repository;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.evdanix.qbankbase.bean.AnswerSubmit;
import com.evdanix.qbankbase.bean.Paper;
import com.evdanix.qbankbase.bean.TitleGroup;
import com.evdanix.qbankbase.net.ApiException;
import com.evdanix.qbankbase.utils.PaperManager;
import com.evdanix.qbankbase.utils.ParamUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import unnamed.HttpCallback;
import unnamed.QbankServiceFactory;

/**
 * Written for AnswerViewModel: the paper of an answer page from the old question bank host, and its
 * submission. The wrong (source 6) and collected (7) titles come from their list page, which holds
 * them in PaperManager with its request params; the page first shows those, and each later load
 * asks the host for the next page ("d") and adds its groups to the held paper (-101: no more, 200:
 * added). States: answerLiveData for loading the paper, answerLiveData2 for submitting,
 * answerLiveData3 for a next page.
 */
public class AnswerRepository {

    /**
     * State of a first or plain paper load.
     */
    private final MutableLiveData<ApiException> answerLiveData = new MutableLiveData<>();
    /**
     * State of the latest submission: LOADING, then SUCCESS or the failure's code and message.
     */
    private final MutableLiveData<ApiException> answerLiveData2 = new MutableLiveData<>();
    /**
     * State of a next-page load for a list source: LOADING, then -101, 200 or the failure code.
     */
    private final MutableLiveData<ApiException> answerLiveData3 = new MutableLiveData<>();
    /**
     * The paper to show. This is a newly loaded paper, the held list paper, or the held paper
     * after a next page is added to it.
     */
    private final MutableLiveData<Paper<TitleGroup>> paperLiveData = new MutableLiveData<>();
    private final MutableLiveData<Paper<TitleGroup>> paperLiveData2 = new MutableLiveData<>();
    /**
     * Set by the first list-source call that shows the held paper and by every successful
     * response. Once it is set, a list-source call with a held paper asks for a next page. Nothing
     * here clears it again.
     */
    private boolean loaded;

    public LiveData<ApiException> getAnswerLiveData() {
        return answerLiveData;
    }

    public LiveData<ApiException> getAnswerLiveData2() {
        return answerLiveData2;
    }

    public LiveData<ApiException> getAnswerLiveData3() {
        return answerLiveData3;
    }

    public LiveData<Paper<TitleGroup>> getPaperLiveData() {
        return paperLiveData;
    }

    public LiveData<Paper<TitleGroup>> getPaperLiveData2() {
        return paperLiveData2;
    }

    /**
     * Every argument goes into the body as given. For sources 6 and 7 the list page's params go in
     * first, so any of these keys that the params also hold are overwritten.
     */
    public void loadPaper(int paperSource, String primaryKey, boolean browseOnly, long examId, int classId,
                          List aiPointIds, Map classInfo) {
        final boolean listSource = paperSource == 6 || paperSource == 7;
        final Paper<TitleGroup> held = PaperManager.getInstance().getPaper();
        // Example: source 7 with a held paper and loaded false shows that paper at once with
        // SUCCESS and sends no request. The next call with source 7 then becomes a next-page load.
        if (listSource && !loaded && held != null) {
            loaded = true;
            paperLiveData.setValue(held);
            answerLiveData.setValue(new ApiException(ApiException.SUCCESS, null));
            return;
        }
        // A list source with no held paper is treated as a normal first load and reports on
        // answerLiveData.
        final boolean nextPage = listSource && loaded && held != null;
        final MutableLiveData<ApiException> state = nextPage ? answerLiveData3 : answerLiveData;
        HashMap<String, Object> body = new HashMap<>();
        if (listSource) {
            body.putAll(PaperManager.getInstance().getListParams());
        }
        body.put("paperSource", paperSource);
        body.put("primaryKey", primaryKey);
        body.put("browseOnly", browseOnly);
        body.put("examId", examId);
        body.put("classId", classId);
        body.put("aiPointIds", aiPointIds);
        body.put("classInfo", classInfo);
        // LOADING is set on the calling thread before the request starts.
        state.setValue(new ApiException(ApiException.LOADING, null));
        QbankServiceFactory.INSTANCE.getOldQbankService()
                .loadPaper(String.valueOf(ParamUtil.getCurrentTime()), body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<Paper<TitleGroup>>() {
                    @Override
                    public void onSuccess(Paper<TitleGroup> paper) {
                        loaded = true;
                        if (!nextPage) {
                            // A null first-load paper is routed to onFailure with code -1 and no
                            // message, so observers see it as a host failure.
                            if (paper == null) {
                                onFailure(-1, null, null);
                                return;
                            }
                            paperLiveData.setValue(paper);
                            state.setValue(new ApiException(ApiException.SUCCESS, null));
                        } else if (paper == null || paper.getTitleGroups() == null || paper.getTitleGroups().isEmpty()) {
                            state.setValue(new ApiException(-101, null));
                        } else {
                            // The new groups are added in place to the held paper object that
                            // PaperManager returned. The same object is then set again so that
                            // observers show the longer paper.
                            held.getTitleGroups().addAll(paper.getTitleGroups());
                            paperLiveData.setValue(held);
                            state.setValue(new ApiException(200, null));
                        }
                    }

                    @Override
                    public void onFailure(int code, String message, String ssoUrl) {
                        // A failure reports on the state chosen for this call. A failed next page
                        // therefore leaves answerLiveData as it was.
                        state.setValue(new ApiException(code, message));
                    }
                });
    }

    /** The paper being answered is the one PaperManager holds for every page. */
    public void savePaper(Paper<TitleGroup> paper) {
        PaperManager.getInstance().setPaper(paper);
    }

    /** The host answers the paper as submitted: state 100 when finished, 2 when only saved. */
    public void submitAnswers(AnswerSubmit answerSubmit, int paperSource) {
        // On success the state is set to SUCCESS before paperLiveData2 receives the returned
        // paper.
        answerLiveData2.setValue(new ApiException(ApiException.LOADING, null));
        QbankServiceFactory.INSTANCE.getOldQbankService()
                .submitAnswers(String.valueOf(ParamUtil.getCurrentTime()), paperSource, answerSubmit)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<Paper<TitleGroup>>() {
                    @Override
                    public void onSuccess(Paper<TitleGroup> paper) {
                        // A null paper counts as a failure with code -1 and no message.
                        if (paper == null) {
                            onFailure(-1, null, null);
                            return;
                        }
                        answerLiveData2.setValue(new ApiException(ApiException.SUCCESS, null));
                        paperLiveData2.setValue(paper);
                    }

                    @Override
                    public void onFailure(int code, String message, String ssoUrl) {
                        // The host's code and message are passed on unchanged.
                        answerLiveData2.setValue(new ApiException(code, message));
                    }
                });
    }
}
