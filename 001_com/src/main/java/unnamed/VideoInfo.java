/*
 * Carries plain data about one video: its URL, cover path, title, format and timeline URL, each
 * with a getter and a setter. The setters store values without checks. Every field except format
 * starts as null, while format starts as "m3u8".
 */
package unnamed;

public class VideoInfo
{

    private String url;
    private String coverPath;
    private String title;
    /**
     * The default stays until setFormat is called, and setFormat(null) clears it.
     */
    private String format = "m3u8";
    private String timeLineUrl;
    
    public String getCoverPath()
    {
        return coverPath;
    }
    
    public String getFormat()
    {
        return format;
    }
    
    public String getTimeLineUrl()
    {
        return timeLineUrl;
    }
    
    public String getTitle()
    {
        return title;
    }
    
    public String getUrl()
    {
        return url;
    }
    
    public void setCoverPath(String coverPath)
    {
        this.coverPath = coverPath;
    }
    
    public void setFormat(String format)
    {
        this.format = format;
    }
    
    public void setTimeLineUrl(String timeLineUrl)
    {
        this.timeLineUrl = timeLineUrl;
    }
    
    public void setTitle(String title)
    {
        this.title = title;
    }
    
    public void setUrl(String url)
    {
        this.url = url;
    }
    
}
