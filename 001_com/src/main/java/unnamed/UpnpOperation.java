/*
 * Abstract base storing the HTTP minor version, which starts at 1 and can be read or changed.
 */
package unnamed;

public abstract class UpnpOperation {

    private int httpMinorVersion = 1;

    public int getHttpMinorVersion() {
        return httpMinorVersion;
    }

    /**
     * @param httpMinorVersion
     */
    public void setHttpMinorVersion(int httpMinorVersion) {
        this.httpMinorVersion = httpMinorVersion;
    }
}
