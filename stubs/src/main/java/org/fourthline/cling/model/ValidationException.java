// Stand-in for Cling 2's ValidationException (org.fourthline.cling.model.ValidationException; the library's binary is not served here): the checked exception the project's descriptor binder declares.
package org.fourthline.cling.model;

public class ValidationException extends Exception {
}
