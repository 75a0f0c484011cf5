/*
 * Base for attribute values held as an enum constant: subclasses supply parseValue, toValue hands
 * the text straight to it, and toString writes the constant back.
 */
package unnamed;

import java.util.Map;

import org.fourthline.cling.model.types.Datatype;
import org.fourthline.cling.model.types.InvalidValueException;

public abstract class AbstractEnumType<E extends Enum> extends AttributeValueBase<E> {

    public AbstractEnumType(E value) {
        super(value);
    }

    public AbstractEnumType(Map.Entry<String, String>[] attributes) {
        super(attributes);
    }

    @Override
    protected Datatype getDatatype() {
        return null;
    }

    protected abstract E parseValue(String s);

    @Override
    protected E toValue(String s) throws InvalidValueException {
        return parseValue(s);
    }

    @Override
    public String toString() {
        // name() returns the declared identifier even when the enum overrides toString, so a
        // parsed value writes back as the same constant name.
        return ((Enum) getValue()).name();
    }
}
