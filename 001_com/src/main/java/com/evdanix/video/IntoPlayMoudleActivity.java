/*
 * Loads the stored user video info, refreshes the lecture list for its course from the server when
 * online, then opens the study list or the player and closes itself. Control runs onCreate →
 * initData → an optional network request → jumpActivity → finish. With no stored user it finishes
 * at once. The fields uvi and bundle are set in initData and read in jumpActivity. The progress
 * dialog is shown only while the request runs.
 */
package com.evdanix.video;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.evdanix.video.api.VideoConstans;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.video.bean.PlayRecords;
import com.evdanix.video.bean.UserVideoInfo;
import com.evdanix.video.bean.Video;
import com.evdanix.video.db.PlayRecordsDao;
import com.evdanix.video.db.UserVideoInfoDao;
import com.evdanix.video.db.VideoListDao;
import com.evdanix.video.http.HttpServer;
import com.evdanix.video.utils.SSXUtils;
import com.evdanix.video.utils.StartActivityUtils;
import com.trello.rxlifecycle2.components.RxActivity;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class IntoPlayMoudleActivity extends RxActivity {

    /**
     * Carries uvi under "bean" for StudyActivity.
     */
    private Bundle bundle;
    private ProgressDialog progressDialog;
    private UserVideoInfo uvi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_dialog);
        initData(this);
    }

    public void initData(final Context context) {
        // With no stored user, nothing is shown and the activity finishes.
        uvi = UserVideoInfoDao.getInstence().getUser(this);
        bundle = new Bundle();
        bundle.putSerializable("bean", uvi);
        if (uvi != null) {
            showProgressDialog_SSX(null);
            // When offline no request is made, and jumpActivity decides from local data alone.
            if (SSXUtils.hasNetWorkConection(context)) {
                Observable<BaseModel<Video>> observable;
                // appUrlType 1 selects the getHttp lecture endpoint; any other value uses the KJS
                // one. Both are keyed by the stored course id.
                if (VideoConstans.appUrlType == 1) {
                    observable = HttpServer.getHttp(context).getCourseLectures(uvi.getCourseId());
                } else {
                    observable = HttpServer.getKJSHttp(context).getKJSCourseLectures(uvi.getCourseId());
                }
                // The request runs on the io thread and results arrive on the main thread.
                // bindToLifecycle ends the subscription with the activity, so callbacks do not run
                // after it is destroyed.
                observable.subscribeOn(Schedulers.io())
                        .compose(this.<BaseModel<Video>>bindToLifecycle())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<BaseModel<Video>>() {
                            @Override
                            public void onSubscribe(@NonNull Disposable d) {}

                            @Override
                            public void onNext(BaseModel<Video> value) {
                                dismissProgressDialog();
                                // Only a non-null result is cached; an empty one jumps using stored
                                // data. The cover URL is copied from the image field before saving.
                                if (value.getResInfo() != null) {
                                    value.getResInfo().getCourse().setCoverUrl(value.getResInfo().getCourse().getImage());
                                    VideoListDao.getInstence().saveData(context, value.getResInfo());
                                    jumpActivity(context, true);
                                } else {
                                    jumpActivity(context, false);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // A failed request is handled like an empty result and falls back
                                // to locally stored course data.
                                jumpActivity(context, false);
                            }

                            @Override
                            public void onComplete() {}
                        });

            }else {
                jumpActivity(context,false);
            }
        } else {
            finish();
        }
    }

    /**
     * 跳转到课程列表或播放界面
     *
     * @param context
     */
    public void jumpActivity(Context context,boolean isSuccess){
        dismissProgressDialog();
        // Continues when online or when the course is stored locally. Online it continues even
        // after a failed request; offline with no local course it shows the no_network toast.
        if (SSXUtils.hasNetWorkConection(context) ||
                VideoListDao.getInstence().isCourseExist(context,uvi)) {
            // isToListActivity 0 opens StudyActivity with the bundle; any other value goes to the
            // player.
            if (uvi.isToListActivity == 0) {
                StartActivityUtils.toActivity(context, StudyActivity.class, bundle);
            } else {
                // Without a play record it starts the first lecture of the chapter found for the
                // user's course, at progress 0L. If no chapter is found, nothing starts, but the
                // activity still finishes.
                PlayRecords courseBean = PlayRecordsDao.getInstence().getProgressByCourseIdForMe(context);
                if (courseBean == null) {
                    Video.Course course = VideoListDao.getInstence().getCourseById(IntoPlayMoudleActivity.this, uvi.getDicCodeId(), uvi.getCourseId());
                    Video.Chapters chapter = VideoListDao.getInstence().getChapterIdByCourseId(IntoPlayMoudleActivity.this, uvi);
                    if (chapter != null) {
                        ArrayList<Video.Lecture> lectures = VideoListDao.getInstence().getLectureByChapterId(this, chapter.getId());
                        Video.Lecture videoLecture = null;
                        // A null or empty lecture list passes a null lecture to the player.
                        if (lectures != null && lectures.size() > 0) videoLecture = lectures.get(0);
                        StartActivityUtils.toPLayVideo(this, VideoPlayActivity.class, course, 0, videoLecture, null, 0L);
                    }
                } else {
                    // Rebuilds the lecture from the play record so playback resumes at the stored
                    // progress, but only if the course exists locally.
                    Video.Lecture lecture = new Video.Lecture();
                    lecture.setId(courseBean.getId1());
                    lecture.setCourseId(courseBean.getDicCodeId());
                    lecture.setLsVideoId(courseBean.getLsvu());
                    lecture.setLsUuId(courseBean.getLsuu());
                    lecture.setLectureName(courseBean.getVideoName());
                    Video.Course course = VideoListDao.getInstence().getCourseById(context, uvi.getDicCodeId(), uvi.getCourseId());
                    if (course != null)
                        StartActivityUtils.toPLayVideo(context, VideoPlayActivity.class, course, 0, lecture, null, courseBean.getPlay_progress());
                }
            }
        } else {
            Toast.makeText(context, R.string.no_network, Toast.LENGTH_LONG).show();
        }
        // Finishing here covers every branch, the toast path included.
        finish();
    }

    /**
     * 显示等待动画
     */
    public void showProgressDialog_SSX(String hit) {
        DialogInterface.OnKeyListener keyListener = new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // SEARCH and HOME are consumed; back still reaches the dialog, and because the
                // dialog is cancelable, back closes it.
                if (keyCode == KeyEvent.KEYCODE_SEARCH || keyCode == KeyEvent.KEYCODE_HOME) {
                    return true;
                } else {
                    // 默认返回 false
                    return false;
                }
            }
        };
        // Any dialog still showing is closed before a new one is made, so the field never leaves
        // an earlier dialog on screen.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        progressDialog = new ProgressDialog(IntoPlayMoudleActivity.this, R.style.MyDialog);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setIndeterminate(false);
        progressDialog.setOnKeyListener(keyListener);
        progressDialog.setCancelable(true);
        progressDialog.show();
        View view = View.inflate(IntoPlayMoudleActivity.this, R.layout.dialog_loading_process, null);
        progressDialog.setContentView(view);
        // A null or empty hint shows the default "加载中..." text.
        if (hit == null || hit.equals("")) {
            ((TextView) view.findViewById(R.id.tv_show)).setText("加载中...");
        } else {
            ((TextView) view.findViewById(R.id.tv_show)).setText(hit);
        }
    }

    /**
     * 取消等待动画
     */
    public void dismissProgressDialog() {
        // Does nothing when no dialog is showing, so the back-to-back calls from onNext and
        // jumpActivity are harmless.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * 返回键事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes at once without waiting for the request; the lifecycle binding then drops
        // any pending result.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared so a late callback cannot reach the old user info or bundle.
        uvi = null;
        bundle = null;
    }

}
