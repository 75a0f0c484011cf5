/*
 * Connects the recruit home page to its data: most public methods start a request on
 * RecruitRepository or ReuseCoreApi, or build data locally, and the callbacks write into the view.
 * The view field is the one shared state; removeView clears it, and every callback that touches
 * the view checks it first, so answers arriving after the page is gone do nothing. The list
 * callback also asks the view whether the answer's filter (city, job, demand) is still the chosen
 * one, dropping answers for an older filter. Cache and network list requests share that callback,
 * and isCache decides whether paging is touched.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.evdanix.recruit.R;
import com.evdanix.recruit.api.DataCallBack;
import com.evdanix.recruit.entity.MapJsonEntity;
import com.evdanix.recruit.entity.RecruitAdEntity;
import com.evdanix.recruit.entity.RecruitJobEntity;
import com.evdanix.recruit.entity.RecruitListEntity;
import com.evdanix.recruit.entity.RecruitNewestEntity;
import com.evdanix.recruit.entity.SelectorDemandEntity;
import com.evdanix.tool_core.api.ReuseCoreApi;
import com.evdanix.tool_core.entity.SelectorJobEntity;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.MVPModelCallbacks;

import java.util.ArrayList;
import java.util.List;

/**
 * Drives the recruit home page (RecruitView) from RecruitRepositoryImpl: the job list by filter
 * and page (ten rows a page, so a shorter page is the last), the ad banner, the unread dot, the
 * newest speech and its praise, the job and demand selectors and the fast-recruit reminder.
 */
public class RecruitPresenter {
    private static final int PAGE_SIZE = 10;

    /**
     * Not final because removeView sets it to null.
     */
    private RecruitView view;
    private final RecruitRepository repository = new RecruitRepositoryImpl();

    public RecruitPresenter(RecruitView view) {
        this.view = view;
    }

    /** The page is gone: late answers are dropped. */
    public void removeView() {
        view = null;
    }

    /**
     * Shared by the cache and the network ad requests. When a CallBackManager handler is
     * registered it may reshape the ad list before the view shows it; otherwise the list goes to
     * the view unchanged.
     */
    private final DataCallBack adCallBack = new DataCallBack<List<RecruitAdEntity>>() {
        @Override
        public void noDataCallBack(int requestCode, boolean isIntercept) {
            // An intercepted empty answer leaves the banner as it is; otherwise the banner is
            // cleared with null. A missing network changes nothing.
            if (view != null && !isIntercept) {
                view.resetAD(null);
            }
        }

        @Override
        public void noNetCallBack(int requestCode, boolean isIntercept) {
        }

        @Override
        public void successCallBack(List<RecruitAdEntity> list, int requestCode, boolean isIntercept) {
            if (view != null) {
                CallBackManager manager = CallBackManager.getInstance();
                view.resetAD(manager.getCallBack() != null ? manager.getCallBack().handleAD(list) : list);
            }
        }
    };

    public void getADByCache() {
        repository.getADByCache(adCallBack);
    }

    public void getADByNet() {
        repository.getADByNet(adCallBack);
    }

    private final ResultCallback2<RecruitListEntity> listCallBack = new ResultCallback2<RecruitListEntity>() {
        @Override
        public void successCallBack(RecruitListEntity entity, long cityId, long jobMainId, long jobSubId, int demandMainId, int demandSubId, int page, int requestCode, boolean isCache) {
            // judgeChoose rejects answers for a filter the user has already left, so a slow page
            // for an old city cannot overwrite the current list.
            if (view == null || !view.judgeChoose(cityId, jobMainId, jobSubId, demandMainId, demandSubId)) {
                return;
            }
            List<RecruitJobEntity> list = entity.getList();
            if (list == null || list.isEmpty()) {
                // An empty page is treated as no data; for a cache answer that means nothing
                // happens, since noDataCallBack returns on isCache.
                noDataCallBack(cityId, jobMainId, jobSubId, demandMainId, demandSubId, page, requestCode, isCache);
                return;
            }
            view.resetList(list, isCache);
            if (!isCache) {
                // Only a network answer moves paging. With PAGE_SIZE 10, a full page 3 passes 4 as
                // the second argument, while a page of 7 rows passes 3 again, since a short page
                // is the last.
                view.cancelLoadMore(page, list.size() < PAGE_SIZE ? page : page + 1, false);
            }
        }

        @Override
        public void noDataCallBack(long cityId, long jobMainId, long jobSubId, int demandMainId, int demandSubId, int page, int requestCode, boolean isCache) {
            if (view == null || isCache || !view.judgeChoose(cityId, jobMainId, jobSubId, demandMainId, demandSubId)) {
                return;
            }
            view.hideWait();
            // Page 1 with nothing shows the empty state; a later page keeps the rows already shown
            // and passes page - 1 as the second argument, for example 4 and 3.
            if (page == 1) {
                view.noDate();
            } else {
                view.noList(page);
                view.cancelLoadMore(page, page - 1, false);
            }
        }

        @Override
        public void noNetCallBack(long cityId, long jobMainId, long jobSubId, int demandMainId, int demandSubId, int page, int requestCode, boolean isCache) {
            // Unlike noDataCallBack, this does not skip cache answers.
            if (view != null && view.judgeChoose(cityId, jobMainId, jobSubId, demandMainId, demandSubId)) {
                view.noNet();
            }
        }
    };

    public void getListByCache(long cityId, long jobMainId, long jobSubId, int demandMainId, int demandSubId, int page, String statValues) {
        repository.getListByCache(cityId, jobMainId, jobSubId, demandMainId, demandSubId, page, statValues, listCallBack);
    }

    public void getListByNet(long cityId, long jobMainId, long jobSubId, int demandMainId, int demandSubId, int page, String statValues) {
        repository.getListByNet(cityId, jobMainId, jobSubId, demandMainId, demandSubId, page, statValues, listCallBack);
    }

    /** The unread count of the send records, for a signed-in user. */
    public void getTitleRed() {
        // Signed out, the dot is set to 0 without any request.
        if (!UserInfoHelper.isLogin()) {
            if (view != null) {
                view.resetTitleRightRed(0);
            }
            return;
        }
        repository.getTitleRed(new DataCallBack<Integer>() {
            @Override
            public void noDataCallBack(int requestCode, boolean isIntercept) {
            }

            @Override
            public void noNetCallBack(int requestCode, boolean isIntercept) {
            }

            @Override
            public void successCallBack(Integer num, int requestCode, boolean isIntercept) {
                if (view != null) {
                    // No-data and no-network answers leave the dot as it was.
                    view.resetTitleRightRed(num);
                }
            }
        });
    }

    public void getNewestApp() {
        repository.getNewestApp(UserInfoHelper.getUserId(), new DataCallBack<RecruitNewestEntity>() {
            @Override
            public void noDataCallBack(int requestCode, boolean isIntercept) {
                if (view != null) {
                    view.restSpeechView(null);
                }
            }

            @Override
            public void noNetCallBack(int requestCode, boolean isIntercept) {
                // A missing network is handled as no data, so the speech card is cleared in both
                // cases.
                noDataCallBack(requestCode, isIntercept);
            }

            @Override
            public void successCallBack(RecruitNewestEntity bean, int requestCode, boolean isIntercept) {
                if (view != null) {
                    view.restSpeechView(bean);
                }
            }
        });
    }

    /**
     * type 1 praises the speech (the answer is the new praise id), type 2 takes the praise back.
     */
    public void praiseApp(int speechId, long praiseId, final int type) {
        // The user id is read when the praise is sent, not when the answer arrives.
        repository.praiseApp(speechId, praiseId, type, UserInfoHelper.getUserId(), new DataCallBack<Integer>() {
            @Override
            public void noDataCallBack(int requestCode, boolean isIntercept) {
            }

            @Override
            public void noNetCallBack(int requestCode, boolean isIntercept) {
            }

            @Override
            public void successCallBack(Integer id, int requestCode, boolean isIntercept) {
                // Only a praise (type 1) with a returned id updates the card; a successful
                // withdrawal (type 2) leaves the view untouched.
                if (view != null && type == 1 && id != null) {
                    view.restSpeechGoodView(id);
                }
            }
        });
    }

    /**
     * The job categories; type 100 for the drop-down, 200 for the first-time inline selector.
     */
    public void getJobListByNet(final int type) {
        // type is captured and handed back with the data, so the view knows which selector to
        // open.
        ReuseCoreApi.getJobListByNet(UserInfoHelper.getUserId(), new MVPModelCallbacks<List<SelectorJobEntity>>() {
            @Override
            public void onSuccess(List<SelectorJobEntity> data) {
                if (view != null) {
                    view.showJobSelector(type, data);
                }
            }

            // A server-side failure and a transport error end in the same error call.
            @Override
            public void onException(BaseModel model) {
                if (view != null) {
                    view.showJobSelectorError();
                }
            }

            @Override
            public void onError(Throwable throwable) {
                if (view != null) {
                    view.showJobSelectorError();
                }
            }
        }, true, true);
    }

    /**
     * The demand choices from the field dictionary: company sizes and salary ranges, each led by
     * "不限" (-1, no filter).
     */
    public void getDemandList() {
        if (view != null) {
            view.showDemandSelector(demands(MapJsonEntity.COMSIZE), demands(MapJsonEntity.SALARY));
        }
    }

    static List<SelectorDemandEntity> demands(int type) {
        // Two dictionary entries, for example, give three choices: "不限" with -1 first, then each
        // entry with the id getDate gives for it.
        List<SelectorDemandEntity> list = new ArrayList<>();
        list.add(new SelectorDemandEntity(-1, "不限"));
        DictionaryCache dictionary = DictionaryCache.getInstance();
        for (String content : dictionary.getStrings(type)) {
            list.add(new SelectorDemandEntity(dictionary.getDate(content, type), content));
        }
        return list;
    }

    /** Whether the signed-in user is to see the fast-recruit dialog (the server's reminder). */
    public void getNeedShowFastRecruitByNet() {
        repository.getNeedShowFastRecruitByNet(UserInfoHelper.getUserId(), new DataCallBack<String>() {
            @Override
            public void noDataCallBack(int requestCode, boolean isIntercept) {
                if (view != null) {
                    view.noFastRecruitDialogByNet();
                }
            }

            @Override
            public void noNetCallBack(int requestCode, boolean isIntercept) {
            }

            @Override
            public void successCallBack(String show, int requestCode, boolean isIntercept) {
                if (view == null) {
                    return;
                }
                // Only "true" or "1" opens the dialog; any other text, null included, takes the
                // no-dialog path. A missing network does nothing.
                if ("true".equals(show) || "1".equals(show)) {
                    view.showFastRecruitDialog();
                } else {
                    view.noFastRecruitDialogByNet();
                }
            }
        });
    }

    /** No reminder for the given number of days. */
    public void postFastRecruitNotip(int days) {
        // the request's fields are the user id, then the days
        repository.postFastRecruitNotipByNet(UserInfoHelper.getUserId(), days);
    }

    /**
     * "More" of the speech card. The job-words list page is in none of the app's folders (no
     * page class, no address), so the tap tells the user that it cannot be opened.
     */
    public void jumpJobWords() {
        ToastUtils.showShort(R.string.recruit_data_error_tip);
    }

    /** The speech's title line: the company name in the recruit colour. */
    public void spannableString(TextView textView, String companyName) {
        // A null or empty name clears the text.
        if (TextUtils.isEmpty(companyName)) {
            textView.setText("");
            return;
        }
        SpannableString text = new SpannableString(companyName);
        // SPAN_EXCLUSIVE_EXCLUSIVE colours the whole name but not text later inserted at either
        // end.
        text.setSpan(new ForegroundColorSpan(ContextCompat.getColor(textView.getContext(), R.color.recruit_cl_core)),
                0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(text);
    }

    public static void startZoomInAnimation(View view) {
        // Both axes run 150 ms from 1 to 1.3 times and start together, so the view grows evenly.
        ObjectAnimator.ofFloat(view, "scaleX", 1f, 1.3f).setDuration(150).start();
        ObjectAnimator.ofFloat(view, "scaleY", 1f, 1.3f).setDuration(150).start();
    }

    public static void startZoomOutAnimation(View view) {
        ObjectAnimator x = ObjectAnimator.ofFloat(view, "scaleX", 1.3f, 1f).setDuration(150);
        ObjectAnimator y = ObjectAnimator.ofFloat(view, "scaleY", 1.3f, 1f).setDuration(150);
        // The 150 ms delay equals the zoom-in's duration, so starting both methods together plays
        // a grow and then a shrink back to normal size over 300 ms.
        x.setStartDelay(150);
        y.setStartDelay(150);
        x.start();
        y.start();
    }
}
