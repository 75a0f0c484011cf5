package unnamed;

/**
 * MultipartConfigHolder
 *
 * This holder class for MultipartConfig allows us to
 * set values either from either explicit values or MultipartConfig.
 *
 */
public class MultipartConfigHolder
{
    /**
     * location
     *
     * The directory location where files will be stored
     */
    private String location;

    /**
     * The maximum size allowed for uploaded files, in bytes. -1 means unlimited.
     */
    private long maxFileSize;

    /**
     * The maximum size allowed for a multipart/form-data request, in bytes. -1 means unlimited.
     */
    private long maxRequestSize;

    /**
     * size threshold at which the file will be written to disk.
     */
    private int fileSizeThreshold;



    /**
     * Construct from explicit values.
     * 
     * @param location location of the multipart content files
     * @param maxFileSize maximum size of files allowed
     * @param maxRequestSize maximum size of the entire multipart content
     * @param fileSizeThreshold size at which files will be written out to disk
     */
    public MultipartConfigHolder(String location, long maxFileSize, long maxRequestSize, int fileSizeThreshold)
    {
        // A null location becomes an empty string, so getLocation never returns null for these
        // constructors.
        this.location = (location == null? "" : location);
        this.maxFileSize = maxFileSize;
        this.maxRequestSize = maxRequestSize;
        this.fileSizeThreshold = fileSizeThreshold;
    }

    /**
     * Construct with no maximum limits, and all content written out to temporary directory.
     * 
     * @param location location where multipart content files will be written
     */
    public MultipartConfigHolder (String location)
    {
        this.location = (location == null? "" : location);
        // -1 removes the size limits for single files and whole requests.
        this.maxFileSize = -1;
        this.maxRequestSize = -1;
        // A threshold of 0 means every file is written to disk.
        this.fileSizeThreshold = 0;
    }
    
    /**
     * Construct from a MultipartConfig annotation
     */
    public MultipartConfigHolder (MultipartConfig config)
    {
        // Unlike the other constructors, the annotation value is copied as given with no null
        // check.
        this.location = config.location();
        this.fileSizeThreshold = config.fileSizeThreshold();
        this.maxFileSize = config.maxFileSize();
        this.maxRequestSize = config.maxRequestSize();
    }

    public int getFileSizeThreshold()
    {
        return fileSizeThreshold;
    }

    public String getLocation()
    {
        return this.location;
    }

    public long getMaxFileSize()
    {
        return this.maxFileSize;
    }

    public long getMaxRequestSize()
    {
        return this.maxRequestSize;
    }
}
