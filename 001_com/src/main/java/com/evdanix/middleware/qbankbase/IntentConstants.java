/*
 * Defines the string keys under which question-bank screens hand values such as question index,
 * paper key, paper source, state and type, subject, class, exam and favourite IDs to one another.
 * The source, state and chapter-type keys carry int codes declared in QBankTag. Up to the
 * entry-bar key, each value repeats its constant name, except the two marked below.
 */
package com.evdanix.middleware.qbankbase;

/**
 * 关于bundle传递参数的定义
 */
public class IntentConstants {
    public static final String QBANK_TITLE_INDEX = "QBANK_TITLE_INDEX";//出来了第几题
    public static final String QBANK_PRIMARY_KEY = "QBANK_PRIMARY_KEY";//标记读取试卷数据的主键
    public static final String QBANK_PAPER_SOURCE = "QBANK_PAPER_SOURCE";//标记试卷来源 -> 内部、冲关、专项 QBankTag.QBankPaperSource
    /**
     * The QBankPaperState codes are 0 for starting fresh, 2 for resuming, 4 for evaluation only
     * and 100 for finished, so they are not a continuous counting sequence.
     */
    public static final String QBANK_PAPER_STATE = "QBANK_PAPER_STATE";//标记试卷状态 -> 继续、完成、评估 QBankTag.QBankPaperState
    public static final String QBANK_PAPERTYPE = "QBANK_PAPERTYPE";//标记试卷类型 -> 做题、考试、测试
    public static final String QBANK_SUBJECT_CODE = "QBANK_SUBJECT_CODE";//标记请求涉及到科目的科目代码
    public static final String QBANK_CLASS_ID = "QBANK_CLASS_ID";//标记请求
    public static final String QBANK_CHAPTER_TYPE = "QBANK_CHAPTER_TYPE";//标记请求
    /**
     * The value spells the middle part differently from the constant name, so a key rebuilt from
     * the name would not match.
     */
    public static final String QBANK_MOLAOUNIQUE = "QBANK_MOKAOUNIQUE";//标记用户
    /**
     * The value leaves out the REPORT part of the constant name, so readers must use this constant
     * rather than retype the key.
     */
    public static final String QBANK_REPORT_USERPAPERNUMBER = "QBANK_USERPAPERNUMBER";
    public static final String QBANK_EXAM_ID = "QBANK_EXAM_ID";//考试的ID
    public static final String QBANK_TIKA_TYPE = "QBANK_TIKA_TYPE";//TIKA_TYPE
    public static final String QBANK_COLLECT_PAPER_ID = "QBANK_COLLECT_PAPER_ID";//收藏试卷ID
    public static final String QBANK_COLLECT_PAPER_TYPE_CODE = "QBANK_COLLECT_PAPER_TYPE_CODE";//收藏试卷类型
    public static final String QBANK_JUMP_TITLE_ID = "QBANK_JUMP_TITLE_ID";//标记 跳转试题ID，以便显示答案
    public static final String QBANK_ERROR_LIST_CURRENT_TYPE = "QBANK_ERROR_LIST_CURRENT_TYPE";//错题本功能 tab标签索引
    public static final String QBANK_XN_SOURCE = "QBANK_XN_SOURCE";//标记训练来源
    public static final String QBANK_JUMP_CET4_PLACEMENT_RESULT = "QBANK_JUMP_CET4_PLACEMENT_RESULT";//标记是否从四级分班考试结果界面跳转
    public static final String QBANK_SELECT_SUBJECT_AFTER_TASK = "QBANK_SELECT_SUBJECT_AFTER_TASK";

    public static final String QBANK_HOME_NEED_ENTRY_BAR = "QBANK_HOME_NEED_ENTRY_BAR";//首页菜单是否需要进入按钮

    /**
     * 填空、专项练习、充电公式显示全部答案 弹窗标记
     */
    public static final String QBANK_TIANKONG_DIALOG_ALREADY_INPUT_ANSWER = "qbankTianKongDialogAlreayInputAnswer";


    /**
     * 是否需要城市筛选
     * false -> 首页页面城市选择部分不显示
     */
    public static final String QBANK_CITY_FILTER_ENABLE = "QBANK_CITY_FILTER_ENABLE";

    /**
     * 选择科目首页增加一个默认选择
     */
    public static final String QBANK_SELECT_SUBJECT_SET_DEFAULT_ENABLE = "QBANK_SELECT_SUBJECT_SET_DEFAULT_ENABLE";
}
