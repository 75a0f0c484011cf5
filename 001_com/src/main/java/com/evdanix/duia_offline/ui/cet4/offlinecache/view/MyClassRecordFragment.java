/*
 * Lists the downloaded recordings of one class. DownloadedPresenter loads them through
 * getClassDownData and hands them back in setDataToList, which fills the adapter and shows or
 * removes the "add more" header. Edit behaviour is driven by MyClassRecordEventBean events: 2
 * enters edit, 1 leaves it, 3 or 5 select, and 8 deletes. Tapping an item dispatches by download
 * type, either to OfflineFrameHelper callbacks or to local video playback. Deletion removes the
 * files on an IO thread and then reloads the list on the main thread.
 */
package com.evdanix.duia_offline.ui.cet4.offlinecache.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.evdanix.duia_offline.R;
import com.evdanix.duia_offline.ui.cet4.offlinecache.other.MyClassRecordEventBean;
import com.evdanix.library.duia_utils.NetWorkUtils;
import com.evdanix.ai_class.frame.CourseExtraInfoBean;
import com.evdanix.module_frame.ai_class.VideoPollingPost;
import com.evdanix.module_frame.ai_class.VideoTJByCourseExtrainfoBean;
import com.evdanix.module_frame.offline.ClassDownedBean;
import com.evdanix.module_frame.offline.OffLineClassInfo;
import com.evdanix.module_frame.offline.OfflineFrameHelper;
import com.evdanix.module_frame.offline.OfflineVideoRecord;
import com.evdanix.textdown.DownTaskEntity;
import com.evdanix.tool_core.base.DFragment;
import com.evdanix.tool_core.view.ProgressFrameLayout;
import com.evdanix.videotransfer.VideoTransferHelper;
import com.evdanix.videotransfer.callback.ClassVideoCallback;
import com.evdanix.videotransfer.entity.VideoCustomController;
import com.google.gson.Gson;
import com.tencent.mars.xlog.Log;

import io.reactivex.Observable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActivityNavigator;
import unnamed.DateTimeUtils;
import unnamed.DownloadedAdapter;
import unnamed.DownloadedPresenter;
import unnamed.CommonUtils2;
import unnamed.ViewClickUtils;
import unnamed.ToastUtils;
import unnamed.DownTaskManager;
import unnamed.DownloadManager;
import unnamed.AppContextHolder5;
import unnamed.UserInfoHelper;
import unnamed.ClassTipStateHelper;
import unnamed.ClassDownedView;

/**
 * 录播缓存界面
 */
public class MyClassRecordFragment extends DFragment implements ClassDownedView {
    private ListView listView;
    private ProgressFrameLayout stateLayout;
    private DownloadedAdapter adapter;

    private View headView;
    private RelativeLayout controlLayout;
    private ImageView controlIcon;
    private TextView controlText;

    /**
     * Stays 0 when the argument is absent, as in teacher mode, where the activity passes only
     * isTeacherPdf.
     */
    private int classId = 0;
    private VideoPollingPost videoPolling;
    private DownloadedPresenter presenter;
    private String classImg;  //班级图片
    private boolean teacherPdf;
    /**
     * Built from the first loaded item in setDataToList. The header logic checks it afterwards,
     * and it keeps its value from an earlier load when a later list is empty.
     */
    private OffLineClassInfo classInfo;

    private void initHeadView(View view) {
        controlLayout = view.findViewById(R.id.rl_download_control_layout);
        controlIcon = view.findViewById(R.id.iv_download_control);
        controlText = view.findViewById(R.id.tv_download_control);
        controlText.setText(CommonUtils2.getString(R.string.offline_cache_addmore));
        controlIcon.setImageResource(R.drawable.offline_cache_addmore);

    }

    /**
     * Plays a downloaded video through VideoTransferHelper. It restores progress from the stored
     * record, builds the statistics bean, and passes that bean as JSON along with the local file
     * path.
     */
    private void toVideo(final ClassDownedBean model) {
        if (videoPolling == null) {
            videoPolling = new VideoPollingPost();
        }
        // During playback, the helper calls back with the statistics JSON and elapsed seconds. The
        // JSON is parsed back into the bean and forwarded to videoPolling, which is created lazily
        // just above.
        VideoTransferHelper.getInstance().setClassVideoTongjiCallback(120, new ClassVideoCallback() {

            @Override
            public void onTongjiV1Listener(@NonNull String extra1, long seconds, int type, int classId) {
                VideoTJByCourseExtrainfoBean gson = new Gson().fromJson(extra1, VideoTJByCourseExtrainfoBean.class);
                videoPolling.requestVideo(seconds, gson);
            }

        });
        int classId = 0;
        // An empty class id falls back to 0 rather than reaching parseInt.
        if (!TextUtils.isEmpty(model.getClassID())) {
            classId = Integer.parseInt(model.getClassID());
        }
        long courseId = model.getCourseId();
        String fileName = model.getFilePath();
        String downUrl = model.getDownUrl();
        int video_length = DateTimeUtils.getMinuteSecond(model.getVideo_length());
        OfflineVideoRecord videoRecord = null;
        if (OfflineFrameHelper.getInstance().getCallBack() != null) {
            // Progress is looked up by class, course and current student id. With no callback or
            // no record, playback starts at 0 with maxPlayed 0.
            videoRecord = OfflineFrameHelper.getInstance().getCallBack().findVideoRecordById(classId, courseId, (int) UserInfoHelper.getStudentId());
        }
        int videoPosition = 0;
        int maxPlayed = 0;
        if (videoRecord != null) {
            videoPosition = videoRecord.getLastProgress();
            maxPlayed = videoRecord.getLastMaxProgress();
        }
        CourseExtraInfoBean courseExtraInfoBean = null;
        if (CommonUtils2.checkString(model.getCustomJson())) {
            courseExtraInfoBean = new Gson().fromJson(model.getCustomJson(), CourseExtraInfoBean.class);
        }


        // classArg1 == 2 maps to 1 for both flags; otherwise the first flag is -1 and the second
        // is 0. downUrl is parsed with parseInt here, so it must be numeric. The length is
        // multiplied by 1000 for this bean.
        VideoTJByCourseExtrainfoBean videoTJByCourseExtrainfoBean = new VideoTJByCourseExtrainfoBean(model.getClassArg1() == 2
                ? 1 : -1, model.getCourseName(), model.getChapterName(), classId, model.getClassArg1() == 2
                ? 1 : 0, courseId, Integer.parseInt(downUrl), 99, video_length * 1000, maxPlayed, courseExtraInfoBean);
        // Prefers the schedule lecture name from the custom JSON and falls back to the course name
        // when that is empty or missing.
        String courseName = "";
        if (courseExtraInfoBean != null) {
            courseName = courseExtraInfoBean.getScheduleLectureName();
        }
        if (!CommonUtils2.checkString(courseName)) {
            courseName = model.getCourseName();
        }
        // The PDF name comes from the matching download task's second column, and stays empty when
        // no task is found.
        DownTaskEntity downEntity = DownTaskManager.getDownEntity(model.getFileName());
        String pdfName = "";
        if (downEntity != null) {
            pdfName = downEntity.getColumn2();
        }
        VideoTransferHelper.getInstance().gotoVideoPlay(new VideoCustomController(courseId, courseName,
                video_length, videoPosition,3, fileName, pdfName,
                new Gson().toJson(videoTJByCourseExtrainfoBean)));
    }


    /**
     * 删除缓存
     */
    @Override
    public void delCache() {
        // An empty or null selection only shows a toast.
        List<ClassDownedBean> selectList = adapter.getSelectList();
        if (selectList != null && !selectList.isEmpty()) {

            // observeOn moves each delete onto Schedulers.io. doOnComplete runs there too, after
            // the last delete, so the reload is posted to the main looper before it touches the
            // presenter and views.
            Observable.fromIterable(selectList).observeOn(Schedulers.io()).doOnComplete(new Action() {
                @Override
                public void run() throws Exception {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            presenter.getClassDownData(String.valueOf(classId), teacherPdf);
                        }
                    });
                }
            }).subscribe(new Consumer<ClassDownedBean>() {
                @Override
                public void accept(ClassDownedBean bean) throws Exception {
                    //耗时操作写这里
                    DownloadManager.getInstance().delete(bean.getFileName());
                }
            });

        } else {
            ToastUtils.showShort("请选择需要删除的内容！");
        }
    }

    @Override
    public void findView(View view, Bundle savedInstanceState) {
        listView = FBIF(R.id.lv_download);
        stateLayout = FBIF(R.id.state_layout);
    }

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.offline_fragment_offline_downloaded;
    }

    @Override
    public void initDataAfterView() {
        // initListener calls the presenter right away, so the presenter must already have been
        // created here by then.
        presenter = new DownloadedPresenter(this);
    }

    @Override
    public void initDataBeforeView() {
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            classId = bundle.getInt("classId");
            classImg = bundle.getString("classImg");
            teacherPdf = bundle.getBoolean("isTeacherPdf");
        }
    }

    @Override
    public void initListener() {
        ViewClickUtils.setOnClickListener(controlLayout, this);
        // Initial load; the results arrive in setDataToList.
        presenter.getClassDownData(String.valueOf(classId), teacherPdf);
        adapter.setClickCallback(new DownloadedAdapter.ItemClickCallback() {
            @Override
            public void onClick(View view, ClassDownedBean model) {
                if (model == null) {
                    return;
                }
                // Types 20 and 10 open recordings, 40 opens mock recordings, and 30 plays audio
                // through the frame callback. Type 99 plays locally unless classArg1 is 3. Any
                // other type does nothing.
                if (model.getDownType() == 20 || model.getDownType() == 10) {
                    OfflineFrameHelper.getInstance().getCallBack().toRecord(model);
                } else if (model.getDownType() == 40) {
                    OfflineFrameHelper.getInstance().getCallBack().toMockRecord(model);
                } else if (model.getDownType() == 30) {
                    OfflineFrameHelper.getInstance().getCallBack().toAudioPlay(model);
                } else if (model.getDownType() == 99 && model.getClassArg1() != 3) {
                    toVideo(model);
                }
            }
        });

    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // The header is inflated against listView without attaching, then added as a header. It
        // starts hidden until data shows that the class allows adding more.
        headView = LayoutInflater.from(activity).inflate(R.layout.offline_item_downloading_top_layout, listView, false);
        initHeadView(headView);
        listView.addHeaderView(headView);
        adapter = new DownloadedAdapter(activity);
        listView.setAdapter(adapter);
        controlLayout.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.rl_download_control_layout) {
            // Taps on the header are ignored while the adapter is in edit mode.
            if (!adapter.isEdit()) {
                if (CommonUtils2.hasNetWorkConection()) {
                    toAddOfflineActivity(classId);
                } else {
                    ToastUtils.showShort("暂无网络连接");
                }
            }
        }
    }

    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void receiveEvent(MyClassRecordEventBean event) {
        Log.d("MyClassRecordFragment", "MyClassRecordEventBean" + event.getState());
        int state = event.getState();
        // States 9, 10 and 11 are meant for the other tabs and fall to default here.
        switch (state) {
            //去管理缓存
            case 2:
                toModifyState();
                break;
            //回到原来的状态
            case 1:
                toNormalState();
                break;
            case 8:
                delCache();
                break;
            case 3:
            case 5:
                selectAll();
                break;
            default:

                break;
        }
    }

    /**
     * 全选
     */
    @Override
    public void selectAll() {
        // Both state 3 and state 5 reach this method, so the adapter's selectAll decides whether
        // it selects or clears.
        adapter.selectAll();
        adapter.notifyDataSetChanged();
    }


    @Override
    public void setDataToList(List<ClassDownedBean> list) {
        // An empty or null list removes the header and shows the empty state. adapter.setData
        // still receives that list below.
        if (null == list || list.isEmpty()) {
            listView.removeHeaderView(headView);
            stateLayout.showEmpty(R.drawable.offline_cache_empty_download, "暂无缓存", "", null);
        } else {
            // The first item stands for the whole class when deciding the header and the stored
            // class info.
            ClassDownedBean model = list.get(0);
            if (teacherPdf) {
                listView.removeHeaderView(headView);
            } else {
                // The "add more" control is shown only for classArg1 0 or 1. Any other value
                // removes the header if it is present.
                if (model.getClassArg1() == 1 || model.getClassArg1() == 0) {
                    controlLayout.setVisibility(View.VISIBLE);
                } else {
                    if (listView.getHeaderViewsCount() > 0) {
                        listView.removeHeaderView(headView);
                    }
                }
                // The class info is stored in OfflineFrameHelper and also saved as JSON keyed by
                // class id. The item's class id must parse as an int.
                classInfo = new OffLineClassInfo(Integer.parseInt(model.getClassID()), model.getSkuName(), (int) model.getSkuId(),
                        classImg, model.getClassName(), model.getClassArg1() == 2);
                OfflineFrameHelper.getInstance().setClassInfo(classInfo);
                ClassTipStateHelper.setOfflineClassInfo(new Gson().toJson(classInfo), classInfo.getClassId());
            }

            stateLayout.showContent();
        }
        adapter.setData(list);
        // Runs after every load, so a header removed earlier is added back when the class is no
        // longer sit-in, and the header count check prevents adding it twice.
        if (classInfo != null && !teacherPdf) {
            if (classInfo.isSitInOnLesson()) {
                //旁听课程不显示添加更多
                if (listView.getHeaderViewsCount() > 0) {
                    listView.removeHeaderView(headView);
                }
            } else {
                if (listView.getHeaderViewsCount() == 0) {
                    listView.addHeaderView(headView);
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void toAddOfflineActivity(int classId) {
        if (OfflineFrameHelper.getInstance().getCallBack() == null) {
            return;
        }
        // A user id of 0 sends the user to login, with type and task extras, instead of opening
        // the add screen.
        if (UserInfoHelper.getUserId() == 0) {
            Bundle bundle = new Bundle();
            bundle.putString("type", "duiaapp");
            bundle.putString("task", "finish");
            OfflineFrameHelper.getInstance().getCallBack().toLogin(bundle);
            return;
        }
        if (!NetWorkUtils.hasNetWorkConection(AppContextHolder5.context())) {
            ToastUtils.showShort("网络异常");
            return;
        }
        // NEW_TASK is set on the scheme intent, which carries this class's id and image to the add
        // screen.
        Intent intent = ActivityNavigator.getSchemeIntent(61574, null);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("classId", classId);
        intent.putExtra("classImg", classImg);
        startActivity(intent);
    }

    @Override
    public void toModifyState() {
        // Both edit toggles clear the current selection first, so no choices carry over between
        // modes.
        adapter.clearAll();
        adapter.setEdit(true);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void toNormalState() {
        adapter.clearAll();
        adapter.setEdit(false);
        adapter.notifyDataSetChanged();
    }
}
