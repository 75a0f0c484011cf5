package unnamed;

/**
 * 按名字取 SharedPreferences（不给名字时为默认文件），同 unnamed.SettingsStore。
 */
public class PreferenceStore2 extends SettingsStore {
}
