/*
 * Implements the video storage interface. Download control goes to the VideoDownloadUtils and
 * VideoDownloading singletons, finished downloads are read and deleted through the
 * DownLoadVideoDao and DownLoadCourseDao singletons, and storage space comes from SDcardUtil.
 * Beans returned to callers are new objects built by the copy helpers at the end of the class, and
 * beans passed in are converted the same way before they reach the download layer. The external
 * card flag and the datares value are read once in the constructor and kept for the object's life.
 * The list, count, start and stop methods without an account argument forward to their
 * account-taking versions with account 0.
 */
package com.evdanix.video.download.api;

import android.content.Context;
import android.text.TextUtils;

import com.evdanix.onlineconfig.api.OnlineConfigAgent;
import com.evdanix.video.R;
import com.evdanix.video.bean.Lecture;
import com.evdanix.video.db.DownLoadCourseDao;
import com.evdanix.video.db.DownLoadVideoDao;
import com.evdanix.video.db.VideoListDao;
import com.evdanix.video.rxdownload.download.courseware.RxDownManager;
import com.evdanix.video.rxdownload.listener.HttpDownOnNextListener;
import com.evdanix.video.rxdownload.utils.VideoDownloadUtils;
import com.evdanix.video.utils.FileUtils;
import com.evdanix.video.utils.GetSharesUtils;
import com.evdanix.video.utils.SDcardUtil;
import com.evdanix.video.utils.SSXPathUtils;
import com.evdanix.video.utils.SSXUtils;
import com.evdanix.video.utils.ShareUtil;
import com.evdanix.video.bean.DownLoadCourse;
import com.evdanix.video.bean.DownLoadVideo;
import com.evdanix.video.bean.DownloadInfoBean;
import com.evdanix.videotransfer.entity.SDcardsize;
import com.tencent.mars.xlog.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.AddVideoDownloadCallback;
import unnamed.DownloadControlCallback;
import unnamed.DownloadDeleteCallback;
import unnamed.DownloadFinishCallback;

/**
 * 视频存储功能接口实现
 */
public class VideoStorage implements IVideoStorage {

    /**
     * Whether an external SD card was present when this object was built; it is never refreshed,
     * so getSDcardSize uses this snapshot while stopOrStartDownloadInfoVideo re-checks the card on
     * each call.
     */
    private boolean hasExtSDCard = false;
    private Context mContext;
    /**
     * Set only in the constructor, to 1 or 2, and passed to downloadVideoNode when a failed
     * download is retried on another node.
     */
    private int datares = 0;

    /**
     * Keeps the given context for every later DAO, path, preference and string lookup.
     */
    public VideoStorage(Context context){
        this.mContext = context;
        hasExtSDCard = SDcardUtil.isSDCardExsit(context);
        // The online config key "datares" maps an empty value or "1" to 1 and any other text to 2,
        // so "2" and "0" both give 2.
        String data=OnlineConfigAgent.getInstance().getConfigParams(mContext,"datares");
        //根据配置参数，如果没有配置 ，默认为1
        if(data.isEmpty()){
            datares=1;
        }else{
            if (data.equals("1")) {
                datares=1;
            }else{
                datares=2;
            }
        }

    }

    /**
     * Kept only to satisfy the interface; it does nothing, because each DAO is reached through its
     * own getInstance call.
     */
    @Override
    @Deprecated
    public void initDB() {
    }

    /**
     * 获取正在下载的视频列表
     */
    @Override
    public List<DownloadInfoBean> getDownloadingVideoList() {
        return getDownloadingVideoList(0);
    }

    /**
     * 获取正在下载的列表数量
     *
     * @return 数量
     */
    @Override
    public int getDownloadingInfoCount() {

        return getDownloadingInfoCount(0);
    }

    /**
     * 按序号获取正在下载列表中的一项
     *
     * @param position 序号
     * @return DownloadInfoBean
     */
    @Override
    public DownloadInfoBean getDownloadInfoByPosition(int position) {
        // Reads the downloading list without an account argument and converts the entry at
        // position. A position outside 0..size-1 throws IndexOutOfBoundsException from List.get.
        VideoDownloadUtils instance = VideoDownloadUtils.getInstance();
        List<com.evdanix.video.bean.DownloadInfoBean> list = instance.queryAllDowninginfo();
        com.evdanix.video.bean.DownloadInfoBean bean = list.get(position);
        return videoTotrasnferBean(bean);
    }

    /**
     * 删除正在下载
     *
     * @param beans
     */
    @Override
    public void delDownloadingVideo(List<DownloadInfoBean> beans) {
        // An explicit iterator is used so that each entry whose database row was deleted is also
        // removed from the caller's list. An entry whose video id is not a number throws in
        // Integer.valueOf and is skipped silently. It stays in the caller's list and is not passed
        // on.
        Iterator<DownloadInfoBean> iterator = beans.iterator();
        List<com.evdanix.video.bean.DownloadInfoBean> delList = new ArrayList<com.evdanix.video.bean.DownloadInfoBean>();

        while (iterator.hasNext()) {
            DownloadInfoBean next = iterator.next();

            try {
                DownLoadVideoDao.getInstance().deleteOneById(Integer.valueOf(next.getVideoId()));
                delList.add(transferToVideoBean(next));
                iterator.remove();

            } catch (Exception e) {}
        }
        // Only the converted copies collected in delList reach clickDelete, so an empty or fully
        // failing input still calls clickDelete with an empty list.
        VideoDownloadUtils.getInstance().clickDelete(delList);
    }

    @Override
    public void stopOrStartDownloadInfoVideo(DownloadInfoBean downloadInfoBean, DownloadControlCallback callback, int videoType) {
        // The VideoDownloading instance is fetched with the callback for every state, though only
        // the node-switch retry below uses it.
        VideoDownloading newDown=VideoDownloading.getInstance(mContext,callback);

        // info is the same object as downloadInfoBean, so the state, switch-node and path changes
        // made on info below are carried into each transferToVideoBean copy made after them.
        DownloadInfoBean info = downloadInfoBean;
        // States 0 and 1 pause, 2 and 3 start, and 4 retries. Any other value does nothing and
        // does not refresh the UI.
        int state = info.getStateInte();

        if (state == 0 || state == 1) {// 点击停止下载
            try {
                VideoDownloadUtils.getInstance().clickPuase(transferToVideoBean(downloadInfoBean));
            } catch (Exception e) {
                Log.e("NewDownloadActivity", "initOpration downloadVideo Loading" + e.getMessage(), e);
            }
            if (callback != null) {
                callback.refreshUI();
            }
        } else if (state == 2 || state == 3) {// 下载当前项
            try {
                VideoDownloadUtils.getInstance().clickStart(transferToVideoBean(downloadInfoBean));
            } catch (Exception e) {
                Log.e("NewDownloadActivity", "initOpration downloadVideo Loading" + e.getMessage(), e);
            }
            if (callback != null) {
                callback.refreshUI();
            }
        } else if (state == 4) {// 重新下载
            //如果为没有网
            if (!SSXUtils.hasNetWorkConection(mContext)) {
                if (callback != null) {
                    callback.showToast(mContext.getString(R.string.ssx_no_net));
                }
                return;
            }
            try {
                if (info.getStateInte() == 4) {
                    Log.e("DownloadManager", " new download activity :" + info.getIsSwitchNode());
                    // With switch-node value 2 the download is retried in place: the bean is reset
                    // to switch-node 0 and state 2 and its save path is recomputed before
                    // clickAction. Any other value takes the node-switch path below.
                    if (info.getIsSwitchNode() == 2 ) {
                        info.setIsSwitchNode(0);
                        info.setStateInte(2);
                        //查询数据库
                        Lecture lecture = VideoListDao.getInstence(mContext).getLectureByLectureId(mContext,Integer.parseInt(info.getVideoId()));
                        // With no SD card, the path is rewritten to the internal video folder only
                        // when the download-choice preference is true; otherwise the stored path
                        // is kept.
                        if (!SDcardUtil.isSDCardExsit(mContext)) {//如果sd卡不存在

                            if(GetSharesUtils.getDownloadChoose(mContext)){
                                // The file name is the lecture id plus ".mp4", so lecture 12 gives
                                // the video folder followed by "/12.mp4", and the database row is
                                // updated with the false flag.
                                String fileSavePath =SSXPathUtils.getVideoPath(mContext, lecture)+"/"+lecture.getId()+".mp4";
                                info.setFileSavePath(fileSavePath);
                                DownLoadVideoDao.getInstance().updateVideoPath(lecture.getId(),fileSavePath,false);
                            }
                        } else {//如果sd卡存在

                            // With an SD card the path is built with the true flag, and the row is
                            // updated only when the path changes or the file is gone. A stored
                            // "/a/12.mp4" against a computed "/b/12.mp4", or a missing file,
                            // triggers the update; an identical path to an existing file does not.
                            String fileSavePath =SSXPathUtils.getVideoPath(mContext, lecture,true)+"/"+lecture.getId()+".mp4";
                            //路径不一致或文件不存在时更新存放路径
                            File file = new File(info.getFileSavePath());
                            if(!info.getFileSavePath().equals(fileSavePath)||!file.exists()){
                                info.setFileSavePath(fileSavePath);
                                DownLoadVideoDao.getInstance().updateVideoPath(lecture.getId(),fileSavePath,true);
                            }
                        }
                        // The isShowFeedBack preference is cleared before the restart is
                        // requested.
                        ShareUtil.saveBooleanData(mContext, "isShowFeedBack",false);
                        VideoDownloadUtils.getInstance().clickAction(transferToVideoBean(downloadInfoBean));
                    } else {//切换节点
                        Log.e("NewDownloadAcctivity", "点击下载视频失败重新连接节点：");
                        // State 0 is set before the copy is handed to downloadVideoNode, together
                        // with the datares value chosen in the constructor.
                        info.setStateInte(0);
                        newDown.downloadVideoNode(transferToVideoBean(downloadInfoBean),datares);
                    }
                } else {
                        info.setStateInte(2);//修改进度条状态
                        info.setIsSwitchNode(1);
                        ShareUtil.saveBooleanData(mContext, "isShowFeedBack",false);
                        VideoDownloadUtils.getInstance().clickAction(transferToVideoBean(downloadInfoBean));
                }
            } catch (Exception e) {
                Log.e("NewDownloadActivity", "downloadVideo FAILURE " + e.getMessage(), e);
            }
            // The UI is refreshed after the retry whether it succeeded or threw.
            if (callback != null) {
                callback.refreshUI();
            }
        }
    }

    /**
     * 点击全部停止按钮停止正在下载的所有任务
     */
    @Override
    public void stopAllDownloadingVideo() {
        stopAllDownloadingVideo(0);
    }

    /**
     * 全部开始，所有未开始或暂停下载的任务开始缓存
     */
    @Override
    public void startAllDownloadingVideo(DownloadControlCallback callback) {

        startAllDownloadingVideo(callback,0);
    }

    @Override
    public List<DownLoadCourse> getDownloadedCourse() {
        return getDownloadedCourse(0);
    }

    /**
     * 删除下载完成的课程
     *
     * @param courses
     */
    @Override
    public void delDownloadedCourse(List<DownLoadCourse> courses) {
        // Each course is deleted by its diccode id when that id is positive, otherwise by course
        // id. A course with diccode 0 and course id 5 therefore goes through
        // deleteFileAndDBbyCourseId with 5.
        for (DownLoadCourse course : courses) {
            if(course.getDiccodeId()>0){
                VideoDownloaded.deleteFileAndDBbyDicId(mContext,DownLoadVideoDao.getInstance(),DownLoadCourseDao.getInstance(),course.getDiccodeId());
            }else {
                VideoDownloaded.deleteFileAndDBbyCourseId(mContext,DownLoadVideoDao.getInstance(),DownLoadCourseDao.getInstance(),course.getCourseId());
            }
        }

    }

    /**
     * 删除单个完成视频
     *
     * @param ssxVideos
     */
    @Override
    public void delDownloadedVideo(List<DownLoadVideo> ssxVideos) {
        // The file is removed by its stored path first, then the database row is deleted by duiaId
        // rather than by the id shown in the log.
        for (DownLoadVideo ssxVideo : ssxVideos) {
            String videoFilePath = ssxVideo.getFilePath();
            Log.e("deleteFileAndDBbyDicId", "  videoFilePath:" + videoFilePath+" videoId:"+ssxVideo.getId());
            FileUtils.deleteOneFile(videoFilePath);
            DownLoadVideoDao.getInstance().deleteOneById(ssxVideo.getDuiaId());
        }
    }

    /**
     * 根据课程ID和章节ID获取下载完成的视频列表
     *
     * @param courseId 课程ID
     * @param chapterId  大于0时按章节查询
     * @return
     */
    @Override
    public List<DownLoadVideo> getDownloadedVideo(int courseId,int chapterId) {
        List<com.evdanix.video.bean.DownLoadVideo> downLoadVideos;
        // A chapterId above 0 limits the result to one chapter of the course; 0 or a negative
        // value returns the whole course.
        if(chapterId>0){
            downLoadVideos = DownLoadVideoDao.getInstance().findAllDownLoadSortByChapter(chapterId,courseId);
        }else{
            //通过课ID查到该课程下所有视频对象列表
            downLoadVideos = DownLoadVideoDao.getInstance().findAllDownLoadSortByCourseId(courseId);
        }
        List<DownLoadVideo> ssxVideos = new ArrayList<>();
        // Each video's study count and length are refreshed from its lecture row, written back to
        // the database and set on the record before the copy, so the returned bean carries the
        // lecture values. Videos with no lecture row keep their stored values.
        for (int i = 0; i < downLoadVideos.size(); i++) {
            //用讲义数据更新学习人数和视频时长
            Lecture lecture1 = VideoListDao.getInstence(mContext).getLectureByLectureId(mContext, downLoadVideos.get(i).getDuiaId());
            if (lecture1 != null) {
                DownLoadVideoDao.getInstance().updateStudyNumAndLength(downLoadVideos.get(i).getDuiaId(),lecture1);
                downLoadVideos.get(i).setStudyNum(lecture1.studyNum);
                downLoadVideos.get(i).setVideoLength(lecture1.videoLength);
            }
            ssxVideos.add(downloadVideoToTransferBean(downLoadVideos.get(i)));
        }
        return ssxVideos;
    }

    /**
     * 根据视频类型获取已下载完成的视频
     *
     * @param diccodeId
     * @return
     */
    @Override
    public List<DownLoadVideo> getDownloadedVideo(int diccodeId) {
        // Uses the same refresh-then-copy loop as the course query, but selects videos by diccode
        // id.
        List<com.evdanix.video.bean.DownLoadVideo> downLoadVideos = DownLoadVideoDao.getInstance().findAllDownLoadByVideoType(diccodeId);
        List<DownLoadVideo> ssxVideos = new ArrayList<>();
        for (int i = 0; i < downLoadVideos.size(); i++) {

            //用讲义数据更新学习人数和视频时长
            Lecture lecture1 = VideoListDao.getInstence(mContext).getLectureByLectureId(mContext, downLoadVideos.get(i).getDuiaId());
            if (lecture1 != null) {
                DownLoadVideoDao.getInstance().updateStudyNumAndLength(downLoadVideos.get(i).getDuiaId(),lecture1);
                downLoadVideos.get(i).setStudyNum(lecture1.studyNum);
                downLoadVideos.get(i).setVideoLength(lecture1.videoLength);
            }
            ssxVideos.add(downloadVideoToTransferBean(downLoadVideos.get(i)));
        }
        return ssxVideos;
    }

    /**
     * 获取所有已下载完成的视频列表
     *
     * @return
     */
    @Override
    public List<DownLoadVideo> getDownloadedVideo() {
        // Uses the same refresh loop over every finished download, doing one lecture lookup and at
        // most one database update per video.
        List<com.evdanix.video.bean.DownLoadVideo> downLoadVideos = DownLoadVideoDao.getInstance().findAllDownLoad();
        List<DownLoadVideo> ssxVideos = new ArrayList<>();
        for (int i = 0; i < downLoadVideos.size(); i++) {

            //用讲义数据更新学习人数和视频时长
            Lecture lecture1 = VideoListDao.getInstence(mContext).getLectureByLectureId(mContext, downLoadVideos.get(i).getDuiaId());
            if (lecture1 != null) {
                DownLoadVideoDao.getInstance().updateStudyNumAndLength(downLoadVideos.get(i).getDuiaId(),lecture1);
                downLoadVideos.get(i).setStudyNum(lecture1.studyNum);
                downLoadVideos.get(i).setVideoLength(lecture1.videoLength);
            }
            ssxVideos.add(downloadVideoToTransferBean(downLoadVideos.get(i)));
        }
        return ssxVideos;
    }

    /**
     *  获取SDcardsize
     *
     * @return 没有sd卡时为null
     */
    @Override
    public SDcardsize getSDcardSize() {
        // Returns null when no SD card is reported, so callers must check for null before reading
        // sizes.
        SDcardsize sDcardsize=null;
        if (SDcardUtil.isHasSdcard()) {
            //1.获取内置sd卡的总内存和剩余内存

            String sdTotalSize =SDcardUtil.getSDTotalSize(mContext);

            // Both sizes start as the strings SDcardUtil gives for the built-in storage.
            String sdAvailableSize =SDcardUtil.getSDAvailableSize(mContext);

            boolean downloadChoose = GetSharesUtils.getDownloadChoose(mContext);
            // 进行判断，是否需要获取拓展卡剩余空间
            if (hasExtSDCard) {// 手机存在拓展卡
                //如果选择储存到缓存卡
                if(downloadChoose){
                    // Only when an external card was found at construction and the download-choice
                    // preference is true, the free string is split on "-": the first part is
                    // available and the second is total. For example "3GB-32GB" gives available
                    // "3GB" and total "32GB"; an empty string keeps the built-in values.
                    String free = SDcardUtil.getFreeString(SDcardUtil.isSDCardExsit1(mContext));
                    if (!TextUtils.isEmpty(free)) {
                        sdAvailableSize = free.split("-")[0];
                        sdTotalSize = free.split("-")[1];

                    }
                }
            }

            // videoSize comes from SSXPathUtils on every call, whichever card supplied the two
            // size strings.
            double videoSize= SSXPathUtils.getStorageFileSize(mContext);

            sDcardsize=new SDcardsize();
            sDcardsize.setSdAvailableSize(sdAvailableSize);
            sDcardsize.setSdTotalSize(sdTotalSize);
            sDcardsize.setVideoSize(videoSize);
        }
        return sDcardsize;
    }
    /**
     * 添加下载数据到列表
     */
    @Override
    public void addVideoDownloadList(int videoid, int course_id, int diccodeid, String diccodename, String video_url, AddVideoDownloadCallback callback) {
        // The parameters are stored on the shared VideoAddDownload instance before
        // addVideoDownloadList is called on it, so the two calls must stay in this order. This
        // overload passes false as the flag.
        VideoAddDownload sinstance = VideoAddDownload.getInstance(mContext);
        sinstance.setParams(callback,videoid,course_id,diccodeid,diccodename,video_url);
        sinstance.addVideoDownloadList(false);
    }

    /**
     * 添加下载数据到列表
     */
    @Override
    public void addVideoDownloadList(int videoid, int course_id, int diccodeid, String diccodename, String video_url, String coursePicPath, String lecturePath, AddVideoDownloadCallback callback) {
        // Same sequence as above, also passing the course picture and lecture paths, with false as
        // the flag.
        VideoAddDownload sinstance = VideoAddDownload.getInstance(mContext);
        sinstance.setParams(callback,videoid,course_id,diccodeid,diccodename,video_url,coursePicPath,lecturePath);
        sinstance.addVideoDownloadList(false);
    }

    /**
     * 添加下载数据到列表
     */
    @Override
    public void addVideoDownloadList(int videoid, int course_id, int diccodeid, String diccodename, String video_url, String coursePicPath, String lecturePath, int chapterId, AddVideoDownloadCallback callback) {
        // Same sequence, adding the chapter id, with false as the flag.
        VideoAddDownload sinstance = VideoAddDownload.getInstance(mContext);
        sinstance.setParams(callback,videoid,course_id,diccodeid,diccodename,video_url,coursePicPath,lecturePath,chapterId);
        sinstance.addVideoDownloadList(false);
    }


    /**
     * 添加下载数据到列表
     */
    @Override
    public void addVideoDownloadList(boolean isCan, int videoid, int course_id, int diccodeid, String diccodename, String video_url, AddVideoDownloadCallback callback) {
        // Same setParams-then-add sequence, but the caller's isCan value replaces the fixed false.
        VideoAddDownload sinstance = VideoAddDownload.getInstance(mContext);
        sinstance.setParams(callback,videoid,course_id,diccodeid,diccodename,video_url);
        sinstance.addVideoDownloadList(isCan);
    }

    /**
     * 添加下载数据到列表
     */
    @Override
    public void addVideoDownloadList(boolean isCan, int videoid, int course_id, int diccodeid, String diccodename, String video_url, String coursePicPath, String lecturePath, AddVideoDownloadCallback callback) {
        VideoAddDownload sinstance = VideoAddDownload.getInstance(mContext);
        sinstance.setParams(callback,videoid,course_id,diccodeid,diccodename,video_url,coursePicPath,lecturePath);
        sinstance.addVideoDownloadList(isCan);
    }

    /**
     * 添加下载数据到列表
     */
    @Override
    public void addVideoDownloadList(boolean isCan, int videoid, int course_id, int diccodeid, String diccodename, String video_url, String coursePicPath, String lecturePath, int chapterId, AddVideoDownloadCallback callback) {
        VideoAddDownload sinstance = VideoAddDownload.getInstance(mContext);
        sinstance.setParams(callback,videoid,course_id,diccodeid,diccodename,video_url,coursePicPath,lecturePath,chapterId);
        sinstance.addVideoDownloadList(isCan);
    }


    /**
     * 获取正在下载的视频列表
     *
     * @param vpdAccount
     * @return
     */
    @Override
    public List<DownloadInfoBean> getDownloadingVideoList(int vpdAccount) {
        // Uses queryAllDowninfo, while the count method uses queryAllDowninginfo. A null or empty
        // result gives an empty list, never null.
        List<DownloadInfoBean> downloadingVideos = new ArrayList<>();
        VideoDownloadUtils instance = VideoDownloadUtils.getInstance();
        List<com.evdanix.video.bean.DownloadInfoBean> list = instance.queryAllDowninfo(vpdAccount);
        if (list != null && list.size() > 0) {
            for (com.evdanix.video.bean.DownloadInfoBean bean : list) {
                downloadingVideos.add(videoTotrasnferBean(bean));
            }
        }
        return downloadingVideos;
    }
    /**
     * 获取正在下载的列表数量
     *
     * @return 数量
     */
    @Override
    public int getDownloadingInfoCount(int vpdAccount) {
        VideoDownloadUtils instance = VideoDownloadUtils.getInstance();
        List<com.evdanix.video.bean.DownloadInfoBean> beans = instance.queryAllDowninginfo(vpdAccount);
        // A null query result counts as 0.
        return beans!=null?beans.size():0;
    }
    /**
     * 点击全部停止按钮停止正在下载的所有任务
     */
    @Override
    public void stopAllDownloadingVideo(int vpdAccount) {
        // Any exception from the query or the pause is swallowed without logging, so a failed stop
        // is silent.
        try {
            VideoDownloadUtils.getInstance().clickPauseAll(VideoDownloadUtils.getInstance().queryAllDowninginfo(vpdAccount));
        } catch (Exception e) {
        }
    }

    /**
     * 全部开始，所有未开始或暂停下载的任务开始缓存
     */
    @Override
    public void startAllDownloadingVideo(DownloadControlCallback callback, int vpdAccount) {
        // Unlike the stop method, exceptions here are not caught, and refreshUI runs only if
        // clickStartAll returns normally.
        VideoDownloadUtils.getInstance().clickStartAll(VideoDownloadUtils.getInstance().queryAllDowninginfo(vpdAccount));
        if(callback!=null){
            callback.refreshUI();
        }
    }

    /**
     * 查询结果未被使用，始终返回空列表
     * @return
     */
    @Override
    public List<DownLoadCourse> getDownloadedCourse(int d) {
        List<DownLoadCourse> newcourses = new ArrayList<>();
        DownLoadCourseDao.getInstance().findAll();
        return newcourses;
    }

    /**
     * 按视频类型获取所有下载完成的课程
     *
     * @param diccodeid
     * @return
     */
    @Override
    public List<DownLoadCourse> getDownloadedCourseByLG(int diccodeid) {
        // One course bean is made per finished video with no de-duplication, so a course with
        // three finished videos appears three times. Each bean's id is set to its course id.
        List<DownLoadCourse> courses=new ArrayList<>();
        List<com.evdanix.video.bean.DownLoadVideo> list = DownLoadVideoDao.getInstance().findAllDownLoadByVideoType(diccodeid);
        if(list!=null&&list.size()>0){
            for (com.evdanix.video.bean.DownLoadVideo vd : list) {
                DownLoadCourse c=new DownLoadCourse();
                c.setId(vd.getCourseId());
                c.setCourseId(vd.getCourseId());
                c.setPicpath(vd.getCoursePicPath());
                c.setSkuId(vd.getSkuId());
                c.setDiccodeId(vd.getDiccodeId());
                c.setDiccodeName(vd.getDiccodeName());
                c.setDiccodeId(vd.getDiccodeId());
                courses.add(c);
            }
        }
        return courses;
    }

    @Override
    public void setVideoDownloadFinishCallback(final DownloadFinishCallback callback) {
        // Each finish event from RxDownManager is converted with videoTotrasnferBean and passed to
        // the caller's callback, which is used without a null check.
        RxDownManager.getInstance().setVideoDownloadFinishCallback(new RxDownManager.DownloadFinishCallback() {
            @Override
            public void onFinish(com.evdanix.video.bean.DownloadInfoBean bean) {
                callback.onFinish(videoTotrasnferBean(bean));
            }
        });
    }

    @Override
    public void setVideoDownloadingDelCallback(DownloadDeleteCallback callback) {
        // The callback is handed to VideoDownloadUtils unchanged, with no wrapping or conversion.
        VideoDownloadUtils.getInstance().setDelDownloadingVideoCallback(callback);
    }

    /**
     * Copies seven course fields into a new bean; any other field keeps its default.
     */
    public DownLoadCourse downLoadCourseToTransferBean(com.evdanix.video.bean.DownLoadCourse bean) {
        DownLoadCourse course = new DownLoadCourse();

        course.setCourseId(bean.getCourseId());
        course.setSkuId(bean.getSkuId());
        course.setPicpath(bean.getPicpath());
        course.setId(bean.getId());
        course.setHasrestore(bean.isHasrestore());
        course.setDiccodeName(bean.getDiccodeName());
        course.setDiccodeId(bean.getDiccodeId());
        return course;
    }

    /**
     * Copies the 22 video fields one by one. A field added to the bean must be added here and in
     * transferToDownloadVideoBean to survive a round trip.
     */
    public DownLoadVideo downloadVideoToTransferBean(com.evdanix.video.bean.DownLoadVideo bean) {
        DownLoadVideo downLoadVideo = new DownLoadVideo();

        downLoadVideo.setChapterId(bean.getChapterId());
        downLoadVideo.setVideoType(bean.getVideoType());
        downLoadVideo.setVideoSize(bean.getVideoSize());
        downLoadVideo.setVideoPath(bean.getVideoPath());
        downLoadVideo.setVideoLength(bean.getVideoLength());
        downLoadVideo.setUserId(bean.getUserId());
        downLoadVideo.setTitle(bean.getTitle());
        downLoadVideo.setStudyNum(bean.getStudyNum());
        downLoadVideo.setSkuId(bean.getSkuId());
        downLoadVideo.setIsSavedSD(bean.isSavedSD());
        downLoadVideo.setMyChapterId(bean.getMyChapterId());
        downLoadVideo.setLecturePath(bean.getLecturePath());
        downLoadVideo.setId(bean.getId());
        downLoadVideo.setFilePath(bean.getFilePath());
        downLoadVideo.setFileLength(bean.getFileLength());
        downLoadVideo.setDuiaId(bean.getDuiaId());
        downLoadVideo.setDownloadState(bean.getDownloadState());
        downLoadVideo.setDiccodeName(bean.getDiccodeName());
        downLoadVideo.setDiccodeId(bean.getDiccodeId());
        downLoadVideo.setCoursePicPath(bean.getCoursePicPath());
        downLoadVideo.setCourseId(bean.getCourseId());
        downLoadVideo.setChapterName(bean.getChapterName());
        return downLoadVideo;
    }

    /**
     * Mirror of downloadVideoToTransferBean, copying the same 22 fields in the same order.
     */
    public com.evdanix.video.bean.DownLoadVideo transferToDownloadVideoBean(DownLoadVideo bean) {
        com.evdanix.video.bean.DownLoadVideo downLoadVideo = new com.evdanix.video.bean.DownLoadVideo();

        downLoadVideo.setChapterId(bean.getChapterId());
        downLoadVideo.setVideoType(bean.getVideoType());
        downLoadVideo.setVideoSize(bean.getVideoSize());
        downLoadVideo.setVideoPath(bean.getVideoPath());
        downLoadVideo.setVideoLength(bean.getVideoLength());
        downLoadVideo.setUserId(bean.getUserId());
        downLoadVideo.setTitle(bean.getTitle());
        downLoadVideo.setStudyNum(bean.getStudyNum());
        downLoadVideo.setSkuId(bean.getSkuId());
        downLoadVideo.setIsSavedSD(bean.isSavedSD());
        downLoadVideo.setMyChapterId(bean.getMyChapterId());
        downLoadVideo.setLecturePath(bean.getLecturePath());
        downLoadVideo.setId(bean.getId());
        downLoadVideo.setFilePath(bean.getFilePath());
        downLoadVideo.setFileLength(bean.getFileLength());
        downLoadVideo.setDuiaId(bean.getDuiaId());
        downLoadVideo.setDownloadState(bean.getDownloadState());
        downLoadVideo.setDiccodeName(bean.getDiccodeName());
        downLoadVideo.setDiccodeId(bean.getDiccodeId());
        downLoadVideo.setCoursePicPath(bean.getCoursePicPath());
        downLoadVideo.setCourseId(bean.getCourseId());
        downLoadVideo.setChapterName(bean.getChapterName());
        return downLoadVideo;
    }


    /**
     * A null input yields an empty new bean rather than null. The listener is cast to
     * HttpDownOnNextListener, so any other listener type throws ClassCastException. The
     * switch-node value is written through both setSwitchNode and setIsSwitchNode.
     */
    public com.evdanix.video.bean.DownloadInfoBean transferToVideoBean(DownloadInfoBean downloadInfoBean) {
        com.evdanix.video.bean.DownloadInfoBean bean=new com.evdanix.video.bean.DownloadInfoBean();
        if(downloadInfoBean!=null){
            bean.setAutoRename(downloadInfoBean.isAutoRename());
            bean.setAutoResume(downloadInfoBean.isAutoResume());
            bean.setVideoType(downloadInfoBean.getVideoType());
            bean.setVideoSubject(downloadInfoBean.getVideoSubject());
            bean.setVideoSize(downloadInfoBean.getVideoSize());
            bean.setVideoId(downloadInfoBean.getVideoId());
            bean.setSwitchNode(downloadInfoBean.getIsSwitchNode());
            bean.setStateInte(downloadInfoBean.getStateInte());
            bean.setSkuId(downloadInfoBean.getSkuId());
            bean.setSelected(downloadInfoBean.getSelected());
            bean.setListener((HttpDownOnNextListener)downloadInfoBean.getListener());
            bean.setReadLength(downloadInfoBean.getReadLength());
            bean.setProgress(downloadInfoBean.getProgress());
            bean.setPicpath(downloadInfoBean.getPicpath());
            bean.setIsSwitchNode(downloadInfoBean.getIsSwitchNode());
            bean.setId(downloadInfoBean.getId());
            bean.setFileSavePath(downloadInfoBean.getFileSavePath());
            bean.setFileName(downloadInfoBean.getFileName());
            bean.setFileLength(downloadInfoBean.getFileLength());
            bean.setDownloadUrl(downloadInfoBean.getDownloadUrl());
            bean.setDiccodeName(downloadInfoBean.getDiccodeName());
            bean.setDiccodeId(downloadInfoBean.getDiccodeId());
            bean.setCurrentNode(downloadInfoBean.getCurrentNode());
            bean.setCourseId(downloadInfoBean.getCourseId());
            bean.setCountLength(downloadInfoBean.getCountLength());
            bean.setBakUrl(downloadInfoBean.getBakUrl());
        }

        return bean;
    }

    @Override
    public DownloadInfoBean videoTotrasnferBean(com.evdanix.video.bean.DownloadInfoBean bean){
        // Unlike transferToVideoBean there is no null check, so a null bean throws
        // NullPointerException on the first getter.
        DownloadInfoBean downloadInfoBean = new DownloadInfoBean();
        downloadInfoBean.setAutoRename(bean.getAutoRename());
        downloadInfoBean.setAutoResume(bean.getAutoResume());
        downloadInfoBean.setBakUrl(bean.getBakUrl());
        downloadInfoBean.setCountLength(bean.getCountLength());
        downloadInfoBean.setCourseId(bean.getCourseId());
        downloadInfoBean.setCurrentNode(bean.getCurrentNode());
        downloadInfoBean.setDiccodeId(bean.getDiccodeId());
        downloadInfoBean.setVideoType(bean.getVideoType());
        downloadInfoBean.setVideoSubject(bean.getVideoSubject());
        downloadInfoBean.setVideoSize(bean.getVideoSize());
        downloadInfoBean.setVideoId(bean.getVideoId());
        downloadInfoBean.setStateInte(bean.getStateInte());
        downloadInfoBean.setSkuId(bean.getSkuId());
        downloadInfoBean.setReadLength(bean.getReadLength());
        downloadInfoBean.setProgress(bean.getProgress());
        downloadInfoBean.setPicpath(bean.getPicpath());
        downloadInfoBean.setIsSwitchNode(bean.getIsSwitchNode());
        downloadInfoBean.setId(bean.getId());
        downloadInfoBean.setFileSavePath(bean.getFileSavePath());
        downloadInfoBean.setFileName(bean.getFileName());
        downloadInfoBean.setFileLength(bean.getFileLength());
        downloadInfoBean.setDownloadUrl(bean.getDownloadUrl());
        downloadInfoBean.setDiccodeName(bean.getDiccodeName());
        downloadInfoBean.setSelected(bean.getSelected());
        downloadInfoBean.setListener(bean.getListener());

        return downloadInfoBean;
    }


    @Override
    public List<DownloadInfoBean> videoTotrasnferList(List<com.evdanix.video.bean.DownloadInfoBean> beans) {
        // A null or empty input returns a new empty list.
        List<DownloadInfoBean> downloadInfoBeans = new ArrayList<>();
        if(beans!=null&&beans.size()>0){
            for (com.evdanix.video.bean.DownloadInfoBean bean : beans) {
                downloadInfoBeans.add(videoTotrasnferBean(bean));
            }
        }
        return downloadInfoBeans;
    }

    @Override
    public List<DownLoadVideo> downloadVideoToTransferList(List<com.evdanix.video.bean.DownLoadVideo> downLoadVideos) {
        // A null or empty input returns a new empty list; otherwise each element is copied with
        // downloadVideoToTransferBean.
        List<DownLoadVideo> downLoadVideos1 = new ArrayList<>();
        if(downLoadVideos!=null&&downLoadVideos.size()>0){
            for (com.evdanix.video.bean.DownLoadVideo downLoadVideo : downLoadVideos) {
                downLoadVideos1.add(downloadVideoToTransferBean(downLoadVideo));
            }

        }
        return downLoadVideos1;
    }

    @Override
    public List<com.evdanix.video.bean.DownLoadVideo> transferToDownloadVideoList(List<DownLoadVideo> downLoadVideos) {
        // A null or empty input returns a new empty list; otherwise each element is copied with
        // transferToDownloadVideoBean.
        List<com.evdanix.video.bean.DownLoadVideo> downLoadVideos1 = new ArrayList<>();
        if(downLoadVideos!=null&&downLoadVideos.size()>0){
            for (DownLoadVideo downLoadVideo : downLoadVideos) {
                downLoadVideos1.add(transferToDownloadVideoBean(downLoadVideo));
            }
        }
        return downLoadVideos1;
    }

    @Override
    public int isDownloadInfoExist(DownloadInfoBean beans){
        // The bean is converted with transferToVideoBean first, so a null bean is checked as an
        // empty one. The int returned is whatever isExist reports.
        return  VideoDownloadUtils.getInstance().isExist(transferToVideoBean(beans));
    }

}
