/*
 * Models the recommended-job answer as nested beans: the page lists pushes, and each push lists
 * the job messages sent with it. Each message can point back to its push through parentBean, which
 * only setParentBean fills. Feedback is recorded by changing feedbackId in place on the message.
 */
package com.evdanix.recruit.entity;

import java.util.List;

/**
 * A page of recommended jobs (api/job/msg/list): pushes, each with its push time and the job
 * messages pushed then.
 */
public class JobRecommendEntity {
    /**
     * Nothing initializes this list, so it stays null when the answer carries no data key.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * push_time and job_msg are named like the answer's snake_case keys, so a parser that maps
         * by field name would stop filling them if they were renamed.
         */
        private long push_time;
        private List<JobMsgBean> job_msg;

        public long getPush_time() {
            return push_time;
        }

        public void setPush_time(long push_time) {
            this.push_time = push_time;
        }

        public List<JobMsgBean> getJob_msg() {
            return job_msg;
        }

        public void setJob_msg(List<JobMsgBean> job_msg) {
            this.job_msg = job_msg;
        }

        /**
         * One pushed job; feedbackId is -1 while the user gave no feedback on it. The list keeps
         * each message's push (parentBean) beside it; that link is not part of the answer.
         */
        public static class JobMsgBean {
            private int id;
            private long stationId;
            private String stationName;
            private String salaryScope;
            private String logoIcon;
            private String stationProvinceName;
            private String stationCityName;
            private String workingLife;
            private String eduLevel;
            /**
             * The initializer supplies -1 whenever the parsed answer has no feedbackId key;
             * setFeedbackId then records the user's choice on this same object.
             */
            private int feedbackId = -1;
            /**
             * Being transient, it is skipped by serialization and is null on a freshly parsed
             * message until setParentBean links the message to its DataBean.
             */
            private transient DataBean parentBean;

            public int getId() {
                return id;
            }

            public long getStationId() {
                return stationId;
            }

            public String getStationName() {
                return stationName;
            }

            public String getSalaryScope() {
                return salaryScope;
            }

            public String getLogoIcon() {
                return logoIcon;
            }

            public String getStationProvinceName() {
                return stationProvinceName;
            }

            public String getStationCityName() {
                return stationCityName;
            }

            public String getWorkingLife() {
                return workingLife;
            }

            public String getEduLevel() {
                return eduLevel;
            }

            public int getFeedbackId() {
                return feedbackId;
            }

            public void setFeedbackId(int feedbackId) {
                this.feedbackId = feedbackId;
            }

            public DataBean getParentBean() {
                return parentBean;
            }

            public void setParentBean(DataBean parentBean) {
                this.parentBean = parentBean;
            }
        }
    }
}
