/*
 * Mutable holder of the containers, controller and loading view the player draws into, plus
 * course, class, student and playback fields. DuiaLivingKitProxy reads its urlAddress and
 * othersContainer when it builds the emotion and people-count filters. Setters store values
 * without checks, so any field may still be null or zero when it is read.
 */
package com.evdanix.living_sdk.living.ui.living.duiaplayer;

import android.view.ViewGroup;

import com.evdanix.living_sdk.living.ui.control.BradaBexControlView;
import com.evdanix.living_sdk.living.ui.control.BradaBexLoadingView;

/**
 * 类描述：要显示视频的容器
 */
public class ViewBuilder {
    private String funcString;
    //播放器容器
    private ViewGroup playerContainer;
    //播放器缩小容器
    private ViewGroup smallContainer;
    //自己的控制器容器
    private ViewGroup othersContainer;
    //播放器控制器
    private BradaBexControlView control;
    //自己的loading框
    private BradaBexLoadingView duia_loading_view;
    private String urlAddress;
    private int skuId;
    private String skuName;
    private String className;
    /**
     * Public as well as exposed through its getter and setter; all three read and write the same
     * field.
     */
    public int classsCheduleId;
    private int classId;
    private int studentId;
    private int courseId;
    private String ccPlayPass;

    public int getSkuId() {
        return skuId;
    }

    @Override
    public String toString() {
        // Concatenates every field; a null field prints as "null", and the views appear through
        // their own toString.
        return "ViewBuilder{" +
                "funcString='" + funcString + '\'' +
                ", playerContainer=" + playerContainer +
                ", smallContainer=" + smallContainer +
                ", othersContainer=" + othersContainer +
                ", control=" + control +
                ", duia_loading_view=" + duia_loading_view +
                ", urlAddress='" + urlAddress + '\'' +
                ", skuId=" + skuId +
                ", skuName='" + skuName + '\'' +
                ", className='" + className + '\'' +
                ", classsCheduleId=" + classsCheduleId +
                ", classId=" + classId +
                ", studentId=" + studentId +
                ", courseId=" + courseId +
                ", ccPlayPass='" + ccPlayPass + '\'' +
                '}';
    }

    public void setSkuId(int skuId) {
        this.skuId = skuId;
    }

    public String getSkuName() {
        return skuName;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public int getClasssCheduleId() {
        return classsCheduleId;
    }

    public void setClasssCheduleId(int classsCheduleId) {
        this.classsCheduleId = classsCheduleId;
    }

    public int getClassId() {
        return classId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }


    public int getStudentId() {
        return studentId;
    }

    public void setStudentId(int studentId) {
        this.studentId = studentId;
    }

    /**
     * Stored as given; nothing in this class reads or changes it.
     */
    public String getCcPlayPass() {
        return ccPlayPass;
    }

    public void setCcPlayPass(String ccPlayPass) {
        this.ccPlayPass = ccPlayPass;
    }



    public int getCourseId() {
        return courseId;
    }

    public String getFuncString() {
        return funcString;
    }

    public void setFuncString(String funcString) {
        this.funcString = funcString;
    }

    public ViewGroup getPlayerContainer() {
        return playerContainer;
    }

    public void setPlayerContainer(ViewGroup playerContainer) {
        this.playerContainer = playerContainer;
    }

    public ViewGroup getSmallContainer() {
        return smallContainer;
    }

    public void setSmallContainer(ViewGroup smallContainer) {
        this.smallContainer = smallContainer;
    }

    /**
     * Handed to CountPeopleFilter in DuiaLivingKitProxy.duiaPlayStart.
     */
    public ViewGroup getOthersContainer() {
        return othersContainer;
    }

    public void setOthersContainer(ViewGroup othersContainer) {
        this.othersContainer = othersContainer;
    }

    public BradaBexControlView getControl() {
        return control;
    }

    public void setControl(BradaBexControlView control) {
        this.control = control;
    }

    public BradaBexLoadingView getDuia_loading_view() {
        return duia_loading_view;
    }

    public void setDuia_loading_view(BradaBexLoadingView duia_loading_view) {
        this.duia_loading_view = duia_loading_view;
    }

    /**
     * Handed to EmotionFilter in DuiaLivingKitProxy.duiaPlayStart.
     */
    public String getUrlAddress() {
        return urlAddress;
    }

    public void setUrlAddress(String urlAddress) {
        this.urlAddress = urlAddress;
    }

    /**
     * Pairs with getCourseId above.
     */
    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }
}
