/*
 * Declares what the AI class module needs its host to supply: feature checks per sku or flag,
 * navigation jumps, subject and sku resets, shared audio state, and ad and font handling. Every
 * member is abstract, so an implementer must provide all of them. Both sub-interfaces in this
 * package extend it, so their implementers must provide these methods as well.
 */
package com.evdanix.ai_class.frame;

import android.content.Context;
import android.graphics.Typeface;

import com.evdanix.ai_class.entity.RollCardInfoEntity;
import com.evdanix.tool_core.entity.BannerEntity;

import java.util.List;

import unnamed.CCRequestCallback;

public interface AiBasicsCallBack {
    boolean isShow518WXGZH();

    void jumpWxGZHBindAction();

    void jumpWxRemindAction();

    void jumpToQbankHome(long classId);

    void jumpToVideoList(long classId);

    void updateUseByRollCardInfo(RollCardInfoEntity rollCardInfoEntity);

    boolean isShowLearnReport();

    boolean isSkuHasTK(long skuId);

    void resetTkSubjectData(int subjectId, String subjectName, int position);

    void resetTkSkuInfo(int skuId);

    void syncSkuInfo(long skuId);

    boolean isSkuHasBDC(long skuId);

    boolean isSkuHasSP(long skuId);

    boolean isSkuHasZx(long skuId);

    boolean isSkuHasJF(long skuId);

    boolean isShowClassCheck();

    boolean isShowClassVideo();

    boolean isShowClassQBank();

    boolean isShowExportQBank();

    List<Integer> getValidClassId();

    /**
     * The method returns void, so any result has to come back through the callback parameter or as
     * a side effect.
     */
    void getStduentIdByNet(CCRequestCallback<Object> callback);

    void initAudioPlayer();

    boolean isSkuHasBJGG(long skuId);

    long getMenuIdBySkuId(long skuId);

    boolean isShowAgreement();

    void jumpIntegralHomeAction();

    void setClassReportRankNotice(String classReportRankNotice);

    void setAudioData(AudioAllBean audioData);

    AudioAllBean getAudioData();

    String getWxOpenID();

    int getCourseHomeAdPosition();

    void updateUserName(String userName);

    String getSkuNameById(long skuId);

    void handleClassAdJump(Context mContext,
                           int type,
                           BannerEntity adEntity,
                           String relationId,
                           String childTitle,
                           boolean isAd);

    void jumpAudioPage(Context mContext);

    /**
     * Takes a list of ClassListBean and returns one, so the implementer can return a reworked
     * list; whether the input list is changed in place is up to the implementation.
     */
    List<ClassListBean> handleCustomClassList(List<ClassListBean> classListBeans);

    Typeface getFontStyle(String familyName, String fileName);
}
