/*
 * Stores the class module's flags in the single store named by SP_NAME. Each key is a fixed prefix
 * followed by a user, class or class-student id, so entries for different ids never collide. When
 * nothing has been saved, a read returns the caller's default, or 0 or false. A write replaces the
 * stored value, except for the dialog counter, which reads the current count and stores it plus
 * one.
 */
package com.evdanix.ai_class.hepler;

import com.evdanix.library.duia_utils.SharePreUtil;

import unnamed.AppContextHolder5;
import unnamed.ClassTipStateHelper;

/**
 * 班级模块的本地缓存（ClassTipStateHelper 的各项，另加班级页用到的几项）：
 * 用户是否填写了学籍、班级的拦截状态、专项课首页弹框已显示的次数与是否可显示、班级首页的引导是否已走完。
 */
public class SharePreHelper extends ClassTipStateHelper {

    /**
     * Every key of this class is read and written under this one store name. Only the id suffix
     * keeps the entries apart: for example, user 42 gets class_fill_tip_42 and class 42 gets
     * class_intercept_status_42.
     */
    private static final String SP_NAME = "duia_share_common";

    /** 用户是否填写了学籍；未存过时为 defValue。 */
    public static int getClassFillTip(long userId, int defValue) {
        return SharePreUtil.getIntData(AppContextHolder5.context(), SP_NAME, "class_fill_tip_" + userId, defValue);
    }

    public static void setClassFillTip(long userId, int isRollFill) {
        SharePreUtil.saveIntData(AppContextHolder5.context(), SP_NAME, "class_fill_tip_" + userId, isRollFill);
    }

    /** 班级的拦截状态（0 不拦截）；未存过时为 defValue。 */
    public static int getClassInterceptStatus(int classId, int defValue) {
        return SharePreUtil.getIntData(AppContextHolder5.context(), SP_NAME, "class_intercept_status_" + classId, defValue);
    }

    public static void setClassInterceptStatus(int classId, int status) {
        SharePreUtil.saveIntData(AppContextHolder5.context(), SP_NAME, "class_intercept_status_" + classId, status);
    }

    /** 专项课首页弹框对该班级学员已显示的次数。 */
    public static int getClassShowDialog(int classStudentId) {
        return SharePreUtil.getIntData(AppContextHolder5.context(), SP_NAME, "class_show_dialog_" + classStudentId, 0);
    }

    /** 显示次数加一。 */
    public static void setClassShowDialog(int classStudentId) {
        // The count is read first (0 if never saved) and then stored plus one, so the first call
        // stores 1 and the third call stores 3.
        SharePreUtil.saveIntData(AppContextHolder5.context(), SP_NAME, "class_show_dialog_" + classStudentId,
                getClassShowDialog(classStudentId) + 1);
    }

    /** 进入班级页后置为 true，弹框显示后置为 false。 */
    public static boolean getClassShowDialogHomeDimension() {
        return SharePreUtil.getBooleanData(AppContextHolder5.context(), SP_NAME, "class_show_dialog_home_dimension", false);
    }

    public static void setClassShowDialogHomeDimension(boolean show) {
        SharePreUtil.saveBooleanData(AppContextHolder5.context(), SP_NAME, "class_show_dialog_home_dimension", show);
    }

    /** 该班级学员的班级首页引导是否已走完。 */
    public static boolean getClassDialogStep(int classStudentId) {
        // Returns false until true has been stored under this class student's key.
        return SharePreUtil.getBooleanData(AppContextHolder5.context(), SP_NAME, "class_dialog_step_" + classStudentId, false);
    }
}
