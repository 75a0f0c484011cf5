/*
 * Mutable bean of upload settings (app id, file id, us, sign, https flag, timeout, exper) with a
 * plain getter and setter for each. Every field except the protected https is package-private, so
 * code in the same package can read and write them directly.
 */
package unnamed;

public class UploadParams
{
    int appId;
    String fileId;
    String us;
    String sign;
    protected boolean https;
    String timeout;
    /**
     * Stays -1 until setExper is called; the other fields default to zero, false or null.
     */
    int exper = -1;

    public int getAppId()
    {
        return this.appId;
    }

    public int getExper()
    {
        return this.exper;
    }

    public String getFileId()
    {
        return this.fileId;
    }

    public String getSign()
    {
        return this.sign;
    }

    public String getTimeout()
    {
        return this.timeout;
    }

    public String getUs()
    {
        return this.us;
    }

    public boolean isHttps()
    {
        return this.https;
    }

    public void setAppId(int appId)
    {
        this.appId = appId;
    }

    public void setExper(int exper)
    {
        this.exper = exper;
    }

    public void setFileId(String fileId)
    {
        this.fileId = fileId;
    }

    public void setHttps(boolean https)
    {
        this.https = https;
    }

    public void setSign(String sign)
    {
        this.sign = sign;
    }

    public void setTimeout(String timeout)
    {
        this.timeout = timeout;
    }

    public void setUs(String us)
    {
        this.us = us;
    }
}
