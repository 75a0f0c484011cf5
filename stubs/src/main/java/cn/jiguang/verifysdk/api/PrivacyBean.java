// Stand-in for JVerification (JiGuang one-key login) (cn.jiguang.verifysdk.api.PrivacyBean): a privacy agreement named
// on the login page: its name, its link and the text placed before it.
package cn.jiguang.verifysdk.api;

public class PrivacyBean {

    private final String name;
    private final String url;
    private final String separator;

    public PrivacyBean(String name, String url, String separator) {
        this.name = name;
        this.url = url;
        this.separator = separator;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getSeparator() {
        return separator;
    }
}
