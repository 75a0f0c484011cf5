/*
 * Intent action strings that BundleUtils uses to reach the live, video and question-bank modules
 * through the remote factory.
 */
package com.evdanix.middleware;

/**
 * 组件化打开模块设置
 */
public class BundleIntent {
    public static final String FLAG_LIVE = "atlas.transaction.intent.action.LIVE_TRANSACTION";
    public static final String FLAG_VIDEO = "atlas.transaction.intent.action.VIDEO_TRANSACTION";
    public static final String FLAG_QUESTION_BANK = "atlas.transaction.intent.action.QBANK_TRANSACTION";
}
