package unnamed;


import javax.servlet.ServletContext;
import java.util.Enumeration;

/**
 * Read-only view of a filter's name, its context and its init parameters.
 */
public interface ServletFilterConfig {
    /**
     * @return The name by which the
     * Servlet Filter instance will be identified to administrators.
     */
    String getFilterName();

    /**
     * @return The {@link ServletContext} for the web application within which
     * the Servlet Filter instance is going to operate.
     */
    ServletContext getServletContext();

    /**
     * Get the init parameter by its name.
     *
     * @param name
     *            parameter name
     * @return parameter value
     */
    String getInitParameter(String name);

    /**
     * Get the param names.
     *
     * @return param names enum
     */
    Enumeration<String> getInitParameterNames();
}
