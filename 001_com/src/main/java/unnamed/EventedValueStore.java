/*
 * Holds evented values grouped per instance entry, keeping at most one value of each exact class
 * per entry. Values are written through setEventedValue, which creates the entry if it is missing.
 * They are read back by instance id and class. hasChanges reports whether any entry holds a value,
 * and clear drops every entry.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class EventedValueStore {
	
	protected List<InstanceEntry> instanceIds = new ArrayList<InstanceEntry>();

    public EventedValueStore() {
    }

    public EventedValueStore(List<InstanceEntry> instanceIds) {
        this.instanceIds = instanceIds;
    }
    
    /**
     * This swaps in a new list rather than emptying the old one, so a list passed to the
     * constructor is left intact.
     */
    public void clear() {
    	this.instanceIds = new ArrayList<InstanceEntry>();
    }

    /**
     * This matches on exact class equality, so a subclass instance is not returned for a parent
     * class. It returns the first match, or null when either the id or the class is absent.
     */
    public <EV extends EventValue> EV getEventedValue(org.fourthline.cling.model.types.b instanceId, Class<EV> eventedValueModel) {
        for (InstanceEntry instance : getInstanceIDs()) {
            if (instance.getId().equals(instanceId)) {
                for (EventValue ev : instance.getValues()) {
                    if (ev.getClass().equals(eventedValueModel)) {
                        return (EV)ev;
                    }
                }
            }
        }
        return null;
    }

    public InstanceEntry getInstanceID(org.fourthline.cling.model.types.b instanceId) {
        for (InstanceEntry instance : instanceIds) {
            if (instance.getId().equals(instanceId)) {
                return instance;
            }
        }
        return null;
    }

    public List<InstanceEntry> getInstanceIDs() {
        return instanceIds;
    }

    /**
     * This is true as soon as any entry holds at least one value; an entry with no values does not
     * count.
     */
    public boolean hasChanges() {
        for (InstanceEntry instance : instanceIds) {
            if (instance.getValues().size() > 0) return true;
        }
        return false;
    }

    /**
     * Adds or replaces an event value for the given instance.
     */
    public void setEventedValue(org.fourthline.cling.model.types.b instanceId, EventValue eventedValue) {
        InstanceEntry instance = null;
        // The loop does not break, so if duplicate ids exist, the last matching entry is the one
        // updated.
        for (InstanceEntry candidate : getInstanceIDs()) {
            if (candidate.getId().equals(instanceId)) {
                instance = candidate;
            }
        }
        if (instance == null) {
            instance = new InstanceEntry(instanceId);
            getInstanceIDs().add(instance);
        }

        // Every value of the same exact class is removed before the add, so the entry keeps one
        // value per class.
        for (Iterator<EventValue> i = instance.getValues().iterator(); i.hasNext(); ) {
            if (i.next().getClass().equals(eventedValue.getClass())) {
                i.remove();
            }
        }
        instance.getValues().add(eventedValue);
    }

}
