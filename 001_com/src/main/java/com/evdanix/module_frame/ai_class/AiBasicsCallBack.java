/*
 * Declares the hooks the AI-class module calls on its host. They cover feature switches for class
 * screens, per-SKU product checks, navigation to video, question-bank and WeChat pages, and shared
 * audio player state. They also cover user and student data, fonts and ad position. Every member
 * is abstract, so the host implementation decides each behaviour, and the interface fixes only the
 * parameter and result types.
 */
package com.evdanix.module_frame.ai_class;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.List;

import unnamed.ClassListCallback;
import com.evdanix.ai_class.entity.RollCardInfoEntity;

public interface AiBasicsCallBack {
    void jumpIntegralHomeAction();

    /**
     * Receives the class list and returns the list to be used in its place.
     */
    List<ClassListBean> handleCustomClassList(List<ClassListBean> customClassList);

    boolean isShowClassQBank();
    boolean isShowClassCheck();
    boolean isShowClassVideo();
    boolean isShowLearnReport();

    boolean isShowExportQBank();

    /**
     * 加再款云课堂商品
     * @param skuId
     * @return
     */
    boolean isSkuHasBJGG(long skuId);
    /**
     * Each of these checks answers for a single SKU id, like isSkuHasBJGG above.
     */
    boolean isSkuHasTK(long skuId);
    boolean isSkuHasSP(long skuId);
    boolean isSkuHasJF(long skuId);
    boolean isSkuHasBDC(long skuId);
    boolean isSkuHasZx(long skuId);

    void setClassReportRankNotice(String rankNotice);

    void jumpToVideoList(long epId);
    void jumpToQbankHome(long skuId);



    boolean isShow518WXGZH();
    void jumpWxGZHBindAction();

    void jumpWxRemindAction();

    void toAnswerPage(HashMap homeEpChapterBeenMap);


    void syncSkuInfo(long realSkuId);
    void resetTkSkuInfo(int epId);
    void resetTkSubjectData(int subjectId, String subjectName, int skuId);

    /**
     * 根据skuID获取menuId
     * @param realSkuId
     * @return
     */
    long getMenuIdBySkuId(long realSkuId);

    /**
     * Getter and setter for one shared AudioAllBean that the host holds.
     */
    AudioAllBean getAudioData();
    void setAudioData(AudioAllBean audioData);
    void initAudioPlayer();
    void jumpAudioPage(Context context);

    /**
     * The student id is delivered through the callback, not returned.
     */
    void getStduentIdByNet(ClassListCallback classListCallback);

    void registerBuglyForAudioFlutter(Object obj);

    void updateUseByRollCardInfo(RollCardInfoEntity rollCardInfoEntity);

    void updateUserName(String newUserName);

    Typeface getFontStyle(String content,String fontFamily);

    String getWxOpenID();

    boolean isShowAgreement();

    String getSkuNameById(long skuId);

    int getCourseHomeAdPosition();

    List<Integer> getValidClassId();
}
