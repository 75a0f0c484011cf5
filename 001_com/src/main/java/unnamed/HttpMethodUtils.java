/*
 * Classifies HTTP method names by exact, case-sensitive match: isBodyMethod names the methods that
 * have a body, and isStandardMethod accepts those plus a few more that may carry one.
 */
package unnamed;

/**
 * HTTP标准中定义的方法
 */

public class HttpMethodUtils {

  /**
   * 判断请求方法是否允许携带请求体
   */
  public static boolean isStandardMethod(String method) {
    boolean bl;
    // Null or lowercase input such as "post" matches none of these names and yields false.
    if (!HttpMethodUtils.isBodyMethod(method) && !"OPTIONS".equals(method) && !"DELETE".equals(method) && !"PROPFIND".equals(method) && !"MKCOL".equals(method) && !"LOCK".equals(method)) {
      bl = false;
    } else {
      bl = true;
    }
    return bl;
  }

  /**
   * 判断请求方法是否有请求体
   */
  public static boolean isBodyMethod(String method) {
    boolean bl;
    if (!"POST".equals(method) && !"PUT".equals(method) && !"PATCH".equals(method) && !"PROPPATCH".equals(method) && !"REPORT".equals(method)) {
      bl = false;
    } else {
      bl = true;
    }
    return bl;
  }
}
