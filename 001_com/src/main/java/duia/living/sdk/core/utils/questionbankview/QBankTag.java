package duia.living.sdk.core.utils.questionbankview;

/**
 * Integer codes for question-bank views. The values are compared as plain ints, so renumbering one
 * changes what stored or received data means.
 */
public interface QBankTag {


    interface QbankPointType {
        int QBANK_POINT_QBANK = 1;      //题库
        int QBANK_POINT_EVERYDAY = 2;   //每日一练
    }

    //模板 1.单选题 2.多选题 3判断题 4 材料题 5.分录题 6.简答题 7.填空题 8.选词填空 9.段落匹配
    interface QbankTitleTemplate {
        int QBANK_TEMPLATE_DANXUAN = 1;                 //单选题
        int QBANK_TEMPLATE_DUOXUAN = 2;                 //多选题
        int QBANK_TEMPLATE_PANDUAN = 3;                 //判断题
        int QBANK_TEMPLATE_CAILIAO = 4;                 //材料题
        int QBANK_TEMPLATE_FENLU = 5;                   //分录题
        int QBANK_TEMPLATE_JIANDA = 6;                  //简答题
        int QBANK_TEMPLATE_TIANKONG = 7;                //填空题
        int QBANK_TEMPLATE_XUANCITIANKONG = 8;          //选词填空
        int QBANK_TEMPLATE_DUANLUOPIPEI = 9;            //段落匹配
        int QBANK_TEMPLATE_PANDUANSHUOMING = 10;        //判断说明
    }

    /**
     * qbank章节练习类型
     */
    interface QBankChapterType {
        int QBANK_CHAPTER = 0;              //章节
        int QBANK_CHAPTER_PRACTICE = 1;     //章节练习
        int QBANK_CHAPTER_CHUANG_GUAN = 2;  //闯关答题
    }

    /**
     * qbank状态 0新试卷 2续答 4已答完待评定 100评定（正式提交）
     */
    interface QBankPaperState {
        int QBANK_STATE_NEW = 0;            //0新试卷
        int QBANK_STATE_GO_ON = 2;          //2续答
        int QBANK_STATE_EVALUATION = 4;     //4已答完待评定
        int QBANK_STATE_FINISHED = 100;     //100评定（正式提交）
    }

    /**
     * qbank答题模式
     */
    interface QBankPaperMode {
        int QBANK_MODE_EXERCISE = 1;        //练习模式
        int QBANK_MODE_TEST = 2;            //自测模式
        int QBANK_MODE_EXAM = 3;            //模考&测试的评定模式
        int QBANK_MODE_WRONG = 4;           //错题模式
        int QBANK_MODE_BROWSE = 5;          //浏览模式，正式提交之后的试卷
    }


    /**
     * qbank班级来源
     * 班级来源: 1专项,2考点,3固化课节,4动态课,5章节练习,6错题,7收藏,8闯一闯，9闯关，10智能入门测试
     * 11 亚题，12每日一练
     */
    interface QBankPaperSource {
        int QBANK_SOURCE_SPECIAL = 1;               //专项
        int QBANK_SOURCE_POINT = 2;                 //考点
        int QBANK_SOURCE_HOMEWORK = 3;              //固化课节
        int QBANK_SOURCE_TOPIC = 4;                 //动态课
        int QBANK_SOURCE_CHAPTER = 5;               //章节
        int QBANK_SOURCE_WRONG = 6;                 //错题
        int QBANK_SOURCE_COLLECT = 7;               //收藏
        int QBANK_SOURCE_BRUSH_A_BRUSH = 8;         //闯一闯
        int QBANK_SOURCE_EXAM_GAME = 9;             //闯关
        int QBANK_SOURCE_PLACEMENT_TEST = 10;       //智能入门测试
        int QBANK_SOURCE_YATi = 11;                 //亚题
        int QBANK_SOURCE_EVERYDAY = 12;             //每日一练
        int QBANK_SOURCE_JUEMIYATI = 13;            //绝密押题

    }


}
