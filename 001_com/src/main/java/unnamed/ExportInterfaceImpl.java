/*
 * Serves ExportInterface for the question bank. Each data method builds a parameter map, calls the
 * matching QbankServiceFactory request and passes it to request(). request() runs it on the I/O
 * scheduler and reports to the ResultCallback on the main thread. The page methods open question
 * bank screens or hand out its fragment, and isInterceptFragmentBack decides how the back key is
 * handled among the manager's fragments.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.evdanix.qbank.api.QbankRouterHelper;
import com.evdanix.qbank.videoanswer.QbankVideoAnswerFragment;
import com.evdanix.qbank.ui.report.QbankPosterShareActivity;
import com.evdanix.qbank.bean.home.HomeSubjectEntity;
import com.evdanix.qbank_transfer.bean.AiInfoEntity;
import com.evdanix.qbank.bean.QuestionRecordEntity;
import com.evdanix.qbank_transfer.bean.ReportPopEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.evdanix.qbank.bean.BaseModle;

/**
 * The question bank's side of ExportInterface (made by QbankTransferHelper.initInterFace): the
 * requests go to the question bank service and answer on the main thread.
 */
public class ExportInterfaceImpl implements ExportInterface {

    @Override
    public void getReportsPop(String userPaperId, ResultCallback<ReportPopEntity> callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("userPaperId", userPaperId);
        request(QbankServiceFactory.INSTANCE.getService().getReportsPop(params), callback);
    }

    @Override
    public void getAiInfo(String aiPointIds, ResultCallback<ArrayList<AiInfoEntity>> callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("aiPointIds", aiPointIds);
        // The service's result is copied into a new model whose list is an ArrayList, the type the
        // callback expects. code, msg and sso_url are carried over, and a null result stays null.
        request(QbankServiceFactory.INSTANCE.getService().getAiInfo(params)
                .map(model -> {
                    BaseModle<ArrayList<AiInfoEntity>> list = new BaseModle<>();
                    list.setCode(model.getCode());
                    list.setMsg(model.getMsg());
                    list.setSso_url(model.getSso_url());
                    list.setResult(model.getResult() == null ? null : new ArrayList<>(model.getResult()));
                    return list;
                }), callback);
    }

    @Override
    public void homeworkDel(String paperIds, HashMap<String, Object> userInfo, ResultCallback<String> callback) {
        HashMap<String, Object> params = new HashMap<>();
        if (userInfo != null) {
            // userInfo goes in first, so any paperIds key inside it is replaced by the paperIds
            // argument.
            params.putAll(userInfo);
        }
        params.put("paperIds", paperIds);
        request(QbankServiceFactory.INSTANCE.getService().homeworkDel(params), callback);
    }

    @Override
    public void gotoLNZT() {
        QbankRouterHelper.goHistory();
    }

    @Override
    public void toMockPoster() {
        Context context = AppContextHolder.context();
        Intent intent = new Intent(context, QbankPosterShareActivity.class);
        // AppContextHolder's context may not be an activity, and Android requires
        // FLAG_ACTIVITY_NEW_TASK to start an activity from a non-activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public Fragment getVideoAnswerFragment(String id, int state, ArrayList<String> pointList) {
        return QbankVideoAnswerFragment.Companion.newInstance(id, state, pointList, true);
    }

    /**
     * An analysis page laid over a hidden report is closed and the report shown again; with no
     * page under it, back is left to the activity.
     */
    @Override
    public boolean isInterceptFragmentBack(FragmentManager fragmentManager) {
        // only the pages in a container; helpers without a view (id 0) are left out
        List<Fragment> fragments = new ArrayList<>();
        for (Fragment fragment : fragmentManager.getFragments()) {
            if (fragment.getId() != 0) {
                fragments.add(fragment);
            }
        }
        // With fewer than two pages, nothing lies under the top one to go back to.
        if (fragments.size() < 2) {
            return false;
        }
        Fragment top = fragments.get(fragments.size() - 1);
        Fragment below = fragments.get(fragments.size() - 2);
        // Only a shown page over a hidden one is handled. For example, [report hidden, analysis
        // shown] removes the analysis, shows the report and returns true. [report shown, analysis
        // shown] returns false.
        if (top.isHidden() || !below.isHidden()) {
            return false;
        }
        fragmentManager.beginTransaction().remove(top).show(below).commit();
        return true;
    }

    @Override
    public void getSubjectDataOnLine(long skuId, ResultCallback<ArrayList<HomeSubjectEntity>> callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("skuId", skuId);
        request(QbankServiceFactory.INSTANCE.getService().getHomeSubjectList(params), callback);
    }

    @Override
    public void getRecordsData(long subjectId, int pageNum, int pageSize, ResultCallback<List<QuestionRecordEntity>> callback) {
        HashMap<String, Object> params = new HashMap<>();
        // The subject id is sent under the key subId.
        params.put("subId", subjectId);
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        request(QbankServiceFactory.INSTANCE.getService().getRecordsDataTransfer(params), callback);
    }

    /**
     * Subscribes on Schedulers.io() and delivers on the main thread, so callbacks may touch views.
     */
    private static <T> void request(Observable<BaseModle<T>> call, ResultCallback<T> callback) {
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new QbankResponseCallback<T>() {
                    @Override
                    public void onResponse(Resource<T> resource) {
                        // The callback gets onSuccess with the data on status 1 and onError on
                        // status 0. Any other status, a null resource or a null callback results
                        // in no call at all.
                        if (callback == null || resource == null) {
                            return;
                        }
                        if (resource.getStatus() == 1) {
                            callback.onSuccess(resource.getData());
                        } else if (resource.getStatus() == 0) {
                            callback.onError();
                        }
                    }
                });
    }
}
