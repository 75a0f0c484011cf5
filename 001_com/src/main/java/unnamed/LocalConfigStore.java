package unnamed;

/**
 * 按名字取 SharedPreferences，同 SettingsStore。
 */
public class LocalConfigStore extends SettingsStore {
}
