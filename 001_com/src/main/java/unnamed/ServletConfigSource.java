/*
 * Exposes a servlet's name, its ServletContext, and its init parameters, either by name or as an
 * enumeration of names.
 */
package unnamed;


import javax.servlet.ServletContext;
import java.util.Enumeration;

public interface ServletConfigSource {
    String getInitParameter(String name);

    Enumeration<String> getInitParameterNames();

    ServletContext getServletContext();

    String getServletName();
}
