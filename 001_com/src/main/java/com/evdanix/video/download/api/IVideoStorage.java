/*
 * Declares the contract for video download records: queueing a lecture, listing and deleting
 * in-progress and finished videos and courses, pausing or resuming tasks, and converting lists
 * between bean types. Callers register delete and finish callbacks through setters. The add and
 * control methods report through callback arguments rather than return values. Many queries come
 * in pairs, one without arguments and one taking a skuId, classid or courseid. Only signatures are
 * declared, so ordering, threading and the meaning of numeric results are left to implementations.
 */
package com.evdanix.video.download.api;

import com.evdanix.video.bean.DownLoadCourse;
import com.evdanix.video.bean.DownLoadVideo;
import com.evdanix.video.bean.DownloadInfoBean;
import com.evdanix.videotransfer.entity.SDcardsize;

import java.util.List;

import unnamed.AddVideoDownloadCallback;
import unnamed.DownloadControlCallback;
import unnamed.DownloadDeleteCallback;
import unnamed.DownloadFinishCallback;

/**
 * 描述 视频下载 数据库处理
 *
 * @ClassName: IVideoStorage
 */
public interface IVideoStorage {

        /**
         * Has no arguments and no result, so a caller gets no signal back from setup.
         */
        void initDB();

        /**
         * 向下载列表中添加数据
         */
        void addVideoDownloadList(int courseId, int lectureId, int videoType, String diccodeName, String chapterName, AddVideoDownloadCallback callback);

        /**
         * 本地下载
         *
         * @param issd
         */
        void addVideoDownloadList(boolean issd, int courseId, int lectureId, int videoType, String diccodeName, String chapterName, AddVideoDownloadCallback callback);

        /**
         * 本地下载
         */
        void addVideoDownloadList(int courseId, int lectureId, int videoType, String diccodeName, String chapterName, String videoTitle, String lectureName, AddVideoDownloadCallback callback);

        /**
         * 本地下载
         */
        void addVideoDownloadList(boolean issd, int courseId, int lectureId, int videoType, String diccodeName, String chapterName, String videoTitle, String lectureName, AddVideoDownloadCallback callback);

        /**
         * 本地下载
         */
        void addVideoDownloadList(int courseId, int lectureId, int videoType, String diccodeName, String chapterName, String videoTitle, String lectureName, int lineRoad, AddVideoDownloadCallback callback);

        /**
         * 本地下载
         *
         * @param issd
         */
        void addVideoDownloadList(boolean issd, int courseId, int lectureId, int videoType, String diccodeName, String chapterName, String videoTitle, String lectureName, int lineRoad, AddVideoDownloadCallback callback);

        /**
         * 获取所有正在下载的
         *
         * @return
         */
        List<DownloadInfoBean> getDownloadingVideoList();

        /**
         * Same result type as the no-argument form; the extra skuId lets an implementation narrow
         * the list.
         */
        List<DownloadInfoBean> getDownloadingVideoList(int skuId);

        /**
         * 获取所有已经下载完成的视频
         *
         * @return
         */
        List<DownLoadVideo> getDownloadedVideo();

        /**
         * 删除已经下载完成的视频
         *
         * @param list
         */
        void delDownloadedVideo(List<DownLoadVideo> list);

        /**
         * 删除
         *
         * @param list
         */
        void delDownloadingVideo(List<DownloadInfoBean> list);

        /**
         * Takes a single DownloadDeleteCallback, and the interface declares no matching remove
         * method.
         */
        void setVideoDownloadingDelCallback(DownloadDeleteCallback callback);

        /**
         * As with the delete callback, no matching remove method is declared.
         */
        void setVideoDownloadFinishCallback(DownloadFinishCallback callback);

        /**
         * 暂停或开始正在下载的视频
         *
         * @param infobean
         */
        void stopOrStartDownloadInfoVideo(DownloadInfoBean infobean, DownloadControlCallback callback, int dataRes);

        /**
         * 开始所有正在下载的
         */
        void startAllDownloadingVideo(DownloadControlCallback callback, int skuId);

        /**
         * Overload without a skuId; the outcome reaches the caller through
         * DownloadControlCallback, not through a return value.
         */
        void startAllDownloadingVideo(DownloadControlCallback callback);

        /**
         * Unlike the start methods this takes no callback, so the call itself reports no outcome.
         */
        void stopAllDownloadingVideo(int skuId);

        /**
         * No-argument form of the stop method above.
         */
        void stopAllDownloadingVideo();

        /**
         * 是否已经下载过
         *
         * @param infobean
         * @return
         */
        int isDownloadInfoExist(DownloadInfoBean infobean);

        /**
         * 获取所有下载完成的课程列表
         *
         * @return
         */
        List<DownLoadCourse> getDownloadedCourse();

        /**
         * Same result type as getDownloadedCourse(), with a skuId argument added.
         */
        List<DownLoadCourse> getDownloadedCourse(int skuId);

        /**
         * 获取班级的已经下载的课程
         *
         * @param classid
         * @return
         */
        List<DownLoadCourse> getDownloadedCourseByLG(int classid);

        /**
         * 删除已经下载完成的课程
         *
         * @param delcouselist
         */
        void delDownloadedCourse(List<DownLoadCourse> delcouselist);

        /**
         * 获取对应课程已经下载的视频
         *
         * @param classid
         * @return
         */
        List<DownLoadVideo> getDownloadedVideo(int classid, int courseid);

        /**
         * 转换List<DownLoadVideo>为List<com.evdanix.video.bean.DownLoadVideo>
         *
         * @param list
         * @return
         */
        List<com.evdanix.video.bean.DownLoadVideo> transferToDownloadVideoList(List<DownLoadVideo> list);

        /**
         * 转换类型，将后台兑吧转换为   下载传递兑吧
         * @param list  后台传递类型的list
         * @return  转化类型后的list
         */
        List<DownLoadVideo> downloadVideoToTransferList(List<com.evdanix.video.bean.DownLoadVideo> list);

        /**
         * 转化为用于直播界面的 download数据结构
         * @param list
         * @return
         */
        List<DownloadInfoBean> videoTotrasnferList(List<com.evdanix.video.bean.DownloadInfoBean> list);

        /**
         * downloadInfobean转化
         * @param bean
         * @return
         */
        DownloadInfoBean videoTotrasnferBean(com.evdanix.video.bean.DownloadInfoBean bean);

        /**
         * 查询本地已经下载的视频，转换为传递类型
         *
         * @return
         */
        List<DownLoadVideo> getDownloadedVideo(int skuId);


        /**
         * Gives a caller a count without fetching the list; the skuId form pairs with
         * getDownloadingVideoList(int).
         */
        int getDownloadingInfoCount(int skuId);
        int getDownloadingInfoCount();

        /**
         * Lookup by index; how an index maps to an entry, and what an out-of-range index does, are
         * left to the implementation.
         */
        DownloadInfoBean getDownloadInfoByPosition(int position);

        /**
         * The only method returning a type from the videotransfer entity package.
         */
        SDcardsize getSDcardSize();

}
