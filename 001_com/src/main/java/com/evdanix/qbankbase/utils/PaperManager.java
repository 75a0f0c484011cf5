package com.evdanix.qbankbase.utils;

import com.evdanix.qbankbase.bean.Paper;
import com.evdanix.qbankbase.bean.Title;
import com.evdanix.qbankbase.bean.TitleGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Written for the older answer pages (the answer page, its view model, the material-question
 * pages, the start-exam page and the wrong/collected title lists; the answer card calls it
 * QbankDataManager): holds the one paper being answered, so every page, dialog and list reads its
 * titles by pager index instead of passing them in intents. The wrong and collected title lists
 * store their titles here as a paper (sources 6 and 7), with the request parameters of the last
 * page loaded ("d" is the page number), and read back where the answer page stopped and which
 * title changes are still to be sent.
 */
public class PaperManager {

    private static final PaperManager INSTANCE = new PaperManager();

    private Paper<TitleGroup> paper;
    private HashMap<String, Object> listParams = new HashMap<>();
    private final LinkedHashMap<Integer, HashMap<String, Object>> pendingTitleMap = new LinkedHashMap<>();
    private int currentPosition;

    private PaperManager() {
    }

    public static PaperManager getInstance() {
        return INSTANCE;
    }

    public Paper<TitleGroup> getPaper() {
        return paper;
    }

    public void setPaper(Paper<TitleGroup> paper) {
        this.paper = paper;
    }

    /** Every title of the paper, group after group, in pager order; null while no paper is held. */
    public List<Title> getTitles() {
        if (paper == null || paper.getTitleGroups() == null) {
            return null;
        }
        List<Title> titles = new ArrayList<>();
        for (TitleGroup group : paper.getTitleGroups()) {
            if (group.getTitles() != null) {
                titles.addAll(group.getTitles());
            }
        }
        return titles;
    }

    public Title getTitle(int index) {
        return getTitles().get(index);
    }

    /** The title with this id, or null when the paper holds none. */
    public Title getTitleData(int titleId) {
        List<Title> titles = getTitles();
        if (titles != null) {
            for (Title title : titles) {
                if (title.getTitleId() == titleId) {
                    return title;
                }
            }
        }
        return null;
    }

    /**
     * The pager index of a title, also found by the id of a question inside a material title;
     * -1 when the paper holds no such title.
     */
    public int getIndexByTitleId(int titleId) {
        List<Title> titles = getTitles();
        if (titles == null) {
            return -1;
        }
        for (int i = 0; i < titles.size(); i++) {
            Title title = titles.get(i);
            if (title.getTitleId() == titleId) {
                return i;
            }
            if (title.getDataTitles() != null) {
                for (Title child : title.getDataTitles()) {
                    if (child.getTitleId() == titleId) {
                        return i;
                    }
                }
            }
        }
        return -1;
    }

    /**
     * The paper-wide number (from 1) of a title: group intro pages (id -9) take none, a material
     * title (template 4) numbers each of its questions; -1 when the paper holds no such title.
     */
    public int getTitleNumber(int titleId) {
        List<Title> titles = getTitles();
        if (titles == null) {
            return -1;
        }
        int number = 0;
        for (Title title : titles) {
            if (title.getTitleId() == -9) {
                continue;
            }
            if (title.getTitleTemplate() == 4 && title.getDataTitles() != null) {
                for (Title child : title.getDataTitles()) {
                    number++;
                    if (child.getTitleId() == titleId) {
                        return number;
                    }
                }
            } else {
                number++;
                if (title.getTitleId() == titleId) {
                    return number;
                }
            }
        }
        return -1;
    }

    /** The titles the user has answered (a title's state stays -1 until it is answered). */
    public List<Title> getAnsweredTitles() {
        List<Title> answered = new ArrayList<>();
        List<Title> titles = getTitles();
        if (titles != null) {
            for (Title title : titles) {
                if (title.getTitleId() != -9 && title.getTitleState() != -1) {
                    answered.add(title);
                }
            }
        }
        return answered;
    }

    /** Keeps the number of titles answered so far on the held paper. */
    public void saveState() {
        if (paper != null && paper.getTitleGroups() != null) {
            paper.setDidTitleNum(getAnsweredTitles().size());
        }
    }

    /** The request parameters of the last list page loaded; "d" is its page number. */
    public HashMap<String, Object> getListParams() {
        return listParams;
    }

    public void setListParams(HashMap<String, Object> listParams) {
        this.listParams = listParams;
    }

    /**
     * Keeps the request that takes a title out of the wrong-title collection (its map holds the
     * sku, subject, paper type, paper id, template and title id) until the list sends it.
     */
    public void removeWrongTitle(int titleId, HashMap<String, Object> request) {
        pendingTitleMap.put(titleId, request);
    }

    /** The title requests still to be sent, by title id. */
    public LinkedHashMap<Integer, HashMap<String, Object>> getPendingTitleMap() {
        return pendingTitleMap;
    }

    /** Where the answer page stopped in the list's titles, for the list to scroll back to. */
    public void saveLastIndex(int index) {
        currentPosition = index;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    /** Drops the paper and everything kept for it. */
    public void clear() {
        paper = null;
        listParams = new HashMap<>();
        pendingTitleMap.clear();
        currentPosition = 0;
    }
}
