/*
 * Loads the class-activity list from cache and network into a ClassActionView, joins an activity
 * through ClassActionModel and then opens its detail page in PayWebActivity, and reorders activity
 * lists by status. The view and model are set in the constructor. The progress dialog is created
 * on the first join and reused afterwards.
 */
package unnamed;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.evdanix.ai_class.hepler.UrlHostHelper;
import com.evdanix.ai_class.ui.classaction.entity.ClassAction;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.view.ProgressDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import pay.webview.PayWebActivity;

public class ClassActionPresenter {
    ClassActionModel model;
    ClassActionView view;
    ProgressDialog progressDialog;

    public ClassActionPresenter(ClassActionView view) {
        this.view = view;
        model = new ClassActionModelImpl();
    }

    /**
     * Starts the cache load and then the network load without waiting for either. Each success
     * calls resetClassActions, so whichever success callback runs last decides the list shown.
     * Cache errors are ignored, which leaves hiding the wait indicator to the network callbacks.
     */
    public void getClassActions() {
        view.showWait();
        //1.获取本地缓存数据
        model.getClassActionsByCache(new MVPModelCallbacks<List<ClassAction>>() {
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onSuccess(List<ClassAction> classActions) {
                view.hideWait();
                view.resetClassActions(classActions);
            }

            @Override
            public void onException(BaseModel datas) {

            }
        });

        //2.获取网络数据
        model.getClassActionsByNet(new MVPModelCallbacks<List<ClassAction>>() {
            @Override
            public void onError(Throwable e) {
                view.hideWait();
                view.noNetClassActions();

            }

            @Override
            public void onSuccess(List<ClassAction> classActions) {
                view.hideWait();
                view.resetClassActions(classActions);
            }

            @Override
            public void onException(BaseModel datas) {
                // A server-side exception is shown as an empty list, while a transport error is
                // shown as no network.
                view.hideWait();
                view.nullClassActions();
            }
        });
    }

    public void partakeActivity(final FragmentActivity activity, final ClassAction action) {
        // The dialog is created once and reused. It is shown again only when it is not already
        // visible, so repeated taps do not show it twice.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog().setTitleTv("加载中...");
            progressDialog.setBack(true);
            progressDialog.show(activity.getSupportFragmentManager(), "action");
        } else if (progressDialog != null && !progressDialog.isVisible()) {
            progressDialog.show(activity.getSupportFragmentManager(), "action");
        }
        model.partakeActivity(action.getId(), new MVPModelCallbacks<String>() {
            @Override
            public void onError(Throwable e) {
                if (progressDialog != null) progressDialog.dismiss();
                ToastHelper.showCenterMessage("请求失败");
            }

            @Override
            public void onSuccess(String s) {
                if (progressDialog != null) progressDialog.dismiss();
                // Records locally that the current user joined this activity before opening its
                // page; the user id is narrowed to int.
                ActivityStateProvider.setActivityState(AppContextHelper.context(), action.getId(), (int) UserHelper.getUserId());
                Intent intent = new Intent(activity, PayWebActivity.class);
                intent.putExtra("url", UrlHostHelper.getActivityDetailUrl(action.getId()));
                // An address mark of 1 adds the isShowJSDZ extra; any other value leaves it
                // absent.
                if (action.getAddressMark() == 1) {
                    intent.putExtra("isShowJSDZ", true);
                }
                intent.putExtra("activityId", action.getId());
                activity.startActivity(intent);
            }

            @Override
            public void onException(BaseModel datas) {
                if (progressDialog != null) progressDialog.dismiss();
                ToastHelper.showCenterMessage("请求失败");
            }
        });
    }

    /**
     * 改变活动显示顺序：进行中、未开始、已结束
     */
    public List<ClassAction> reSetActionsData(long now, List<ClassAction> datas) {
        //排序 时间顺序倒叙
        Collections.sort(datas, new Comparator<ClassAction>() {
            @Override
            public int compare(ClassAction o1, ClassAction o2) {
                // Sorts by start date in descending order, so later-starting activities come
                // first; this order is kept within each status bucket below.
                return Long.compare(Long.valueOf(o2.getStartDate()), Long.valueOf(o1.getStartDate()));
            }
        });
        List<ClassAction> newDatas = new ArrayList<>();

        List<ClassAction> sameData = new ArrayList<>();
        List<ClassAction> moreData = new ArrayList<>();
        List<ClassAction> lessData = new ArrayList<>();

        // Every item lands in exactly one bucket, because an activity that has started is either
        // still running or already ended. With now=100: A(90–120) is running (1), B starting at
        // 150 is upcoming (2), C(50–80) is ended (-1). Sorted as B, A, C, they come out as A, B,
        // C.
        for (ClassAction data : datas) {
            if (Long.valueOf(data.getStartDate()) <= now && now <= Long.valueOf(data.getEndDate())) {
                data.setActionStatus(1);
                sameData.add(data);
            } else if (Long.valueOf(data.getStartDate()) > now) {
                data.setActionStatus(2);
                moreData.add(data);
            } else if (Long.valueOf(data.getEndDate()) < now) {
                data.setActionStatus(-1);
                lessData.add(data);
            }
        }

        // Running activities come first, then upcoming, then ended. The input list is left sorted
        // and its items' statuses are changed.
        newDatas.addAll(sameData);
        newDatas.addAll(moreData);
        newDatas.addAll(lessData);


        return newDatas;
    }


}
