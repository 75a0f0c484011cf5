/*
 * Runs a validation and returns the list of property errors found.
 */
package unnamed;

import java.util.List;

public interface Validator {
    List<PropertyValidationError> validate();
}
