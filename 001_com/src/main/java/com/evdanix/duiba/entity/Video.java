/*
 * Holds a course video response as a tree. Video has a state code and message plus ResInfo, which
 * pairs one Course with its Chapters, and each chapter lists its Lecture items. Apart from
 * videoId, every member is a public field read directly. Only Lecture adds logic, choosing which
 * video id to report.
 */
package com.evdanix.duiba.entity;

import android.text.TextUtils;

import java.util.List;

public class Video {
    public int state;
    public String stateInfo;
    public ResInfo resInfo;

    /**
     * ResInfo, Course, Chapters and Lecture are inner classes, not static nested ones, so creating
     * one with new requires an enclosing Video instance, as in video.new Course().
     */
    public class ResInfo {
        public Course course;
        public List<Chapters> chapters;
    }

    public class Course {
        public int id;//课程ID
        public String title; //课程标题
        public String subtitle; //副标题
        public String isSelect; //此课程是否已被购买过
        public int publishState;
        public String createDate;
        public String publishTime; //课程发布时间
        public String coverUrl; //课程图片
        public String updateDate; //跟新时间
        public int type;                 // 1:直播 2：录播3:直播+录播
        private String videoId;
        public int level; // 默认 0 1:vip 2:book
        public String adHref; // 广告图片链接
        public String adPicture; // 广告图片
        public String sortSummary; // 广告文字
        public int series;
        public String price; // 真实价格
        public float tempPrice; //伪造的价格
        public String authorName; //作者名称
        public String authorPic; //作者图片
        public String authorHeadline; //作者的标题
        public String summary; //概述
        public int category;
        public String categoryName;
        public int studentsNum;  // 学习人数
        public int userid;
        public String publishCancelTime;
        public String qqImgUrl; // 点击分享的图片
        public String weixinImgUrl; // 点击分享的图片
        public String keywords;
        public String qqTitle; //点击QQ分享的Title
        public String qqDescribe; ///点击QQ分享的Describe
        public String dicName; // 所属年份名称
        public String dicShort;
        public String orderIndex;
        public String lectureNum; // 章节数量 , 视频数量
        public String qqKey;
        public String videoUrl;
        public int scoreNum; // 评分的人数
        public String lectureid; // 课程最后听到的 章节内容的ID
        public int score; // 用户当前购买的课程得评分
    }

    public class Chapters {
        public String chapterName;
        public int id;
        public int chapterOrder;
        public String lectureNum;
        public String chapterDesc;
        public List<Lecture> lectures;
        public String questions;
        public int courseId;
    }

    public class Lecture {
        public int lectureContentType;
        /**
         * Kept private so that reads go through getVideoId and its fallback rather than the raw
         * field.
         */
        private String videoId;
        public String lsVideoId;
        public String lsUuId;
        public String lectureName; //课件名称
        public int id; // 课件ID
        public String fileTitle; //课件源名
        public int publishState;
        public int lectureType; //课件类型
        public String publishDate; //发布时间
        public String videoSize; //视频大小
        public int lectureOrder;
        public int userId;
        public String videoLength; //视频的播放时长
        public String lectureDesc; //课件Desc
        public String lectureMaterialUrl; //讲义下载地址
        public String quizNum; //测试题数量
        public int studyState; //学习进度
        public int chapterId;  // 章节ID
        public String lectureVideoUrl; //视频下载地址
        public String videoOtherUrl;
        public String videoUrl;
        public String converTime;
        public String lectureConverswfUrl; // 讲义预览地址
        public String pptUrl;
        public String lecturePptUrl;
        public String lecturePptPagenum; // ppt页数
        public String converFailNum;  // ppt 转换失败的数量
        public int costType; // 1代表1v,2代表2v
        public int studyNum; // 学习人数
        /**
         * items is a raw List, so its element type is unchecked and readers must cast whatever
         * they take out.
         */
        public List items;
        public int courseId;

		// 没有videoId时使用lsVideoId
		public String getVideoId() {
			// TextUtils.isEmpty is true for both null and a zero-length string, so in either case
			// this returns lsVideoId, which may itself be null. When videoId is set to a value
			// such as v1, that value wins whatever lsVideoId holds.
			return TextUtils.isEmpty(videoId)?lsVideoId:videoId;
		}

		/**
		 * Stores the value as given; an empty value stored here still makes getVideoId fall back
		 * to lsVideoId.
		 */
		public void setVideoId(String videoId) {
			this.videoId = videoId;
		}
    }
}
