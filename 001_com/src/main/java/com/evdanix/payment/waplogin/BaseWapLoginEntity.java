/*
 * Serializable bundle of user, order and sharing fields that WapLoginUrlHelper turns into JSON
 * with Gson. Gson names each JSON key after a field, so renaming a field changes the payload. With
 * default Gson settings, String fields left null are omitted, while int fields are always written,
 * as 0 if never set.
 */
package com.evdanix.payment.waplogin;

import java.io.Serializable;

/**
 * 依赖注入方式传值：包括业务字段及用户信息如下：
 * def	应用类型	appType			int
 * def	uid		uid			String
 * def	用户token	ci				String
 * def	可服务的classId	classId		String
 * def	渠道id		rpid		String
 * def	渠道		channel		String
 * def	订单id		orderId		String
 * def	商品套餐id	skuId			String
 * def	平台类型	os				int
 * def	APP版本	version		String
 * concat	业务来源	nid		String
 * prop		业务来源，当产生跳转时，会带回跳转结果状态信息	status	String
 * def	购买产品		sku					String
 * def	订单编号	payNum			String
 * def	其它支付方式	xnSwitch		int		[0:不用 1：使用]
 * def	来源关键字	xn_key			String
 * def	区别活动	promotionId		String
 * def	分享类型	shareType	int
 * is share 是否可分享 	share			int[0:不分享 1：可分享]
 */
public class BaseWapLoginEntity implements Serializable {

    /**
     * If this is left at 0, WapLoginUrl replaces it with 1 before serializing.
     */
    private int appType;

    private String rpid;

    private String channel;

    /**
     * WapLoginUrl always overwrites this with 2, so any value set here does not reach the payload.
     */
    private int os;

    /**
     * No default is given, so 0 is written when this is unset.
     */
    private int shareType;//分享类型

    /**
     * Defaults to 1, so an entity built without calling setShare is serialized as shareable.
     */
    private int share = 1;//1.可分享  0.不分享

    /**
     * Defaults to 1, so the other-payment option is on unless it is set to 0.
     */
    private int xnSwitch = 1;//其它支付方式 1.使用  0.不用

    private String xn_key;//来源关键字

    private String comId;
    private String version;
    private String uid;

    private int tabType;//用于跳转
    /**
     * Stays null, and so absent from the JSON, unless setUt is called.
     */
    private String ut;
    private String class_studentId;
    /**
     * The class notes describe this as the user token. It reaches the URL only after
     * encryptBasedDes has processed the JSON.
     */
    private String ci;

    private String nid;
    private String status;


    /**
     * topicId, chapterId, userId, classId and groupId are all optional Strings. Any that are left
     * null drop out of the JSON.
     */
    private String topicId;
    private String chapterId;
    private String userId;
    private String classId;
    private String groupId;

    /**
     * sku and skuId are separate keys. The class notes describe one as the purchased product and
     * the other as its package id.
     */
    private String sku;
    private String skuId;
    private String tid;

    /**
     * Held as a String even though its values are numeric codes, so Gson writes it quoted, for
     * example "1" rather than 1.
     */
    private String classTypeId;//（课程班级类型 1：专业课，2：干货课，3：助教）

    private String payNum;
    private String orderId;

    /**
     * Defaults to 1, unlike most ints here, which start at 0.
     */
    private int consultType = 1;
    /**
     * This is a String, not a boolean, so whatever text is set is sent as is.
     */
    private String halfScreen;

    private String page;

    private String promotionId;//区别活动
    /**
     * Also held as a String, so "1" and "2" are written as JSON strings.
     */
    private String urlType;//1;课次详情  2;视频详情

    public int getAppType() {
        return appType;
    }

    public String getChannel() {
        return channel;
    }

    public String getChapterId() {
        return chapterId;
    }

    public String getCi() {
        return ci;
    }

    public String getClassId() {
        return classId;
    }

    public String getClassTypeId() {
        return classTypeId;
    }

    public String getClass_studentId() {
        return class_studentId;
    }

    public String getComId() {
        return comId;
    }

    public int getConsultType() {
        return consultType;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getHalfScreen() {
        return halfScreen;
    }

    public String getNid() {
        return nid;
    }

    public String getOrderId() {
        return orderId;
    }

    public int getOs() {
        return os;
    }

    public String getPage() {
        return page;
    }

    public String getPayNum() {
        return payNum;
    }

    public String getPromotionId() {
        return promotionId;
    }

    public String getRpid() {
        return rpid;
    }

    public int getShare() {
        return share;
    }

    public int getShareType() {
        return shareType;
    }

    public String getSku() {
        return sku;
    }

    public String getSkuId() {
        return skuId;
    }

    public String getStatus() {
        return status;
    }

    public int getTabType() {
        return tabType;
    }

    public String getTid() {
        return tid;
    }

    public String getTopicId() {
        return topicId;
    }

    public String getUid() {
        return uid;
    }

    public String getUrlType() {
        return urlType;
    }

    public String getUserId() {
        return userId;
    }

    public String getUt() {
        return ut;
    }

    public String getVersion() {
        return version;
    }

    public int getXnSwitch() {
        return xnSwitch;
    }

    public String getXn_key() {
        return xn_key;
    }

    /**
     * Setting 0 has the same effect as leaving the field unset, since WapLoginUrl maps 0 to 1.
     */
    public void setAppType(int appType) {
        this.appType = appType;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public void setCi(String ci) {
        this.ci = ci;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public void setClassTypeId(String classTypeId) {
        this.classTypeId = classTypeId;
    }

    public void setClass_studentId(String class_studentId) {
        this.class_studentId = class_studentId;
    }

    public void setComId(String comId) {
        this.comId = comId;
    }

    public void setConsultType(int consultType) {
        this.consultType = consultType;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setHalfScreen(String halfScreen) {
        this.halfScreen = halfScreen;
    }

    public void setNid(String nid) {
        this.nid = nid;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOs(int os) {
        this.os = os;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setPayNum(String payNum) {
        this.payNum = payNum;
    }

    public void setPromotionId(String promotionId) {
        this.promotionId = promotionId;
    }

    public void setRpid(String rpid) {
        this.rpid = rpid;
    }

    /**
     * The field's comment describes only 0 and 1, but the setter stores any int unchanged.
     */
    public void setShare(int share) {
        this.share = share;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTabType(int tabType) {
        this.tabType = tabType;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUrlType(String urlType) {
        this.urlType = urlType;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUt(String ut) {
        this.ut = ut;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * Stores the value unchanged; nothing here restricts it to 0 or 1.
     */
    public void setXnSwitch(int xnSwitch) {
        this.xnSwitch = xnSwitch;
    }

    public void setXn_key(String xn_key) {
        this.xn_key = xn_key;
    }
}
