/*
 * Holds seven integer style values for the login screens, such as colours, icons and a background.
 * Each value can be reached through its public field or through its getter and setter. init copies
 * every value from another bean. LoginSettingHelper keeps such a copy as its stored style.
 */
package duia.duiaapp.login.core.model;

public class StyleSettingBean {

    /**
     * Every field stays 0 until it is set, and getSetting returns such an all-zero bean when no
     * style was stored.
     */
    public int loadingCloor;
    public int loginIconDelete;
    public int loginIconChecked;
    public int loginIconNoChecked;
    public int loginIconPWVisible;
    public int userInfoBg;

    public int mianColor;

    public int getLoginIconPWVisible() {
        return loginIconPWVisible;
    }

    public int getLoginIconDelete() {
        return loginIconDelete;
    }

    public int getLoadingCloor() {
        return loadingCloor;
    }

    public int getMianColor() {
        return mianColor;
    }

    public void setMianColor(int mianColor) {
        this.mianColor = mianColor;
    }

    public void setLoadingCloor(int loadingCloor) {
        this.loadingCloor = loadingCloor;
    }

    public void setLoginIconDelete(int loginIconDelete) {
        this.loginIconDelete = loginIconDelete;
    }

    public int getLoginIconChecked() {
        return loginIconChecked;
    }

    public void setLoginIconChecked(int loginIconChecked) {
        this.loginIconChecked = loginIconChecked;
    }

    public int getLoginIconNoChecked() {
        return loginIconNoChecked;
    }

    public void setLoginIconNoChecked(int loginIconNoChecked) {
        this.loginIconNoChecked = loginIconNoChecked;
    }

    public void setLoginIconPWVisible(int loginIconPWVisible) {
        this.loginIconPWVisible = loginIconPWVisible;
    }

    public int getUserInfoBg() {
        return userInfoBg;
    }

    public void setUserInfoBg(int userInfoBg) {
        this.userInfoBg = userInfoBg;
    }

    /**
     * Copies all seven values one by one; the argument must not be null, or the first getter call
     * throws.
     */
    public void init(StyleSettingBean bean){
        setLoadingCloor(bean.getLoadingCloor());
        setLoginIconChecked(bean.getLoginIconChecked());
        setLoginIconDelete(bean.getLoginIconDelete());
        setLoginIconNoChecked(bean.getLoginIconNoChecked());
        setLoginIconPWVisible(bean.getLoginIconPWVisible());
        setUserInfoBg(bean.getUserInfoBg());
        setMianColor(bean.getMianColor());
    }
}
