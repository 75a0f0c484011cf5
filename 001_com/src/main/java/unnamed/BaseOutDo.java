/*
 * Base for response objects carrying an api string, a ret string array and a value, with each
 * subclass supplying its own payload through getData. toString prints all three fields but not the
 * data.
 */
package unnamed;

import java.util.Arrays;

public abstract class BaseOutDo implements OutDoSource {
    private String api;

    private String[] ret;

    /**
     * Exposed as v through getV and setV and in toString.
     */
    private String value;

    public String getApi() {
        return this.api;
    }

    public abstract Object getData();

    public String[] getRet() {
        return this.ret;
    }

    public String getV() {
        return this.value;
    }

    public void setApi(String api) {
        this.api = api;
    }

    public void setRet(String[] ret) {
        this.ret = ret;
    }

    public void setV(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return new StringBuilder(64).append("BaseOutDo [api=").append(this.api).append(", v=").append(this.value).append(", ret=").append(Arrays.toString(this.ret)).append("]").toString();
    }
}
