package com.evdanix.qbank.bean.training;

import java.util.ArrayList;

/**
 * The topic-training setup: how many smart papers the user has done (doCount) and the question types to pick from.
 */
public class QbankTopicTrainingEntity {

    private int doCount;
    private ArrayList<TitleType> titleTypes;

    public int getDoCount() {
        return doCount;
    }

    public void setDoCount(int doCount) {
        this.doCount = doCount;
    }

    public ArrayList<TitleType> getTitleTypes() {
        return titleTypes;
    }

    public void setTitleTypes(ArrayList<TitleType> titleTypes) {
        this.titleTypes = titleTypes;
    }

    /**
     * One pickable question type: its big type id and its name.
     */
    public static class TitleType {

        private int bigTitleType;
        private String typeName;

        public int getBigTitleType() {
            return bigTitleType;
        }

        public void setBigTitleType(int bigTitleType) {
            this.bigTitleType = bigTitleType;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }
    }
}
