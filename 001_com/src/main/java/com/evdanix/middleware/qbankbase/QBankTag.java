package com.evdanix.middleware.qbankbase;

/**
 * 标签类
 */
public class QBankTag {

    /**
     * 题目类型 模板 提取
     */
    public interface QbankTitleTemplate {
        /**
         * Values run from 1 to 10 with no gaps, and 0 is not used.
         */
        int QBANK_TEMPLATE_DANXUAN = 1;//单选
        int QBANK_TEMPLATE_DUOXUAN = 2;//多选
        int QBANK_TEMPLATE_PANDUAN = 3;//判断
        int QBANK_TEMPLATE_CAILIAO = 4;//材料
        int QBANK_TEMPLATE_FENLU = 5;//分录
        int QBANK_TEMPLATE_JIANDA = 6;//简答
        int QBANK_TEMPLATE_TIANKONG = 7;//填空
        int QBANK_TEMPLATE_XUANCITIANKONG = 8;//选词填空
        int QBANK_TEMPLATE_DUANLUOPIPEI = 9;//段落匹配

        int QBANK_TEMPLATE_PANDUANSHUOMING = 10;//判断说明
    }

    /**
     * 标志做题 考试 测试
     */
    public interface QBankPaperMode {
        int QBANK_MODE_EXERCISE = 1;
        int QBANK_MODE_TEST = 2;
        int QBANK_MODE_EXAM = 3;
        int QBANK_MODE_WRONG = 4;
        int QBANK_MODE_COLLECT = 5;
    }

    /**
     * 标志试卷来源
     */
    public interface QBankPaperSource {
        int QBANK_SOURCE_SPECIAL = 1;//内部题库

        int QBANK_SOURCE_POINT = 2;//冲关

        int QBANK_SOURCE_HOMEWORK = 3;//作业

        int QBANK_SOURCE_TOPIC = 4;//专项

        int QBANK_SOURCE_CHAPTER = 5;//章节练习

        int QBANK_SOURCE_WRONG = 6;//错题

        int QBANK_SOURCE_COLLECT = 7;//收藏

        int QBANK_SOURCE_BRUSH_A_BRUSH = 8;//刷一刷

        int QBANK_SOURCE_EXAM_GAME = 9;//考试竞赛

        int QBANK_SOURCE_PLACEMENT_TEST = 10;//分班考试

        int QBANK_SOURCE_YATi = 11;//压题

        int QBANK_SOURCE_EVERYDAY = 12;//每日一练
    }

    /**
     * 标志试卷状态
     */
    public interface QBankPaperState {
        int QBANK_STATE_NEW = 0;// 从头做起

        int QBANK_STATE_GO_ON = 2;//接着做 ，重新做的状态

        int QBANK_STATE_EVALUATION = 4;// 直接提交答案，拿到评估结果，并没有完成评估，做不了题了

        /**
         * 标志完成状态
         */
        int QBANK_STATE_FINISHED = 100;//完成
    }

    /**
     * 标志篇章类型
     */
    public interface QBankChapterType {
        int QBANK_CHAPTER = 0;//章节

        int QBANK_CHAPTER_PRACTICE = 1;//练习

        int QBANK_CHAPTER_CHUANG_GUAN = 2;//闯关
    }

    /**
     * 标志 知识点类型
     */
    public interface QbankPointType {

        int QBANK_POINT_QBANK = 1;

        int QBANK_POINT_EVERYDAY = 2;
    }
}
