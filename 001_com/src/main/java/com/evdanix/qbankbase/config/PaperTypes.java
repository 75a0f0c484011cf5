package com.evdanix.qbankbase.config;

import com.evdanix.qbankbase.cache.VersionCache;

/**
 * Written for the older question bank pages: the course settings their papers are taken from
 * (VersionInfo, the "qbank-setting" store): the course (sku) and subject, and whether the
 * "ask a question" button shows after a paper is submitted (the stored switch, never for course
 * 755, as the older analysis page reads it).
 */
public class PaperTypes {

    private PaperTypes() {
    }

    public static int getPrimaryTypeId() {
        return VersionCache.getVersion().getSkuCode();
    }

    public static int getSecondaryTypeId() {
        return VersionCache.getVersion().getSubjectCode();
    }

    /** The study-planet page's title: the current subject's name. */
    public static String getTitle() {
        return VersionCache.getVersion().getSubjectName();
    }

    /** A test-record type: the record filter sends the server its own numbers as they are. */
    public static int typeId(int type) {
        return type;
    }

    public static int typeOf(int type) {
        return type;
    }

    public static boolean isQuestionEnabled() {
        return VersionCache.getVersion().isShowQuestionButton() && getPrimaryTypeId() != 755;
    }
}
