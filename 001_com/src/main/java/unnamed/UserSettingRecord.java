/*
 * Mutable holder for a user id, a changed marker, a sequence number and a nested UserSetting.
 * Every field starts null and is accessed only through its getter and setter.
 */
package unnamed;

import com.bokecc.robust.ChangeQuickRedirect;

public class UserSettingRecord{
    public static ChangeQuickRedirect changeQuickRedirect;
  private String userId;
  private String changed;
  /**
   * Integer rather than int, so an unset sequence reads as null.
   */
  private Integer settingSeq;
  private UserSetting userSetting;
  public String getUserId(){
    return userId;
  }
  public String getChanged(){
    return changed;
  }
  public Integer getSettingSeq(){
    return settingSeq;
  }
  public UserSetting getUserSetting(){
    return userSetting;
  }
  public void setUserId(String userIdValue){
    this.userId = userIdValue;
  }
  public void setChanged(String changedValue){
    this.changed = changedValue;
  }
  public void setSettingSeq(Integer settingSeqValue){
    this.settingSeq = settingSeqValue;
  }
  public void setUserSetting(UserSetting userSettingValue){
    this.userSetting = userSettingValue;
  }

}
