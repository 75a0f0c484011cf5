/*
 * Task whose removeEntry deletes its callback's entry, by callback id, from the owner's callbacks
 * map.
 */
package unnamed;

class EntryRemovalTask extends StatCallbacks.Task
{
    final StatCallbacks owner;
    
    EntryRemovalTask(final StatCallbacks owner, final StatCallbacks.StatCallback statCallback) {
        super(statCallback);
        this.owner = owner;
    }
    
    @Override
    void removeEntry() {
        // Holds the owner's lock so the removal does not interleave with other code synchronizing
        // on it.
        synchronized (this.owner.lock) {
            this.owner.callbacks.remove(this.callback.getId());
        }
    }
}
