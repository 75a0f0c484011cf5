/*
 * Bottom-anchored DialogFragment where the user writes a complaint about a video plus a phone
 * number or email, then sends it to the feedback service. onCreateView runs init, setParam,
 * initView and setListener in that order, because each step uses fields the step before it fills.
 * onResume fills the fields from the cached contact and, unless ISCOMPLAIN_KEY is on, from shared
 * preferences and lecture or download records. Submitting validates input, may show a confirm
 * dialog, may upload logs, and posts over RxJava. The reply updates a shared success flag and a
 * per-user submit count.
 */
package com.evdanix.video.view;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdanix.logupload.UpLoadLog;
import com.evdanix.unique_id.DuiaUniqueID;
import com.evdanix.video.R;
import com.evdanix.video.VideoPlayActivity;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.video.bean.DownLoadVideo;
import com.evdanix.video.bean.Lecture;
import com.evdanix.video.bean.UserVideoInfo;
import com.evdanix.tool_core.net.ACache;
import com.evdanix.video.db.DownLoadVideoDao;
import com.evdanix.video.db.UserVideoInfoDao;
import com.evdanix.video.db.VideoListDao;
import com.evdanix.video.http.HttpServer;
import com.evdanix.video.utils.MyToast;
import com.evdanix.video.utils.SSXUtils;
import com.evdanix.video.utils.ShareUtil;
import com.evdanix.video.utils.VideoUtils;
import com.evdanix.video.videoplay.VideoLayoutParams;
import com.tencent.mars.xlog.Log;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;

/**
 * desc :   投诉
 */
public class Pop_complain extends DialogFragment implements TextWatcher, View.OnClickListener {
    /**
     * Shared-preference keys read through ShareUtil: complaint type (0 for a lecture, anything
     * else for a download), target video id, failure text, the prompt switch, and the success flag
     * this class writes.
     */
    public static final String COMPLAINTYPE_KEY = "complainType";
    public static final String COMPLAINVIDEOID = "complainVideoId";
    public static final String FAILUREMSG_KEY = "failureMsg";
    public static final String ISCOMPLAIN_KEY = "iscomplain";
    public static final String FEEDBACKSUCCESS_KEY = "comfeedbacksucess";

    // root_layout 最顶层的布局，popHeight 弹出窗的高度
    private InputMethodLayout root_layout;
    private int popHeight;

    private Window window;//dialogFragment的 窗体
    private Activity context;
    private View complainView;
    private Dialog dialog;
    /**
     * Keys into mACache: the phone is stored on close and submit, and CONTENT_KEY is removed after
     * a successful submit.
     */
    private final String PHONE_KEY = "complainPhone";
    private final String CONTENT_KEY = "complainContent";
    private ACache mACache;
    private int whereFrom = 0;//0 点播
    /**
     * Set from the download record in setViewContent and sent with the complaint when whereFrom is
     * not 0.
     */
    private int courseId = 0;
    private UserVideoInfo userVideoInfo;
    private DownLoadVideoDao downLoadVideoDao;


    private LinearLayout complain_close;
    private FrameLayout complain_fl_ext;
    private EditText complain_content;
    private Button complain_submit;
    private TextView complain_wordsize;
    public EditText complain_phone;
    private boolean isShowInput = false;
    /**
     * Reset to 0 when the close button is pressed.
     */
    int count = 0;

    public Pop_complain() {
        super();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // no title
        int style = DialogFragment.STYLE_NO_TITLE;
        int theme = R.style.MyDialog2;
        setStyle(style, theme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters: init sets context, window and complainView; setParam sizes the window;
        // initView finds views inside complainView; setListener needs those views to be non-null.
        init();
        setParam();
        initView();
        setListener();

        return complainView;
    }

    private void init() {
        context = getActivity();
        File complainCacheDir = new File(context.getFilesDir(), "myComplain");
        // The cache lives in a private "myComplain" folder under the app files dir, limited to
        // 50,000,000 in size and Integer.MAX_VALUE entries.
        long cacheMax = 50 * 1000 * 1000;
        mACache = ACache.get(complainCacheDir, cacheMax, Integer.MAX_VALUE);
        userVideoInfo = UserVideoInfoDao.getInstence().getUser(context);
        // DialogFragment builds its dialog before onCreateView, so getDialog is already available
        // here.
        window = getDialog().getWindow();
        //加载layout
        complainView = View.inflate(context, R.layout.video_pop_complain, null);
        downLoadVideoDao = new DownLoadVideoDao(context);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs each time the dialog returns to the foreground: the success flag is cleared and the
        // fields are refilled, which replaces any text typed before pausing.
        ShareUtil.saveBooleanData(context, FEEDBACKSUCCESS_KEY, false);
        setViewContent();
    }

    private void setParam() {
        // Fills the screen below the 16:9 video area. Example: screen height 1920, container
        // height 608, status bar 72, and 5 dp = 15 px give 1920 - 608 - 72 + 15 = 1255 px.
        popHeight = SSXUtils.getHeight(context) - VideoLayoutParams.computeContainerSize(context, 16, 9).height - SSXUtils.getStatusHeight(context) + SSXUtils.dip2px(context, 5);
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, popHeight);
        window.setGravity(Gravity.BOTTOM);
    }

    private void setListener() {
        complain_close.setOnClickListener(this);
        complain_submit.setOnClickListener(this);
        complain_content.addTextChangedListener(this);
    }

    private void setViewContent() {
        String tmpStr = mACache.getAsString(PHONE_KEY);
        // Prefills the last saved contact; with nothing cached the field is cleared.
        if (!TextUtils.isEmpty(tmpStr)) {
            complain_phone.setText(tmpStr);
        } else {
            complain_phone.setText(null);
        }

        // 重置投诉输入框
        complain_content.setText(null);
        // Content is prefilled only while ISCOMPLAIN_KEY is false or unset; otherwise it stays
        // empty.
        if (!ShareUtil.getBooleanData(context, ISCOMPLAIN_KEY, false)) {
            StringBuilder sb = new StringBuilder();
            int complainType = ShareUtil.getIntegerData(context, COMPLAINTYPE_KEY, 0);
            Lecture lecture = null;
            // Lecture case: the host activity's chapter name, the lecture name, the failure text
            // and a hint are appended in that order. A missing chapter name or lecture just skips
            // its part. The cast means the host must be VideoPlayActivity.
            if (complainType == 0) {
                lecture = VideoListDao.getInstence(context).getLectureByLectureId(context, ShareUtil.getIntegerData(context, COMPLAINVIDEOID, 0));
                if (!TextUtils.isEmpty(((VideoPlayActivity) context).chapterName)) {
                    sb.append(((VideoPlayActivity) context).chapterName);
                }
                if (lecture != null) {
                    sb.append(lecture.getLectureName());
                }
                sb.append(ShareUtil.getStringData(context, FAILUREMSG_KEY, ""));
                sb.append(getString(R.string.video_complain_hint_video));
            } else {
                // Download case: the same id is looked up as a download. With no record found,
                // content stays empty and courseId keeps its old value.
                DownLoadVideo downLoadVideo = downLoadVideoDao.findByDuiaId(ShareUtil.getIntegerData(context, COMPLAINVIDEOID, 0));
                if (downLoadVideo != null) {
                    courseId = downLoadVideo.getCourseId();
                    sb.append(downLoadVideo.getDiccodeName());
                    sb.append(downLoadVideo.getChapterName());
                    sb.append(downLoadVideo.getTitle());
                    sb.append(ShareUtil.getStringData(context, FAILUREMSG_KEY, ""));
                    sb.append(getString(R.string.video_complain_hint_down));
                }
            }
            complain_content.setText(sb);
        }
        setWordSize(getContentStr());
    }

    private void initView() {
        root_layout = (InputMethodLayout) complainView.findViewById(R.id.complain_root_layout);
        complain_close = (LinearLayout) complainView.findViewById(R.id.complain_close);
        complain_fl_ext = (FrameLayout) complainView.findViewById(R.id.complain_fl_ext);
        complain_phone = (EditText) complainView.findViewById(R.id.complain_phone);
        complain_content = (EditText) complainView.findViewById(R.id.complain_content);
        complain_wordsize = (TextView) complainView.findViewById(R.id.complain_wordsize);
        complain_submit = (Button) complainView.findViewById(R.id.complain_submit);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Removes any earlier instance of this fragment before showing. Any exception is printed
        // and swallowed, so a failed show leaves the dialog hidden instead of crashing.
        try {
            FragmentTransaction ft = manager.beginTransaction();
            ft.remove(this).commit();
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * @desc Activity 的某些状态需要重置 Dialog 的 重心
     */
    public void setDialogGravity(int paramGravity) {
        // window stays null until onCreateView has run init, so an earlier call does nothing.
        if (window != null) {
            window.setGravity(paramGravity);
        }
    }

    /**
     * @desc 得到外部填写的电话号码字符串
     */
    public String getPhoneStr() {
        // Returns an empty string before initView has found the field.
        return complain_phone != null ? complain_phone.getText().toString() : "";
    }

    /**
     * @desc 得到外部填写的投诉内容 字符串
     */
    public String getContentStr() {
        return complain_content != null ? complain_content.getText().toString() : "";
    }


    /**
     * @desc 得到外部指定的alertDialog
     */
    public Dialog getAlertDialog() {
        // Null until showAlertDialog has run once.
        return dialog;
    }


    public void saveComplainStr() {
        // Only a non-empty contact is stored, so clearing the field never erases the cached value.
        if (!TextUtils.isEmpty(getPhoneStr())) {//保存手机号
            mACache.put(PHONE_KEY, getPhoneStr());
        }

    }


    @Override
    public void afterTextChanged(Editable s) {
        // Keeps the counter in step with every edit, including setText calls made by this class.
        setWordSize(s.toString());
    }

    /**
     * Shows length out of 500. Example: 499 characters shows "499/500" in the normal color, while
     * 500 or more shows in red. Empty or null text shows "0/500".
     */
    public void setWordSize(String paramStr) {
        if (!TextUtils.isEmpty(paramStr)) {
            complain_wordsize.setText(paramStr.length() + "/500");
            if (paramStr.length() >= 500) {
                complain_wordsize.setTextColor(Color.RED);
            } else {
                complain_wordsize.setTextColor(context.getResources().getColor(R.color.video_complain_wordsize_color));
            }
        } else {
            complain_wordsize.setText("0/500");
            complain_wordsize.setTextColor(context.getResources().getColor(R.color.video_complain_wordsize_color));
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void onClick(View v) {
        // Close saves the contact and dismisses. When opened from on-demand playback (whereFrom
        // 0), it also restarts the host's video.
        if (v.getId() == R.id.complain_close) {
            saveComplainStr();
            count = 0;
            isShowInput = false;
            if (whereFrom == 0) {
                Log.e("videostart", "吐槽");
                ((VideoPlayActivity) context).mVideoView.start();
            }
            dismiss();
        } else if (v.getId() == R.id.complain_submit) {
            requestSubmit();
        }
    }

    /**
     * 展示提醒用户功能的Dialog
     */
    public void showAlertDialog(final int appType, final int skuId, final int courseId, final int userId, final int classify) {
        // One Dialog instance is reused across calls; only its content view and listeners are
        // replaced each time.
        if (dialog == null) {
            dialog = new Dialog(context, R.style.MyDialog1);
        }
        View dialogView = View.inflate(context, R.layout.video_dialog_alert, null);
        TextView dialogLeft = (TextView) dialogView.findViewById(R.id.dialog_alert_left);
        TextView dialogRight = (TextView) dialogView.findViewById(R.id.dialog_alert_right);

        // Left button uploads logs and then submits with type 2.
        dialogLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                complaiFunction(appType, skuId, courseId, userId, classify);
            }
        });
        // Right button submits with type 1 and uploads no logs.
        dialogRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickEvent(appType, skuId, courseId, userId, classify, 1);

            }
        });
        dialog.setContentView(dialogView);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        // Every dismissal restarts playback in the host VideoPlayActivity, whether it comes from
        // back, an outside touch or clickEvent.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                Log.e("videostart", "吐槽");
                ((VideoPlayActivity) context).mVideoView.start();
            }
        });
        dialog.show();
    }

    private void complaiFunction(int appType, int skuId, int courseId, int userId, int classify) {
        // Names of local files handed to the uploader as its first list.
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add("User_info.db");
        arrayList.add("videodata");
        arrayList.add("shejujun_download_xutils.db");
        ArrayList<String> thirdArrayList = new ArrayList<>();
        //LeLive log路径
        thirdArrayList.add(Environment.getExternalStorageDirectory() + "/Android/data/" + context.getPackageName() + "/lelog/");
        //播放器 log路径
        thirdArrayList.add(Environment.getExternalStorageDirectory() + "/Android/data/" + context.getPackageName() + "/files/video/videolog/");
        // Extra files are matched by name. For example, "tiku_123.db-journal" matches the first
        // branch, and any name containing "native" matches the second.
        String reg = ".*tiku_(.+)\\.db(.*)|.*native.*";
        //Log上传
        UpLoadLog.getInstance().uploadLogToOss(arrayList, null, getUserName(context), thirdArrayList, reg);
        // Type 2 marks a submission that went with a log upload.
        clickEvent(appType, skuId, courseId, userId, classify, 2);
    }


    private void clickEvent(int appType, int skuId, int courseId, int userId, int classify, int type) {
        saveComplainStr();
        if (SSXUtils.hasNetWorkConection(context)) {
            submitComplain(appType, skuId, courseId, userId, classify, type, SSXUtils.getAppVersionCode(context), SSXUtils.getAndroidPhoneModel(), SSXUtils.getAndroidSysVersion());
            // Dismissing the prompt dialog fires its listener, which restarts the video. The
            // direct restart below is only needed when no dialog was ever created.
            if (dialog != null) {
                dialog.dismiss();
            } else {
                if (whereFrom == 0) {
                    Log.e("videostart", "吐槽");
                    ((VideoPlayActivity) context).mVideoView.start();
                }
            }
            dismiss();
        } else {
            // Offline: no request is sent, only the contact is kept, both dialogs close, and a
            // toast asks the user to connect.
            saveComplainStr();
            if (dialog != null) {
                dialog.dismiss();
            }
            dismiss();
            MyToast.showToast(context, "没有网络，请联网提交～", 0);
        }
    }


    /**
     * @desc 提交投诉内容
     */
    public void submitComplain(final int appType, int skuId, int courseId, int userId, int classify, int type, String appVersion, String phoneType, String sysVersion) {
        // Sends content and contact read at call time, together with app and device details and a
        // fixed value of 1.
        Observable<BaseModel> observable = HttpServer.getKeTangHttp(context).collectFeedBack(appType, skuId, courseId

                , userId, classify, type, getContentStr(), 1, appVersion, phoneType, sysVersion, getPhoneStr());
        Observer<BaseModel> observer = new Observer<BaseModel>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseModel baseModle) {
                // State 0 is success. The fields are cleared, the counter is reset to "0/500", and
                // the per-user submit count goes up by one.
                if (baseModle.getState() == 0) {
                    MyToast.showToast(context, context.getString(R.string.video_complain_submit_sucess), 0);
                    ShareUtil.saveBooleanData(context, FEEDBACKSUCCESS_KEY, true);
                    if (mACache != null) {
                        mACache.remove(CONTENT_KEY);
                    }

                    if (complain_content != null) {
                        complain_content.setText(null);
                    }
                    if (complain_phone != null) {
                        complain_phone.setText(null);
                    }

                    setWordSize(complain_content.getText().toString());
                    saveComplainCount(ShareUtil.getIntegerData(context, "" + userId, 0), userId);
                } else if (baseModle.getState() == -1) {//服务器异常
                    ShareUtil.saveBooleanData(context, FEEDBACKSUCCESS_KEY, false);
                    if (!TextUtils.isEmpty(baseModle.getStateInfo())) {
                        MyToast.showToast(context, baseModle.getStateInfo(), 0);
                        Log.e("Pop_complain", " submitComplain server exception :" + baseModle.getStateInfo());
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // Only logs: no toast appears and the success flag is left as it was.
                Log.e("Pop_complain", " submitComplain onError exception :" + e.toString());
            }

            @Override
            public void onComplete() {

            }
        };
        // The request runs on the io scheduler and the observer runs on the main thread, so it can
        // touch views.
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);

    }


    private void requestSubmit() {

        // Both fields must be non-empty, and the contact must pass either the email check or the
        // mobile number check.
        if (!TextUtils.isEmpty(getContentStr()) && !TextUtils.isEmpty(getPhoneStr())) {
            if (SSXUtils.checkEmail(getPhoneStr()) || SSXUtils.isMobileNO(getPhoneStr())) {
                // Here an unset ISCOMPLAIN_KEY counts as true, so the confirm dialog is shown
                // before anything is sent.
                if (ShareUtil.getBooleanData(context, ISCOMPLAIN_KEY, true)) {
                    showAlertDialog(VideoUtils.getInstence().getAppType(), ((VideoPlayActivity) context).userVideoInfo.getSkuId(), ((VideoPlayActivity) context).courseId, ((VideoPlayActivity) context).userVideoInfo.getUserId(), 1);
                } else {
                    // Playback mode takes the user and course from the host activity. Otherwise it
                    // uses the stored user info and the courseId found from the download record.
                    if (whereFrom == 0) {
                        complaiFunction(VideoUtils.getInstence().getAppType(), ((VideoPlayActivity) context).userVideoInfo.getSkuId(), ((VideoPlayActivity) context).courseId, ((VideoPlayActivity) context).userVideoInfo.getUserId(), 1);
                    } else {
                        complaiFunction(VideoUtils.getInstence().getAppType(), userVideoInfo.getSkuId(), courseId, userVideoInfo.getUserId(), 1);
                    }
                }
            } else {
                MyToast.showToast(context, "请输入正确的邮箱或手机号", 0, Gravity.CENTER_VERTICAL, 0, 50);
            }
        } else {
            MyToast.showToast(context, "您需要填写联系方式和反馈内容后才可以提交", 0, Gravity.CENTER_VERTICAL, 0, 50);
        }
    }


    /**
     * @desc 保存最新的日志提交数目
     */
    private void saveComplainCount(int count, int userId) {
        // Example: userId 42 with an earlier count of 3 stores 4 under "42" and the current millis
        // under "42date".
        ShareUtil.saveLongData(context, userId + "date", System.currentTimeMillis());
        ShareUtil.saveIntegerData(context, "" + userId, count + 1);
    }

    /**
     * @return 用户身份 用户id 或 uniqueId
     * @desc 由用户id 构建字符串 userId；如果 userId 为空, 唯一标识才会被使用
     */
    private String getUserName(Context context) {
        // Falls back to the unique ID only if the id string is empty. A SecurityException from
        // that lookup is printed, and the id string is returned as is.
        String userId = String.valueOf(userVideoInfo.getUserId());
        try {
            if (TextUtils.isEmpty(userId)) {
                userId = DuiaUniqueID.Companion.getINSTANCE().getUniqueID();
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        return userId;
    }

    public int getWhereFrom() {
        return whereFrom;
    }

    public void setWhereFrom(int whereFrom) {
        this.whereFrom = whereFrom;
    }

}
