/*
 * Builds the service grid for a class. getDefaultService creates the fixed, ordered list.
 * getServicesFromApi filters that list using the server's hide aliases, a SKU check and the
 * interview tag, then copies open flags, statuses and reasons from the server bean onto the
 * remaining stateful entries. Filtering only sets isShow to false, and the returned list is a new
 * list holding the shown entries in default order.
 */
package com.evdanix.ai_class.ui_new.course_home.service_type;

import com.evdanix.ai_class.entity.ClassServiceAndStatusBean;
import com.evdanix.module_frame.ai_class.AiClassFrameHelper;
import com.evdanix.module_frame.ai_class.ClassListBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.InterviewTagHelper;

public class MyServiceUtilsNew {

    //服务隐藏的 类型
    private final String HIDE_TYPE_DROPOUT = "dropout";//休学
    private final String HIDE_TYPE_SWITCH = "change";//转班
    private final String HIDE_TYPE_RESTUDY = "rebuild";//自主重修
    private final String HIDE_TYPE_AUDIT = "audit";

    /**
     * 服务的默认 顺序
     *
     * @param isPast 是否是过往班级
     * @return 服务列表数据
     */
    public static List<AbsServiceNew> getDefaultService(boolean isPast) {
        // Builds eight entries in fixed order, and appends CheckNew last only when the helper
        // enables class check. Every entry gets the same isPast flag.
        List<AbsServiceNew> data = new ArrayList<>();
        data.add(new ClassNoticeNew().setPast(isPast));
        data.add(new IntegralCenterNew().setPast(isPast));
        data.add(new SwitchClassNew().setPast(isPast));
        data.add(new RestudyNew().setPast(isPast));
        data.add(new QueryResultsNew().setPast(isPast));
        data.add(new DropoutNew().setPast(isPast));
        data.add(new CloseClassNew().setPast(isPast));
        data.add(new ConsultNew().setPast(isPast));
        if (AiClassFrameHelper.getInstance().isShowClassCheck()) {
            data.add(new CheckNew().setPast(isPast));
        }

        return data;
    }

    /**
     * 获取班级服务列表，会根据 hide_type 的数据，决定哪些服务不显示
     *
     * @param bean 服务列表
     * @param classListBean 班级对象
     * @return 隐藏和休学、转班后的数据
     */
    public static List<AbsServiceNew> getServicesFromApi(ClassServiceAndStatusBean bean, ClassListBean classListBean) {
        // Both bean and classListBean are dereferenced without checks, so neither may be null.
        List<String> hide = bean.getHide();
        // Type 6 marks every entry as past. That makes DropoutNew, SwitchClassNew, RestudyNew and
        // CloseClassNew post ServicePastEvent instead of acting.
        boolean isPast = (classListBean.getType() == 6);//当列表数据为过往班级
        List<AbsServiceNew> data = getDefaultService(isPast);
        //判断显示不显示 hide_type 的权限
        for (AbsServiceNew asn : data) {
            if(asn instanceof IntegralCenterNew){
                // Entries are only ever hidden in this loop, never shown again, so a later check
                // cannot undo an earlier hide.
                if(!AiClassFrameHelper.getInstance().isSkuHasJF(classListBean.getSkuId())){
                    asn.setShow(false);
                }
            }
            //设备检测仅在面试标签为 2 时显示
            if (asn instanceof CheckNew && InterviewTagHelper.getInterviewTag(classListBean) != 2) {
                asn.setShow(false);
            }
            // With a null or empty hide list, no alias is hidden.
            if (hide == null || hide.size() <= 0) {
                continue;
            }
            for (String s : hide) {
                // Alias match is exact and case-sensitive. For example, hide = ["change"] hides
                // SwitchClassNew, while "Change" would hide nothing. Duplicate aliases just hide
                // the same entry again.
                if (asn.getAlias().equals(s)) {
                    asn.setShow(false);
                }
                //设备检测仅在面试标签为 2 时显示
                if (asn instanceof CheckNew && InterviewTagHelper.getInterviewTag(classListBean) != 2) {
                    asn.setShow(false);
                }
            }
        }

        // Example: with hide = ["dropout"], class check off and a SKU that has JF, the result
        // holds seven entries. They are ClassNotice, IntegralCenter, SwitchClass, Restudy,
        // QueryResults, CloseClass and Consult.
        List<AbsServiceNew> result = new ArrayList<>();
        for (AbsServiceNew service : data) {
            if (service.isShow()) {
                result.add(service);
            }
        }

        //从接口中获取实时状态修改service
        for (AbsServiceNew asn : result) {
            // Only these four types receive server state, and CloseClassNew gets a reason and an
            // open flag but no status. Hidden entries are skipped because this loop runs over
            // result, not data.
            if (asn instanceof DropoutNew) {
                DropoutNew dropoutNew = (DropoutNew) asn;
                dropoutNew.setStatus(bean.getClassDropOutStatus());
                dropoutNew.setIsOpen(bean.getDropout());
                dropoutNew.setReason(bean.getDropoutReason());
            } else if (asn instanceof SwitchClassNew) {
                SwitchClassNew switchClassNew = (SwitchClassNew) asn;
                switchClassNew.setStatus(bean.getClassStudentChangeStatus());
                switchClassNew.setIsOpen(bean.getChange());
                switchClassNew.setReason(bean.getChangeReason());
            } else if (asn instanceof RestudyNew) {
                RestudyNew restudyNew = (RestudyNew) asn;
                restudyNew.setStatus(bean.getClassRebuildStatus());
                restudyNew.setIsOpen(bean.getRebuild());
                restudyNew.setReason(bean.getRebuildReason());
            } else if (asn instanceof CloseClassNew) {
                CloseClassNew closeClassNew = (CloseClassNew) asn;
                closeClassNew.setReason(bean.getCloseReason());
                closeClassNew.setIsOpen(bean.getClose());
            }
        }
        return result;
    }
}
