/*
 * Holds consultation position codes and the entry numbers used in the test environment. Several
 * keys share a value, such as the three question-bank positions. Each ENT_NUMBER equals the test
 * branch of the matching KefuTalkConstans getter, so other environments need those getters
 * instead. Codes starting with rc_ or r_xsydzc match none of CrmUtils.filterScene's lists and map
 * to an empty scene.
 */
package com.evdanix.bang.utils;

public interface KefuTalkApi {
    String HOME_POSITION = "c_rt_consult";
    String LIVING_POSITION = "rc_zbkzxhzc_fcrc";
    String NEW_GIFT_POSITION = "c_t_welfare";
    String QBANK_BAOGAO_POSITION = "rc_tkzxhzc_fcrc";
    String QBANK_LINGQU_POSITION = "rc_ztklqzxhzc_fcrc";
    String QBANK_LOGIN_POSITION = "rc_tkzxhzc_fcrc";
    String QBANK_VIP_POSITION = "rc_tkzxhzc_fcrc";
    String STUDY_POSITION = "c_rt_consult";
    String TOPIC_DETAIL_POSITION = "c_xqylzlxn_bbsconsult";
    String TOPIC_DETAIL_INFO_POSITION = "c_pljpxn_bbsconsult";
    String VIDEO_ZIXUN_POSITION = "rc_spkzxhzc_fcrc";
    String VIDEO_ZILIAO_POSITION = "rc_spkzxhzc_fcrc";
    String HOME_ROBOT_POSITION = "c_rt_planner";
    String HOME_TRIADROBOT_POSITION ="c_rt_consult";//和普通首页在线咨询一致
    String HOME_TRIAD_FULI_POSITION ="r_xsydzc_homeregister";
    int HOME_ENT_NUMBER = 1046;
    int LIVING_ENT_NUMBER = 1050;
    int NEW_GIFT_ENT_NUMBER = 1056;
    int QBANK_BAOGAO_ENT_NUMBER = 1065;
    int QBANK_LINGQU_ENT_NUMBER = 1086;
    int QBANK_LOGIN_ENT_NUMBER = 1053;
    int QBANK_VIP_ENT_NUMBER = 1084;
    int STUDY_ENT_NUMBER = 1069;
    int TOPIC_DETAIL_ENT_NUMBER = 1052;
    int TOPIC_DETAIL_INFO_ENT_NUMBER = 1085;
    int VIDEO_ZIXUN_ENT_NUMBER = 1048;
    int VIDEO_ZILIAO_ENT_NUMBER = 1047;
}
