/*
 * Collects settings in public fields; build passes name, a StateVariableType built from datatype,
 * default, allowed values and range, and extraInfo to the f constructor.
 */
package unnamed;

import java.util.List;

import org.fourthline.cling.model.meta.f;
import org.fourthline.cling.model.types.Datatype;

public class StateVariableBuilder {

    public String name;

    public Datatype dataType;

    public String defaultValue;

    public List<String> allowedValues;

    public Range valueRange;

    public ExtraInfo extraInfo;

    public f build() {
        // A null or empty list becomes null rather than an empty array, and a null range gives no
        // AllowedValueRange.
        return new f<>(
                name,
                new StateVariableType(
                        dataType,
                        defaultValue,
                        allowedValues == null || allowedValues.size() == 0 ? null : allowedValues.toArray(new String[allowedValues.size()]),
                        valueRange != null ? new AllowedValueRange(valueRange.start, valueRange.end, valueRange.step) : null
                ),
                extraInfo
        );
    }
}
