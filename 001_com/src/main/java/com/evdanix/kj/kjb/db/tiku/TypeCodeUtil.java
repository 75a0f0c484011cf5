/*
 * Maps a numeric question type code to its Chinese type label.
 */
package com.evdanix.kj.kjb.db.tiku;

public class TypeCodeUtil {
    /**
     * The known codes are -1 and 1 through 13; for example, 2 gives the multiple-choice label. Any
     * other value, including 0, falls through the switch and returns null, so a caller that shows
     * the label directly must handle null.
     */
    public String getTypeByTypeCode(int typeCode) {
        String questionType = null;

        switch (typeCode) {//根据typeCode获取对应的题型描述
            case -1:
                questionType = "综合操作题";
                break;
            case 1:
                questionType = "单选题";
                break;
            case 2:
                questionType = "多选题";
                break;
            case 3:
                questionType = "判断题";
                break;
            case 4:
                questionType = "案例分析题";
                break;
            case 5:
                questionType = "计算分析题";
                break;
            case 6:
                questionType = "填空题题";
                break;
            case 7:
                questionType = "不定项选择题";
                break;
            case 8:
                questionType = "会计分录题";
                break;
            case 9:
                questionType = "实务操作题";
                break;
            case 10:
                questionType = "简答题";
                break;
            case 11:
                questionType = "材料分析题";
                break;
            case 12:
                questionType = "教学设计题";
                break;
            case 13:
                questionType = "写作题";
                break;
        }


        return questionType;
    }

}
