package unnamed;

/**
 * One entry of the CC dispatch answer: a server domain, its area code and whether it is abroad
 * (is_abroad).
 */
public class DispatchBean {
    private String domain;
    private String areaCode;
    private int abroad;

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setAbroad(int abroad) {
        this.abroad = abroad;
    }
}
