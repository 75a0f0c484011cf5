package com.evdanix.qbankbase.config;

/**
 * Written for the subject choice page (its callers import it from several packages): what the page
 * does once a subject is chosen ("QBANK_SELECT_SUBJECT_AFTER_TASK"); HOME, also the default, opens
 * the question bank home.
 */
public class QbankConfig {

    public static class AfterTask {
        public static final String HOME = "home";
    }

    /** Whether a user is signed in (the user id the login service has is not 0). */
    public static boolean isLogin() {
        return com.evdanix.qbankbase.cache.VersionCache.getUserId() != 0;
    }
}
