/*
 * Holds the data of one package as a mutable bean: two float prices, long timestamps, int counters
 * and flags, a list of TeacherEntity and a list of integer tags. Each is read and written through
 * a plain getter and setter with no checks. equals renders both objects with toString and compares
 * the two strings, so the text format of toString defines equality and any field it omits is
 * ignored.
 */
package com.evdanix.mock.entity;

import java.util.List;

import unnamed.CommonUtils;

/**
 * 已报学生包实体
 */
public class BaobanEntity {
    private long id;
    private String    name;
    /**
     * Both prices start at 0f rather than being left unset, so a freshly built object reports zero
     * until a setter writes them; toString prints that default as 0.0.
     */
    private float     costPrice   = 0f;
    private float     realPrice   = 0f;
    private int classTypeId;
    private String appCoverUrl;
    private int courseType;
    private int charge;
    private int activityType;
    private int respStuNum;
    private int enrollNum;
    private long classStart;
    private int zeroBuy;
    private int voucherAble;
    private long startDate;
    private long endDate;
    private int sales;
    private int maximum;
    private int activityStatus;
    /**
     * Null until set, in which case toString prints null. A non-null list is printed through the
     * list's own toString, which for the standard List types includes each TeacherEntity.toString,
     * so teacher contents take part in equals.
     */
    private List<TeacherEntity> teacherList;
    /**
     * Printed by toString in list form, for example [1, 2], so tag order matters to equals: [1, 2]
     * and [2, 1] give different texts to compare.
     */
    private List<Integer> tags;
    /**
     * classCourseType is the only field that toString does not print, so two objects that differ
     * only in this value produce the same text for equals.
     */
    private int classCourseType;
    public int getClassCourseType() {
        return classCourseType;
    }

    public void setClassCourseType(int classCourseType) {
        this.classCourseType = classCourseType;
    }
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public float getCostPrice() {
        return costPrice;
    }

    public void setCostPrice(float costPrice) {
        this.costPrice = costPrice;
    }

    public float getRealPrice() {
        return realPrice;
    }

    public void setRealPrice(float realPrice) {
        this.realPrice = realPrice;
    }

    public int getClassTypeId() {
        return classTypeId;
    }

    public void setClassTypeId(int classTypeId) {
        this.classTypeId = classTypeId;
    }

    public String getAppCoverUrl() {
        return appCoverUrl;
    }

    public void setAppCoverUrl(String appCoverUrl) {
        this.appCoverUrl = appCoverUrl;
    }

    public int getCourseType() {
        return courseType;
    }

    public void setCourseType(int courseType) {
        this.courseType = courseType;
    }

    public int getCharge() {
        return charge;
    }

    public void setCharge(int charge) {
        this.charge = charge;
    }

    public int getActivityType() {
        return activityType;
    }

    public void setActivityType(int activityType) {
        this.activityType = activityType;
    }

    public int getRespStuNum() {
        return respStuNum;
    }

    public void setRespStuNum(int respStuNum) {
        this.respStuNum = respStuNum;
    }

    public int getEnrollNum() {
        return enrollNum;
    }

    public void setEnrollNum(int enrollNum) {
        this.enrollNum = enrollNum;
    }

    public long getClassStart() {
        return classStart;
    }

    public void setClassStart(long classStart) {
        this.classStart = classStart;
    }

    public int getZeroBuy() {
        return zeroBuy;
    }

    public void setZeroBuy(int zeroBuy) {
        this.zeroBuy = zeroBuy;
    }

    public int getVoucherAble() {
        return voucherAble;
    }

    public void setVoucherAble(int voucherAble) {
        this.voucherAble = voucherAble;
    }

    public long getStartDate() {
        return startDate;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    public long getEndDate() {
        return endDate;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public int getSales() {
        return sales;
    }

    public void setSales(int sales) {
        this.sales = sales;
    }

    public int getMaximum() {
        return maximum;
    }

    public void setMaximum(int maximum) {
        this.maximum = maximum;
    }

    public int getActivityStatus() {
        return activityStatus;
    }

    public void setActivityStatus(int activityStatus) {
        this.activityStatus = activityStatus;
    }

    public List<TeacherEntity> getTeacherList() {
        return teacherList;
    }

    public void setTeacherList(List<TeacherEntity> teacherList) {
        this.teacherList = teacherList;
    }

    public List<Integer> getTags() {
        return tags;
    }

    public void setTags(List<Integer> tags) {
        this.tags = tags;
    }

    /**
     * Anything that is not a BaobanEntity, including null, yields false; otherwise
     * CommonUtils.isStringSame decides on the two toString texts. For example, two objects with
     * id=1 and name='A' but realPrice 9.9 and 19.9 produce different texts. The comparison builds
     * and walks the full text, so its cost grows with the sizes of teacherList and tags.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        } else {
            if (obj instanceof BaobanEntity) {
                // The argument's string is passed first and this object's second, and both are
                // built fresh on every call.
                return CommonUtils.isStringSame(((BaobanEntity) obj).toString(), this.toString());
            } else {
                return false;
            }

        }
    }

    /**
     * Renders every field except classCourseType in declaration order as name=value pairs, quoting
     * the two String fields name and appCoverUrl, so a null String shows as 'null'. This string is
     * also the key used by equals, so changing its format or its set of fields changes which
     * objects count as equal.
     */
    @Override
    public String toString() {
        return "BaobanEntity{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", costPrice=" + costPrice +
                ", realPrice=" + realPrice +
                ", classTypeId=" + classTypeId +
                ", appCoverUrl='" + appCoverUrl + '\'' +
                ", courseType=" + courseType +
                ", charge=" + charge +
                ", activityType=" + activityType +
                ", respStuNum=" + respStuNum +
                ", enrollNum=" + enrollNum +
                ", classStart=" + classStart +
                ", zeroBuy=" + zeroBuy +
                ", voucherAble=" + voucherAble +
                ", startDate=" + startDate +
                ", endDate=" + endDate +
                ", sales=" + sales +
                ", maximum=" + maximum +
                ", activityStatus=" + activityStatus +
                ", teacherList=" + teacherList +
                ", tags=" + tags +
                '}';
    }
}
