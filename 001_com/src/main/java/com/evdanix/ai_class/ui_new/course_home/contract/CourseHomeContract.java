/*
 * Splits the class home page into IModel, the requests for the class's data, and IView, the page
 * actions the presenter triggers. Almost every IModel request hands its result back through an
 * MVPModelCallbacks, typed by the data it returns. IView methods mostly take no arguments; only a
 * few pass data along, namely the insurance, notice, feedback, red-packet list, pdf type and
 * first-dialog type. Ids are long in most requests but int in some, so callers may need to convert
 * at the call site.
 */
package com.evdanix.ai_class.ui_new.course_home.contract;

import com.evdanix.ai_class.entity.ClassBBSInfoBean;
import com.evdanix.ai_class.entity.ClassLittleInfo;
import com.evdanix.ai_class.entity.ClassServiceAndStatusBean;
import com.evdanix.ai_class.entity.ClassShortInfo;
import com.evdanix.ai_class.entity.ExtensionEntranceBean;
import com.evdanix.ai_class.entity.FeedbackBean;
import com.evdanix.ai_class.entity.MockExamPackBean;
import com.evdanix.ai_class.entity.NoticeBean;
import com.evdanix.ai_class.ui_new.course_home.bean.InsuranceBean;
import com.evdanix.module_frame.ai_class.TeacherDialogueBean;
import com.evdanix.textdown.TextDownBean;
import com.evdanix.tool_core.net.MVPModelCallbacks;

import java.util.ArrayList;

/**
 * The class home page (CourseHomeActivity) and its data: the presenter asks IModel for the class's data and tells
 * IView what to show.
 */
public interface CourseHomeContract {

    interface IModel {
        void closeClass(long userId, long skuId, long classId, long courseId, MVPModelCallbacks<String> callback);

        void destroy();

        /**
         * This request is paged: pageNum and pageSize choose the slice returned.
         */
        void getClassBBS(long classId, int pageNum, int pageSize, MVPModelCallbacks<ClassBBSInfoBean> callback);

        void getClassLittleInfo(long classId, MVPModelCallbacks<ClassLittleInfo> callback);

        void getClassServiceAndStatus(long classId, long userId, long skuId, long skuType,
                                      MVPModelCallbacks<ClassServiceAndStatusBean> callback);

        void getClassShortInfo(int skuType, long userId, long classId, MVPModelCallbacks<ClassShortInfo> callback);

        @Deprecated
        void getPageData(long classId, long userId, long courseId, long skuType, long skuId);

        void getTextDownBean(long classId, long mockId, int type, MVPModelCallbacks<TextDownBean> callback);

        /**
         * Takes the class id as an int while most requests take a long, so a long class id must be
         * narrowed at the call.
         */
        void getFamousDialogue(long userId, int classId, long userInfo, MVPModelCallbacks<TeacherDialogueBean> callback);

        void getMockList(long classId, long typeId, long skuId, MVPModelCallbacks<MockExamPackBean> callback);

        void saveUserSubscribe(long id, int type, long userId, MVPModelCallbacks<String> callback);

        void getExtensionEntrance(int deviceType, long userId, MVPModelCallbacks<ExtensionEntranceBean> callback);

        void getNewInsurance(long classId, MVPModelCallbacks<InsuranceBean> callbacks);

        /**
         * The callback is a raw MVPModelCallbacks, so this signature does not fix the type of
         * result it receives.
         */
        void getNewNotice(int classId, int type, int pageNum, int pageSize, MVPModelCallbacks callbacks);

        /**
         * Takes the same parameters as getNewNotice and also uses an untyped callback.
         */
        void saveNotice(int classId, int type, int pageNum, int pageSize, MVPModelCallbacks callbacks);
    }

    interface IView {
        void showShareLoading();

        void hideShareLoading();

        void finishActivity();

        void getOtherDialogData();

        void handleFirstDialog(int type);

        void jumpInsurance(InsuranceBean insuranceBean);

        void resetBanner();

        void resetMock();

        void resetPdf(int pdfType);

        void resetService();

        void resetSub();

        void resetTcp();

        void resetTeacherDialogue();

        void resetTitleTip();

        void showDropoutDialog();

        void showDropoutFailDialog();

        void showExtensionDialog();

        void showExtensionEntrance(boolean isShow);

        void showLivingRedDialog(ArrayList<String> list);

        void showNewNoticeDialog(NoticeBean bean);

        void showRestudyDialog();

        void showRestudyFailDialog();

        void showRestudyToPayDialog();

        void showServiceFeedbackDialog(FeedbackBean serviceApiBean);

        void showSwitchClassDialog();

        void showSwitchClassFailDialog();

        void showSwitchClassIcon();

        void showWxBindDialog();

        void showWxBindEntrance();

        void showWxUnbindDialog();
    }
}
