/*
 * Drives the resume detail page through its ResumeView. Each request runs through the recruit API
 * with RxSchedulers and, on success, reports to the view only while one is attached. After every
 * successful load the resume is written as Gson JSON to shared preferences under a per-user key,
 * and getResumeInfoFromCache reads it back so the page can fill in before or without the network
 * answer. Rx subscriptions are collected in one CompositeDisposable, which removeView clears along
 * with the view reference. The send-status lookup is a plain Retrofit call and updates
 * RecruitHelper's sent state along with the view.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evdanix.library.duia_utils.SharePreUtil;
import com.evdanix.recruit.api.RestRecruitApi;
import com.evdanix.recruit.entity.ResumeDetailBean;
import com.evdanix.recruit.entity.ResumeInfoBean;
import com.evdanix.recruit.entity.ResumeTrainExperienceBean;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;
import com.google.gson.Gson;

import java.io.File;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.evdanix.tool_core.helper.EventBusHelper;

/**
 * The resume page's requests: the whole resume (kept per user, so the page shows the last one
 * while it loads or without a network), its completion, the head photo upload, the send state and
 * the "send my resume" request, and the import of finished classes as training entries.
 */
public class ResumeDetailPresenter {

    /**
     * The shared-preferences file that holds the cached resume JSON; getResumeInfoFromCache and
     * getResumeInfo must use the same name and key for the cache to round-trip.
     */
    private static final String SP_NAME = "duia_share_common";

    /**
     * Nulled by removeView; every callback checks it, because answers can arrive after the page
     * has gone.
     */
    private ResumeView view;
    /**
     * Holds the Rx subscriptions so removeView can cancel requests still in flight.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public ResumeDetailPresenter(ResumeView view) {
        this.view = view;
    }

    /**
     * Looks up a fresh service for each request against the main API host; the send-status and
     * reminder calls use the recruit host instead.
     */
    private RestRecruitApi api() {
        return ServiceGenerator.getCustomService(ApiUrls.apiURL(), RestRecruitApi.class);
    }

    /**
     * One entry per user: for example, user 42 reads and writes recruit_resume_detail_42, so a
     * cached resume is not shown to a different user.
     */
    private static String cacheKey(int userId) {
        return "recruit_resume_detail_" + userId;
    }

    public void getResumeInfoFromCache(int userId) {
        String json = SharePreUtil.getStringData(AppContextHolder5.context(), SP_NAME, cacheKey(userId), "");
        // Nothing cached yet: return without touching the view.
        if (json == null || json.isEmpty()) {
            return;
        }
        try {
            ResumeDetailBean bean = new Gson().fromJson(json, ResumeDetailBean.class);
            if (bean != null && view != null) {
                view.setCacheResumeInfoToView(bean);
            }
        } catch (Exception e) {
            // JSON that no longer parses into ResumeDetailBean is wiped, so the next read takes
            // the empty-string early return instead of failing again.
            SharePreUtil.saveStringData(AppContextHolder5.context(), SP_NAME, cacheKey(userId), "");
        }
    }

    /**
     * Loads the resume; {@code refreshEvent} is null for the page's first load, else the section
     * that was saved.
     */
    public void getResumeInfo(final int userId, final RefreshEvent refreshEvent) {
        api().getMyResume(userId)
                .compose(RxSchedulers.<ResumeDetailBean>compose())
                .subscribe(new BaseObserver<ResumeDetailBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Tracked so removeView can cancel the request; super is still called
                        // first.
                        disposables.add(d);
                    }

                    @Override
                    protected void onSuccess(ResumeDetailBean bean) {
                        // A null body neither overwrites the cache nor updates the page, so
                        // whatever the cache already held stays shown.
                        if (bean == null) {
                            return;
                        }
                        // The cache is refreshed before the view is told, so a later offline open
                        // shows this version.
                        SharePreUtil.saveStringData(AppContextHolder5.context(), SP_NAME, cacheKey(userId), new Gson().toJson(bean));
                        if (view != null) {
                            view.setResumeInfoToView(bean, refreshEvent);
                        }
                    }
                });
    }

    public void getFinishProgress(int userId, final ResumeInfoBean resumeInfo) {
        api().getFinishProgress(userId)
                .compose(RxSchedulers.<Integer>compose())
                .subscribe(new BaseObserver<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        disposables.add(d);
                    }

                    @Override
                    protected void onSuccess(Integer progress) {
                        // A null progress counts as 0, and the value is also stored as a string
                        // through ClassTipStateHelper for use outside this page.
                        int value = progress == null ? 0 : progress;
                        ClassTipStateHelper.setResumeProgress(AppContextHolder5.context(), String.valueOf(value));
                        if (view != null) {
                            view.setFinishProgress(value, resumeInfo);
                        }
                    }
                });
    }

    /**
     * Sends the new head photo with the base info it belongs to; the answer is the saved info.
     */
    public void uploadHeadPic(ResumeInfoBean info, File photo, int userId) {
        // The photo file goes up as an image/png request body whatever its actual format.
        RequestBody body = RequestBody.create(MediaType.parse("image/png"), photo);
        api().saveHeadPic(info.getId(), userId, info.getSex(), info.getUsername(), info.getBirthDate(),
                        info.getMobile(), 0, info.getEmail(), info.getProvince(), info.getCity(), body)
                .compose(RxSchedulers.<ResumeInfoBean>compose())
                .subscribe(new BaseObserver<ResumeInfoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        disposables.add(d);
                    }

                    @Override
                    protected void onSuccess(ResumeInfoBean saved) {
                        if (saved != null && view != null) {
                            view.setHeadPic(saved);
                        }
                    }
                });
    }

    /**
     * Whether the resume may be sent now: the server answers in resInfo whether it was sent
     * (1) within the last days; the answer is kept for the page without a network.
     */
    public void getSendStatus(int userId, int resumeId) {
        // The full URL is built by hand with both ids as query parameters: for example, userId 7
        // and resumeId 3 give ?userId=7&resumeId=3 after the recruit host and the send-status
        // path.
        String url = ApiUrls.apiRecruitURL() + RestRecruitApi.SEL_SEND_STATUS + "?userId=" + userId + "&resumeId=" + resumeId;
        // Enqueued as a plain Retrofit call rather than added to disposables, so removeView does
        // not stop it; the view null check below is what keeps a late answer off a detached page.
        ServiceGenerator.getCustomService(ApiUrls.apiRecruitURL(), RestRecruitApi.class).getSendStatus(url)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // An HTTP error, an empty body or onFailure all leave the stored state and
                        // the view unchanged.
                        if (!response.isSuccessful() || response.body() == null) {
                            return;
                        }
                        try {
                            JSONObject object = JSON.parseObject(response.body().string());
                            if (object != null && object.containsKey("resInfo")) {
                                // resInfo 1 means already sent, so canSend is false; 0 or any
                                // other value gives true. A missing key skips the update entirely.
                                boolean canSend = object.getIntValue("resInfo") != 1;
                                RecruitHelper.setResumeSentState(canSend);
                                if (view != null) {
                                    view.changeSendStatus(canSend);
                                }
                            }
                        } catch (Exception e) {
                            // A body that does not parse as a JSON object is only printed.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                    }
                });
    }

    /**
     * "Send my resume": asks the recruiters to look at the completed resume.
     */
    public void completeResumeRemind(int userId, int resumeId) {
        ServiceGenerator.getCustomService(ApiUrls.apiRecruitURL(), RestRecruitApi.class)
                .completeResumeRemind(userId, resumeId)
                .compose(RxSchedulers.<String>compose())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        disposables.add(d);
                    }

                    @Override
                    protected void onSuccess(String s) {
                        // After a successful reminder the resume counts as no longer sendable,
                        // which is the same false that getSendStatus stores when resInfo is 1.
                        RecruitHelper.setResumeSentState(false);
                        if (view != null) {
                            view.sendResumeCallback(true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A stream error and a server-side failure state both report a failed send
                        // to the view, after the base handling in super.
                        super.onError(e);
                        if (view != null) {
                            view.sendResumeCallback(false);
                        }
                    }

                    @Override
                    protected void onException(BaseModel baseModel) {
                        super.onException(baseModel);
                        if (view != null) {
                            view.sendResumeCallback(false);
                        }
                    }
                });
    }

    /**
     * Saves the classes picked in the import dialog (a JSON array of training entries) as
     * training entries; the page then reloads that section.
     */
    public void saveDate(String trainJson) {
        api().saveTrain(trainJson, (int) UserInfoHelper.getUserId())
                .compose(RxSchedulers.<List<ResumeTrainExperienceBean>>compose())
                .subscribe(new BaseObserver<List<ResumeTrainExperienceBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        disposables.add(d);
                    }

                    @Override
                    protected void onSuccess(List<ResumeTrainExperienceBean> list) {
                        // The saved list itself is ignored; the page learns of the change only
                        // through the RefreshEvent posted on the event bus.
                        EventBusHelper.post(new RefreshEvent(4));
                    }
                });
    }

    /**
     * Call this when the page goes away. clear, unlike dispose, leaves the CompositeDisposable
     * able to take later subscriptions.
     */
    public void removeView() {
        view = null;
        disposables.clear();
    }
}
