package com.evdanix.opencourse.info.model;

import java.util.List;

/**
 * The detail of an open class as the server answers it: the class ({@link #getCourseLiveNew()}), its teacher and
 * whether it is live now, and the teacher's past classes with their replays.
 */
public class OpenCourseInfoEntity {

    private CourseLiveNewBean courseLiveNew;
    private String nickName; // teacher's nickname
    private String headPic; // teacher's picture
    private String introduct; // teacher's introduction
    private int liveStatus; // 0 not started, 1 live
    private List<PastCoursesBean> pastCourses;

    public CourseLiveNewBean getCourseLiveNew() {
        return courseLiveNew;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadPic() {
        return headPic;
    }

    public String getIntroduct() {
        return introduct;
    }

    public int getLiveStatus() {
        return liveStatus;
    }

    public List<PastCoursesBean> getPastCourses() {
        return pastCourses;
    }

    /**
     * The open class itself.
     */
    public static class CourseLiveNewBean {
        private String title;
        private long startDate; // day of the class, ms
        private String startTime; // "HH:mm"
        private int subscribeCount; // bookings
        private int subscribeStatus; // 1 booked by the user
        private int redpackNotice; // 1 the room hands out red packets

        public String getTitle() {
            return title;
        }

        public long getStartDate() {
            return startDate;
        }

        public String getStartTime() {
            return startTime;
        }

        public int getSubscribeCount() {
            return subscribeCount;
        }

        public int getSubscribeStatus() {
            return subscribeStatus;
        }

        public int getRedpackNotice() {
            return redpackNotice;
        }
    }

    /**
     * A past class of the teacher, played as a replay.
     */
    public static class PastCoursesBean {
        private long id;
        private String title;
        private String teacherName;
        private String startTime;
        private String endTime;
        private String liveRoomId;
        private String videoId;
        private String videoDownId;
        private int videoType; // replay platform; 1 plays videoDownId, others videoId

        public long getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getLiveRoomId() {
            return liveRoomId;
        }

        public String getVideoId() {
            return videoId;
        }

        public String getVideoDownId() {
            return videoDownId;
        }

        public int getVideoType() {
            return videoType;
        }
    }
}
