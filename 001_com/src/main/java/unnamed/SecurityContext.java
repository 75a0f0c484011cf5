/*
 * Declares queries for the current caller's principal and subject, and role checks made against a
 * RoleContext with name, context path and role-reference map.
 */
package unnamed;

import java.security.Principal;
import java.util.Map;

import javax.security.auth.Subject;

public interface SecurityContext {

    Principal getUserPrincipal();

    boolean isUserInRole(String role, RoleContext context);

    Subject getSubject();

    public interface RoleContext {

        String getName();

        String getContextPath();

        Map<String,String> getRoleRefMap();
    }
}
