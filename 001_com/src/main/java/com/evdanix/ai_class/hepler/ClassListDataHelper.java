/*
 * Static helpers over the user's class list and lesson data. getClassList is the single source for
 * the list: it serves the in-memory copy held by AiClassFrameHelper. When that is empty, it
 * decrypts the copy cached by DESLGUtils, parses it with Gson and puts it back in memory. The
 * lookup methods scan that list from the start and return the first match. Other methods parse
 * exam-point JSON, assemble question-bank request parameter maps, query a course from the local
 * database and show the balance-payment dialog.
 */
package com.evdanix.ai_class.hepler;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.evdanix.ai_class.dao.CourseBeanDao;
import com.evdanix.ai_class.dialog.PayBuKuanDialog;
import com.evdanix.ai_class.entity.CourseBean;
import com.evdanix.module_frame.ai_class.ExamPointsEntity;
import com.evdanix.ai_class.entity.LearnParamBean;
import com.evdanix.module_frame.ai_class.AiClassFrameHelper;
import com.evdanix.module_frame.ai_class.ClassListBean;
import com.evdanix.ai_class.frame.CourseExtraInfoBean;
import unnamed.ConfigFacade;
import unnamed.UserInfoHelper;
import com.evdanix.library.duia_utils.SystemUtils;
import unnamed.OnViewClickListener2;
import unnamed.AppContextHolder5;
import com.evdanix.tool_core.utils.PicUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClassListDataHelper {
    /**
     * 通过ClassId查找对应的ClassListBean  classListBean.getClassId == 传入的ClassId
     */
    public static ClassListBean findDataById(int classId) {
        // Returns the first bean whose classId matches, including beans marked hidden. Returns
        // null when the list is empty or nothing matches.
        List<ClassListBean> list = getClassList();
        if (PicUtils.checkList(list)) {
            for (ClassListBean classListBean : list) {
                if (classListBean.getClassId() == classId) {
                    return classListBean;
                }
            }
        }
        return null;
    }

    /**
     * 通过ClassStudentId查找对应的ClassListBean  classListBean.classStudentId == 传入的ClassStudentId
     */
    public static ClassListBean findDataByClassStudentId(int classStudentId) {
        // Same linear scan as findDataById, but keyed on classStudentId.
        List<ClassListBean> list = getClassList();
        if (PicUtils.checkList(list)) {
            for (ClassListBean classListBean : list) {
                if (classListBean.getClassStudentId() == classStudentId) {
                    return classListBean;
                }
            }
        }
        return null;
    }

    /**
     * 通过ClassId查找对应的ClassListBean  classListBean.getClassId == 传入的ClassId  并且不是隐藏bean
     */
    public static ClassListBean findDataNormalById(int classId) {
        // Searches only the list from getClassListNormal. A class marked isShow == 1 therefore
        // yields null here, even though findDataById would find it.
        List<ClassListBean> list = getClassListNormal();
        if (PicUtils.checkList(list)) {
            for (ClassListBean classListBean : list) {
                if (classListBean.getClassId() == classId) {
                    return classListBean;
                }
            }
        }
        return null;
    }


    public static List<ClassListBean> getClassList() {
        // Memory first: a non-empty list already held by AiClassFrameHelper is returned as is,
        // with no decryption or parsing.
        List<ClassListBean> data = AiClassFrameHelper.getInstance().getClassLists();
        if (PicUtils.checkList(data)) {
            return data;
        }
        // Falls back to the encrypted copy. getDESData returns null when nothing is stored or
        // decryption fails, and the check below filters that out.
        String desData = DESLGUtils.getDESData(AppContextHolder5.context());
        List<ClassListBean> result = new ArrayList<>();
        if (PicUtils.checkString(desData)) {
            result = new Gson().fromJson(desData, new TypeToken<List<ClassListBean>>() {
            }.getType());
        }
        // Only a non-empty result is put back in memory, so an empty store makes every later call
        // repeat the decrypt attempt.
        if (PicUtils.checkList(result)) {
            AiClassFrameHelper.getInstance().setClassLists(result);
        }
        return result;
    }
    /**
     * 获取非隐藏bean
     */
    public static List<ClassListBean> getClassListNormal() {
        // Returns null, not an empty list, when getClassList has no data, so callers must handle
        // null.
        List<ClassListBean> list = getClassList();
        List<ClassListBean> nomalList = null;
        if (PicUtils.checkList(list)) {
            nomalList = new ArrayList<>();
            for (ClassListBean lisBean : list) {
                // isShow equal to 1 marks a hidden class; every other value, including 0, counts
                // as normal and is kept.
                if (lisBean.getIsShow() != 1) {
                    nomalList.add(lisBean);
                }
            }
        }
        return nomalList;
    }

    /**
     * 判断该skuId下是否有courseType为0的班级
     *
     * @param skuId
     */
    public static boolean isVipSku(int skuId) {
        // Returns true as soon as any class with this skuId has courseType 0. Returns false when
        // none does or the list is empty.
        List<ClassListBean> list = getClassList();
        if (PicUtils.checkList(list)) {
            for (ClassListBean classListBean : list) {
                if (classListBean.getSkuId() == skuId) {
                    if (classListBean.getCourseType() == 0) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
    /**
     * 解析考点json，取出考点id
     **/
    public static ArrayList<Long> getExamPointId(String examPoints) {
        // Parses the JSON array into ExamPointsEntity objects and collects each epId in order as a
        // Long. For example, an array of two points with epIds 3 and 7 gives [3, 7]. Any exception
        // from parsing is swallowed, so blank or malformed input returns an empty list.
        ArrayList<Long> list = new ArrayList<>();
        try {
            if (PicUtils.checkString(examPoints)) {
                List<ExamPointsEntity> data = new Gson().fromJson(examPoints, new TypeToken<List<ExamPointsEntity>>() {
                }.getType());
                if (PicUtils.checkList(data)) {
                    for (ExamPointsEntity entity : data) {
                        list.add(new Long(entity.getEpId()));
                    }
                }
            }
        } catch (Exception e) {
        }
        return list;
    }

    /**
     * Same parsing as getExamPointId, but the ids are collected as Integer instead of Long.
     */
    public static ArrayList<Integer> getExamPointId_Old(String examPoints) {
        ArrayList<Integer> list = new ArrayList<>();
        try {
            if (PicUtils.checkString(examPoints)) {
                List<ExamPointsEntity> data = new Gson().fromJson(examPoints, new TypeToken<List<ExamPointsEntity>>() {
                }.getType());
                if (PicUtils.checkList(data)) {
                    for (int i = 0; i < data.size(); i++) {
                        list.add(new Integer(data.get(i).getEpId()));
                    }
                }
            }
        } catch (Exception e) {
        }
        return list;
    }
    public static String getExamPointIds(String examPoints) {
        // The value starts empty, so blank input, an empty array or a parse failure all return an
        // empty string.
        String value = "";
        try {
            if (PicUtils.checkString(examPoints)) {
                List<ExamPointsEntity> data = new Gson().fromJson(examPoints, new TypeToken<List<ExamPointsEntity>>() {
                }.getType());
                if (PicUtils.checkList(data)) {
                    for (int i = 0; i < data.size(); i++) {
                        // Only the last id is appended without a trailing comma, so epIds 3, 7 and
                        // 9 build "3,7,9".
                        if (i == data.size() - 1) {
                            value = value + data.get(i).getEpId();
                        } else {
                            value = value + data.get(i).getEpId() + ",";
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
        return value;
    }
    /**
     * Builds the question-bank request parameters from lesson info plus a LearnParamBean. Values
     * are boxed as Object, so one key can hold a String in one case and an Integer in another.
     */
    public static Map<String, Object> getQBankParamsMap(CourseExtraInfoBean bean, LearnParamBean learnParamBean, int extraLectureId) {
        Map<String, Object> params = new HashMap<>();
        // Missing standard-schedule data is sent as -1. A blank scheduleUuid becomes the string
        // "-1", and a base schedule, chapter or lecture id of 0 becomes the integer -1.
        params.put("scheduleSerialNum", PicUtils.checkString(bean.getScheduleUuid()) ? bean.getScheduleUuid() : "-1");
        params.put("standardScheduleId", bean.getBaseScheduleId() != 0 ? bean.getBaseScheduleId() : -1);
        params.put("standardChapterId", bean.getBaseScheduleChapterId() != 0 ? bean.getBaseScheduleChapterId() : -1);
        params.put("standardLectureId", bean.getBaseScheduleLectureId() != 0 ? bean.getBaseScheduleLectureId() : -1);
        params.put("currentScheduleId", bean.getScheduleId());
        params.put("currentChapterId", bean.getScheduleChapterId());
        params.put("currentLectureId", extraLectureId);
        // A non-zero auditClassId means the user is attending another class: that id becomes
        // attendClassId and isAttend below is 2. Otherwise the user's own classId is used and
        // isAttend is 1.
        params.put("attendClassId", learnParamBean.getAuditClassId() != 0 ? learnParamBean.getAuditClassId() : learnParamBean.getClassId());
        params.put("lectureSerialNum", bean.getScheduleLectureUuid());
        // Follows the base lecture id: 0 gives 2 and any other value gives 1, matching the -1
        // written for standardLectureId above.
        params.put("isStandardClass", bean.getBaseScheduleLectureId() == 0 ? 2 : 1);
        params.put("userId", learnParamBean.getUserId());
        params.put("studentId", learnParamBean.getStudentId());
        params.put("studentClassId", learnParamBean.getClassStudentId());
        params.put("defaultClassId", learnParamBean.getClassId());
        params.put("classSource", bean.getTransNum());
        params.put("isAttend", learnParamBean.getAuditClassId() != 0 ? 2 : 1);

        // Exam points are sent as a list of Long ids; unparsable JSON yields an empty list rather
        // than an error.
        params.put("pointOfAI", getExamPointId(bean.getExamPoints()));
        params.put("courseOfAI", (bean.getAi() == 1 ? 1 : 2));
        // orderId is the string when it is non-blank, otherwise the integer -1.
        params.put("orderId", PicUtils.checkString(bean.getOrderId()) ? bean.getOrderId() : -1);
        // Falls back to a fixed channel name when ConfigFacade reports a blank channel.
        params.put("channel", PicUtils.checkString(ConfigFacade.getChannel()) ? ConfigFacade.getChannel() : "oppo");
        params.put("version", SystemUtils.getVersionName(AppContextHolder5.context()));
        params.put("appType", 1);
        params.put("platform", 1);
        return params;
    }
    /**
     * Variant for callers that hold a ClassListBean instead of a LearnParamBean. The lecture id is
     * passed through as a String, and attendClassId and defaultClassId are both the bean's
     * classId. User and student ids come from UserInfoHelper, and isAttend is always 1.
     */
    public static Map<String, Object> getQBankParamsMap(CourseExtraInfoBean bean, ClassListBean classListBean, String lectureId) {
        Map<String, Object> params = new HashMap<>();
        params.put("scheduleSerialNum", PicUtils.checkString(bean.getScheduleUuid()) ? bean.getScheduleUuid() : "-1");
        params.put("standardScheduleId", bean.getBaseScheduleId() != 0 ? bean.getBaseScheduleId() : -1);
        params.put("standardChapterId", bean.getBaseScheduleChapterId() != 0 ? bean.getBaseScheduleChapterId() : -1);
        params.put("standardLectureId", bean.getBaseScheduleLectureId() != 0 ? bean.getBaseScheduleLectureId() : -1);
        params.put("currentScheduleId", bean.getScheduleId());
        params.put("currentChapterId", bean.getScheduleChapterId());
        params.put("currentLectureId", lectureId);
        params.put("attendClassId", classListBean.getClassId());
        params.put("lectureSerialNum", bean.getScheduleLectureUuid());
        params.put("isStandardClass", bean.getBaseScheduleLectureId() == 0 ? 2 : 1);
        params.put("userId", (int) UserInfoHelper.getUserId());
        params.put("studentId", (int) UserInfoHelper.getStudentId());
        params.put("studentClassId", classListBean.getClassStudentId());
        params.put("defaultClassId", classListBean.getClassId());
        params.put("classSource", bean.getTransNum());
        params.put("isAttend", 1);

        params.put("pointOfAI", getExamPointId(bean.getExamPoints()));
        params.put("courseOfAI", (bean.getAi() == 1 ? 1 : 2));
        params.put("orderId", PicUtils.checkString(bean.getOrderId()) ? bean.getOrderId() : -1);
        params.put("channel", PicUtils.checkString(ConfigFacade.getChannel()) ? ConfigFacade.getChannel() : "oppo");
        params.put("version", SystemUtils.getVersionName(AppContextHolder5.context()));
        params.put("appType", 1);
        params.put("platform", 1);
        return params;
    }

    public static CourseBean getCourseById(int courseId) {
        // Queries the local CourseBean table for rows with this courseId and returns the first
        // one, or null when there are none.
        List<CourseBean> list = DBHelper.getInstance().getDaoSession().getCourseBeanDao().queryBuilder().where(CourseBeanDao.Properties.CourseId.eq(courseId)).list();
        if (PicUtils.checkList(list)) {
            return list.get(0);
        }
        return null;
    }
    //检测是否需要显示补款弹窗
    public static boolean showPayTermsStatusDialog(FragmentActivity activity, ClassListBean classListBean) {
        // Only payTermsStatus 1 shows the dialog. The method then returns true so the caller can
        // stop its normal flow; false means nothing was shown.
        if (classListBean.getPayTermsStatus() == 1) {
            //显示弹窗
            PayBuKuanDialog.getInstance().setListener(new OnViewClickListener2() {
                @Override
                public void onClick(View v) {
                    // A click sends the user to the payment order for this class's order id, then
                    // finishes the activity that showed the dialog.
                    PayInstalmentHelper.jumpToPaymentOrder(activity, classListBean.getOrderId() + "");
                    activity.finish();
                }
            }).show(activity.getSupportFragmentManager(), "");
            return true;
        }
        return false;
    }

    /**
     * 根据传递的classId找到课程类型，找不到时返回-1
     **/
    public static int findCourseType(int classId) {
        // Maps courseType 1 to 1 and 0 to 0. Any other courseType, or a classId not in the list,
        // gives -1.
        ClassListBean listBean = ClassListDataHelper.findDataById(classId);
        if (null != listBean) {
            if (listBean.getCourseType() == 1) {
                return 1;
            }
            if (listBean.getCourseType() == 0) {
                return 0;
            }
        }
        return -1;
    }

    /**
     * 根据classId查找对应的列表
     **/
    public static List<Integer> getClassIdsByClassId(int classId) {
        // Adds the classId once for every bean whose classId equals the argument. Two matching
        // beans give [5, 5] for classId 5, and no match gives an empty list.
        List<Integer> list = new ArrayList<>();
        List<ClassListBean> data = ClassListDataHelper.getClassList();
        if (!PicUtils.checkList(data)) {
            return list;
        }
        for (ClassListBean lisBean : data) {
            if (lisBean.getClassId() == classId) {
                list.add(lisBean.getClassId());
            }
        }
        return list;
    }
}
