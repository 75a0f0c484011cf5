package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

import org.fourthline.cling.model.meta.a;

/**
 * One call of a service action: the action and the input values set by argument name.
 */
public class ActionInvocationHolder<S> {

    protected final a action;
    private final Map<String, Object> input = new LinkedHashMap<>();

    public ActionInvocationHolder(a action) {
        this.action = action;
    }

    /** A later value for the same argument replaces the earlier one. */
    public void setInput(String argumentName, Object value) {
        input.put(argumentName, value);
    }
}
