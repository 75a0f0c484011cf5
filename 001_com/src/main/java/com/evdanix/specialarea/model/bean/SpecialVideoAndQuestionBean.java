package com.evdanix.specialarea.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The special area's recommended videos and papers (SpecialAreaModel.getVideoAndQuestion): the video courses
 * (appCourseDtos), the paper cards shown (resourceList, each naming its paper by paperId) and the question bank's
 * papers (tiku.data.as, matched to a card by paperNumber). A video or paper travels in the broadcast that opens it
 * (SpeciaAreaReceiver), so they are Serializable.
 */
public class SpecialVideoAndQuestionBean implements Serializable {

    private List<AppCourseDtosBean> appCourseDtos;
    private List<ResourceListBean> resourceList;
    private TikuBean tiku;

    public List<AppCourseDtosBean> getAppCourseDtos() {
        return appCourseDtos;
    }

    public List<ResourceListBean> getResourceList() {
        return resourceList;
    }

    public TikuBean getTiku() {
        return tiku;
    }

    /** A video course: its id (the player's course id), cover picture, chapters, lectures and learners. */
    public static class AppCourseDtosBean implements Serializable {
        private long id;
        private String image;
        private int chapterNum;
        private int lectureNum;
        private int studentNum;

        public long getId() {
            return id;
        }

        public String getImage() {
            return image;
        }

        public int getChapterNum() {
            return chapterNum;
        }

        public int getLectureNum() {
            return lectureNum;
        }

        public int getStudentNum() {
            return studentNum;
        }
    }

    /** A paper card: the paper it opens, its picture (a path on the image host), titles and how many did it. */
    public static class ResourceListBean implements Serializable {
        private int paperId;
        private String picUrl;
        private int peopleNum;
        private String title;
        private String subTitle;

        public int getPaperId() {
            return paperId;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public int getPeopleNum() {
            return peopleNum;
        }

        public String getTitle() {
            return title;
        }

        public String getSubTitle() {
            return subTitle;
        }
    }

    public static class TikuBean implements Serializable {
        private DataBean data;

        public DataBean getData() {
            return data;
        }

        public static class DataBean implements Serializable {
            private List<AsBean> as;

            public List<AsBean> getAs() {
                return as;
            }

            /** A question bank paper: its number, the user's state on it and its name (paramD). */
            public static class AsBean implements Serializable {
                private int paperNumber;
                private int pagerState;
                private String paramD;

                public int getPaperNumber() {
                    return paperNumber;
                }

                public int getPagerState() {
                    return pagerState;
                }

                public String getParamD() {
                    return paramD;
                }
            }
        }
    }
}
