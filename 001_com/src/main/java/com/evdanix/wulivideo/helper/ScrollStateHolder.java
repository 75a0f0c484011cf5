package com.evdanix.wulivideo.helper;

import java.util.ArrayList;
import java.util.List;

/**
 * The list's scroll direction, shared between the list pages and the pager: 1 while the list
 * moves back (or rests), 2 while it scrolls on. Listeners hear each change of the value.
 */
public class ScrollStateHolder {

    public interface OnScrollStateListener {
        void onStateChanged(int state);
    }

    public static ScrollState getInstance() {
        return ScrollState.getInstance();
    }

    public static class ScrollState {
        private static final ScrollState INSTANCE = new ScrollState();

        private final List<OnScrollStateListener> listeners = new ArrayList<>();
        private int value = 1;

        public static ScrollState getInstance() {
            return INSTANCE;
        }

        public void addListener(OnScrollStateListener listener) {
            listeners.add(listener);
        }

        public void removeListener(OnScrollStateListener listener) {
            listeners.remove(listener);
        }

        public void setValue(int value) {
            if (this.value == value) {
                return;
            }
            this.value = value;
            for (OnScrollStateListener listener : new ArrayList<>(listeners)) {
                listener.onStateChanged(value);
            }
        }
    }
}
