/*
 * Value object for one validation failure, holding the class that was checked, a message and an
 * optional property name.
 */
package unnamed;

public class PropertyValidationError {

    private Class clazz;

    private String message;

    private String propertyName;

    /**
     * propertyName stays null with this constructor, so toString prints "propertyName: null".
     */
    public PropertyValidationError(Class clazz, String message) {
        this.clazz = clazz;
        this.message = message;
    }

    public PropertyValidationError(Class clazz, String propertyName, String message) {
        this.clazz = clazz;
        this.propertyName = propertyName;
        this.message = message;
    }

    public Class getClazz() {
        return clazz;
    }

    public String getMessage() {
        return message;
    }

    public String getPropertyName() {
        return propertyName;
    }

    @Override
    public String toString() {
        // A null clazz would throw NullPointerException at getSimpleName().
        return getClass().getSimpleName() + " (Class: " + getClazz().getSimpleName() + ", propertyName: " + getPropertyName() + "): " + message;
    }
}
