/*
 * Mutable holder of a parsed status, retry count and enabled flag.
 */
package unnamed;

public class ParsedRecord {
    public boolean enabled;
    public int retryCount;
    public int statusCode;//状态码
    public String statusMessage;//状态信息
    public String source;//用户使用源
}
