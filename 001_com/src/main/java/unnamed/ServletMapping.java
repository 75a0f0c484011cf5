package unnamed;

import java.io.IOException;
import java.util.Arrays;

public class ServletMapping
{
    /**
     * Null until a setter runs; toString then prints "[]" rather than failing.
     */
    private String[] pathSpecs;
    private String servletName;
    private boolean defaultFlag;

    public void dump(Appendable out, String indent) throws IOException
    {
        // The indent argument is ignored; the mapping prints as a single line.
        out.append(String.valueOf(this)).append("\n");
    }

    /**
     * @return the pathSpecs
     */
    public String[] getPathSpecs()
    {
        return pathSpecs;
    }

    /**
     * @return the servletName
     */
    public String getServletName()
    {
        return servletName;
    }

    /**
     * @return the defaultFlag
     */
    public boolean isDefault()
    {
        return defaultFlag;
    }

    /**
     * @param defaultFlag the defaultFlag to set
     */
    public void setDefault(boolean defaultFlag)
    {
        this.defaultFlag = defaultFlag;
    }

    /**
     * @param pathSpec the pathSpec to set
     */
    public void setPathSpec(String pathSpec)
    {
        // Replaces all earlier specs with a one-element array holding this value.
        this.pathSpecs = new String[]{pathSpec};
    }

    /**
     * @param pathSpecs the pathSpecs to set
     */
    public void setPathSpecs(String[] pathSpecs)
    {
        // Stores the caller's array itself, so later changes to it show up here.
        this.pathSpecs = pathSpecs;
    }

    /**
     * @param servletName the servletName to set
     */
    public void setServletName(String servletName)
    {
        this.servletName = servletName;
    }

    @Override
    public String toString()
    {
        return (pathSpecs==null?"[]":Arrays.asList(pathSpecs).toString())+"=>"+servletName;
    }
    

}
