/*
 * Report item carrying a configuration entry's title, enabled flag and type, whose constructor
 * fixes its code at 117.
 */
package unnamed;

/**
 * 配置项
 */
public class ConfigItem extends BaseReportItem {
    private String title;
    private boolean enabled;
    private int type;

    public ConfigItem() {
        super();
        // Every new instance starts with code 117, set through the inherited setCode.
        setCode(117);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public int getType() {
        return type;
    }
}
