package unnamed;

import java.util.Map;

import org.fourthline.cling.model.types.Datatype;
import org.fourthline.cling.model.types.InvalidValueException;
import org.fourthline.cling.support.shared.AbstractMap;

/**
 * A value of a rendering/transport event, written as XML attributes: by default one "val"
 * attribute holding the value's text. Built from the value, or read back from the attributes.
 */
public abstract class AttributeValueBase<T> {

    private T value;

    public AttributeValueBase(T value) {
        this.value = value;
    }

    /**
     * An attribute text that doesn't convert is an error of the event that carried it.
     */
    public AttributeValueBase(Map.Entry<String, String>[] attributes) {
        try {
            this.value = fromAttributes(attributes);
        } catch (InvalidValueException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public T getValue() {
        return value;
    }

    protected abstract Datatype getDatatype();

    protected T fromAttributes(Map.Entry<String, String>[] attributes) throws InvalidValueException {
        for (Map.Entry<String, String> attr : attributes) {
            if (attr.getKey().equals("val")) {
                return toValue(attr.getValue());
            }
        }
        return null;
    }

    protected T toValue(String s) throws InvalidValueException {
        return parseValue(s);
    }

    @SuppressWarnings("unchecked")
    protected T parseValue(String s) throws InvalidValueException {
        return (T) getDatatype().valueOf(s);
    }

    @SuppressWarnings("unchecked")
    public Map.Entry<String, String>[] getAttributes() {
        return new Map.Entry[]{
                new AbstractMap.SimpleEntry<String, String>("val", toString())
        };
    }

    /**
     * The value's text as its Datatype writes it; subclasses without a Datatype write their own.
     */
    @Override
    public String toString() {
        try {
            return getDatatype().getString(getValue());
        } catch (InvalidValueException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
