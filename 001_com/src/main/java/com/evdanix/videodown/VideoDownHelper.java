/*
 * Finds a download URL for download tasks and hands them to TextDownManager; it also maps pause,
 * delete, status changes and taps onto DownTaskManager. addDown takes the request values either
 * from the task's custom JSON or from its course id and down URL. It then calls getVideoUrl, which
 * posts to VideoDownApi, stores the chosen URL in column2 and saves the task. One changelineFinish
 * flag on the singleton is shared by all tasks and blocks new lookups while one is running. Once
 * column2 holds a URL, addDown starts the download directly instead of asking again.
 */
package com.evdanix.videodown;

import android.content.Context;

import com.evdanix.textdown.DownTaskEntity;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;
import com.evdanix.videotransfer.VideoTransferHelper;
import com.google.gson.Gson;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import unnamed.CommonUtils2;
import unnamed.DownTaskHandler;
import unnamed.DownTaskManager;
import unnamed.DownloadManager;
import unnamed.TextDownManager;

/**
 * 视频帮助类
 */
public class VideoDownHelper implements DownTaskHandler {

    /**
     * Created lazily in getInstance; the private constructor leaves that as the only way to get an
     * instance.
     */
    private static VideoDownHelper mInstance;
    /**
     * False from the start of a lookup until it ends, including the one retry on the other line.
     * While it is false, addDown skips the request for any task, so that task gets no URL from
     * that call.
     */
    private boolean changelineFinish = true;


    private VideoDownHelper() {
    }

    public static VideoDownHelper getInstance() {
        if (mInstance == null) {
            synchronized (VideoDownHelper.class) {
                if (mInstance == null) {
                    mInstance = new VideoDownHelper();
                }
            }
        }
        return mInstance;
    }

    @Override
    public void init() {
    }

    /**
     * isChangeLine allows one retry. On an empty list, an error or a server exception, the request
     * is repeated on the other line with isChangeLine false, so a second failure ends in status
     * 500. Example: videoLine 1 retries on 2; 2 or any other value retries on 1.
     */
    private void getVideoUrl(final long courseId, final long lectureId, final int videoLine, final int videoType,final int videofrom, final DownTaskEntity task,final boolean isChangeLine) {
        // Cleared before the request, so addDown starts no second lookup while this one and its
        // retry run.
        changelineFinish = false;
        VideoDownApi videoDownApi = ServiceGenerator.getService(VideoDownApi.class);
        videoDownApi.getVideoDownUrl(courseId,lectureId,videoLine,videoType,videofrom)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<List<VideoUrlBean>>() {
                    @Override
                    protected void onSuccess(List<VideoUrlBean> list) {
                        if(CommonUtils2.checkList(list)){
                            changelineFinish = true;
                            // Sorts by ascending videoDefinition, the same order as
                            // VideoUrlBean.compareTo.
                            Collections.sort(list, new Comparator() {
                                @Override
                                public int compare(Object o1, Object o2) {
                                    VideoUrlBean tmp1 = (VideoUrlBean) o1;
                                    VideoUrlBean tmp2 = (VideoUrlBean) o2;
                                    if (tmp1.getVideoDefinition() < tmp2.getVideoDefinition()) { return -1; }
                                    if (tmp1.getVideoDefinition() == tmp2.getVideoDefinition()) { return 0; }
                                    if (tmp1.getVideoDefinition() > tmp2.getVideoDefinition()) { return 1; }
                                    return 0;

                                }
                            });
                            VideoUrlBean urlBean;
                            // Three or more entries pick the second-lowest definition, otherwise
                            // the lowest: definitions [1,2,3] give 2, and [1,2] give 1.
                            if(list.size()>2){
                                urlBean = list.get(1);
                            }else {
                                urlBean = list.get(0);
                            }
                            //满足拿到下载地址
                            if(urlBean!=null && CommonUtils2.checkString(urlBean.getVideoUrl())){
                                // column2 keeps the chosen URL and status 100 is saved. The early
                                // return stops the status-500 write below from overwriting it.
                                task.setColumn2(urlBean.getVideoUrl());
                                task.setStatus(100);
                                DownTaskManager.updateTask(task);
                                DownloadManager.mustLoop();
                                return;
                            }
                        }else {
                            // A list that checkList rejects on the first attempt tries the other
                            // line, and the flag stays false through that retry.
                            if(isChangeLine){
                                getVideoUrl(courseId,lectureId, videoLine == 1?2:1,videoType,videofrom,task,false);
                                return;
                            }else{
                                changelineFinish = true;
                            }
                        }
                        // Reached when the chosen entry has no usable URL or the final attempt
                        // returned nothing. A list that has entries but no usable URL does not try
                        // the other line.
                        task.setStatus(500);
                        DownTaskManager.updateTask(task);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Same rule as in onSuccess: the first failure switches line, and the
                        // second saves status 500 and reopens the gate.
                        if(isChangeLine){
                            getVideoUrl(courseId,lectureId, videoLine == 1?2:1,videoType,videofrom,task,false);
                        }else{
                            changelineFinish = true;
                            task.setStatus(500);
                            DownTaskManager.updateTask(task);
                        }
                    }

                    @Override
                    protected void onException(BaseModel baseModel) {
                        super.onException(baseModel);
                        // Same line-switch rule as onError, applied when the server returns a
                        // BaseModel it treats as an exception.
                        if(isChangeLine){
                            getVideoUrl(courseId,lectureId, videoLine == 1?2:1,videoType,videofrom,task,false);
                        }else{
                            changelineFinish = true;
                            task.setStatus(500);
                            DownTaskManager.updateTask(task);
                        }
                    }
                });
    }

    /**
     * A task that already holds a URL in column2 goes straight to TextDownManager.startDown.
     * Otherwise a lookup starts only when none is running; if one is running, the task is left as
     * it is.
     */
    @Override
    public void addDown(DownTaskEntity downTaskEntity) {
        try {
            //视频
            if (downTaskEntity.getClassArg1() == 3) {

                // With custom JSON, all five request values come from a VideoUrlParameter parsed
                // by Gson.
                if(CommonUtils2.checkString(downTaskEntity.getCustomJson())){
                    //满足换线的，直接请求，不满足等着拿
                    if(CommonUtils2.checkString(downTaskEntity.getColumn2())){
                        TextDownManager.getInstance().startDown(downTaskEntity);
                        return;
                    }
                    VideoUrlParameter urlParameter = new Gson().fromJson(downTaskEntity.getCustomJson(),VideoUrlParameter.class);
                    if(changelineFinish){
                        getVideoUrl(urlParameter.getCourseId(),urlParameter.getLectureId(),urlParameter.getVideoLine(),urlParameter.getVideoType(),urlParameter.getVideofrom(),downTaskEntity,true);
                    }
                }else{
                    // Without custom JSON the down URL has to hold the lecture id; an empty one
                    // fails the task with status 500 at once.
                    if (!CommonUtils2.checkString(downTaskEntity.getDownUrl())) {
                        downTaskEntity.setStatus(500);
                        DownTaskManager.updateTask(downTaskEntity);
                        return;
                    }
                    //满足换线的，直接请求，不满足等着拿
                    if(CommonUtils2.checkString(downTaskEntity.getColumn2())){
                        TextDownManager.getInstance().startDown(downTaskEntity);
                        return;
                    }
                    if(changelineFinish){
                        // The down URL is parsed as the lecture id and the line comes from
                        // VideoTransferHelper. A non-numeric value throws NumberFormatException,
                        // which the catch below swallows.
                        getVideoUrl(downTaskEntity.getCourseId(),Long.parseLong(downTaskEntity.getDownUrl()),VideoTransferHelper.getInstance().getVideoLine(),1,2,downTaskEntity,true);
                    }

                }


            } else {
                //满足换线的，直接请求，不满足等着拿
                if(CommonUtils2.checkString(downTaskEntity.getColumn2())){
                    TextDownManager.getInstance().startDown(downTaskEntity);
                    return;
                }
                // Tasks of other classes skip the empty down-URL check and otherwise use the same
                // lookup as the video branch.
                if(changelineFinish){
                    getVideoUrl(downTaskEntity.getCourseId(),Long.parseLong(downTaskEntity.getDownUrl()),VideoTransferHelper.getInstance().getVideoLine(),1,2,downTaskEntity,true);
                }
            }

        } catch (Exception e) {
        }
    }

    @Override
    public void delete(DownTaskEntity downTaskEntity) {
        TextDownManager.getInstance().onClickDelete(downTaskEntity);
    }

    /**
     * Saves status 300 before TextDownManager pauses the transfer; a null task is ignored.
     */
    public void pause(DownTaskEntity downTaskEntity) {
        if (downTaskEntity != null) {
            downTaskEntity.setStatus(300);
            DownTaskManager.updateTask(downTaskEntity);
            TextDownManager.getInstance().pause(downTaskEntity);
        }
    }

    @Override
    public void changeStatus(DownTaskEntity downTaskEntity,int status) {
        // Status 100 is saved and the running transfer is paused, without the 300 that pause()
        // writes.
        if (status == 100) {
            downTaskEntity.setStatus(100);
            DownTaskManager.updateTask(downTaskEntity);
            TextDownManager.getInstance().pause(downTaskEntity);
        } else if (status == 300) {
            pause(downTaskEntity);
        } else {
            if (downTaskEntity != null) {
                downTaskEntity.setStatus(status);
                // Clearing column2 on 500 makes the next addDown ask for a fresh URL instead of
                // reusing the old one.
                if (status == 500) {
                    downTaskEntity.setColumn2(null);
                }
                DownTaskManager.updateTask(downTaskEntity);
            }
        }
    }

    @Override
    public void clickAction(Context context, DownTaskEntity downTaskEntity) {
        if (downTaskEntity != null) {
            // Only statuses 100, 200 and 500 react to a tap; any other status leaves the task
            // unchanged.
            switch (downTaskEntity.getStatus()) {
                case 100:
                    pause(downTaskEntity);
                    break;
                case 200:
                    pause(downTaskEntity);
                    break;
                case 500:
                    // A failed task is reset. TextDownManager.onError is told, column2 is emptied
                    // so addDown looks the URL up again, and status 100 is saved, the same status
                    // a successful lookup writes.
                    TextDownManager.getInstance().onError(downTaskEntity);
                    downTaskEntity.setColumn2("");
                    downTaskEntity.setStatus(100);
                    DownTaskManager.updateTask(downTaskEntity);
                    break;
            }

        }
    }
}
