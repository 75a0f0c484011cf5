/*
 * Single-method callback that receives a setting as a string.
 */
package unnamed;

/**
 * 设置界面开关
 */
public interface SwitchSettingListener {

    void onSWitchOperateSetting(String setting);
}
