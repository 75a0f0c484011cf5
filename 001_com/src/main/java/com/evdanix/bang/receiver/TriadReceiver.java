/*
 * Dispatches broadcasts from the three-in-one home module by action string. Most branches read a
 * JSON string from the bundle stored under THREE_IN_ONE_BUNDLE_NAME, parse it with Gson into a
 * record type and pass it to a navigation helper. The targets are video playback, the answer page,
 * live, replay or subscription for a public class, the open-course detail, or forum topics. The
 * welfare action opens a customer-service chat for logged-in users and otherwise queues the
 * register-benefits dialog. The bundle stays null when that extra is absent; only the video-record
 * branch checks it, and the other bundle-reading branches expect the sender to include it.
 */
package com.evdanix.bang.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.evdanix.bang.dialogmanager.NewRegisterBenefitsDialog;
import com.evdanix.bang.entity.bean.TriadLivingBean;
import com.evdanix.bang.ui.learn.VideoListActivity;
import com.evdanix.bang.utils.AppJumpUtils;
import com.evdanix.bang.utils.AppUtils;
import com.evdanix.bang.utils.HomeAppUtils;
import com.evdanix.bang.utils.KefuTalkConstans;
import com.evdanix.duiba.luntan.topicdetail.view.TopicDetailActivity;
import com.evdanix.library.share.ToastHelper;
import com.evdanix.opencourse.info.OpenCourseDetailActivity;
import com.evdanix.puwmanager.DuiaManagedPuwObj;
import com.evdanix.puwmanager.PuwPriority;
import com.evdanix.puwmanager.PuwManager;
import com.evdanix.qbank_transfer.QbankTransferHelper;
import com.evdanix.qbank.bean.QuestionRecordEntity;
import com.evdanix.three_in_one.model.BroadCastEvent;
import com.evdanix.three_in_one.model.ThreeInOneTopicBean;
import com.evdanix.tool_core.entity.OpenClassesEntity;
import com.evdanix.videotransfer.VideoTransferHelper;
import com.evdanix.duiavideomiddle.bean.UploadBean;
import com.evdanix.videotransfer.entity.VideoCustomController;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import duia.duiaapp.login.core.helper.LoginUserInfoHelper;

import java.lang.reflect.Type;
import java.util.HashMap;

import unnamed.ZhiboLiveHelper;
import unnamed.RxBus2;
import unnamed.AppManagerHolder;
import unnamed.ForumNavigation;

public class TriadReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Bundle bundle = null;
        if (intent.hasExtra("THREE_IN_ONE_BUNDLE_NAME")) {
            bundle = intent.getBundleExtra("THREE_IN_ONE_BUNDLE_NAME");
        }
        BroadCastEvent event = BroadCastEvent.INSTANCE;
        if ("THREE_IN_ONE_NEW_USER_WELFARE".equals(action)) {
            // A logged-in user is sent to the gift chat entry; a guest gets the register-benefits
            // dialog instead.
            if (LoginUserInfoHelper.getInstance().isLogin()) {
                AppJumpUtils.startXiaoNeng(context, true, KefuTalkConstans.getGiftEntNumber(), "r_xsydzc_homeregister");
            } else {

                // The dialog is queued on the current activity's fragment manager under its class
                // simple name at notify priority, so that activity must be an AppCompatActivity.
                // banOnDisplay is called on the manager right after adding it.
                PuwManager.getInstance().add(
                        ((AppCompatActivity) AppManagerHolder.getAppManager().currentActivity()).getSupportFragmentManager(),
                        new NewRegisterBenefitsDialog(),
                        NewRegisterBenefitsDialog.class.getSimpleName(),
                        PuwPriority.IMPORTANCE_NOTIFY.getmPriority(),
                        DuiaManagedPuwObj.PuwDisplaySpace.ANY_WHERE);
                PuwManager.getInstance().banOnDisplay();

            }
        } else if ("THREE_IN_ONE_LOGIN_ACTION".equals(action)) {
            // Opens login with the home_page source and the same registration tag the welfare chat
            // uses.
            AppJumpUtils.startDuiaLoginActivity(context, "home_page", "r_xsydzc_homeregister", null);
        } else if ("THREE_IN_ONE_STUDY_RECORD_VIDEO".equals(action) && bundle != null) {
            String videoInfoData = bundle.getString("THREE_IN_ONE_VIDEO_WATCH_DATA");
            // The TypeToken yields the UploadBean type for Gson. The parsed bean supplies the
            // course and lecture ids, while the course type is fixed at 0.
            Type typeb = new TypeToken<UploadBean>() {
            }.getType();
            Gson gson = new GsonBuilder().create();
            UploadBean bean = gson.fromJson(videoInfoData, typeb);
            VideoCustomController controller = new VideoCustomController();
            controller.setCourseId(bean.getCourseId());
            controller.setCourseType(0);
            controller.setLectureId(bean.getLectureId());
            VideoTransferHelper.getInstance().gotoVideoPlay(controller);
        } else if ("THREE_IN_ONE_STUDY_RECORD_QBANK".equals(action)) {
            // The parsed record supplies type, doStatus, id, user paper id and paper name for the
            // answer-page params. Every other key is fixed to "-1".
            String questionInfoJson = bundle.getString("THREE_IN_ONE_VIDEO_QBANK_DATA");
            Type typeb = new TypeToken<QuestionRecordEntity>() {
            }.getType();
            Gson gson = new GsonBuilder().create();
            QuestionRecordEntity bean = gson.fromJson(questionInfoJson, typeb);
            HashMap<String, String> params = new HashMap<>();
            params.put("source", String.valueOf(bean.getType()));
            params.put("state", String.valueOf(bean.getDoStatus()));
            params.put("id", String.valueOf(bean.getId()));
            params.put("userPaperId", bean.getDoUserPaperId());
            params.put("examId", "-1");
            params.put("mockType", "-1");
            params.put("classId", "-1");
            params.put("paperName", bean.getPaperName());
            params.put("workClass", "-1");
            params.put("topicId", "-1");
            params.put("is3in1", "-1");
            QbankTransferHelper.toAnswerPage(params);
        } else if ("THREE_IN_ONE_PUBLIC_CLASS_JUMP".equals(action)) {
            String publicClassData = bundle.getString("THREE_IN_ONE_PUBLIC_CLASS_DATA");
            Type typeb = new TypeToken<OpenClassesEntity>() {
            }.getType();
            Gson gson = new GsonBuilder().create();
            OpenClassesEntity openClassesEntity = gson.fromJson(publicClassData, typeb);
            // getStates picks the action: 1 opens the live room with a bundle built from the
            // converted live bean, and 2 opens the replay. For 0, the class is subscribed when
            // getState is also 0, and otherwise a toast says it is already reserved. Any other
            // value does nothing.
            if (openClassesEntity != null) {
                if (openClassesEntity.getStates() == 1) {
                    Bundle bd = AppUtils.conver2Bundle(AppUtils.transerForLiveBean(openClassesEntity), context);
                    AppUtils.jumpToliving(context, bd);
                } else if (openClassesEntity.getStates() == 2) {
                    HomeAppUtils.jump2Reply(context, AppUtils.transerForLiveBean(openClassesEntity));
                } else if (openClassesEntity.getStates() == 0) {
                    //未预约
                    if (openClassesEntity.getState() == 0) {
                        {
                            // On success the returned room id is posted on RxBus2 as a
                            // TriadLivingBean together with the course id; onFail does nothing.
                            ZhiboLiveHelper.subscribeLiving(AppUtils.transerForLiveBean(openClassesEntity), new ZhiboLiveHelper.SubscribeCallback() {
                                @Override
                                public void onResult(int roomId) {
                                    RxBus2.getDefault().post(new TriadLivingBean(true, 1, roomId, openClassesEntity.getId()));
                                }

                                @Override
                                public void onFail() {

                                }
                            });
                        }
                    } else {
                        ToastHelper.showToast(context, "您已预约该课程", Toast.LENGTH_SHORT);
                    }
                }

            }
        } else if ("THREE_IN_ONE_PUBLIC_CLASS_CARD".equals(action)) {
            String cardData = bundle.getString("THREE_IN_ONE_PUBLIC_CLASS_DATA");
            Type typeb = new TypeToken<OpenClassesEntity>() {
            }.getType();
            Gson gson = new GsonBuilder().create();
            OpenClassesEntity openClassesEntity = gson.fromJson(cardData, typeb);
            // The parsed entity is serialized back to JSON and passed as the open_course extra.
            Intent intent1 = new Intent(context, OpenCourseDetailActivity.class);
            intent1.putExtra("open_course", new Gson().toJson(openClassesEntity));
            context.startActivity(intent1);
        } else if ("THREE_IN_ONE_LEFT_NO_DATA".equals(action)) {
            //跳转视频列表
            Intent intent2 = new Intent(context, VideoListActivity.class);
            context.startActivity(intent2);
        } else if ("THREE_IN_ONE_DY_JUMP".equals(action)) {
            String tripleDyJson = bundle.getString("THREE_IN_ONE_DY_CLASS_DATA");
            Gson gson = new GsonBuilder().create();
            // The topic type selects the target: 1 opens the topic detail, 2 opens it at the
            // comments, and 3 opens the send-topic screen. Other values are ignored.
            ThreeInOneTopicBean topicBean = gson.fromJson(tripleDyJson, ThreeInOneTopicBean.class);
            int type = topicBean.getType();
            switch (type) {
                case 1:
                    TopicDetailActivity.TopicDetailLauncher.open(context, topicBean.getId(), "");
                    break;
                case 2:
                    TopicDetailActivity.TopicDetailLauncher.openComment(context, topicBean.getId(), "");
                    break;
                case 3:
                    ForumNavigation.startSendTopicActivity(context);
                    break;
                default:
                    break;
            }
        }
    }

}
