/*
 * Shows the PDF handout of the lecture for the video that is playing. initView reuses a weakly
 * held root view and calls refreshWebView, which loads the user and, in chapter mode, the chapter
 * list into videoList. initData then builds lecturesList and finds the current video's lecture. A
 * PDF already stored on the device is sent to the handler. Otherwise hasLecturePdf and
 * getLecturePdf download the file on an IO thread, write it, record it in ChapterLectureDao and
 * post to the handler. display opens the file in PDFView, or falls back to downloading when the
 * file is gone. position_current, lecturesList and fileStoreDir are read both by the download code
 * and by the handler.
 */
package com.evdanix.video.pager;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evdanix.video.R;
import com.evdanix.video.VideoPlayActivity;
import com.evdanix.video.api.VideoConstans;
import com.evdanix.video.base.BasePager;
import com.evdanix.video.bean.Lecture;
import com.evdanix.video.bean.LectureNotes;
import com.evdanix.video.bean.UserVideoInfo;
import com.evdanix.video.db.ChapterLectureDao;
import com.evdanix.video.db.UserVideoInfoDao;
import com.evdanix.video.db.VideoListDao;
import com.evdanix.video.download.lecturenotes.FileCallBack;
import com.evdanix.video.download.lecturenotes.FileSubscriber;
import com.evdanix.video.http.HttpServer;
import com.evdanix.video.utils.MyToast;
import com.evdanix.video.utils.SSXUtils;
import com.evdanix.video.utils.StringUtil;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.listener.OnRenderListener;
import com.github.barteksc.pdfviewer.util.FitPolicy;
import com.tencent.mars.xlog.Log;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

public class NewlecturePager extends BasePager implements OnLoadCompleteListener,
        OnPageChangeListener, OnPageErrorListener {

    private long chapterId;
    private PDFView pdfView;
    private ImageView conn_error_img;
    private LinearLayout error;

    /**
     * Rebuilt on every initData; position_current indexes into it.
     */
    public List<Lecture> lecturesList;

    public String videoID;
    public int position_current = 0;

    /**
     * Held weakly, so a later initView reuses the inflated layout only while it has not been
     * collected.
     */
    private WeakReference<View> mRootView = null;
    private LinearLayout loading;
    private View view;
    private TextView tv_fail;
    private UserVideoInfo userVideoInfo;


    /**
     * Tracks the visible page through onPageChanged and resets to 0 on each display.
     */
    private int pageNumber = 0;

    /**
     * Recycles the current PDF and reloads. initData overwrites position_current whenever the
     * playing video matches a lecture, so the passed position only stays in effect when no lecture
     * matches.
     */
    public void updataData(int position) {
        this.position_current = position;
        if (pdfView != null) {
            pdfView.recycle();
        }
        initData();
    }

    public NewlecturePager(Context context) {
        super(context);
    }

    @Override
    public View initView() {
        // A View can have only one parent, so a reused root is detached from its old parent before
        // it is returned again.
        view = mRootView == null ? null : mRootView.get();
        if (view == null) {
            view = View.inflate(context, R.layout.video_viewpager_lecture, null);
            mRootView = new WeakReference<>(view);
        } else {
            ViewParent parent = view.getParent();
            if (parent != null && parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(view);
            }
        }
        pdfView = (PDFView) view.findViewById(R.id.pdfView);
        conn_error_img = (ImageView) view.findViewById(R.id.conn_error_img);
        loading = (LinearLayout) view.findViewById(R.id.loading);
        error = (LinearLayout) view.findViewById(R.id.error);
        tv_fail = (TextView) view.findViewById(R.id.tv_fail);
        // Must run before initData, which reads userVideoInfo and videoList.
        refreshWebView();
        return view;
    }

    @Override
    public void initData() {
        lecturesList = new ArrayList<>();
        loading.setVisibility(View.VISIBLE);
        // In chapter mode each chapter's first lecture is added once more before all of its
        // lectures, so list indices do not equal lecture order. Chapters with a null lecture list
        // are skipped.
        if (userVideoInfo.isShowChapterName()) {
            for (int i = 0; i < videoList.size(); i++) {
                if (videoList.get(i).lectures != null && videoList.get(i).lectures.size() > 0) {
                    lecturesList.add(videoList.get(i).lectures.get(0));
                    lecturesList.addAll(videoList.get(i).lectures);
                }
            }
        } else {
            // Without chapters, the flat lecture list comes from VideoListDao for this user; a
            // null list leaves lecturesList empty.
            List<Lecture> lectures = VideoListDao.getInstence(context).getData(context, userVideoInfo).getLectures();
            if (lectures != null) {
                lecturesList.addAll(lectures);
            }
        }

        videoID = ((VideoPlayActivity) context).get_VideoId();
        // No break, so the last match wins. For a chapter with lectures [A, B] the list is [A, A,
        // B], and a playing video A sets position_current to 1.
        for (int i = 0; i < lecturesList.size(); i++) {
            if (videoID.equals(String.valueOf(lecturesList.get(i).id))) {
                position_current = i;
            }
        }

        if (lecturesList.size() > 0 ) {

            // Only the upper bound is checked; on this return the loading overlay stays visible.
            if(position_current >= lecturesList.size()){
                return;
            }
            // A stored record is looked up by lecture id, and its cache path is preferred over its
            // save path. A record with neither flag set sends no message, and loading stays
            // visible.
            LectureNotes lectureNotesById = ChapterLectureDao.getInstence().getLectureNotesById(context, lecturesList.get(position_current).getId());
            if (lectureNotesById != null) {
                Message message = new Message();
                Bundle bundle = new Bundle();
                if (lectureNotesById.getIsCache()) {
                    Log.e("NewLecturePager", "cache lecturepath:" + lectureNotesById.getCachPath());
                    bundle.putString("path", lectureNotesById.getCachPath());
                    message.what = 1;
                    message.setData(bundle);
                    handler.sendMessage(message);
                } else if (lectureNotesById.getIsSave()) {
                    Log.e("NewLecturePager", "save lecturepath:" + lectureNotesById.getSavePath());
                    bundle.putString("path", lectureNotesById.getSavePath());
                    message.what = 1;
                    message.setData(bundle);
                    handler.sendMessage(message);
                }
            } else {
                // No record: the PDF is fetched over the network.
                hasLecturePdf();
            }
        } else {
            //没有pdf
            loading.setVisibility(View.GONE);
            // No lectures at all: only the error layout is shown.
            error.setVisibility(View.VISIBLE);
            if (pdfView != null)
                pdfView.setVisibility(View.GONE);
        }
    }

    /**
     * With network it downloads; without network it shows the connection error image instead of
     * the error layout.
     */
    private void hasLecturePdf() {
        if (SSXUtils.hasNetWorkConection(context)) {
            loading.setVisibility(View.VISIBLE);
            getLecturePdf();
        } else {
            loading.setVisibility(View.GONE);
            conn_error_img.setVisibility(View.VISIBLE);
            error.setVisibility(View.GONE);
            pdfView.setVisibility(View.GONE);
        }

    }

    /**
     * Set when the instance is built, after super(context), and recomputed in getLecturePdf. Files
     * go to external storage under Android/data/<package>/cache/lecture/ and are named "<lecture
     * id>.pdf".
     */
    String fileStoreDir = Environment.getExternalStorageDirectory() + "/Android/data/"
            + context.getPackageName() + "/cache/lecture/";

    private void getLecturePdf() {

        // An empty handout address goes straight to the error layout.
        if (!TextUtils.isEmpty(lecturesList.get(position_current).getLectureHandoutsUrl())) {
            String lectureUrl = "";
            // Url mode 2 uses the stored address after StringUtil's replacement; other modes
            // append it to a fixed host, and versionCode 3 picks the first host.
            if (VideoConstans.appUrlType == 2) {
                lectureUrl = StringUtil.getStringReplaceCN(lecturesList.get(position_current).getLectureHandoutsUrl());
            } else {
                if (VideoConstans.versionCode == 3) {
                    lectureUrl = "http://tu.test.shop.example/" + lecturesList.get(position_current).getLectureHandoutsUrl();
                } else {
                    lectureUrl = "http://tu.shop.example/" + lecturesList.get(position_current).getLectureHandoutsUrl();
                }
            }
            Log.e("NewLecturePager", "getLecturePdf lectureUrl:" + lectureUrl + " LectureHandoutsUrl:" + lecturesList.get(position_current).getLectureHandoutsUrl());
            fileStoreDir = Environment.getExternalStorageDirectory() + "/Android/data/" + context.getPackageName() + "/cache/lecture/";
            Flowable<ResponseBody> downHttp = HttpServer.getDownHttp(context).getDownPdfFile(lectureUrl);
            final Lecture lecture = lecturesList.get(position_current);
            // A new callback replaces the field on each download. It names the target file and
            // handles the failure UI; its other hooks do nothing.
            callBack = new FileCallBack<ResponseBody>(fileStoreDir, String.valueOf(lecturesList.get(position_current).id) + ".pdf") {
                @Override
                public void onStart() {
                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    Log.e("NewLecturePager", "getLecturePdf onError:" + e.toString());
                    loading.setVisibility(View.GONE);
                    error.setVisibility(View.VISIBLE);
                    conn_error_img.setVisibility(View.GONE);
                    pdfView.setVisibility(View.GONE);
                    e.printStackTrace();
                }

                @Override
                public void onSuccess(ResponseBody responseBody) {

                }

                @Override
                public void progress(long progress, long total) {

                }
            };

            // Both the download and the file write run on an IO thread. doOnNext writes
            // synchronously, so the file exists before the handler message is sent, and the
            // subscriber is then switched to the main thread.
            downHttp.subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                    .doOnNext(new Consumer<ResponseBody>() {
                        @Override
                        public void accept(ResponseBody responseBody) throws Exception {
                            if (responseBody != null) {
                                //把pdf保存到文件，同步
                                callBack.saveFile(responseBody);
                                //下载完成后保存pdf信息到数据库
                                LectureNotes lectureNotes = new LectureNotes();
                                lectureNotes.setIsCache(true);
                                lectureNotes.setIsSave(false);
                                // The lecture is captured before the download starts, so the
                                // record matches the downloaded file.
                                lectureNotes.setId(lecture.getId());
                                // The same path the file was written to, so a later initData finds
                                // it through the cache branch.
                                lectureNotes.setCachPath(fileStoreDir + String.valueOf(lecture.id) + ".pdf");
                                lectureNotes.setChapterid(lecture.getChapterId());
                                lectureNotes.setCourseId(lecture.getCourseId());
                                lectureNotes.setLectureName(lecture.getLectureName());
                                lectureNotes.setUrl(lecture.getLectureHandoutsUrl());
                                ChapterLectureDao.getInstence().saveLectureNotes(context, lectureNotes);
                                Log.e("NewLecturePager", "saveLecturePdf: name:" + lectureNotes.getLectureName() + " filePath:" + lectureNotes.getCachPath() + " courseId:" + lectureNotes.getCourseId());
                                //显示pdf
                                handler.sendEmptyMessage(0);
                            }
                        }
                    }).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new FileSubscriber(callBack));
        } else {
            error();
        }
    }


    FileCallBack<ResponseBody> callBack;

    /**
     * Shows only the error layout, with loading, connection image and PDF hidden.
     */
    private void error() {
        //讲义链接错误，显示失败页
        loading.setVisibility(View.GONE);
        error.setVisibility(View.VISIBLE);
        conn_error_img.setVisibility(View.GONE);
        pdfView.setVisibility(View.GONE);
    }

    /**
     * Created without a Looper, so it runs on the looper of the thread that creates the pager.
     * Messages 0 and 1 both end in display, one with a rebuilt path and one with the path from the
     * bundle.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                //第一次显示讲义
                display(fileStoreDir + String.valueOf(lecturesList.get(position_current).id) + ".pdf");
            }

            if (msg.what == 1) {
                String lecturepath = msg.getData().getString("path");
                display(lecturepath);
            }
        }
    };

    /**
     * pdfView渲染监听
     */
    private OnRenderListener renderListener = new OnRenderListener() {
        @Override
        public void onInitiallyRendered(int nbPages) {
            pdfView.fitToWidth(nbPages);
        }
    };

    /**
     * 显示讲义
     *
     * @param filePath
     */
    private void display(String filePath) {
        // An empty path shows the error layout. A path whose file is missing triggers a new
        // download, so a deleted cached file is fetched again.
        if (!TextUtils.isEmpty(filePath)) {
            File pdfFile = new File(filePath);
            Log.e("NewLecturePager", "open LecturePdf:file exists:" + pdfFile.exists());
            if (pdfFile.exists()) {
                error.setVisibility(View.GONE);
                loading.setVisibility(View.GONE);
                conn_error_img.setVisibility(View.GONE);
                pdfView.setVisibility(View.VISIBLE);
                try {
                    pageNumber = 0;
                    // Opens at page 0, fits pages to the width, renders annotations, and reports
                    // page changes, load and page errors back to this pager.
                    pdfView.fromFile(pdfFile)
                            .defaultPage(pageNumber)
                            .onPageChange(this)
                            .enableAnnotationRendering(true)
                            .onLoad(this)
                            .onPageError(this)
                            .pageFitPolicy(FitPolicy.WIDTH)
                            .load();
                } catch (Exception e) {
                    // A load exception only shows a toast and logs it; the PDF view stays visible.
                    MyToast.showToast(context, "pdf加载失败", Toast.LENGTH_SHORT);
                    Log.e("NewLecturePager", "open LecturePdf:file load:" + e.toString());
                }
            } else {
                hasLecturePdf();
            }
        } else {
            //没有pdf
            error();
        }
    }

    @Override
    public void onPageChanged(int page, int pageCount) {
        pageNumber = page;
    }

    @Override
    public void loadComplete(int nbPages) {
    }


    @Override
    public void onPageError(int page, Throwable t) {
    }

    /**
     * Reads chapterId and the user from the activity and the DAO. videoList is cleared, then in
     * chapter mode replaced by the DAO's chapters; otherwise it stays empty.
     */
    public void refreshWebView() {

        chapterId = ((VideoPlayActivity) context).chapterId;
        userVideoInfo = UserVideoInfoDao.getInstence().getUser(context);

        videoList.clear();

        if (userVideoInfo.isShowChapterName()) {
            videoList = VideoListDao.getInstence(context).getData(context, userVideoInfo).getChapters();
        }

    }

    /**
     * Releases the PDF view's resources; call it when the pager is torn down.
     */
    public void destroy() {
        if (pdfView != null) {
            pdfView.recycle();
        }
    }
}
