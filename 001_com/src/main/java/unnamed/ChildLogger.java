/*
 * Logger that sits under a parent logger. It copies the parent's level when built and passes
 * latency records up to the parent when there is one. It builds its name list from the parent's
 * names plus those of the logger registered under its own name in the shared LoggerManager.loggers
 * registry.
 */
package unnamed;

import java.util.ArrayList;

class ChildLogger extends Logger6 {
    final LoggerManager manager;
    final Logger6 parentLogger;
    Logger6 parent;

    ChildLogger(LoggerManager manager, String name, Logger6 parent) {
        super(name);
        this.manager = manager;
        this.parentLogger = parent;
        this.parent = parent;
        this.name = this.name;
        if (parent != null) {
            // The level is copied once here, so later changes to the parent's level are not picked
            // up.
            this.level = parent.level;
        }
    }

    @Override
    public synchronized ArrayList<String> collectNames(boolean z) {
        ArrayList<String> names;
        names = new ArrayList<>();
        if (this.parent != null) {
            names.addAll(this.parent.collectNames(true));
        }
        // The registry lookup holds the registry's lock. If nothing is registered under this name,
        // the list keeps only the parent's names and this name is not appended.
        synchronized (LoggerManager.loggers) {
            Logger6 registered = (Logger6) LoggerManager.loggers.get(this.name);
            if (registered != null) {
                for (String str : registered.collectNames(true)) {
                    // Names already gathered from the parent are skipped, so each name appears
                    // once.
                    if (names.indexOf(str) == -1) {
                        names.add(str);
                    }
                }
                // this logger's own name always ends the list
                names.remove(this.name);
                names.add(this.name);
            }
        }
        return names;
    }

    @Override
    public synchronized void record(String key, LatencySample latencySample) {
        if (this.parent != null) {
            this.parent.record(key, latencySample);
        }
    }

    @Override
    public boolean isRoot() {
        return false;
    }
}
