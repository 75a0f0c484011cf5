/*
 * Chooses customer-service entry numbers by the API environment string from ApiEnvHelper. Every
 * static getter compares that string to test, rdtest and release in turn and returns a fixed
 * number. Any other string returns the release value, so an unknown environment behaves as
 * release. The environment is read again for each comparison. The instance int fields repeat the
 * test values and are reachable only through an instance.
 */
package com.evdanix.bang.utils;

import com.evdanix.duiba.base_core.global.config.ApiEnvHelper;

public class KefuTalkConstans {

    /**
     * These equal the test-branch literals of the getters below and the KefuTalkApi constants. The
     * getters return literals rather than these fields, so editing a field changes no getter.
     */
    int HOME_ENT_NUMBER = 1046;
    int NEW_GIFT_ENT_NUMBER = 1056;
    int TOPIC_DETAIL_ENT_NUMBER = 1052;
    int TOPIC_DETAIL_INFO_ENT_NUMBER = 1085;
    int STUDY_ENT_NUMBER = 1069;
    int LIVING_ENT_NUMBER = 1050;
    int VIDEO_ZIXUN_ENT_NUMBER = 1048;
    int VIDEO_ZILIAO_ENT_NUMBER = 1047;
    int QBANK_LOGIN_ENT_NUMBER = 1053;
    int QBANK_BAOGAO_ENT_NUMBER = 1065;
    int QBANK_VIP_ENT_NUMBER = 1084;
    int QBANK_LINGQU_ENT_NUMBER = 1086;



    /**
     * equals is called on the value from getAPI_ENV, so it must not return null. This getter and
     * getQBankBaoGaoEntNumber share 1031 for rdtest and release and differ only in test, 1053
     * versus 1065. Every other getter has distinct rdtest and release values.
     */
    public static int getQBankLoginEntNumber() {
        if (ApiEnvHelper.INSTANCE.getAPI_ENV().equals("test")) {
            return 1053;
        } else if (ApiEnvHelper.INSTANCE.getAPI_ENV().equals("rdtest")) {
            return 1031;
        } else if (ApiEnvHelper.INSTANCE.getAPI_ENV().equals("release")) {
            return 1031;
        } else {
            return 1031;
        }
    }

    public static int getQBankBaoGaoEntNumber() {
        if (ApiEnvHelper.INSTANCE.getAPI_ENV().equals("test")) {
            return 1065;
        } else if (ApiEnvHelper.INSTANCE.getAPI_ENV().equals("rdtest")) {
            return 1031;
        } else if (ApiEnvHelper.INSTANCE.getAPI_ENV().equals("release")) {
            return 1031;
        } else {
            return 1031;
        }
    }

    /**
     * Here rdtest gives 1041 and release gives 1023. Any environment besides the three named ones
     * also gives 1023.
     */
    public static int getQBankVipEntNumber() {
        if (ApiEnvHelper.INSTANCE.getAPI_ENV().equals("test")) {
            return 1084;
        } else if (ApiEnvHelper.INSTANCE.getAPI_ENV().equals("rdtest")) {
            return 1041;
        } else if (ApiEnvHelper.INSTANCE.getAPI_ENV().equals("release")) {
            return 1023;
        } else {
            return 1023;
        }
    }

    //(1、测试环境-话题详情：1052 首页：1046 ；2、开发联调-话题详情：1035 首页：1032)
    public static int getTopicEntNumber() {
        // For example, env "rdtest" fails the first test and returns 1035 from the second branch,
        // while "staging" falls through to 1024.
        if (ApiEnvHelper.INSTANCE.getAPI_ENV().equals("test")) {
            return 1052;
        } else if (ApiEnvHelper.INSTANCE.getAPI_ENV().equals("rdtest")) {
            return 1035;
        } else if (ApiEnvHelper.INSTANCE.getAPI_ENV().equals("release")) {
            return 1024;
        } else {
            return 1024;
        }
    }

    //（1、测试环境-话题详情：1085 首页：1069 ；2、开发联调-话题详情：1043 首页：1032）
    public static int getTopicInfoEntNumber() {
        if (ApiEnvHelper.INSTANCE.getAPI_ENV().equals("test")) {
            return 1085;
        } else if (ApiEnvHelper.INSTANCE.getAPI_ENV().equals("rdtest")) {
            return 1043;
        } else if (ApiEnvHelper.INSTANCE.getAPI_ENV().equals("release")) {
            return 1021;
        } else {
            return 1021;
        }
    }

    //（1、测试环境 1046 ；2、开发联调 1032）
    public static int getHomeEntNumber() {
        // Returns the same rdtest and release numbers as getStudyEntNumber and getLingQuEntNumber.
        // Only the test value, 1046, differs.
        if (ApiEnvHelper.INSTANCE.getAPI_ENV().equals("test")) {
            return 1046;
        } else if (ApiEnvHelper.INSTANCE.getAPI_ENV().equals("rdtest")) {
            return 1032;
        } else if (ApiEnvHelper.INSTANCE.getAPI_ENV().equals("release")) {
            return 1030;
        } else {
            return 1030;
        }
    }

    //（1、测试环境:首页 home 1046  领取直播 liveg 1050；2、开发联调 首页 1032  领取直播 1049）
    public static int getLivingEntNumber() {
        if (ApiEnvHelper.INSTANCE.getAPI_ENV().equals("test")) {
            return 1050;
        } else if (ApiEnvHelper.INSTANCE.getAPI_ENV().equals("rdtest")) {
            return 1049;
        } else if (ApiEnvHelper.INSTANCE.getAPI_ENV().equals("release")) {
            return 1013;
        } else {
            return 1013;
        }
    }

    //（1、标题栏帮助中心：1047；入口：1048;2、开发联调 标题栏帮助中心：1036；入口：1036;）
    public static int getVideoZiXunEntNumber() {
        // The two video getters differ only in test: 1048 here and 1047 in
        // getVideoZiLiaoEntNumber.
        if (ApiEnvHelper.INSTANCE.getAPI_ENV().equals("test")) {
            return 1048;
        } else if (ApiEnvHelper.INSTANCE.getAPI_ENV().equals("rdtest")) {
            return 1036;
        } else if (ApiEnvHelper.INSTANCE.getAPI_ENV().equals("release")) {
            return 1025;
        } else {
            return 1025;
        }
    }

    //（1、标题栏帮助中心：1047；入口：1048;2、开发联调 标题栏帮助中心：1036；入口：1036;）
    public static int getVideoZiLiaoEntNumber() {
        if (ApiEnvHelper.INSTANCE.getAPI_ENV().equals("test")) {
            return 1047;
        } else if (ApiEnvHelper.INSTANCE.getAPI_ENV().equals("rdtest")) {
            return 1036;
        } else if (ApiEnvHelper.INSTANCE.getAPI_ENV().equals("release")) {
            return 1025;
        } else {
            return 1025;
        }
    }

    //（1、测试：1056   2、开发联调：1033）
    public static int getGiftEntNumber() {
        if (ApiEnvHelper.INSTANCE.getAPI_ENV().equals("test")) {
            return 1056;
        } else if (ApiEnvHelper.INSTANCE.getAPI_ENV().equals("rdtest")) {
            return 1033;
        } else if (ApiEnvHelper.INSTANCE.getAPI_ENV().equals("release")) {
            return 1029;
        } else {
            return 1029;
        }
    }

    //机器人入口
    public static int getRobotEntNumber() {
        // The two robot getters use separate numbers in every environment: 1096/1078/1037 here and
        // 1104/1081/1040 for the triad variant.
        if (ApiEnvHelper.INSTANCE.getAPI_ENV().equals("test")) {
            return 1096;
        } else if (ApiEnvHelper.INSTANCE.getAPI_ENV().equals("rdtest")) {
            return 1078;
        }  else if (ApiEnvHelper.INSTANCE.getAPI_ENV().equals("release")) {
            return 1037;
        }else {
            return 1037;
        }
    }

    //机器人入口
    public static int getTriadRobotEntNumber() {
        if (ApiEnvHelper.INSTANCE.getAPI_ENV().equals("test")) {
            return 1104;
        } else if (ApiEnvHelper.INSTANCE.getAPI_ENV().equals("rdtest")) {
            return 1081;
        }  else if (ApiEnvHelper.INSTANCE.getAPI_ENV().equals("release")) {
            return 1040;
        }else {
            return 1040;
        }
    }

    public static int getStudyEntNumber() {
        if (ApiEnvHelper.INSTANCE.getAPI_ENV().equals("test")) {
            return 1069;
        } else if (ApiEnvHelper.INSTANCE.getAPI_ENV().equals("rdtest")) {
            return 1032;
        } else if (ApiEnvHelper.INSTANCE.getAPI_ENV().equals("release")) {
            return 1030;
        } else {
            return 1030;
        }
    }

    /**
     * Its test value, 1086, matches KefuTalkApi.QBANK_LINGQU_ENT_NUMBER. In rdtest and release it
     * returns the same 1032/1030 as the home and study getters.
     */
    public static int getLingQuEntNumber() {
        if (ApiEnvHelper.INSTANCE.getAPI_ENV().equals("test")) {
            return 1086;
        } else if (ApiEnvHelper.INSTANCE.getAPI_ENV().equals("rdtest")) {
            return 1032;
        } else if (ApiEnvHelper.INSTANCE.getAPI_ENV().equals("release")) {
            return 1030;
        } else {
            return 1030;
        }
    }
}
