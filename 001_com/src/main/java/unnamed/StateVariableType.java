package unnamed;

import org.fourthline.cling.model.types.Datatype;

/**
 * A state variable's type: its datatype, default value, and the values it may take (a list, or a
 * range; either may be null).
 */
public class StateVariableType {

    public final Datatype datatype;
    public final String defaultValue;
    public final String[] allowedValues;
    public final AllowedValueRange allowedValueRange;

    public StateVariableType(Datatype datatype, String defaultValue, String[] allowedValues, AllowedValueRange allowedValueRange) {
        this.datatype = datatype;
        this.defaultValue = defaultValue;
        this.allowedValues = allowedValues;
        this.allowedValueRange = allowedValueRange;
    }
}
