package com.evdanix.wulivideo.core.utils;

import com.evdanix.wulivideo.entity.TSpeakRemarkEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The user's own remarks per video for this session, so the list rows show them before the server
 * lists them.
 */
public class CommentCache {

    private static final CommentCache INSTANCE = new CommentCache();

    private final Map<String, ArrayList<TSpeakRemarkEntity.CommentsBean>> myComments = new HashMap<>();

    public static CommentCache getInstance() {
        return INSTANCE;
    }

    /** Null when the user left no remark on this video. */
    public ArrayList<TSpeakRemarkEntity.CommentsBean> getMyComments(String videoId) {
        ArrayList<TSpeakRemarkEntity.CommentsBean> list = myComments.get(videoId);
        return list == null || list.isEmpty() ? null : list;
    }

    public void removeComments(String videoId, String commentId) {
        ArrayList<TSpeakRemarkEntity.CommentsBean> list = myComments.get(videoId);
        if (list == null) {
            return;
        }
        Iterator<TSpeakRemarkEntity.CommentsBean> it = list.iterator();
        while (it.hasNext()) {
            if (String.valueOf(it.next().getId()).equals(commentId)) {
                it.remove();
            }
        }
    }

    public void clearMyComments() {
        myComments.clear();
    }
}
