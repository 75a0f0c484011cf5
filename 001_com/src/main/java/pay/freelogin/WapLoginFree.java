/*
 * Carries the page parameters for a login-free H5 page. NewWapLoginUrlUtil serializes it with
 * Gson, so each field name is the JSON key the page reads, and renaming a field changes that key.
 * Overloaded setters take an int, a long or a String and store the value in the field's own type.
 * Int fields default to 0 and always appear in the JSON. String fields left null are left out,
 * which is Gson's default.
 */
package pay.freelogin;

/**
 * 免登录打开 H5 页面时带的非用户信息（页面类型、商品、班级、渠道等），转成 JSON 后拼进地址。
 */
public class WapLoginFree {

    /**
     * Stored as an int; setAppType(String) fills it by parsing the text.
     */
    private int appType;
    private String urlType; // 页面类型
    private int os; // 2 为 Android 应用内，0 为分享
    private int platform;
    /**
     * Held as text, so the JSON carries a string even when setVersion(int) is used.
     */
    private String version;
    private String channel;
    private String deviceId;
    private String idfaOrImei;
    /**
     * uid and userId are separate keys, and the page gets whichever of them was set.
     */
    private String uid;
    private String userId;
    /**
     * sku is text and skuId is a number, so they are two different keys with different JSON types.
     */
    private String sku;
    private int skuId;
    private String comId;
    private String orderId;
    private String classId;
    private String classTypeId;
    /**
     * The underscore in class_studentId is part of the JSON key, as it is in xn_key.
     */
    private String class_studentId;
    private String chapterId;
    /**
     * These ints and the other int fields give the same JSON for "never set" and for 0.
     */
    private int lectureId;
    private int periodId;
    private int extType;
    private int series;
    private int hasVerify;
    /**
     * status is a String that also has an int setter, and whichever setter is called last wins.
     */
    private String status;
    private String xn_key;
    private int xnSwitch;
    private int consultType;
    private int tabType;
    private String flashSaleId;
    // the mock-exam rank page (page "55"): the contest, the paper, the user's paper and the exam's name
    private String contestId;
    private String paperId;
    private String userPaperId;
    private String mockName;
    private String scene;
    private String position;
    private String serialNumber;
    private String page;
    private String saId;
    private String cid;
    private String ci;
    private int msgId;
    private String nid;
    private int feedback;
    private String groupId;
    private String payNum;
    private String promotionId;
    private int shareType;
    private int share;
    private String halfScreen;
    private int dayNightChange;
    private int bookShop;

    public int getAppType() {
        return appType;
    }

    public void setAppType(int appType) {
        this.appType = appType;
    }

    /**
     * Integer.parseInt turns "12" into 12. null, an empty string or "1.5" throw
     * NumberFormatException, and the field keeps its old value.
     */
    public void setAppType(String appType) {
        this.appType = Integer.parseInt(appType);
    }

    public String getUrlType() {
        return urlType;
    }

    public void setUrlType(String urlType) {
        this.urlType = urlType;
    }

    public int getOs() {
        return os;
    }

    public void setOs(int os) {
        this.os = os;
    }

    public int getPlatform() {
        return platform;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * Converts the number to text, so 5 is sent as "5" rather than 5.
     */
    public void setVersion(int version) {
        this.version = String.valueOf(version);
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getIdfaOrImei() {
        return idfaOrImei;
    }

    public void setIdfaOrImei(String idfaOrImei) {
        this.idfaOrImei = idfaOrImei;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Stores the number as text, so 42 becomes "42".
     */
    public void setUserId(int userId) {
        this.userId = String.valueOf(userId);
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    /**
     * Fills the text field sku, not skuId.
     */
    public void setSku(int sku) {
        this.sku = String.valueOf(sku);
    }

    public int getSkuId() {
        return skuId;
    }

    public void setSkuId(int skuId) {
        this.skuId = skuId;
    }

    /**
     * Parses the same way as setAppType(String) and throws NumberFormatException on text that
     * isn't an int.
     */
    public void setSkuId(String skuId) {
        this.skuId = Integer.parseInt(skuId);
    }

    /**
     * The narrowing cast keeps only the low 32 bits: 4294967297L becomes 1, and values above
     * Integer.MAX_VALUE can come out negative.
     */
    public void setSkuId(long skuId) {
        this.skuId = (int) skuId;
    }

    public String getComId() {
        return comId;
    }

    public void setComId(String comId) {
        this.comId = comId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public void setClassId(int classId) {
        this.classId = String.valueOf(classId);
    }

    /**
     * Unlike setSkuId(long), this keeps the full long as text, so 4294967297L stays "4294967297".
     */
    public void setClassId(long classId) {
        this.classId = String.valueOf(classId);
    }

    public String getClassTypeId() {
        return classTypeId;
    }

    public void setClassTypeId(String classTypeId) {
        this.classTypeId = classTypeId;
    }

    /**
     * String.valueOf turns 3 into "3".
     */
    public void setClassTypeId(int classTypeId) {
        this.classTypeId = String.valueOf(classTypeId);
    }

    public String getClass_studentId() {
        return class_studentId;
    }

    public void setClass_studentId(String class_studentId) {
        this.class_studentId = class_studentId;
    }

    /**
     * The long is kept whole as text, just as in setClassId(long).
     */
    public void setClass_studentId(long class_studentId) {
        this.class_studentId = String.valueOf(class_studentId);
    }

    public String getChapterId() {
        return chapterId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public int getLectureId() {
        return lectureId;
    }

    public void setLectureId(int lectureId) {
        this.lectureId = lectureId;
    }

    public int getPeriodId() {
        return periodId;
    }

    public void setPeriodId(int periodId) {
        this.periodId = periodId;
    }

    public int getExtType() {
        return extType;
    }

    public void setExtType(int extType) {
        this.extType = extType;
    }

    public int getSeries() {
        return series;
    }

    public void setSeries(int series) {
        this.series = series;
    }

    public int getHasVerify() {
        return hasVerify;
    }

    public void setHasVerify(int hasVerify) {
        this.hasVerify = hasVerify;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * status is text, so 1 is stored as "1".
     */
    public void setStatus(int status) {
        this.status = String.valueOf(status);
    }

    public String getXn_key() {
        return xn_key;
    }

    public void setXn_key(String xn_key) {
        this.xn_key = xn_key;
    }

    public int getXnSwitch() {
        return xnSwitch;
    }

    public void setXnSwitch(int xnSwitch) {
        this.xnSwitch = xnSwitch;
    }

    public int getConsultType() {
        return consultType;
    }

    public void setConsultType(int consultType) {
        this.consultType = consultType;
    }

    public int getTabType() {
        return tabType;
    }

    public void setTabType(int tabType) {
        this.tabType = tabType;
    }

    public String getFlashSaleId() {
        return flashSaleId;
    }

    public void setFlashSaleId(String flashSaleId) {
        this.flashSaleId = flashSaleId;
    }

    public String getScene() {
        return scene;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getSaId() {
        return saId;
    }

    public void setSaId(String saId) {
        this.saId = saId;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getCi() {
        return ci;
    }

    public void setCi(String ci) {
        this.ci = ci;
    }

    public int getMsgId() {
        return msgId;
    }

    public void setMsgId(int msgId) {
        this.msgId = msgId;
    }

    public String getNid() {
        return nid;
    }

    public void setNid(String nid) {
        this.nid = nid;
    }

    /**
     * Stores the number as text, so 7 becomes "7".
     */
    public void setNid(int nid) {
        this.nid = String.valueOf(nid);
    }

    public int getFeedback() {
        return feedback;
    }

    public void setFeedback(int feedback) {
        this.feedback = feedback;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getPayNum() {
        return payNum;
    }

    public void setPayNum(String payNum) {
        this.payNum = payNum;
    }

    public String getPromotionId() {
        return promotionId;
    }

    public void setPromotionId(String promotionId) {
        this.promotionId = promotionId;
    }

    public int getShareType() {
        return shareType;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public int getShare() {
        return share;
    }

    public void setShare(int share) {
        // share and shareType are separate int keys, and both are sent as 0 unless set.
        this.share = share;
    }

    public String getHalfScreen() {
        return halfScreen;
    }

    public void setHalfScreen(String halfScreen) {
        this.halfScreen = halfScreen;
    }

    public int getDayNightChange() {
        return dayNightChange;
    }

    public void setDayNightChange(int dayNightChange) {
        // Sent as an int, so 0 is what the page gets when this is never set.
        this.dayNightChange = dayNightChange;
    }

    public int getBookShop() {
        return bookShop;
    }

    public void setBookShop(int bookShop) {
        this.bookShop = bookShop;
    }

    public String getContestId() {
        return contestId;
    }

    public void setContestId(String contestId) {
        this.contestId = contestId;
    }

    public String getPaperId() {
        return paperId;
    }

    public void setPaperId(String paperId) {
        this.paperId = paperId;
    }

    public String getUserPaperId() {
        return userPaperId;
    }

    public void setUserPaperId(String userPaperId) {
        this.userPaperId = userPaperId;
    }

    public String getMockName() {
        return mockName;
    }

    public void setMockName(String mockName) {
        this.mockName = mockName;
    }
}
