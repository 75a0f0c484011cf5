/*
 * Report item carrying one string key and one string value; every instance gets code 202 from its
 * constructor.
 */
package unnamed;

 public class KeyValueItem extends BaseReportItem {
    private String key, value;

    public KeyValueItem() {
        setCode(202);
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
