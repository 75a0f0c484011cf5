/*
 * Builds a parameter map for the question bank answer page and hands it to QbankTransferHelper.
 * goExam and goReport adjust the mock type and class id the same way, then call toAnswerPage with
 * fixed defaults, so both launches go through that one method.
 */
package unnamed;

import com.evdanix.qbank_transfer.QbankTransferHelper;

import java.util.HashMap;

public class ExamPageLauncher {

    public static void goExam(String testName, long examId, int theoryOrAdvance, String userPaperId,long examGameEndTime,int mockType) {
        // Shifts mockType up by one, but -1 and 0 both become 1; for example 2 becomes 3.
        mockType = mockType == -1 ? 1 : mockType + 1;
        // The SKU id is narrowed to int before widening back to long, and a zero id falls back to
        // 1 below.
        long classId = (int) MemberInfoFacade.getSkuId(AppContextHolder5.context());
        if (classId==0){
            classId =1;
        }
        // Passes 0 as reportOrRank, -1 for the class id and the work class, a null class info, an
        // empty paper name and false.
        toAnswerPage(0,QBankConstants.Companion.getQBANK_SOURCE_MKDS(),theoryOrAdvance,testName,userPaperId,examId,mockType,-1,null,classId+"",examGameEndTime,"",-1,false);
    }

    public static void goReport(int fromWhere,String testName, int theoryOrAdvance, String userPaperId,long examId,long examGameEndTime,int mockType,String paperName,boolean examisted) {
        mockType = mockType == -1 ? 1 : mockType + 1;
        long classId = (int) MemberInfoFacade.getSkuId(AppContextHolder5.context());
        if (classId==0){
            classId =1;
        }
        toAnswerPage(fromWhere,QBankConstants.Companion.getQBANK_SOURCE_MKDS(),theoryOrAdvance,testName,userPaperId,examId,mockType,-1,null,classId+"",examGameEndTime ,paperName,-1,examisted);
    }

    public static void toAnswerPage(int reportOrRank,int source,int theoryOrAdvance,String testName,String userPaperId,long examId,int mockType,int classIdNolonger,
                                    HashMap<String, Object> classInfo,String classifyId,long examGameEndTime,  String paperName, int workClass, boolean examinationed) {
        // Some keys differ from the parameter names: testName goes under "id", theoryOrAdvance
        // under "state" and classIdNolonger under "classId".
        HashMap<String, Object> params = new HashMap<>();
        params.put("reportOrRank",reportOrRank);
        params.put("source",source);
        params.put("state",theoryOrAdvance);
        params.put("id",testName);
        params.put("userPaperId",userPaperId);
        params.put("examId",examId);
        params.put("mockType",mockType);
        params.put("classId",classIdNolonger);
        params.put("classInfo",classInfo);
        params.put("classifyId",classifyId);
        params.put("examGameEndTime",examGameEndTime);
        params.put("paperName",paperName);
        params.put("workClass",workClass);
        params.put("examinationed",examinationed);
        QbankTransferHelper.toAnswerPage(params);
    }

}
