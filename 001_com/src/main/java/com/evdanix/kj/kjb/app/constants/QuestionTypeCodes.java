package com.evdanix.kj.kjb.app.constants;

/**
 * The question-bank type codes the old KJB question pages pick questions by (TypeCodeUtil gives their
 * names: 1 single choice, 2 multiple choice, 3 true or false, 4 case analysis, 5 calculation, 6 gap
 * filling).
 */
public class QuestionTypeCodes {
    public static final int TYPE_CODE_1 = 1;
    public static final int TYPE_CODE_2 = 2;
    public static final int TYPE_CODE_3 = 3;
    public static final int TYPE_CODE_4 = 4;
    public static final int TYPE_CODE_5 = 5;
    public static final int TYPE_CODE_6 = 6;
}
