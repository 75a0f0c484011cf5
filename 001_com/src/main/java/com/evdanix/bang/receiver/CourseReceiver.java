/*
 * Broadcast receiver that turns course-page actions into app navigation. A subscribe action posts
 * "livingrefresh" on EventBus, and the action is then checked again, so that broadcast also
 * reaches the final bundle branch. Login and learning-planner actions open login or a planner
 * dialog, while any other action reads a bundle whose COURSE_EVENT_TYPE picks a live or replay
 * jump, a goods detail page or a subject reset.
 */
package com.evdanix.bang.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.evdanix.bang.dialogmanager.GetLearningUtils;
import com.evdanix.bang.entity.event.UmengEvent;
import com.evdanix.bang.ui.home.bean.LiveBean;
import com.evdanix.bang.utils.AppJumpUtils;
import com.evdanix.bang.utils.AppUtils;
import com.evdanix.bang.utils.HomeAppUtils;
import com.evdanix.module_frame.ai_class.AiClassFrameHelper;
import com.evdanix.qbank_transfer.QbankTransferHelper;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import org.greenrobot.eventbus.EventBus;

import pay.freelogin.WapJumpUtils;

import unnamed.AppContextHolder5;
import unnamed.MemberInfoFacade;
import unnamed.UserInfoHelper;

/**
 * description ：app  课程页面  回调  广播机制
 */


public class CourseReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // This check stands apart from the chain below, so a subscribe broadcast goes on to the
        // bundle branch as well.
        if ("COURSE_SUBSCRIBE_ACTION".equals(intent.getAction())){//用户订阅了直播
            EventBus.getDefault().post("livingrefresh");
        }
        // A null action fails both tests and also falls to the else branch.
        if (intent.getAction()!=null&&intent.getAction().equals("COURSE_LOGIN_ACTION")){
            AppJumpUtils.startDuiaLoginActivity( context,null,null,null);
        }else if (intent.getAction()!=null&&intent.getAction().equals("COURSE_SUBSCRIBE_LEARNING_PLANNER_ACTION")){
            // Nothing happens unless the user is logged in and isConfigNeedFocusOnLP returns true.
            if (UserInfoHelper.isLogin()&& AppUtils.isConfigNeedFocusOnLP(context)) {
                GetLearningUtils gtl= GetLearningUtils.INSTANCE;
                UmengEvent.Companion companion = UmengEvent.Companion;
                gtl.showLearningDialog(context,companion.getPop_up11_pv(),companion.getPop_up11_button());
            }

        }else {
            Bundle bl = intent.getBundleExtra("COURSE_BUNDLE_NAME");
            if (bl != null) {
                // A missing key yields 0, which matches no case, so the broadcast is ignored.
                int eventType = bl.getInt("COURSE_EVENT_TYPE");
                switch (eventType) {
                    case 1://直播
                        String LiveBeanStr = bl.getString("COURSE_LIVE_EVENT");
                        // Gson returns null for a null JSON string, and the null check below then
                        // skips the jump.
                        Type type = new TypeToken<LiveBean>() {
                        }.getType();
                        Gson gson=new GsonBuilder()
                        .create();
                        LiveBean liveBean=gson.fromJson(LiveBeanStr, type);
                        if (liveBean != null) {
                            // A state of 1 opens the live room and 2 opens the replay; any other
                            // state does nothing.
                            if (liveBean.getStates() == 1) {//直播中跳转
                                AppUtils.jumpToliving(AppContextHolder5.context(), AppUtils.conver2Bundle(liveBean,context));
                            } else if (liveBean.getStates() == 2) {//回放跳转
                                HomeAppUtils.jump2Reply(AppContextHolder5.context(), liveBean);
                            }
                        }
                        break;
                    case 3://商品专区
                         // The int goods id is passed on as its decimal string, so 123 becomes
                         // "123".
                         WapJumpUtils.jumpToGoodsDetail(context,String.valueOf(bl.getInt("COURSE_JUMP_DETAIL")),"goods_list");
                        break;
                    case 4:
                    case 5://改变科目、ai助手
                        // Types 4 and 5 share one path. The sku id is read as an int (0 if absent)
                        // and widened to long for the MemberInfoFacade lookups.
                        long cCSkuId = bl.getInt("COURSE_CLASS_SKUID",0);
                        long tkSubjectId = MemberInfoFacade.getTkSubjectId(AppContextHolder5.context(), cCSkuId);
                        String subjectName = MemberInfoFacade.getTkSubjectName(AppContextHolder5.context(), cCSkuId, tkSubjectId);
                        // Both ids are narrowed back to int here, and the subject data is reset
                        // before QbankTransferHelper.toHomeAndBetPage is called.
                        AiClassFrameHelper.getInstance().resetTkSubjectData(new Long(cCSkuId).intValue(),subjectName,new Long(tkSubjectId).intValue());
                        QbankTransferHelper.toHomeAndBetPage();
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
