package unnamed;

import java.util.Map;

import org.fourthline.cling.model.types.Datatype;
import org.fourthline.cling.model.types.InvalidValueException;

/**
 * Enum array attribute value, stored as a comma-separated list.
 * <p>
 * Subclass this for enum arrays, and implement {@link #parseEnums(String[])}.
 * </p>
 *
 */
public abstract class EnumArrayAttributeValue<E extends Enum> extends AttributeValueBase<E[]> {

    public EnumArrayAttributeValue(E[] value) {
        super(value);
    }

    public EnumArrayAttributeValue(Map.Entry<String, String>[] qnameAttributes) {
        super(qnameAttributes);
    }

    @Override
    protected Datatype getDatatype() {
        // There is no Datatype. parseValue does the parsing instead.
        return null;
    }

    protected abstract E[] parseEnums(String[] strings);

    @Override
    protected E[] parseValue(String s) throws InvalidValueException {

        // Splits the comma list and lets the subclass map strings to enums. toString reverses the
        // split.
        return parseEnums(CommaListUtils.fromCommaSeparatedList(s));
    }

    @Override
    public String toString() {
        return CommaListUtils.toCommaSeparatedList(getValue());
    }

}
