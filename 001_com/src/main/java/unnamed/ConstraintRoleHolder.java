/*
 * Holds constraint mappings and role names, replaced together in one call or added one at a time,
 * with getters for both.
 */
package unnamed;

import java.util.List;
import java.util.Set;

public interface ConstraintRoleHolder {
    void setConstraintMappings(
            List<ConstraintMapping> constraintMappings,
            Set<String> knownRoles);

    void addConstraintMapping(
            ConstraintMapping constraintMapping);

    void addRole(String role);

    List<ConstraintMapping> getConstraintMappings();

    Set<String> getRoles();
}
