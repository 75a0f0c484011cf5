package unnamed;

import java.util.ArrayList;
import java.util.List;

/** The evented values an {@link EventedValueStore} keeps for one instance id. */
public class InstanceEntry {
    private final org.fourthline.cling.model.types.b id;
    private final List<EventValue> values = new ArrayList<>();

    public InstanceEntry(org.fourthline.cling.model.types.b id) {
        this.id = id;
    }

    public org.fourthline.cling.model.types.b getId() {
        return id;
    }

    public List<EventValue> getValues() {
        return values;
    }
}
