package unnamed;

import java.util.Enumeration;

/**
 * Exposes init parameters by name, their names, the servlet context and servlet name.
 */
public interface ServletConfigSource {
    String getInitParameter(String name);

    Enumeration<String> getInitParameterNames();

    ServletContextSource getServletContext();

    String getServletName();
}
