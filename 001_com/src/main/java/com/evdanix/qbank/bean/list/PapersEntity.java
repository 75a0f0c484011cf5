/*
 * Holds one response of the paper list: the papers to show and the cities the list can be filtered
 * by. Both types are plain field holders with no logic.
 */
package com.evdanix.qbank.bean.list;

import java.util.ArrayList;

/**
 * The past/predicted paper list: the papers and, for the city filter, the cities that have papers.
 */
public class PapersEntity {

    /**
     * TerrainEntity is in this same package, so it needs no import. Both lists start null until
     * they are set, and the getters return them without copying.
     */
    private ArrayList<TerrainEntity> cities;
    private ArrayList<Papers> papers;

    public ArrayList<TerrainEntity> getCities() {
        return cities;
    }

    public void setCities(ArrayList<TerrainEntity> cities) {
        this.cities = cities;
    }

    public ArrayList<Papers> getPapers() {
        return papers;
    }

    public void setPapers(ArrayList<Papers> papers) {
        this.papers = papers;
    }

    /**
     * One paper of the list with the user's last attempt (lastDoStatus -1 not started, 0/2 started, 100 finished).
     */
    public static class Papers {

        private long id;
        private String name;
        private int difficulty;
        private String doCountString;
        /**
         * As in the chapter list, 0 is the int default, so a missing value reads as started and
         * not as -1.
         */
        private int lastDoStatus;
        /**
         * Names the attempt to resume or report on. Unlike the chapter list's PaperVoBean, there
         * is no accuracy field beside it.
         */
        private String lastDoUserPaperId;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getDifficulty() {
            return difficulty;
        }

        public void setDifficulty(int difficulty) {
            this.difficulty = difficulty;
        }

        public String getDoCountString() {
            return doCountString;
        }

        public void setDoCountString(String doCountString) {
            this.doCountString = doCountString;
        }

        public int getLastDoStatus() {
            return lastDoStatus;
        }

        public void setLastDoStatus(int lastDoStatus) {
            this.lastDoStatus = lastDoStatus;
        }

        public String getLastDoUserPaperId() {
            return lastDoUserPaperId;
        }

        public void setLastDoUserPaperId(String lastDoUserPaperId) {
            this.lastDoUserPaperId = lastDoUserPaperId;
        }
    }
}
