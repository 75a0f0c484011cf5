/*
 * Plain entity for one cached API response, holding the request url, the response text and the
 * time it was cached. The three-argument constructor leaves id null.
 */
package unnamed;

/**
 * 接口结果缓存实体（表 COOKIE_RESULTE，见 CookieResulteDao）：请求地址、返回内容和缓存时间。
 */
public class CookieResulte {

    /**
     * Boxed Long, so that null can stand for a row with no id yet.
     */
    private Long id;
    private String url;
    private String resulte;
    private long time;

    public CookieResulte(String url, String resulte, long time) {
        this.url = url;
        this.resulte = resulte;
        this.time = time;
    }

    public CookieResulte(Long id, String url, String resulte, long time) {
        this.id = id;
        this.url = url;
        this.resulte = resulte;
        this.time = time;
    }

    /**
     * The no-argument constructor leaves every field at its default value.
     */
    public CookieResulte() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getResulte() {
        return resulte;
    }

    public void setResulte(String resulte) {
        this.resulte = resulte;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
