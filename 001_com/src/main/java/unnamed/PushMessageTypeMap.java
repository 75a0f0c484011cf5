/*
 * Builds, once at class load, a table that maps each hg constant's ordinal to a fixed code from 1
 * to 10.
 */
package unnamed;

import com.xiaomi.push.hg;

/**
 * Because codes are stored by ordinal() rather than fixed position, each one stays tied to its
 * named constant even if declaration order changes.
 */
class PushMessageTypeMap {

    // Index of each push message type; types missing at runtime stay 0
    static final int[] TYPE_INDEX = new int[hg.values().length];

    static {
        // Each assignment has its own guard, so a NoSuchFieldError for one absent constant leaves
        // the other codes set.
        try {
            TYPE_INDEX[hg.Registration.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            TYPE_INDEX[hg.UnRegistration.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            TYPE_INDEX[hg.Subscription.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            TYPE_INDEX[hg.UnSubscription.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            TYPE_INDEX[hg.SendMessage.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            TYPE_INDEX[hg.AckMessage.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            TYPE_INDEX[hg.SetConfig.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            TYPE_INDEX[hg.ReportFeedback.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            TYPE_INDEX[hg.Notification.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            TYPE_INDEX[hg.Command.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
    }
}
