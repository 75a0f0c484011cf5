package com.evdanix.recruit.entity;

/**
 * The newest job speech (api/jobWords/page, first row of resInfo.data): who wrote it, the
 * company, the words, when, how many praised it and the user's own praise id (-1 or 0: none).
 */
public class RecruitNewestEntity {
    private int id;
    private String headUrl;
    private String name;
    private String companyName;
    private String words;
    private long createTime;
    private int praiseTotal;
    private long jobWordsPraiseId;
    private int type;

    public int getId() {
        return id;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public String getName() {
        return name;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getWords() {
        return words == null ? "" : words;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getPraiseTotal() {
        return praiseTotal;
    }

    public void setPraiseTotal(int praiseTotal) {
        this.praiseTotal = praiseTotal;
    }

    public long getJobWordsPraiseId() {
        return jobWordsPraiseId;
    }

    public void setJobWordsPraiseId(long jobWordsPraiseId) {
        this.jobWordsPraiseId = jobWordsPraiseId;
    }

    public int getType() {
        return type;
    }
}
