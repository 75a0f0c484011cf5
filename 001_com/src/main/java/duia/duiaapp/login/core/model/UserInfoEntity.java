/*
 * Plain data holder for a logged-in user's account, profile, student, membership and session
 * fields, each with a getter and setter, plus a copy constructor. It implements Serializable, as
 * does the UserVipEntity it points to, so Java serialization writes both as one object graph.
 * FaceLoginHelper reads getId and getLoginToken from it to start the face-check page.
 */
package duia.duiaapp.login.core.model;

import java.io.Serializable;

/**
 * 登录用户信息（接口返回，并存入本地数据库）。
 */
public class UserInfoEntity implements Serializable {

    private int id; // 用户 id，0 为未登录
    private String username;
    /**
     * Public, unlike the other fields, so code can read or write it directly and bypass setMobile.
     */
    public String mobile;
    private String password;
    private String picUrl; // 头像
    private String picUrlMid;
    private String picUrlMin;
    private String qqNum;
    private String sex;
    private String profession;
    private int adminId;
    private String birthday;
    private String email;
    private long registDate; // 注册时间
    /**
     * Plain int, so 0 when never set, while studentName stays null.
     */
    private int studentId;
    private String studentName;
    private String userAddress;
    private int vip; // 1 为会员
    private int type; // 用户类型
    /**
     * Session token that FaceLoginHelper passes to the face-check page as the loginToken extra.
     */
    private String loginToken;
    private String sid;
    private UserVipEntity userVipEntity; // 开通的会员（班级、SKU）

    /**
     * Leaves every int and long at 0 and every reference null, so a fresh instance has id 0.
     */
    public UserInfoEntity() {
    }

    // 复制一份（userVipEntity 共用）
    public UserInfoEntity(UserInfoEntity other) {
        // other must not be null, or this first read throws NullPointerException. Each field is
        // copied one by one, so a field added to the class must be added here too or copies will
        // lose it.
        id = other.id;
        username = other.username;
        mobile = other.mobile;
        password = other.password;
        picUrl = other.picUrl;
        picUrlMid = other.picUrlMid;
        picUrlMin = other.picUrlMin;
        qqNum = other.qqNum;
        sex = other.sex;
        profession = other.profession;
        adminId = other.adminId;
        birthday = other.birthday;
        email = other.email;
        registDate = other.registDate;
        studentId = other.studentId;
        studentName = other.studentName;
        userAddress = other.userAddress;
        vip = other.vip;
        type = other.type;
        loginToken = other.loginToken;
        sid = other.sid;
        // Only the reference is copied: editing the classIds or skuIds lists through one copy
        // shows through the other.
        userVipEntity = other.userVipEntity;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getMobile() {
        return mobile;
    }

    /**
     * Writes the same public field callers may also set directly, so no check placed here would
     * cover every write.
     */
    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getPicUrlMid() {
        return picUrlMid;
    }

    public void setPicUrlMid(String picUrlMid) {
        this.picUrlMid = picUrlMid;
    }

    public String getPicUrlMin() {
        return picUrlMin;
    }

    public void setPicUrlMin(String picUrlMin) {
        this.picUrlMin = picUrlMin;
    }

    public String getQqNum() {
        return qqNum;
    }

    public void setQqNum(String qqNum) {
        this.qqNum = qqNum;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getProfession() {
        return profession;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public int getAdminId() {
        return adminId;
    }

    public void setAdminId(int adminId) {
        this.adminId = adminId;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * A long, so 0 when the registration time was never set.
     */
    public long getRegistDate() {
        return registDate;
    }

    public void setRegistDate(long registDate) {
        this.registDate = registDate;
    }

    public int getStudentId() {
        return studentId;
    }

    public void setStudentId(int studentId) {
        this.studentId = studentId;
    }

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public String getUserAddress() {
        return userAddress;
    }

    public void setUserAddress(String userAddress) {
        this.userAddress = userAddress;
    }

    public int getVip() {
        return vip;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getLoginToken() {
        return loginToken;
    }

    public void setLoginToken(String loginToken) {
        this.loginToken = loginToken;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public UserVipEntity getUserVipEntity() {
        return userVipEntity;
    }

    /**
     * Stores the reference without copying, so the caller's UserVipEntity becomes shared with this
     * user.
     */
    public void setUserVipEntity(UserVipEntity userVipEntity) {
        this.userVipEntity = userVipEntity;
    }
}
